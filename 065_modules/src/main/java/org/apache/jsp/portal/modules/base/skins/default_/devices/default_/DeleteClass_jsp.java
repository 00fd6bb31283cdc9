/*
 * Renders a screen for deleting a class: an HTML form that lists the names in the
 * AvailableClassList attribute in a select box and posts the chosen name to webacc once the user
 * confirms in the browser. _jspService writes the page top to bottom, mixing fixed HTML and script
 * text with calls to one private helper per custom tag. Each helper borrows a handler from a
 * per-instance TagHandlerPool, runs it and returns true only when the tag asks to skip the rest of
 * the page, which makes _jspService stop at once. _jspInit must run before any request so the
 * pools exist, and _jspDestroy empties them; handler classes are loaded lazily and cached in
 * static fields.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.emframe.tags.iManBarTag;
import com.novell.emframe.tags.iManButtonTag;
import com.novell.emframe.tags.iManIncludeTag;
import com.novell.emframe.tags.iManNoBrTag;
import com.novell.emframe.tags.iManResultStringsTag;
import com.novell.emframe.tags.iManStringTag;
import com.novell.emframe.tags.iManStringtableTag;
import com.novell.emframe.tags.iManStylesheetTag;
import com.novell.emframe.tags.iManTaskHeaderTag;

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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.el.core.ForEachTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;

/**
 * Instances hold only the tag pools; all per-request state lives in locals and in the PageContext
 * that _jspService obtains and releases for each request.
 */
public final class DeleteClass_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * The capacity of three matches the three descriptor paths added in the static block, and
     * getDependants hands out this same Vector, not a copy.
     */
    private static Vector _jspx_dependants = new Vector(3);
    /**
     * There is one pool per tag and attribute set. The stringtable pool serves both bundle loads,
     * the string pool all seven message lookups, the include pool all four includes, and the out
     * pool both c:out calls inside the loop.
     */
    private TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
    private TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
    private TagHandlerPool _jspx_tagPool_iman_stylesheet_nobody;
    private TagHandlerPool _jspx_tagPool_iman_include_page_nobody;
    private TagHandlerPool _jspx_tagPool_iman_resultString_key_nobody;
    private TagHandlerPool _jspx_tagPool_iman_taskHeader_titleKey_iconUrl_iconAlt_nobody;
    private TagHandlerPool _jspx_tagPool_c_forEach_var_items;
    private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
    private TagHandlerPool _jspx_tagPool_iman_nobr;
    private TagHandlerPool _jspx_tagPool_iman_bar_nobody;
    private TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;

    static {
        // Runs once at class load, so the list is complete before the container can ask for it.
        _jspx_dependants.add(
                "/WEB-INF/iman.tld");
        _jspx_dependants.add(
                "/WEB-INF/c.tld");
        _jspx_dependants.add(
                "/WEB-INF/x.tld");
    }

    /**
     * Reports the tag library descriptor paths under the JspSourceDependent contract, so the
     * container knows which files this page depends on.
     */
    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Creates every pool from this servlet's config. The helpers call get on these fields without
     * a null check, so this must run before the first _jspService call.
     */
    public void _jspInit() {
        _jspx_tagPool_iman_stringtable_bundle_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_string_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_stylesheet_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_include_page_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_resultString_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_taskHeader_titleKey_iconUrl_iconAlt_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_forEach_var_items = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_out_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_nobr = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_bar_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_button_onClick_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases each pool in turn, which hands release() to the handlers they still hold; the
     * fields keep pointing at the emptied pools afterwards.
     */
    public void _jspDestroy() {
        _jspx_tagPool_iman_stringtable_bundle_nobody.release();
        _jspx_tagPool_iman_string_key_nobody.release();
        _jspx_tagPool_iman_stylesheet_nobody.release();
        _jspx_tagPool_iman_include_page_nobody.release();
        _jspx_tagPool_iman_resultString_key_nobody.release();
        _jspx_tagPool_iman_taskHeader_titleKey_iconUrl_iconAlt_nobody.release();
        _jspx_tagPool_c_forEach_var_items.release();
        _jspx_tagPool_c_out_value_nobody.release();
        _jspx_tagPool_iman_nobr.release();
        _jspx_tagPool_iman_bar_nobody.release();
        _jspx_tagPool_iman_button_onClick_key_nobody.release();
    }

    /**
     * The order of write calls and helper calls is the order of the HTML sent, because each helper
     * writes its tag's output into the current writer at the moment it is called; moving a call
     * moves its markup. A true result from any helper returns at once and leaves the rest of the
     * page unwritten, while the finally block still releases the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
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
            // The content type with its UTF-8 charset is set before the page context, and with it
            // the writer, is created, so the page is encoded as UTF-8.
            response.setContentType("text/html;charset=utf-8");
            // Arguments mean: no error page URL, a session is required, an 8192-byte buffer, and
            // automatic flushing when that buffer fills.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            out.write("\n\n\n\n\n\n");
            // Both bundles are set up before the first message key is looked up below; keeping
            // these two calls ahead of every iman:string call keeps that order.
            if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
                return;
            out.write('\n');
            if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
                return;
            out.write("\n   \n<HTML>\n<HEAD>\n<TITLE>");
            if (_jspx_meth_iman_string_0(_jspx_page_context))
                return;
            out.write("</TITLE>\n");
            if (_jspx_meth_iman_stylesheet_0(_jspx_page_context))
                return;
            out.write('\n');
            if (_jspx_meth_iman_include_0(_jspx_page_context))
                return;
            out.write('\n');
            if (_jspx_meth_iman_include_1(_jspx_page_context))
                return;
            // The script wires up the select box. onLoad calls setFocus, then detectBrowser, which
            // attaches one dblclick handler to the whole select when the app version contains
            // MSIE, and otherwise rebuilds every option through addDblClickEvent so each one
            // carries its own listener. The rebuild copies text and value and passes false for
            // both selection flags, so every option comes back unselected.
            out.write("\n<!------------------------------ JAVA SCRIPT STARTS HERE ------------------------------------->\n\n<SCRIPT language=\"JavaScript\">\n\nfunction detectBrowser(){\n    var appVer = navigator.appVersion;\n    var iePos = appVer.indexOf('MSIE');\n        if (iePos != -1)\n    \t    document.ChooseClassForm.AvailableClasses.attachEvent('ondblclick',getSelectedClass);\n        else{\n            var availAttrOpt = document.ChooseClassForm.AvailableClasses.options;\n            addDblClickEvent(availAttrOpt);\n        }\n}\n\nfunction addDblClickEvent(x)\n{\n    sortedArray = new Array();\n\n    for (var i=0; i<x.length; i++) {\n        sortedArray[i] = new Array(x[i].text, x[i].value, false, false);\n    }\n\n    for (var i=0; i<x.length; i++) {\n        x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n        x[i].addEventListener(\"dblclick\",getSelectedClass, false);\n        x[i].selected = sortedArray[i][3];\n    }\n\n    return;\n}\n\nfunction nextSelected()\n{\n   var selection = document.ChooseClassForm.AvailableClasses.selectedIndex;\n");
            // nextSelected is the OK button's handler; it first checks the option at selectedIndex
            // for the placeholder value NoSelection and, if found, shows the localized message
            // written next.
            out.write("   if (document.ChooseClassForm.AvailableClasses.options[selection].value == \"NoSelection\")\n   {\n      alert(\"");
            if (_jspx_meth_iman_string_1(_jspx_page_context))
                return;
            // Only when getSelectedClass stores a value and the user accepts the confirm box are
            // nextState set to getSelectedClass and Task.SelectedButton set to nextSelected before
            // the form is submitted. If the confirm is declined, SelectedClass has already been
            // filled but nothing is sent.
            out.write("\");\n\n   }\n   else\n   {\n      if (getSelectedClass())\n      {\n         if (choice = confirm(\"");
            // The confirm box text comes from the ConfirmDeletion key.
            if (_jspx_meth_iman_string_2(_jspx_page_context))
                return;
            // getSelectedClass walks every option. For a selected one it either alerts and returns
            // false on NoSelection or takes the value at selectedIndex, then copies that value
            // into the hidden SelectedClass field. A double-click runs only this function, so it
            // fills the field without submitting the form.
            out.write("\"))\n         {\n            document.ChooseClassForm.elements[\"nextState\"].value=\"getSelectedClass\";\n            document.ChooseClassForm.elements[\"Task.SelectedButton\"].value=\"nextSelected\";\n            document.ChooseClassForm.submit();\n         }\n      }\n   }\n}\n\nfunction getSelectedClass()\n{\n   // Find out if selection is made and then put up a message box that makes sure that\n   // they really want to delete the class. If yes, then get the selected class and\n   // delete the class.\n   var availOpt = document.ChooseClassForm.AvailableClasses.options;\n   var selectedItem  = document.ChooseClassForm.AvailableClasses.selectedIndex;\n   var selectedValue  = availOpt[selectedItem].value;\n   var selectedClass;\n\n   for(var i = 0; i < availOpt.length; i++)\n   {\n      if(availOpt[i].selected)\n      {\n         if(availOpt[i].value==\"NoSelection\")\n         {\n            alert(\"");
            if (_jspx_meth_iman_string_3(_jspx_page_context))
                return;
            // The hidden inputs travel with the post. User.context and SelectedClass are prefilled
            // from result strings, so a page shown again carries the earlier values, and nextState
            // and Task.SelectedButton start empty until nextSelected sets them.
            out.write("\");\n            return false;\n         }\n         selectedClass = selectedValue;\n      }\n   }\n   document.ChooseClassForm.elements[\"SelectedClass\"].value = selectedClass;\n   return true;\n}\n\nfunction setFocus()\n{\n   document.ChooseClassForm.AvailableClasses.focus();\n}\n\n</SCRIPT>\n</HEAD>\n<BODY text=\"#000000\" link=\"#000000\" vlink=\"#000000\" alink=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"setFocus(),detectBrowser();\">\n<FORM name=\"ChooseClassForm\" method=post action=\"webacc\">\n\n<!------------------------ BEGIN WEBACCESS VARIABLES ---------------------------->\n\n<INPUT type=\"hidden\" name=\"merge\" value=\"\">\n<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n<INPUT type=\"hidden\" name=\"User.context\" value=\"");
            if (_jspx_meth_iman_resultString_0(_jspx_page_context))
                return;
            out.write("\">\n<INPUT type=\"hidden\" name=\"nextState\" value=\"\">\n<INPUT type=\"hidden\" name=\"taskId\" value=\"");
            // Requires a taskId request attribute. If it is missing, toString throws, and the
            // catch block clears the buffer and passes the exception to handlePageException.
            out.print(request.getAttribute("taskId").toString());
            out.write("\"><!--  iman:resultString doesn't work here. -->\n<INPUT type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\n<INPUT type=\"hidden\" name=\"SelectedClass\" value=\"");
            // Prefills SelectedClass from the result string under the same key, so the field is
            // not empty when the server already holds a choice.
            if (_jspx_meth_iman_resultString_1(_jspx_page_context))
                return;
            out.write("\">\n   \n");
            // Draws the task header between the hidden fields and the instruction table; its
            // settings are in the helper.
            if (_jspx_meth_iman_taskHeader_0(_jspx_page_context))
                return;
            out.write("\n<!----------------------------- STEPS & INSTRUCTION TABLE --------------------------------------->\n<TABLE border=\"0\" cellspacing=\"0\" cellpadding=\"2\" width=\"90%\">\n<TR valign=\"baseline\">\n<TD height=\"16\" colspan=\"7\" align=\"center\" valign=\"middle\" class=\"instructions\">\n&nbsp;\n</TD>\n</TR>\n<TR valign=\"baseline\">\n<TD height=\"22\" valign=\"middle\" class=\"instructions\">\n");
            if (_jspx_meth_iman_string_4(_jspx_page_context))
                return;
            out.write("<BR><BR>\n</TD>\n</TR>\n</TABLE>\n<!----------------------------- CONTENT TABLE --------------------------------------->\n<TABLE name=\"ClassSelectionTable\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" width=\"90%\">\n<TR valign=\"baseline\">\n<TD align=\"left\" class=\"mediumtext\">");
            if (_jspx_meth_iman_string_5(_jspx_page_context))
                return;
            out.write("</TD>\n</TR>\n<TR valign=\"baseline\">\n<TD class=\"mediumtext\">\n<!-- Populating the select box with the webaccess code --->\n<SELECT name=\"AvailableClasses\" size=10 style=\"WIDTH: 250px\"> \n\t");
            // Writes one OPTION per element of AvailableClassList. A missing or empty list writes
            // none, leaving the select box empty.
            if (_jspx_meth_c_forEach_0(_jspx_page_context))
                return;
            out.write("  \n\n</SELECT>\n</TD>\n</TR>\n<TR valign=\"baseline\">\n<TD height=\"22\" valign=\"middle\" class=\"instructions\">\n<BR>");
            if (_jspx_meth_iman_string_6(_jspx_page_context))
                return;
            out.write("\n</TD>\n</TABLE>\n<!------------------------- BUTTON TABLE --------------------------->\n<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" height=\"25\">\n<TR>\n<TD>");
            if (_jspx_meth_iman_bar_0(_jspx_page_context))
                return;
            out.write("</TD>\n</TR>\n<TR>\n<TD>");
            // The OK button comes first in the cell, and the Cancel include follows in the same
            // cell.
            if (_jspx_meth_iman_button_0(_jspx_page_context))
                return;
            out.write('\n');
            if (_jspx_meth_iman_include_2(_jspx_page_context))
                return;
            out.write("\n</TD>\n</TR>\n</TABLE>\n</FORM>\n");
            // The footer include is written after the form closes, so nothing it outputs is part
            // of the posted form.
            if (_jspx_meth_iman_include_3(_jspx_page_context))
                return;
            out.write("\n</BODY></HTML>\n");
        } catch (Throwable t) {
            // SkipPageException means a tag chose to end the response, so it is dropped silently.
            // Any other throwable first clears whatever is still unflushed in a buffered writer,
            // so partial HTML is not mixed with the error output, and then goes to
            // handlePageException.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on every exit, including the early returns, giving the page context back to the
            // factory; the null check covers a failure before the factory was obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Loads the DevResources bundle through a pooled stringtable handler. Every simple helper
     * below follows this pattern: borrow a handler, bind it to the page context with no parent,
     * set its attributes, call doStartTag and then doEndTag. The handler goes back to the pool
     * only on the normal path; on SKIP_PAGE or an exception it is not returned.
     */
    private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:stringtable
        iManStringtableTag _jspx_th_iman_stringtable_0 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(stringtableTagClass == null ? (stringtableTagClass = loadClass("com.novell.emframe.tags.iManStringtableTag")) : stringtableTagClass);
        _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_stringtable_0.setParent(null);
        _jspx_th_iman_stringtable_0.setBundle("DevResources");
        // The start result is not checked because this tag has no body; only doEndTag decides
        // whether the page goes on.
        int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
        if (_jspx_th_iman_stringtable_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
        return false;
    }

    /**
     * Same as the helper above, but for BaseResources and from the same pool; the calls run one
     * after the other, so the handler reused by the first can serve the second.
     */
    private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:stringtable
        iManStringtableTag _jspx_th_iman_stringtable_1 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(stringtableTagClass == null ? (stringtableTagClass = loadClass("com.novell.emframe.tags.iManStringtableTag")) : stringtableTagClass);
        _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
        _jspx_th_iman_stringtable_1.setParent(null);
        _jspx_th_iman_stringtable_1.setBundle("BaseResources");
        int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
        if (_jspx_th_iman_stringtable_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
        return false;
    }

    /**
     * Writes the text for DeleteClass.Title inside the TITLE element; the task header uses the
     * same key as its title.
     */
    private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_0 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(stringTagClass == null ? (stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")) : stringTagClass);
        _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_0.setParent(null);
        _jspx_th_iman_string_0.setKey("DeleteClass.Title");
        int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
        if (_jspx_th_iman_string_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
        return false;
    }

    /**
     * Sets no attributes, so the tag's own defaults decide what it writes into the head.
     */
    private boolean _jspx_meth_iman_stylesheet_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:stylesheet
        iManStylesheetTag _jspx_th_iman_stylesheet_0 = (iManStylesheetTag) _jspx_tagPool_iman_stylesheet_nobody.get(stylesheetTagClass == null ? (stylesheetTagClass = loadClass("com.novell.emframe.tags.iManStylesheetTag")) : stylesheetTagClass);
        _jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_stylesheet_0.setParent(null);
        int _jspx_eval_iman_stylesheet_0 = _jspx_th_iman_stylesheet_0.doStartTag();
        if (_jspx_th_iman_stylesheet_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_stylesheet_nobody.reuse(_jspx_th_iman_stylesheet_0);
        return false;
    }

    /**
     * Pulls dev/OSScripts_inc.jsp into the head, ahead of this page's own script block.
     */
    private boolean _jspx_meth_iman_include_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:include
        iManIncludeTag _jspx_th_iman_include_0 = (iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(includeTagClass == null ? (includeTagClass = loadClass("com.novell.emframe.tags.iManIncludeTag")) : includeTagClass);
        _jspx_th_iman_include_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_include_0.setParent(null);
        _jspx_th_iman_include_0.setPage("dev/OSScripts_inc.jsp");
        int _jspx_eval_iman_include_0 = _jspx_th_iman_include_0.doStartTag();
        if (_jspx_th_iman_include_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_0);
        return false;
    }

    /**
     * The second head include, dev/eMFrameScripts_inc.jsp, is written right after the first and
     * before the inline script.
     */
    private boolean _jspx_meth_iman_include_1(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:include
        iManIncludeTag _jspx_th_iman_include_1 = (iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(includeTagClass == null ? (includeTagClass = loadClass("com.novell.emframe.tags.iManIncludeTag")) : includeTagClass);
        _jspx_th_iman_include_1.setPageContext(_jspx_page_context);
        _jspx_th_iman_include_1.setParent(null);
        _jspx_th_iman_include_1.setPage("dev/eMFrameScripts_inc.jsp");
        int _jspx_eval_iman_include_1 = _jspx_th_iman_include_1.doStartTag();
        if (_jspx_th_iman_include_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_1);
        return false;
    }

    /**
     * The text for DeleteClass.MustChoose lands directly between the double quotes of a script
     * alert call, so the resource text must not contain a bare double quote or a line break.
     */
    private boolean _jspx_meth_iman_string_1(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_1 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(stringTagClass == null ? (stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")) : stringTagClass);
        _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_1.setParent(null);
        _jspx_th_iman_string_1.setKey("DeleteClass.MustChoose");
        int _jspx_eval_iman_string_1 = _jspx_th_iman_string_1.doStartTag();
        if (_jspx_th_iman_string_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
        return false;
    }

    /**
     * Supplies the confirm box question; like the alert text above, it is written inside a
     * double-quoted script string.
     */
    private boolean _jspx_meth_iman_string_2(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_2 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(stringTagClass == null ? (stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")) : stringTagClass);
        _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_2.setParent(null);
        _jspx_th_iman_string_2.setKey("DeleteClass.ConfirmDeletion");
        int _jspx_eval_iman_string_2 = _jspx_th_iman_string_2.doStartTag();
        if (_jspx_th_iman_string_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
        return false;
    }

    /**
     * Supplies the alert that getSelectedClass shows when the selected option carries the
     * NoSelection value.
     */
    private boolean _jspx_meth_iman_string_3(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_3 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(stringTagClass == null ? (stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")) : stringTagClass);
        _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_3.setParent(null);
        _jspx_th_iman_string_3.setKey("AddAttribute.MustMakeSelection");
        int _jspx_eval_iman_string_3 = _jspx_th_iman_string_3.doStartTag();
        if (_jspx_th_iman_string_3.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
        return false;
    }

    /**
     * Writes the result string stored under User.context into the value attribute of the hidden
     * field of the same name.
     */
    private boolean _jspx_meth_iman_resultString_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:resultString
        iManResultStringsTag _jspx_th_iman_resultString_0 = (iManResultStringsTag) _jspx_tagPool_iman_resultString_key_nobody.get(resultStringsTagClass == null ? (resultStringsTagClass = loadClass("com.novell.emframe.tags.iManResultStringsTag")) : resultStringsTagClass);
        _jspx_th_iman_resultString_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_resultString_0.setParent(null);
        _jspx_th_iman_resultString_0.setKey("User.context");
        int _jspx_eval_iman_resultString_0 = _jspx_th_iman_resultString_0.doStartTag();
        if (_jspx_th_iman_resultString_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_resultString_key_nobody.reuse(_jspx_th_iman_resultString_0);
        return false;
    }

    /**
     * Writes the result string stored under SelectedClass into the value of the hidden field that
     * getSelectedClass later overwrites in the browser.
     */
    private boolean _jspx_meth_iman_resultString_1(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:resultString
        iManResultStringsTag _jspx_th_iman_resultString_1 = (iManResultStringsTag) _jspx_tagPool_iman_resultString_key_nobody.get(resultStringsTagClass == null ? (resultStringsTagClass = loadClass("com.novell.emframe.tags.iManResultStringsTag")) : resultStringsTagClass);
        _jspx_th_iman_resultString_1.setPageContext(_jspx_page_context);
        _jspx_th_iman_resultString_1.setParent(null);
        _jspx_th_iman_resultString_1.setKey("SelectedClass");
        int _jspx_eval_iman_resultString_1 = _jspx_th_iman_resultString_1.doStartTag();
        if (_jspx_th_iman_resultString_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_resultString_key_nobody.reuse(_jspx_th_iman_resultString_1);
        return false;
    }

    /**
     * Sets a title key, an icon path and an alt value; because that attribute set differs from
     * every other tag's, it has its own pool.
     */
    private boolean _jspx_meth_iman_taskHeader_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:taskHeader
        iManTaskHeaderTag _jspx_th_iman_taskHeader_0 = (iManTaskHeaderTag) _jspx_tagPool_iman_taskHeader_titleKey_iconUrl_iconAlt_nobody.get(taskHeaderTagClass == null ? (taskHeaderTagClass = loadClass("com.novell.emframe.tags.iManTaskHeaderTag")) : taskHeaderTagClass);
        _jspx_th_iman_taskHeader_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_taskHeader_0.setParent(null);
        _jspx_th_iman_taskHeader_0.setTitleKey("DeleteClass.Title");
        _jspx_th_iman_taskHeader_0.setIconUrl("dir/schema.gif");
        _jspx_th_iman_taskHeader_0.setIconAlt("SchemaManagementDisplayName");
        int _jspx_eval_iman_taskHeader_0 = _jspx_th_iman_taskHeader_0.doStartTag();
        if (_jspx_th_iman_taskHeader_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_taskHeader_titleKey_iconUrl_iconAlt_nobody.reuse(_jspx_th_iman_taskHeader_0);
        return false;
    }

    /**
     * Writes the instruction text for DeleteClass.SelectInstr into the steps table, followed by
     * two line breaks.
     */
    private boolean _jspx_meth_iman_string_4(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_4 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(stringTagClass == null ? (stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")) : stringTagClass);
        _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_4.setParent(null);
        _jspx_th_iman_string_4.setKey("DeleteClass.SelectInstr");
        int _jspx_eval_iman_string_4 = _jspx_th_iman_string_4.doStartTag();
        if (_jspx_th_iman_string_4.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
        return false;
    }

    /**
     * Writes the label for SchemaAvailCls in the row just above the select box.
     */
    private boolean _jspx_meth_iman_string_5(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_5 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(stringTagClass == null ? (stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")) : stringTagClass);
        _jspx_th_iman_string_5.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_5.setParent(null);
        _jspx_th_iman_string_5.setKey("SchemaAvailCls");
        int _jspx_eval_iman_string_5 = _jspx_th_iman_string_5.doStartTag();
        if (_jspx_th_iman_string_5.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_5);
        return false;
    }

    /**
     * Runs the JSTL loop over AvailableClassList. Unlike the simple helpers, it wraps the work in
     * try, catch and finally, because the loop tag takes part in doCatch and doFinally handling
     * and nested tags may push body writers that have to be undone on failure.
     */
    private boolean _jspx_meth_c_forEach_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:forEach
        ForEachTag _jspx_th_c_forEach_0 = (ForEachTag) _jspx_tagPool_c_forEach_var_items.get(forEachTagClass == null ? (forEachTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.ForEachTag")) : forEachTagClass);
        _jspx_th_c_forEach_0.setPageContext(_jspx_page_context);
        _jspx_th_c_forEach_0.setParent(null);
        // The items expression is kept as text and resolved by this EL-aware tag when it starts,
        // looking AvailableClassList up in the page's scopes.
        _jspx_th_c_forEach_0.setItems("${AvailableClassList}");
        _jspx_th_c_forEach_0.setVar("className");
        // A one-element array lets nested helpers change the count of pushed bodies in place; the
        // catch block reads it to pop them.
        int[] _jspx_push_body_count_c_forEach_0 = new int[]{0};
        try {
            int _jspx_eval_c_forEach_0 = _jspx_th_c_forEach_0.doStartTag();
            // SKIP_BODY means there is nothing to iterate, so no OPTION is written and only
            // doEndTag runs.
            if (_jspx_eval_c_forEach_0 != Tag.SKIP_BODY) {
                do {
                    out.write(" \n         ");
                    out.write("\n         <OPTION value=\"");
                    // The value attribute and the visible label both come from className, so the
                    // value posted for an option equals the name shown.
                    if (_jspx_meth_c_out_0(_jspx_th_c_forEach_0, _jspx_page_context,
                            _jspx_push_body_count_c_forEach_0))
                        return true;
                    out.write('\"');
                    out.write(' ');
                    out.write('>');
                    if (_jspx_meth_iman_nobr_0(_jspx_th_c_forEach_0, _jspx_page_context,
                            _jspx_push_body_count_c_forEach_0))
                        return true;
                    out.write("</OPTION>\n\t");
                    // doAfterBody moves to the next item; EVAL_BODY_AGAIN repeats the body and any
                    // other result ends the loop. With a list of two names, two OPTION lines are
                    // written, and doAfterBody returns EVAL_BODY_AGAIN once.
                    int evalDoAfterBody = _jspx_th_c_forEach_0.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_c_forEach_0.doEndTag() == Tag.SKIP_PAGE)
                return true;
            return false;
        } catch (Throwable _jspx_exception) {
            // Pops every body a nested tag pushed and did not pop, so the page context's writer
            // stack is back at this level before doCatch sees the exception.
            while (_jspx_push_body_count_c_forEach_0[0]-- > 0)
                out = _jspx_page_context.popBody();
            _jspx_th_c_forEach_0.doCatch(_jspx_exception);
        } finally {
            // Runs on every exit, including the early true returns inside the try, so this handler
            // always goes back to its pool, unlike those in the simple helpers.
            _jspx_th_c_forEach_0.doFinally();
            _jspx_tagPool_c_forEach_var_items.reuse(_jspx_th_c_forEach_0);
        }
        // Reached only when doCatch returns without throwing.
        return false;
    }

    /**
     * Writes the current className into the option's value attribute, with the loop tag as its
     * parent. escapeXml is not set, so JSTL's default escaping applies, and a double quote in a
     * name is written as an entity inside the attribute. The count array is passed along but not
     * used here.
     */
    private boolean _jspx_meth_c_out_0(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_0 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null ? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
        _jspx_th_c_out_0.setPageContext(_jspx_page_context);
        _jspx_th_c_out_0.setParent((Tag) _jspx_th_c_forEach_0);
        _jspx_th_c_out_0.setValue("${className}");
        int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
        if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
        return false;
    }

    /**
     * Wraps the option label. If doStartTag returns SKIP_BODY, no body is written but doEndTag
     * still runs. EVAL_BODY_INCLUDE writes the body straight to out. Any other result buffers the
     * body in a pushed BodyContent that the tag receives before doInitBody.
     */
    private boolean _jspx_meth_iman_nobr_0(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:nobr
        iManNoBrTag _jspx_th_iman_nobr_0 = (iManNoBrTag) _jspx_tagPool_iman_nobr.get(noBrTagClass == null ? (noBrTagClass = loadClass("com.novell.emframe.tags.iManNoBrTag")) : noBrTagClass);
        _jspx_th_iman_nobr_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_nobr_0.setParent((Tag) _jspx_th_c_forEach_0);
        int _jspx_eval_iman_nobr_0 = _jspx_th_iman_nobr_0.doStartTag();
        if (_jspx_eval_iman_nobr_0 != Tag.SKIP_BODY) {
            if (_jspx_eval_iman_nobr_0 != BodyTag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                // Counting the push in the loop's shared array lets the loop's catch block pop
                // this body if an exception escapes before the pop below.
                _jspx_push_body_count_c_forEach_0[0]++;
                ((BodyTag) _jspx_th_iman_nobr_0).setBodyContent((BodyContent) out);
                ((BodyTag) _jspx_th_iman_nobr_0).doInitBody();
            }
            // The body, a single c:out of className, runs again for as long as doAfterBody returns
            // EVAL_BODY_AGAIN.
            do {
                if (_jspx_meth_c_out_1(_jspx_th_iman_nobr_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
                    return true;
                int evalDoAfterBody = _jspx_th_iman_nobr_0.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            // The pop happens only when a body was pushed, which restores the writer the option
            // text continues on.
            if (_jspx_eval_iman_nobr_0 != BodyTag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
            _jspx_push_body_count_c_forEach_0[0]--;
        }
        if (_jspx_th_iman_nobr_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_nobr.reuse(_jspx_th_iman_nobr_0);
        return false;
    }

    /**
     * Writes the same className as c_out_0, but with the nobr tag as its parent. Because out is
     * read from the page context at call time, a buffered nobr body receives the name instead of
     * the page.
     */
    private boolean _jspx_meth_c_out_1(JspTag _jspx_th_iman_nobr_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_1 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null ? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
        _jspx_th_c_out_1.setPageContext(_jspx_page_context);
        _jspx_th_c_out_1.setParent((Tag) _jspx_th_iman_nobr_0);
        _jspx_th_c_out_1.setValue("${className}");
        int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
        if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
        return false;
    }

    /**
     * Writes the note for DeleteClass.Note under the select box, after a line break.
     */
    private boolean _jspx_meth_iman_string_6(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_6 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(stringTagClass == null ? (stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")) : stringTagClass);
        _jspx_th_iman_string_6.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_6.setParent(null);
        _jspx_th_iman_string_6.setKey("DeleteClass.Note");
        int _jspx_eval_iman_string_6 = _jspx_th_iman_string_6.doStartTag();
        if (_jspx_th_iman_string_6.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_6);
        return false;
    }

    /**
     * Writes the bar tag's output in its own row above the buttons, with no attributes set.
     */
    private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:bar
        iManBarTag _jspx_th_iman_bar_0 = (iManBarTag) _jspx_tagPool_iman_bar_nobody.get(barTagClass == null ? (barTagClass = loadClass("com.novell.emframe.tags.iManBarTag")) : barTagClass);
        _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_bar_0.setParent(null);
        int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
        if (_jspx_th_iman_bar_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
        return false;
    }

    /**
     * Labels the button with the OK key. The click handler runs nextSelected and then returns
     * false, which stops the browser's default click action, so only nextSelected decides whether
     * the form is sent.
     */
    private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:button
        iManButtonTag _jspx_th_iman_button_0 = (iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(buttonTagClass == null ? (buttonTagClass = loadClass("com.novell.emframe.tags.iManButtonTag")) : buttonTagClass);
        _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_button_0.setParent(null);
        _jspx_th_iman_button_0.setKey("OK");
        _jspx_th_iman_button_0.setOnClick("javascript:nextSelected();return false");
        int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
        if (_jspx_th_iman_button_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
        return false;
    }

    /**
     * Pulls dev/Cancel_inc.jsp into the button cell right after OK, inside the form.
     */
    private boolean _jspx_meth_iman_include_2(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:include
        iManIncludeTag _jspx_th_iman_include_2 = (iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(includeTagClass == null ? (includeTagClass = loadClass("com.novell.emframe.tags.iManIncludeTag")) : includeTagClass);
        _jspx_th_iman_include_2.setPageContext(_jspx_page_context);
        _jspx_th_iman_include_2.setParent(null);
        _jspx_th_iman_include_2.setPage("dev/Cancel_inc.jsp");
        int _jspx_eval_iman_include_2 = _jspx_th_iman_include_2.doStartTag();
        if (_jspx_th_iman_include_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_2);
        return false;
    }

    /**
     * The footer include is the last tag on the page; only the closing BODY and HTML text follows
     * it.
     */
    private boolean _jspx_meth_iman_include_3(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:include
        iManIncludeTag _jspx_th_iman_include_3 = (iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(includeTagClass == null ? (includeTagClass = loadClass("com.novell.emframe.tags.iManIncludeTag")) : includeTagClass);
        _jspx_th_iman_include_3.setPageContext(_jspx_page_context);
        _jspx_th_iman_include_3.setParent(null);
        _jspx_th_iman_include_3.setPage("dev/OSFooter_inc.jsp");
        int _jspx_eval_iman_include_3 = _jspx_th_iman_include_3.doStartTag();
        if (_jspx_th_iman_include_3.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_3);
        return false;
    }

    /**
     * Resolves a handler class by name through Class.forName. A missing class becomes a
     * NoClassDefFoundError whose cause is the original exception; since helpers run inside
     * _jspService's catch of Throwable, that error still reaches handlePageException.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    /**
     * These fields cache the loaded handler classes. Each stays null until the first helper that
     * needs it runs, which is the case the helpers' conditionals test. Several helpers share one
     * field: all seven string helpers use stringTagClass and all four include helpers use
     * includeTagClass.
     */
    static Class stringtableTagClass;
    static Class stringTagClass;
    static Class stylesheetTagClass;
    static Class includeTagClass;
    static Class resultStringsTagClass;
    static Class taskHeaderTagClass;
    static Class forEachTagClass;
    static Class outTagClass;
    static Class noBrTagClass;
    static Class barTagClass;
    static Class buttonTagClass;
}
