/*
 * Renders an HTML page that shows and edits the Group_Membership attribute. It first loads two
 * string bundles and parses the XML held in the `edas` variable into `edasXml`. It then writes
 * head scripts, reads every Group_Membership value into a locale-sorted list and hands that list
 * to a multi-value editor tag through the page attribute MVStringEditor_values. _jspService drives
 * the page in one fixed order, writing literal markup between calls to private helpers; each
 * helper configures one tag handler taken from a per-tag pool, runs it, and returns true when the
 * tag asks to skip the rest of the page, so _jspService returns at once. Pools are created in
 * _jspInit and released in _jspDestroy, while handler classes are resolved once and cached in
 * static fields. The writeable flag in edasRights decides whether a hidden target field is emitted
 * and whether the editor is read-only.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.emframe.tags.iManBookVarsTag;
import com.novell.emframe.tags.iManMessageBarTag;
import com.novell.emframe.tags.iManMooModeTag;
import com.novell.emframe.tags.iManMvedHeaderTag;
import com.novell.emframe.tags.iManMvedTag;
import com.novell.emframe.tags.iManOSFooterTag;
import com.novell.emframe.tags.iManOSScriptsTag;
import com.novell.emframe.tags.iManPageScriptsTag;
import com.novell.emframe.tags.iManStringTag;
import com.novell.emframe.tags.iManStringtableTag;
import com.novell.emframe.tags.iManStylesheetTag;
import com.novell.emframe.tags.iManUiHandlerToolsTag;
import com.novell.emframe.tags.iManValidateNumberScripts;
import com.novell.emframe.tags.iManeMFrameScriptsTag;

import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.common.xml.ForEachTag;
import org.apache.taglibs.standard.tag.common.xml.SetTag;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.xml.ExprTag;
import org.apache.taglibs.standard.tag.el.xml.ParseTag;

/**
 * HttpJspBase supplies the servlet lifecycle and calls _jspInit once, _jspService per request and
 * _jspDestroy at shutdown; JspSourceDependent lets the container ask getDependants which tag
 * library descriptors this page relies on.
 */
public final class pUser_005fGroupMembership_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * Holds the three descriptor paths filled in by the static initializer at the bottom; it is
     * static, so every instance shares it.
     */
    private static java.util.Vector jspDependants;
    /**
     * There is one pool per tag and attribute combination used below. Both stringtable calls draw
     * from this single pool, while the second c:out, which also sets escapeXml, has its own pool
     * separate from the first c:out's. A field is null until _jspInit runs.
     */
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fiman_005fstringtable_0026_005fbundle;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fx_005fparse_0026_005fvar_005fxml;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fiman_005fstring_0026_005fkey;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fiman_005fstylesheet;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fiman_005fuiHandlerTools;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fiman_005fpageScripts;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fiman_005feMFrameScripts;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fiman_005fmvedScripts_0026_005fmode;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fiman_005fvalidateNumberScripts;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fiman_005fosScripts;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fiman_005fmessagebar;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fiman_005fbookvars;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fc_005fif_0026_005ftest;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fescapeXml;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fx_005fforEach_0026_005fselect;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fx_005fset_0026_005fvar_005fselect;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fiman_005fmved;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fc_005fset_0026_005fvar;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fx_005fout_0026_005fselect;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fiman_005fmooMode;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fiman_005fosFooter;

    // Lazily resolved tag handler classes
    static Class forEachTagClass;
    static Class stringtableTagClass;
    static Class parseTagClass;
    static Class stringTagClass;
    static Class stylesheetTagClass;
    static Class uihandlerToolsTagClass;
    static Class pageScriptsTagClass;
    static Class eMFrameScriptsTagClass;
    static Class mvedHeaderTagClass;
    static Class validateNumberScriptsClass;
    static Class osScriptsTagClass;
    static Class messageBarTagClass;
    static Class bookVarsTagClass;
    /**
     * Shared by displayNameOut and targetOut even though those two draw handlers from different
     * pools, because both pools hand out the same handler class.
     */
    static Class outTagClass;
    static Class ifTagClass;
    static Class xmlSetTagClass;
    static Class mvedTagClass;
    static Class coreSetTagClass;
    static Class exprTagClass;
    static Class mooModeTagClass;
    static Class osFooterTagClass;
    
    /**
     * Returns the static vector itself, so every caller sees the same three entries added in the
     * static initializer.
     */
    public List getDependants() {
        return pUser_005fGroupMembership_jsp.jspDependants;
    }
    
    /**
     * Every pool is built from this servlet's config. This must run before any request, because
     * each helper dereferences its pool field and would fail with a NullPointerException on a
     * field still null.
     */
    public void _jspInit() {
        this._005fjspx_005ftagPool_005fiman_005fstringtable_0026_005fbundle = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fx_005fparse_0026_005fvar_005fxml = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fiman_005fstring_0026_005fkey = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fiman_005fstylesheet = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fiman_005fuiHandlerTools = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fiman_005fpageScripts = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fiman_005feMFrameScripts = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fiman_005fmvedScripts_0026_005fmode = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fiman_005fvalidateNumberScripts = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fiman_005fosScripts = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fiman_005fmessagebar = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fiman_005fbookvars = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fc_005fout_0026_005fvalue = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fc_005fif_0026_005ftest = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fescapeXml = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fx_005fforEach_0026_005fselect = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fx_005fset_0026_005fvar_005fselect = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fiman_005fmved = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fc_005fset_0026_005fvar = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fx_005fout_0026_005fselect = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fiman_005fmooMode = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fiman_005fosFooter = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    }
    
    /**
     * Releases each pool created in _jspInit. The fields keep pointing at the released pools, so
     * nothing should render this page after this call.
     */
    public void _jspDestroy() {
        this._005fjspx_005ftagPool_005fiman_005fstringtable_0026_005fbundle.release();
        this._005fjspx_005ftagPool_005fx_005fparse_0026_005fvar_005fxml.release();
        this._005fjspx_005ftagPool_005fiman_005fstring_0026_005fkey.release();
        this._005fjspx_005ftagPool_005fiman_005fstylesheet.release();
        this._005fjspx_005ftagPool_005fiman_005fuiHandlerTools.release();
        this._005fjspx_005ftagPool_005fiman_005fpageScripts.release();
        this._005fjspx_005ftagPool_005fiman_005feMFrameScripts.release();
        this._005fjspx_005ftagPool_005fiman_005fmvedScripts_0026_005fmode.release();
        this._005fjspx_005ftagPool_005fiman_005fvalidateNumberScripts.release();
        this._005fjspx_005ftagPool_005fiman_005fosScripts.release();
        this._005fjspx_005ftagPool_005fiman_005fmessagebar.release();
        this._005fjspx_005ftagPool_005fiman_005fbookvars.release();
        this._005fjspx_005ftagPool_005fc_005fout_0026_005fvalue.release();
        this._005fjspx_005ftagPool_005fc_005fif_0026_005ftest.release();
        this._005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fescapeXml.release();
        this._005fjspx_005ftagPool_005fx_005fforEach_0026_005fselect.release();
        this._005fjspx_005ftagPool_005fx_005fset_0026_005fvar_005fselect.release();
        this._005fjspx_005ftagPool_005fiman_005fmved.release();
        this._005fjspx_005ftagPool_005fc_005fset_0026_005fvar.release();
        this._005fjspx_005ftagPool_005fx_005fout_0026_005fselect.release();
        this._005fjspx_005ftagPool_005fiman_005fmooMode.release();
        this._005fjspx_005ftagPool_005fiman_005fosFooter.release();
    }
    
    /**
     * Renders one request. Setup obtains a page context from the default factory, and the body is
     * a fixed sequence of literal writes and helper calls; each helper returning true means a tag
     * returned SKIP_PAGE, so the method returns and only the finally block runs.
     */
    @Override
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
        // These locals start as null so that the catch and finally blocks can tell how far setup
        // got before a failure: the finally only releases a page context when the factory was
        // obtained, and the catch only clears output when a writer exists.
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        final Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;
        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type is set before the page context creates its writer, so the UTF-8
            // charset is in force for everything written below.
            response.setContentType("text/html;charset=utf-8");
            // Arguments are: no error page URL, a session is required, an 8192-character output
            // buffer, and auto-flush on. The buffer is what makes clearBuffer in the catch block
            // able to drop partial output.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            // Both bundles are loaded before any string lookup, and the XML is parsed before any
            // XPath expression refers to $edasXml at the forEach select or in modeExpr; reordering
            // these calls would leave those lookups without data.
            out.write("\n\n\n\n");
            if (this.devResourcesStringtable(_jspx_page_context)) {
                return;
            }
            // Writing the int 10 emits a single newline character, the same as writing "\n".
            out.write(10);
            if (this.fwResourcesStringtable(_jspx_page_context)) {
                return;
            }
            out.write(10);
            if (this.parseEdasXml(_jspx_page_context)) {
                return;
            }
            out.write("\n\n\n<HTML>\n<HEAD>\n   <TITLE>");
            // Output of the ProductName string lands between the TITLE tags written around it.
            if (this.productNameString(_jspx_page_context)) {
                return;
            }
            out.write("</TITLE>\n   ");
            if (this.stylesheet(_jspx_page_context)) {
                return;
            }
            out.write("\n   ");
            if (this.uihandlerTools(_jspx_page_context)) {
                return;
            }
            out.write("\n   ");
            if (this.pageScripts(_jspx_page_context)) {
                return;
            }
            out.write("\n   ");
            if (this.eMFrameScripts(_jspx_page_context)) {
                return;
            }
            out.write("\n   ");
            if (this.mvedHeaderScripts(_jspx_page_context)) {
                return;
            }
            out.write("\n   ");
            if (this.validateNumberScripts(_jspx_page_context)) {
                return;
            }
            out.write("\n   ");
            if (this.osScripts(_jspx_page_context)) {
                return;
            }
            // This literal block defines onInit, run by the BODY onLoad handler, and isPageValid,
            // then opens a form that posts to "webacc"; the message bar, book variables and the
            // table are all written inside that form.
            out.write("\n\n   <SCRIPT>\n      function onInit()\n      {\n         returnFromOS();\n      }\n\n      function isPageValid()\n      {\n         var form=document.forms[0];\n\n\n         return notifyAllOfExit();\n      }\n\n   </SCRIPT>\n</HEAD>\n\n<BODY onLoad=\"onInit();\">\n<FORM name=\"form\" method=post action=\"webacc\">\n   ");
            if (this.messageBar(_jspx_page_context)) {
                return;
            }
            out.write("\n   ");
            if (this.bookVars(_jspx_page_context)) {
                return;
            }
            out.write("\n\n   <TABLE class=\"mediumtext\" border=\"0\" bgcolor=\"#FFFFFF\" cellpadding=\"0\" cellspacing=\"0\">\n      <TR>\n         <TD align=\"left\" colspan=\"2\">\n            ");
            // Writes the attribute's display name as the first table row, followed by a colon and
            // two non-breaking spaces.
            if (this.displayNameOut(_jspx_page_context)) {
                return;
            }
            out.write(":&nbsp;&nbsp;\n         </TD>\n      </TR>\n      <TR>\n         <TD>\n            ");
            // Emits the hidden target field and the notification script only when the attribute is
            // writeable; otherwise nothing is written here.
            if (this.writeableIf(_jspx_page_context)) {
                return;
            }
            out.write("\r\n            ");
            out.write("\r\n            \r\n            \r\n            ");
            // Collect the group values, sorted for the multi-value editor
            final List groups = new ArrayList();
            out.write("\r\n            ");
            // The handler is taken from its pool; the class is looked up by name only the first
            // time and cached in forEachTagClass afterwards.
            final ForEachTag _jspx_th_x_forEach_0 = (ForEachTag)this._005fjspx_005ftagPool_005fx_005fforEach_0026_005fselect.get((pUser_005fGroupMembership_jsp.forEachTagClass == null) ? (pUser_005fGroupMembership_jsp.forEachTagClass = classForName("org.apache.taglibs.standard.tag.common.xml.ForEachTag")) : pUser_005fGroupMembership_jsp.forEachTagClass);
            _jspx_th_x_forEach_0.setPageContext(_jspx_page_context);
            _jspx_th_x_forEach_0.setParent(null);
            // XPath over the parsed document: each value element under edas/Group_Membership is
            // one iteration, so an attribute with three values yields three passes of the loop
            // body.
            _jspx_th_x_forEach_0.setSelect("$edasXml/edas/Group_Membership/value");
            // Counts bodies pushed inside this loop so the catch block can pop exactly that many;
            // nothing in this loop pushes a body, so it stays at 0, and nodeSet receives it but
            // does not read it.
            final int[] _jspx_push_body_count_x_forEach_0 = { 0 };
            try {
                // A start result of 0 (SKIP_BODY) means no value element matched; the loop body
                // never runs and the editor later receives an empty list.
                final int _jspx_eval_x_forEach_0 = _jspx_th_x_forEach_0.doStartTag();
                if (_jspx_eval_x_forEach_0 != 0) {
                    int evalDoAfterBody;
                    do {
                        out.write("\r\n               ");
                        // Sets the page attribute "node" to the string value of the current value
                        // element; the next step reads it back.
                        if (this.nodeSet(_jspx_th_x_forEach_0, _jspx_page_context, _jspx_push_body_count_x_forEach_0)) {
                            return;
                        }
                        out.write("\r\n               ");
                        String node = null;
                        // Scope 1 is page scope, where x:set stores its var. A missing attribute
                        // raises InstantiationException, which leaves the loop and reaches the
                        // catch block below.
                        synchronized (_jspx_page_context) {
                            node = (String)_jspx_page_context.getAttribute("node", 1);
                            if (node == null) {
                                throw new InstantiationException("bean node not found within scope");
                            }
                        }
                        out.write("\r\n            ");
                        // Duplicates are kept here; uniqueness is only requested from the editor
                        // through its enforceUnique attribute.
                        groups.add(node);
                        out.write("\r\n            ");
                        // doAfterBody returns 2 (EVAL_BODY_AGAIN) while further matched nodes
                        // remain, so the do-while runs once per selected node.
                        evalDoAfterBody = _jspx_th_x_forEach_0.doAfterBody();
                    } while (evalDoAfterBody == 2);
                }
                // 5 is SKIP_PAGE; returning here still runs the finally block, so the handler goes
                // back to its pool.
                if (_jspx_th_x_forEach_0.doEndTag() == 5) {
                    return;
                }
            }
            catch (Throwable t) {
                // Restores the writer for each body that was pushed before the failure, so later
                // output is not written into a leftover body buffer.
                while (_jspx_push_body_count_x_forEach_0[0]-- > 0) {
                    out = _jspx_page_context.popBody();
                }
                // The failure is handed to the tag's doCatch, which decides how it propagates.
                _jspx_th_x_forEach_0.doCatch(t);
            }
            finally {
                // Runs on every path out of the loop, including the returns at the nodeSet call
                // and after doEndTag, so the handler is always returned to the pool.
                _jspx_th_x_forEach_0.doFinally();
                this._005fjspx_005ftagPool_005fx_005fforEach_0026_005fselect.reuse(_jspx_th_x_forEach_0);
            }
            out.write("\r\n            ");
            // Sorting uses a collator for the default locale instead of plain String order. For
            // example, ["Beta", "alpha"] stays ["Beta", "alpha"] under code-point order, because
            // "B" is 66 and "a" is 97, but becomes ["alpha", "Beta"] with the collator.
            Collections.sort(groups, Collator.getInstance());
            // This page-scope attribute is what membershipMved reads through
            // ${MVStringEditor_values}, so it must be set before that call.
            pageContext.setAttribute("MVStringEditor_values", groups);
            out.write("\r\n            ");
            // Renders the editor from the sorted list. It is read-only exactly when writeableIf
            // wrote nothing, because its readonly expression is the negation of that test.
            if (this.membershipMved(_jspx_page_context)) {
                return;
            }
            out.write("\r\n         </TD>\n         <TD valign=\"top\">\n            ");
            // modeSet must run first, because mooMode reads the page variable mode that modeSet
            // stores.
            if (this.modeSet(_jspx_page_context)) {
                return;
            }
            out.write("\n            ");
            if (this.mooMode(_jspx_page_context)) {
                return;
            }
            out.write("\n         </TD>\n      </TR>\n      <TR><TD height=\"9\"></TD></TR>\n   </TABLE>\n\n</FORM>\n");
            // Footer output comes after the form has closed and before the BODY and HTML tags are
            // closed.
            if (this.osFooter(_jspx_page_context)) {
                return;
            }
            out.write("\n</BODY>\n</HTML>\n");
        }
        catch (Throwable t2) {
            // A SkipPageException ends the page quietly. Any other throwable discards the
            // buffered, not yet flushed output so a half-written page is not sent, then is passed
            // to handlePageException.
            if (!(t2 instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0) {
                    out.clearBuffer();
                }
                if (_jspx_page_context != null) {
                    _jspx_page_context.handlePageException(t2);
                }
            }
        }
        finally {
            // The page context is released on every path, including the early returns taken when a
            // tag skips the page.
            if (_jspxFactory != null) {
                _jspxFactory.releasePageContext(_jspx_page_context);
            }
        }
    }
    
    /**
     * Loads the DevResources bundle with an iman:stringtable tag. Every helper below follows this
     * shape: take a handler from its pool, set the page context, set a null parent for a top-level
     * tag, set attributes, run doStartTag and doEndTag, and return true on 5 (SKIP_PAGE).
     * Otherwise it returns the handler to the pool and answers false, so the caller keeps
     * rendering.
     */
    private boolean devResourcesStringtable(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final iManStringtableTag _jspx_th_iman_stringtable_0 = (iManStringtableTag)this._005fjspx_005ftagPool_005fiman_005fstringtable_0026_005fbundle.get((pUser_005fGroupMembership_jsp.stringtableTagClass == null) ? (pUser_005fGroupMembership_jsp.stringtableTagClass = classForName("com.novell.emframe.tags.iManStringtableTag")) : pUser_005fGroupMembership_jsp.stringtableTagClass);
        _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_stringtable_0.setParent(null);
        _jspx_th_iman_stringtable_0.setBundle("DevResources");
        _jspx_th_iman_stringtable_0.doStartTag();
        if (_jspx_th_iman_stringtable_0.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fiman_005fstringtable_0026_005fbundle.reuse(_jspx_th_iman_stringtable_0);
        return false;
    }
    
    /**
     * Same pool and handler class as devResourcesStringtable, configured for the FwResources
     * bundle; _jspService calls it second.
     */
    private boolean fwResourcesStringtable(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final iManStringtableTag _jspx_th_iman_stringtable_1 = (iManStringtableTag)this._005fjspx_005ftagPool_005fiman_005fstringtable_0026_005fbundle.get((pUser_005fGroupMembership_jsp.stringtableTagClass == null) ? (pUser_005fGroupMembership_jsp.stringtableTagClass = classForName("com.novell.emframe.tags.iManStringtableTag")) : pUser_005fGroupMembership_jsp.stringtableTagClass);
        _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
        _jspx_th_iman_stringtable_1.setParent(null);
        _jspx_th_iman_stringtable_1.setBundle("FwResources");
        _jspx_th_iman_stringtable_1.doStartTag();
        if (_jspx_th_iman_stringtable_1.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fiman_005fstringtable_0026_005fbundle.reuse(_jspx_th_iman_stringtable_1);
        return false;
    }
    
    /**
     * Parses the document held in the EL variable edas and stores the result as edasXml. Both the
     * forEach select and modeExpr's select start from $edasXml, so this must run before either of
     * them.
     */
    private boolean parseEdasXml(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final ParseTag _jspx_th_x_parse_0 = (ParseTag)this._005fjspx_005ftagPool_005fx_005fparse_0026_005fvar_005fxml.get((pUser_005fGroupMembership_jsp.parseTagClass == null) ? (pUser_005fGroupMembership_jsp.parseTagClass = classForName("org.apache.taglibs.standard.tag.el.xml.ParseTag")) : pUser_005fGroupMembership_jsp.parseTagClass);
        _jspx_th_x_parse_0.setPageContext(_jspx_page_context);
        _jspx_th_x_parse_0.setParent(null);
        _jspx_th_x_parse_0.setXml("${edas}");
        _jspx_th_x_parse_0.setVar("edasXml");
        _jspx_th_x_parse_0.doStartTag();
        if (_jspx_th_x_parse_0.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fx_005fparse_0026_005fvar_005fxml.reuse(_jspx_th_x_parse_0);
        return false;
    }
    
    /**
     * Writes the localized string for the key ProductName; it runs after both stringtable tags
     * have been processed.
     */
    private boolean productNameString(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final iManStringTag _jspx_th_iman_string_0 = (iManStringTag)this._005fjspx_005ftagPool_005fiman_005fstring_0026_005fkey.get((pUser_005fGroupMembership_jsp.stringTagClass == null) ? (pUser_005fGroupMembership_jsp.stringTagClass = classForName("com.novell.emframe.tags.iManStringTag")) : pUser_005fGroupMembership_jsp.stringTagClass);
        _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_0.setParent(null);
        _jspx_th_iman_string_0.setKey("ProductName");
        _jspx_th_iman_string_0.doStartTag();
        if (_jspx_th_iman_string_0.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fiman_005fstring_0026_005fkey.reuse(_jspx_th_iman_string_0);
        return false;
    }
    
    /**
     * Runs the iman:stylesheet tag with no attributes inside the HEAD section.
     */
    private boolean stylesheet(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final iManStylesheetTag _jspx_th_iman_stylesheet_0 = (iManStylesheetTag)this._005fjspx_005ftagPool_005fiman_005fstylesheet.get((pUser_005fGroupMembership_jsp.stylesheetTagClass == null) ? (pUser_005fGroupMembership_jsp.stylesheetTagClass = classForName("com.novell.emframe.tags.iManStylesheetTag")) : pUser_005fGroupMembership_jsp.stylesheetTagClass);
        _jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_stylesheet_0.setParent(null);
        _jspx_th_iman_stylesheet_0.doStartTag();
        if (_jspx_th_iman_stylesheet_0.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fiman_005fstylesheet.reuse(_jspx_th_iman_stylesheet_0);
        return false;
    }
    
    /**
     * Runs the iman:uiHandlerTools tag with no attributes in the HEAD section, after the
     * stylesheet.
     */
    private boolean uihandlerTools(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final iManUiHandlerToolsTag _jspx_th_iman_uiHandlerTools_0 = (iManUiHandlerToolsTag)this._005fjspx_005ftagPool_005fiman_005fuiHandlerTools.get((pUser_005fGroupMembership_jsp.uihandlerToolsTagClass == null) ? (pUser_005fGroupMembership_jsp.uihandlerToolsTagClass = classForName("com.novell.emframe.tags.iManUiHandlerToolsTag")) : pUser_005fGroupMembership_jsp.uihandlerToolsTagClass);
        _jspx_th_iman_uiHandlerTools_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_uiHandlerTools_0.setParent(null);
        _jspx_th_iman_uiHandlerTools_0.doStartTag();
        if (_jspx_th_iman_uiHandlerTools_0.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fiman_005fuiHandlerTools.reuse(_jspx_th_iman_uiHandlerTools_0);
        return false;
    }
    
    /**
     * Runs the iman:pageScripts tag with no attributes in the HEAD section.
     */
    private boolean pageScripts(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final iManPageScriptsTag _jspx_th_iman_pageScripts_0 = (iManPageScriptsTag)this._005fjspx_005ftagPool_005fiman_005fpageScripts.get((pUser_005fGroupMembership_jsp.pageScriptsTagClass == null) ? (pUser_005fGroupMembership_jsp.pageScriptsTagClass = classForName("com.novell.emframe.tags.iManPageScriptsTag")) : pUser_005fGroupMembership_jsp.pageScriptsTagClass);
        _jspx_th_iman_pageScripts_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_pageScripts_0.setParent(null);
        _jspx_th_iman_pageScripts_0.doStartTag();
        if (_jspx_th_iman_pageScripts_0.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fiman_005fpageScripts.reuse(_jspx_th_iman_pageScripts_0);
        return false;
    }
    
    /**
     * Runs the iman:eMFrameScripts tag with no attributes in the HEAD section.
     */
    private boolean eMFrameScripts(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (iManeMFrameScriptsTag)this._005fjspx_005ftagPool_005fiman_005feMFrameScripts.get((pUser_005fGroupMembership_jsp.eMFrameScriptsTagClass == null) ? (pUser_005fGroupMembership_jsp.eMFrameScriptsTagClass = classForName("com.novell.emframe.tags.iManeMFrameScriptsTag")) : pUser_005fGroupMembership_jsp.eMFrameScriptsTagClass);
        _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_eMFrameScripts_0.setParent(null);
        _jspx_th_iman_eMFrameScripts_0.doStartTag();
        if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fiman_005feMFrameScripts.reuse(_jspx_th_iman_eMFrameScripts_0);
        return false;
    }
    
    /**
     * Runs the header part of the multi-value editor with mode "mvsel", the same mode that
     * membershipMved passes to the editor itself.
     */
    private boolean mvedHeaderScripts(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final iManMvedHeaderTag _jspx_th_iman_mvedScripts_0 = (iManMvedHeaderTag)this._005fjspx_005ftagPool_005fiman_005fmvedScripts_0026_005fmode.get((pUser_005fGroupMembership_jsp.mvedHeaderTagClass == null) ? (pUser_005fGroupMembership_jsp.mvedHeaderTagClass = classForName("com.novell.emframe.tags.iManMvedHeaderTag")) : pUser_005fGroupMembership_jsp.mvedHeaderTagClass);
        _jspx_th_iman_mvedScripts_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_mvedScripts_0.setParent(null);
        _jspx_th_iman_mvedScripts_0.setMode("mvsel");
        _jspx_th_iman_mvedScripts_0.doStartTag();
        if (_jspx_th_iman_mvedScripts_0.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fiman_005fmvedScripts_0026_005fmode.reuse(_jspx_th_iman_mvedScripts_0);
        return false;
    }
    
    /**
     * Runs the iman:validateNumberScripts tag with no attributes in the HEAD section.
     */
    private boolean validateNumberScripts(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final iManValidateNumberScripts _jspx_th_iman_validateNumberScripts_0 = (iManValidateNumberScripts)this._005fjspx_005ftagPool_005fiman_005fvalidateNumberScripts.get((pUser_005fGroupMembership_jsp.validateNumberScriptsClass == null) ? (pUser_005fGroupMembership_jsp.validateNumberScriptsClass = classForName("com.novell.emframe.tags.iManValidateNumberScripts")) : pUser_005fGroupMembership_jsp.validateNumberScriptsClass);
        _jspx_th_iman_validateNumberScripts_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_validateNumberScripts_0.setParent(null);
        _jspx_th_iman_validateNumberScripts_0.doStartTag();
        if (_jspx_th_iman_validateNumberScripts_0.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fiman_005fvalidateNumberScripts.reuse(_jspx_th_iman_validateNumberScripts_0);
        return false;
    }
    
    /**
     * Runs the iman:osScripts tag with no attributes; it is the last head tag before the literal
     * SCRIPT block.
     */
    private boolean osScripts(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final iManOSScriptsTag _jspx_th_iman_osScripts_0 = (iManOSScriptsTag)this._005fjspx_005ftagPool_005fiman_005fosScripts.get((pUser_005fGroupMembership_jsp.osScriptsTagClass == null) ? (pUser_005fGroupMembership_jsp.osScriptsTagClass = classForName("com.novell.emframe.tags.iManOSScriptsTag")) : pUser_005fGroupMembership_jsp.osScriptsTagClass);
        _jspx_th_iman_osScripts_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_osScripts_0.setParent(null);
        _jspx_th_iman_osScripts_0.doStartTag();
        if (_jspx_th_iman_osScripts_0.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fiman_005fosScripts.reuse(_jspx_th_iman_osScripts_0);
        return false;
    }
    
    /**
     * Runs the iman:messagebar tag at the top of the form, before the book variables.
     */
    private boolean messageBar(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final iManMessageBarTag _jspx_th_iman_messagebar_0 = (iManMessageBarTag)this._005fjspx_005ftagPool_005fiman_005fmessagebar.get((pUser_005fGroupMembership_jsp.messageBarTagClass == null) ? (pUser_005fGroupMembership_jsp.messageBarTagClass = classForName("com.novell.emframe.tags.iManMessageBarTag")) : pUser_005fGroupMembership_jsp.messageBarTagClass);
        _jspx_th_iman_messagebar_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_messagebar_0.setParent(null);
        _jspx_th_iman_messagebar_0.doStartTag();
        if (_jspx_th_iman_messagebar_0.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fiman_005fmessagebar.reuse(_jspx_th_iman_messagebar_0);
        return false;
    }
    
    /**
     * Runs the iman:bookvars tag inside the form, ahead of the attribute table.
     */
    private boolean bookVars(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final iManBookVarsTag _jspx_th_iman_bookvars_0 = (iManBookVarsTag)this._005fjspx_005ftagPool_005fiman_005fbookvars.get((pUser_005fGroupMembership_jsp.bookVarsTagClass == null) ? (pUser_005fGroupMembership_jsp.bookVarsTagClass = classForName("com.novell.emframe.tags.iManBookVarsTag")) : pUser_005fGroupMembership_jsp.bookVarsTagClass);
        _jspx_th_iman_bookvars_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_bookvars_0.setParent(null);
        _jspx_th_iman_bookvars_0.doStartTag();
        if (_jspx_th_iman_bookvars_0.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fiman_005fbookvars.reuse(_jspx_th_iman_bookvars_0);
        return false;
    }
    
    /**
     * Writes the value of Group_MembershipDisplayName with c:out. Without an escapeXml attribute,
     * JSTL escapes markup characters by default.
     */
    private boolean displayNameOut(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final OutTag _jspx_th_c_out_0 = (OutTag)this._005fjspx_005ftagPool_005fc_005fout_0026_005fvalue.get((pUser_005fGroupMembership_jsp.outTagClass == null) ? (pUser_005fGroupMembership_jsp.outTagClass = classForName("org.apache.taglibs.standard.tag.el.core.OutTag")) : pUser_005fGroupMembership_jsp.outTagClass);
        _jspx_th_c_out_0.setPageContext(_jspx_page_context);
        _jspx_th_c_out_0.setParent(null);
        _jspx_th_c_out_0.setValue("${Group_MembershipDisplayName}");
        _jspx_th_c_out_0.doStartTag();
        if (_jspx_th_c_out_0.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fc_005fout_0026_005fvalue.reuse(_jspx_th_c_out_0);
        return false;
    }
    
    /**
     * c:if with the test edasRights.target.Group_Membership.writeable. When true, the body writes
     * a hidden input whose value comes from targetOut, then a script that registers
     * Group_Membership with 'uih_mvStringEditor'. A nested skip-page result propagates as true
     * before the if handler is returned to its pool.
     */
    private boolean writeableIf(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final IfTag _jspx_th_c_if_0 = (IfTag)this._005fjspx_005ftagPool_005fc_005fif_0026_005ftest.get((pUser_005fGroupMembership_jsp.ifTagClass == null) ? (pUser_005fGroupMembership_jsp.ifTagClass = classForName("org.apache.taglibs.standard.tag.el.core.IfTag")) : pUser_005fGroupMembership_jsp.ifTagClass);
        _jspx_th_c_if_0.setPageContext(_jspx_page_context);
        _jspx_th_c_if_0.setParent(null);
        _jspx_th_c_if_0.setTest("${edasRights.target.Group_Membership.writeable}");
        final int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
        if (_jspx_eval_c_if_0 != 0) {
            int evalDoAfterBody;
            do {
                out.write("\n               <INPUT type=\"hidden\" name=\"eDir$target$Group_Membership\" value=\"");
                if (this.targetOut(_jspx_th_c_if_0, _jspx_page_context)) {
                    return true;
                }
                out.write("\">\n               ");
                out.write("<SCRIPT>addToNotificationList('Group_Membership', 'uih_mvStringEditor');</SCRIPT>");
                out.write("\n            ");
                // The do-while re-runs the body only while doAfterBody returns 2
                // (EVAL_BODY_AGAIN).
                evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
            } while (evalDoAfterBody == 2);
        }
        if (_jspx_th_c_if_0.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fc_005fif_0026_005ftest.reuse(_jspx_th_c_if_0);
        return false;
    }
    
    /**
     * Writes eDir$target$Group_Membership as the hidden input's value, with the enclosing if tag
     * as parent. escapeXml is true, so a double quote in the value becomes &#034; and cannot end
     * the value attribute early.
     */
    private boolean targetOut(final JspTag _jspx_th_c_if_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final OutTag _jspx_th_c_out_1 = (OutTag)this._005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fescapeXml.get((pUser_005fGroupMembership_jsp.outTagClass == null) ? (pUser_005fGroupMembership_jsp.outTagClass = classForName("org.apache.taglibs.standard.tag.el.core.OutTag")) : pUser_005fGroupMembership_jsp.outTagClass);
        _jspx_th_c_out_1.setPageContext(_jspx_page_context);
        _jspx_th_c_out_1.setParent((Tag)_jspx_th_c_if_0);
        _jspx_th_c_out_1.setValue("${eDir$target$Group_Membership}");
        _jspx_th_c_out_1.setEscapeXml("true");
        _jspx_th_c_out_1.doStartTag();
        if (_jspx_th_c_out_1.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fescapeXml.reuse(_jspx_th_c_out_1);
        return false;
    }
    
    /**
     * Runs x:set inside the forEach with select string(.), so the current node's text is stored as
     * the page variable "node"; for example, <value>Admins</value> yields "Admins". The body-count
     * parameter is accepted but not used.
     */
    private boolean nodeSet(final JspTag _jspx_th_x_forEach_0, final PageContext _jspx_page_context, final int[] _jspx_push_body_count_x_forEach_0) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final SetTag _jspx_th_x_set_0 = (SetTag)this._005fjspx_005ftagPool_005fx_005fset_0026_005fvar_005fselect.get((pUser_005fGroupMembership_jsp.xmlSetTagClass == null) ? (pUser_005fGroupMembership_jsp.xmlSetTagClass = classForName("org.apache.taglibs.standard.tag.common.xml.SetTag")) : pUser_005fGroupMembership_jsp.xmlSetTagClass);
        _jspx_th_x_set_0.setPageContext(_jspx_page_context);
        _jspx_th_x_set_0.setParent((Tag)_jspx_th_x_forEach_0);
        _jspx_th_x_set_0.setVar("node");
        _jspx_th_x_set_0.setSelect("string(.)");
        _jspx_th_x_set_0.doStartTag();
        if (_jspx_th_x_set_0.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fx_005fset_0026_005fvar_005fselect.reuse(_jspx_th_x_set_0);
        return false;
    }
    
    /**
     * Configures the multi-value editor. The items come from the sorted list published as
     * MVStringEditor_values. It is read-only when the target is not writeable, enforces unique
     * entries, and is named _Group_Membership with object type Group. It also uses mode mvsel, a
     * size of 15, a visible count, history and a width of 400.
     */
    private boolean membershipMved(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final iManMvedTag _jspx_th_iman_mved_0 = (iManMvedTag)this._005fjspx_005ftagPool_005fiman_005fmved.get((pUser_005fGroupMembership_jsp.mvedTagClass == null) ? (pUser_005fGroupMembership_jsp.mvedTagClass = classForName("com.novell.emframe.tags.iManMvedTag")) : pUser_005fGroupMembership_jsp.mvedTagClass);
        _jspx_th_iman_mved_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_mved_0.setParent(null);
        _jspx_th_iman_mved_0.setItems("${MVStringEditor_values}");
        _jspx_th_iman_mved_0.setReadonly("${!edasRights.target.Group_Membership.writeable}");
        _jspx_th_iman_mved_0.setEnforceUnique("true");
        _jspx_th_iman_mved_0.setName("_Group_Membership");
        _jspx_th_iman_mved_0.setObjectTypeName("Group");
        _jspx_th_iman_mved_0.setMode("mvsel");
        _jspx_th_iman_mved_0.setSize("15");
        _jspx_th_iman_mved_0.setShowCount("true");
        _jspx_th_iman_mved_0.setHistory("true");
        _jspx_th_iman_mved_0.setWidth("400");
        _jspx_th_iman_mved_0.doStartTag();
        if (_jspx_th_iman_mved_0.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fiman_005fmved.reuse(_jspx_th_iman_mved_0);
        return false;
    }
    
    /**
     * Captures the output of modeExpr into the page variable mode by running a c:set tag whose
     * body is that tag; the writer is reassignable here because the body is pushed and popped
     * around it.
     */
    private boolean modeSet(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        final org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = (org.apache.taglibs.standard.tag.el.core.SetTag)this._005fjspx_005ftagPool_005fc_005fset_0026_005fvar.get((pUser_005fGroupMembership_jsp.coreSetTagClass == null) ? (pUser_005fGroupMembership_jsp.coreSetTagClass = classForName("org.apache.taglibs.standard.tag.el.core.SetTag")) : pUser_005fGroupMembership_jsp.coreSetTagClass);
        _jspx_th_c_set_0.setPageContext(_jspx_page_context);
        _jspx_th_c_set_0.setParent(null);
        _jspx_th_c_set_0.setVar("mode");
        final int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
        if (_jspx_eval_c_set_0 != 0) {
            // A start result of 1 (EVAL_BODY_INCLUDE) writes the body straight through. Any other
            // non-zero result pushes a BodyContent, which getOut then returns inside modeExpr, so
            // the selected text is buffered for c:set.
            if (_jspx_eval_c_set_0 != 1) {
                out = _jspx_page_context.pushBody();
                _jspx_th_c_set_0.setBodyContent((BodyContent)out);
                _jspx_th_c_set_0.doInitBody();
            }
            int evalDoAfterBody;
            do {
                if (this.modeExpr(_jspx_th_c_set_0, _jspx_page_context)) {
                    return true;
                }
                evalDoAfterBody = _jspx_th_c_set_0.doAfterBody();
            } while (evalDoAfterBody == 2);
            // The pop is undone only when a push happened; doEndTag then stores the captured text
            // as the variable mode.
            if (_jspx_eval_c_set_0 != 1) {
                out = _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_c_set_0.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fc_005fset_0026_005fvar.reuse(_jspx_th_c_set_0);
        return false;
    }
    
    /**
     * Writes the mode attribute of edas/Group_Membership via x:out, with the c:set as parent; its
     * output goes to whatever getOut returns, which is the body pushed in modeSet.
     */
    private boolean modeExpr(final JspTag _jspx_th_c_set_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final ExprTag _jspx_th_x_out_0 = (ExprTag)this._005fjspx_005ftagPool_005fx_005fout_0026_005fselect.get((pUser_005fGroupMembership_jsp.exprTagClass == null) ? (pUser_005fGroupMembership_jsp.exprTagClass = classForName("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : pUser_005fGroupMembership_jsp.exprTagClass);
        _jspx_th_x_out_0.setPageContext(_jspx_page_context);
        _jspx_th_x_out_0.setParent((Tag)_jspx_th_c_set_0);
        _jspx_th_x_out_0.setSelect("$edasXml/edas/Group_Membership/@mode");
        _jspx_th_x_out_0.doStartTag();
        if (_jspx_th_x_out_0.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fx_005fout_0026_005fselect.reuse(_jspx_th_x_out_0);
        return false;
    }
    
    /**
     * Emits the iman:mooMode control named _Group_Membership_mode, whose value comes from the mode
     * variable set by modeSet, with multi set to true.
     */
    private boolean mooMode(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final iManMooModeTag _jspx_th_iman_mooMode_0 = (iManMooModeTag)this._005fjspx_005ftagPool_005fiman_005fmooMode.get((pUser_005fGroupMembership_jsp.mooModeTagClass == null) ? (pUser_005fGroupMembership_jsp.mooModeTagClass = classForName("com.novell.emframe.tags.iManMooModeTag")) : pUser_005fGroupMembership_jsp.mooModeTagClass);
        _jspx_th_iman_mooMode_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_mooMode_0.setParent(null);
        _jspx_th_iman_mooMode_0.setName("_Group_Membership_mode");
        _jspx_th_iman_mooMode_0.setValue("${mode}");
        _jspx_th_iman_mooMode_0.setMulti("true");
        _jspx_th_iman_mooMode_0.doStartTag();
        if (_jspx_th_iman_mooMode_0.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fiman_005fmooMode.reuse(_jspx_th_iman_mooMode_0);
        return false;
    }
    
    /**
     * Runs the iman:osFooter tag with no attributes, after the form is closed.
     */
    private boolean osFooter(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final iManOSFooterTag _jspx_th_iman_osFooter_0 = (iManOSFooterTag)this._005fjspx_005ftagPool_005fiman_005fosFooter.get((pUser_005fGroupMembership_jsp.osFooterTagClass == null) ? (pUser_005fGroupMembership_jsp.osFooterTagClass = classForName("com.novell.emframe.tags.iManOSFooterTag")) : pUser_005fGroupMembership_jsp.osFooterTagClass);
        _jspx_th_iman_osFooter_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_osFooter_0.setParent(null);
        _jspx_th_iman_osFooter_0.doStartTag();
        if (_jspx_th_iman_osFooter_0.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fiman_005fosFooter.reuse(_jspx_th_iman_osFooter_0);
        return false;
    }
    
    /**
     * Resolves a tag handler class by name for the lazy static caches above, so each class is
     * loaded once and the cached value is reused on later requests.
     */
    static Class classForName(final String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            // Rethrows the checked ClassNotFoundException as an Error, with the original as its
            // cause, so the lazy class expressions in the helpers need no extra throws clause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    
    static {
        (pUser_005fGroupMembership_jsp.jspDependants = new Vector(3)).add("/WEB-INF/iman.tld");
        // The vector created just above, with room for three entries, lists the iman, c and x tag
        // library descriptors that the page's tags come from.
        pUser_005fGroupMembership_jsp.jspDependants.add("/WEB-INF/c.tld");
        pUser_005fGroupMembership_jsp.jspDependants.add("/WEB-INF/x.tld");
    }
}
