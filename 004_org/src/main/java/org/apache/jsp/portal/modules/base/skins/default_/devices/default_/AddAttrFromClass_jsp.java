/*
 * Renders an HTML page for choosing optional attributes for a selected class. Two multi-select
 * lists let the user move attribute names between "available" and "added", and a read-only box
 * shows existing attributes. _jspService reads every value through a JSPConduit bound to the
 * request, writes static markup interleaved with escaped values, and pulls in shared header,
 * script and footer fragments with JspRuntimeLibrary.include. The emitted JavaScript joins the
 * added list into the SelectedAttribute hidden field and posts the form back to webacc. A pooled
 * cancel-button tag handler is set up in _jspInit, used once per request, and released in
 * _jspDestroy.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.emframe.tags.iManCancelBtnTag;
import com.novell.webaccess.common.JSPConduit;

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
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Servlet for the page; the container calls _jspInit once, _jspService per request, and
 * _jspDestroy at shutdown, so the tag pool field lives across requests.
 */
public final class AddAttrFromClass_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * Holds the single tag library descriptor path; getDependants hands it to the container, which
     * can then treat the page as stale when that descriptor changes.
     */
    private static java.util.Vector dependants;
    /**
     * Pool shared by all requests; it is filled in _jspInit and must not be used after _jspDestroy
     * releases it.
     */
    private TagHandlerPool _jspx_tagPool_custom_cancelBtn_nobody;
    /**
     * Lazily filled cache of the Class object for the cancel-button tag, set on first use in
     * _jspx_meth_custom_cancelBtn_0 through class$.
     */
    static Class class$com$novell$emframe$tags$iManCancelBtnTag;

    static {
        dependants = new Vector<>(1);
        dependants.add("/WEB-INF/iman.tld");
    }

    @Override
    public List getDependants() {
        return dependants;
    }

    @Override
    public void _jspInit() {
        // The pool is built from this servlet's config, so it has to be created here after the
        // servlet is initialised, not in a static block.
        this._jspx_tagPool_custom_cancelBtn_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    }

    @Override
    public void _jspDestroy() {
        this._jspx_tagPool_custom_cancelBtn_nobody.release();
    }

    @Override
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        final ServletContext application;
        final ServletConfig config;
        JspWriter out = null;
        final Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;
        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // Arguments request a session, an 8192-character buffer and auto-flush, with no error
            // page URL; a session is needed because DeviceType is read from it further down.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            // Writes a newline character (code 10); the same call recurs between fragments to keep
            // the emitted markup on separate lines.
            out.write(10);
            final JSPConduit c = JSPConduit.getJSPConduit(request);
            // The three string tables are registered before the first c.string lookup below.
            c.stringTable("DevResources");
            c.stringTable("BaseResources");
            c.stringTable("FwResources");
            out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
            // toDisplay is used wherever a value lands in HTML text or an attribute, while
            // toScript is used where it lands inside a JavaScript string literal.
            out.print(JSPConduit.toDisplay(c.string("AddAttribute.Title")));
            out.write("</TITLE>\n<LINK rel=\"stylesheet\" href=\"");
            out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/css/hf_style.css").toString());
            out.write("\" type=\"text/css\">\n\n");
            // Each include is flushed into the same writer, so the fragments appear at this point
            // in the HEAD in the order written.
            JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
            out.write(10);
            JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
            out.write(10);
            JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
            // The script starts here; detectBrowser gives MSIE double-click handlers with
            // attachEvent, while other browsers get them indirectly because sortAvailList and
            // sortOptList re-create every option and attach a dblclick listener to each new one.
            out.write("\n</HEAD>\n\n<!-------------------------JAVA SCRIPT STARTS HERE--------------------------------------->\n<SCRIPT language=\"JavaScript\">\n\nfunction detectBrowser(){\n    var appVer = navigator.appVersion;\n    var iePos = appVer.indexOf('MSIE');\n        if (iePos != -1){\n    \t    document.ChooseAttrForm.AvailableAttr.attachEvent('ondblclick',addSelected);\n    \t    document.ChooseAttrForm.OptionalAttr.attachEvent('ondblclick',removeSelected);\n\t    }\n        else{\n            var availAttrOpt = document.ChooseAttrForm.AvailableAttr.options;\n\t        var optAttrOpt = document.ChooseAttrForm.OptionalAttr.options;\n\n            sortAvailList(availAttrOpt);\n            sortOptList(optAttrOpt);\n        }\n}\n\nfunction refreshParent()\n{\n   var url = \"frameservice?taskId=\"+opener.fw_taskId+\"&SelectedClass=");
            // Inserts SelectedClass into the URL that refreshParent sends to the opener when this
            // window unloads, so the parent reloads the class view.
            out.print(JSPConduit.toScript(c.var("SelectedClass")));
            // addSelected walks the options from last to first because setting an option to null
            // removes it and shifts the later indices; walking forward would skip the element
            // after each removal.
            out.write("&nextState=getSelectedClass&merge=base.ShowClassInfo&Task.SelectedButton=nextSelected\";\n   opener.location.href=url;\n   window.focus();\n}\n\nwindow.onunload = refreshParent;\n\nfunction nextSelected()\n{\n   if(getSelectedAttribute())\n   {\n      document.ChooseAttrForm.elements[\"nextState\"].value=\"getSelectedAttribute\";\n      document.ChooseAttrForm.elements[\"Task.SelectedButton\"].value=\"nextSelected\";\n      document.ChooseAttrForm.submit();\n   }\n}\n\nfunction addSelected()\n{\n   var availOpt = document.ChooseAttrForm.AvailableAttr.options;\n   var optOpt = document.ChooseAttrForm.OptionalAttr.options;\n   checkSelection();\n   for (var i=(availOpt.length-1); i>=0; i--)\n   {\n      if(availOpt[i].selected)\n      {\n         optOpt[optOpt.length] = new Option(availOpt[i].text, availOpt[i].value, false,false);\n         availOpt[i] = null;\n      }\n   }\n   sortOptList(optOpt);\n   document.ChooseAttrForm.AvailableAttr.selectedIndex=-1;\n}\n\nfunction checkSelection()\n{\n   var availOpt = document.ChooseAttrForm.AvailableAttr.options;\n");
            out.write("   if(document.ChooseAttrForm.AvailableAttr.selectedIndex == -1)\n   {\n      alert(\"");
            out.print(JSPConduit.toScript(c.string("AddAttribute.MustMakeSelection")));
            out.write("\");\n      return false;\n   }\n   return true;\n}\n\nfunction removeSelected()\n{\n   var availAttrOpt = document.ChooseAttrForm.AvailableAttr.options;\n   var optAttrOpt = document.ChooseAttrForm.OptionalAttr.options;\n   alert(\"");
            out.print(JSPConduit.toScript(c.string("CreateClass.Wait")));
            // sortBYtext compares lower-cased text, so "Mail" sorts between "cn" and "surname";
            // the rebuilt options always come back unselected because the fourth array slot is
            // false.
            out.write("\");\n   for (var i=(optAttrOpt.length-1); i>=0; i--)\n   {\n      if(optAttrOpt[i].selected)\n      {\n         availAttrOpt[availAttrOpt.length] = new Option(optAttrOpt[i].text, optAttrOpt[i].value, false,false);\n         optAttrOpt[i] = null;\n         sortAvailList(availAttrOpt);\n      }\n   }\n}\n\nfunction sortOptList(x)\n{\n    var iePos = navigator.appVersion.indexOf('MSIE');\n    sortedArray = new Array();\n\n    for (var i=0; i<x.length; i++) {\n        sortedArray[i] = new Array(x[i].text, x[i].value, false, false);\n    }\n\n    sortedArray.sort(sortBYtext);\n\n    for (var i=0; i<x.length; i++) {\n        x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n        if (iePos == -1)\n            x[i].addEventListener(\"dblclick\",removeSelected, false);\n        x[i].selected = sortedArray[i][3];\n    }\n\n    return;\n}\n\n\nfunction sortAvailList(x)\n{\n    var iePos = navigator.appVersion.indexOf('MSIE');\n    sortedArray = new Array();\n\n    for (var i=0; i<x.length; i++) {\n        sortedArray[i] = new Array(x[i].text, x[i].value, false, false);\n");
            // getSelectedAttribute joins the text of every option in the added list with commas,
            // so "cn" and "mail" become "cn,mail"; an empty list leaves SelectedAttribute set to
            // "".
            out.write("    }\n\n    sortedArray.sort(sortBYtext);\n\n    for (var i=0; i<x.length; i++) {\n        x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n        if (iePos == -1)\n            x[i].addEventListener(\"dblclick\",addSelected, false);\n        x[i].selected = sortedArray[i][3];\n    }\n\n    return;\n}\n\n\nfunction sortBYtext(a,b)\n{\n    if(a[0].toLowerCase() < b[0].toLowerCase())\n    {\n        return -1;\n    }\n\n    if(a[0].toLowerCase() > b[0].toLowerCase())\n    {\n        return 1;\n    }\n\n    return 0;\n}\n\nfunction getSelectedAttribute()\n{\n    var optOpt = document.ChooseAttrForm.OptionalAttr.options;\n   var boxLength = optOpt.length;\n   var str=\"\";\n   var strAllOptAttr=\"\";\n   array = new Array(boxLength);\n   if (boxLength != 0)\n   {\n    \t// Get everything from the optional attribute box\n   \t\tfor (var i=0; i<boxLength; i++)\n   \t\t{\n\t      \t// Storing all of the selected text into an array\n     \t\tarray[i] = optOpt[i].text;\n   \t\t}\n   \t\t// Adding comma delimited string so it can be sent to the java file\n");
            out.write("   \t\tvar strAllOptAttr = array.join(\",\");\n   }\n   document.ChooseAttrForm.elements[\"SelectedAttribute\"].value=strAllOptAttr;\n   return true;\n} // end of getSelectedAttribute\n\nfunction closeSelected()\n{\n   ");
            // The session's DeviceType decides what closeSelected does: for "default" it navigates
            // this window back to the class information task, otherwise it only closes the window.
            if (session.getAttribute("DeviceType").equals("default")) {
                out.write("\n      var SelectedClass=document.ChooseAttrForm.elements[\"SelectedClass\"].value;\n      window.location.href=\"webacc?taskId=base.ClassInformation\"+\"&SelectedClass=\"+urlEncode(SelectedClass)+\"&merge=base.ShowClassInfo&nextState=getSelectedClass&Task.SelectedButton=nextSelected&User.context=");
                // User.context goes into the return URL so the class information task opens in the
                // same context.
                out.print(JSPConduit.toScript(c.var("User.context")));
                out.write("\"\n   ");
            }
            else {
                out.write("\n      window.close()\n   ");
            }
            // The hidden fields carry the task id, context and class back on submit; nextState and
            // Task.SelectedButton start empty and are filled by nextSelected just before the form
            // is posted.
            out.write("\n}\n\nfunction setFocus()\n{\n   document.ChooseAttrForm.AvailableAttr.focus();\n   document.ChooseAttrForm.AvailableAttr[0].selected=true;\n}\n</SCRIPT>\n</HEAD>\n\n<BODY text=\"#000000\" link=\"#000000\" vlink=\"#000000\" alink=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"setFocus(),detectBrowser();\">\n<FORM name=\"ChooseAttrForm\" method=post action=\"webacc\">\n\n<!------------------------ BEGIN WEBACCESS VARIABLES ---------------------------->\n\n<INPUT type=\"hidden\" name=\"merge\" value=\"\">\n<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n<INPUT type=\"hidden\" name=\"User.context\" value=\"");
            out.print(JSPConduit.toDisplay(c.var("User.context")));
            out.write("\">\n<INPUT type=\"hidden\" name=\"taskId\" value=\"");
            out.print(JSPConduit.toDisplay(c.var("taskId")));
            out.write("\">\n<INPUT type=\"hidden\" name=\"nextState\" value=\"\">\n<INPUT type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\n<INPUT type=\"hidden\" name=\"SelectedClass\" value=\"");
            out.print(JSPConduit.toDisplay(c.var("SelectedClass")));
            out.write("\">\n<INPUT type=\"hidden\" name=\"SelectedAttribute\" value=\"");
            out.print(JSPConduit.toDisplay(c.var("SelectedAttribute")));
            out.write("\">\n<INPUT type=\"hidden\" name=\"strAddOptAttr\" value=\"");
            out.print(JSPConduit.toDisplay(c.var("strAddOptAttr")));
            out.write("\">\n\n");
            // These TaskHeader values are set before the include below so they are already in
            // place when the header fragment runs.
            c.set("TaskHeader.title", c.string("AddAttribute.Title"));
            c.set("TaskHeader.iconUrl", "dir/schema.gif");
            c.set("TaskHeader.iconAlt", c.string("SchemaManagementDisplayName"));
            c.set("TaskHeader.helpFile", "base/schemaadd_opt_attr.html");
            out.write(10);
            JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
            out.write("\n\n<!--------------------------------- CONTENT TABLE --------------------------------->\n\n<TABLE>\n   <TR valign=\"baseline\">\n      <TD height=\"16\" colspan=\"7\" align=\"center\" valign=\"middle\" class=\"instructions\">&nbsp;</TD>\n      </TR>\n   <TR>\n      <TD align=\"left\" class=\"mediumtext\">");
            out.print(JSPConduit.toDisplay(c.string("SchemaAvailOpt")));
            out.write("</TD>\n      <TD align=\"left\"></TD>\n      <TD align=\"left\" class=\"mediumtext\">");
            out.print(JSPConduit.toDisplay(c.string("SchemaAddOpt")));
            out.write("</TD>\n   </TR>\n   <TR>\n      <TD class=\"mediumtext\">\n         <SELECT name=\"AvailableAttr\" multiple size=10 style=\"WIDTH: 250px\">\n         ");
            // The loop counter "i" is kept in the conduit, not in a Java local, and is reset to
            // "0" before each of the three lists.
            c.set("i", "0");
            // Runs while c.lt reports the counter below AvailableOptAttrList.Count, reading
            // AvailableOptAttrList.Element.0, .1 and so on; the same value is used as both option
            // value and visible text.
            while (c.lt(c.var("i"), c.var("AvailableOptAttrList.Count"))) {
                out.write("\n            <OPTION value=\"");
                out.print(JSPConduit.toDisplay(c.var(new StringBuffer().append("AvailableOptAttrList.Element.").append(c.var("i")).toString())));
                // Writes the closing quote (34) and the greater-than sign (62) of the OPTION tag.
                out.write(34);
                out.write(62);
                out.print(JSPConduit.toDisplay(c.var(new StringBuffer().append("AvailableOptAttrList.Element.").append(c.var("i")).toString())));
                out.write("\n         ");
                // Advances the conduit counter; without it the loop condition never changes.
                c.inc("i");
            }
            out.write("\n         </SELECT>\n      </TD>\n      <TD class=\"mediumtext\">\n         <A HREF=\"#\" onClick=\"javascript:addSelected();return false\"><IMG src=\"");
            out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.ArrowRight.image")).toString());
            out.write("\" alt=\"");
            out.print(JSPConduit.toDisplay(c.string("Button.ArrowRight.alt")));
            out.write("\" title=\"");
            out.print(JSPConduit.toDisplay(c.string("Button.ArrowRight.alt")));
            out.write("\" border=0></A><BR>\n         <A HREF=\"#\" onClick=\"javascript:removeSelected();return false\"><IMG src=\"");
            out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.ArrowLeft.image")).toString());
            out.write("\" alt=\"");
            out.print(JSPConduit.toDisplay(c.string("Button.ArrowLeft.alt")));
            out.write("\" title=\"");
            out.print(JSPConduit.toDisplay(c.string("Button.ArrowLeft.alt")));
            out.write("\" border=0></A><BR>\n      </TD>\n      <TD class=\"mediumtext\">\n         <SELECT name=\"OptionalAttr\" multiple size=10 style=\"WIDTH: 250px\">\n         ");
            c.set("i", "0");
            // Same pattern for attributes already chosen, read from OptAttrList.Count and
            // OptAttrList.Element.N into the OptionalAttr list that getSelectedAttribute later
            // joins.
            while (c.lt(c.var("i"), c.var("OptAttrList.Count"))) {
                out.write("\n         <OPTION value=\"");
                out.print(JSPConduit.toDisplay(c.var(new StringBuffer().append("OptAttrList.Element.").append(c.var("i")).toString())));
                out.write(34);
                out.write(62);
                out.print(JSPConduit.toDisplay(c.var(new StringBuffer().append("OptAttrList.Element.").append(c.var("i")).toString())));
                out.write("\n         ");
                c.inc("i");
            }
            out.write("\n         </SELECT>\n      </TD>\n   <TR valign=\"baseline\">\n      <TD></TD><TD></TD>\n      <TD class=\"mediumtext\"><BR>");
            out.print(JSPConduit.toDisplay(c.string("AddAttribute.ExistingAttr")));
            out.write("<BR>\n      <TEXTAREA name=\"ExistingAttr\" rows=\"5\" cols=\"30\" style=\"BACKGROUND-COLOR: #bfbfbf\" readonly >");
            c.set("i", "0");
            // Existing attributes go one per line into a read-only textarea, so they are shown but
            // not moved between lists and not posted as a selection.
            while (c.lt(c.var("i"), c.var("ExistingAttr.Count"))) {
                out.print(JSPConduit.toDisplay(c.var(new StringBuffer().append("ExistingAttr.Element.").append(c.var("i")).toString())));
                out.print("\n");
                c.inc("i");
            }
            out.write("</TEXTAREA>\n      </TD>\n   </TR>\n</TABLE>\n\n<!------------------------- BUTTON TABLE --------------------------->\n\n<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" height=\"25\">\n   <TR><TD>&nbsp;</TD><TD>&nbsp;</TD>\n   </TR>\n   <TR><TD>");
            // The bar fragment is included inside the button table cell, ahead of the OK link.
            JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
            // OK calls nextSelected, which fills SelectedAttribute and the state fields and then
            // submits ChooseAttrForm.
            out.write("</TD>\n   </TR>\n   <TR>\n      <TD>\n         <A HREF=\"#\"onClick=\"javascript:nextSelected();return false\"><IMG src=\"");
            out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.OK.image")).toString());
            out.write("\" alt=\"");
            out.print(JSPConduit.toDisplay(c.string("Button.OK.alt")));
            out.write("\" title=\"");
            out.print(JSPConduit.toDisplay(c.string("Button.OK.alt")));
            out.write("\" border=0></A>\n<!--         <A HREF=\"#\"onClick=\"javascript:closeSelected();return false\"><IMG name=\"Cancel\" alt=\"");
            out.print(JSPConduit.toDisplay(c.string("Button.Cancel.alt")));
            out.write("\" title=\"");
            out.print(JSPConduit.toDisplay(c.string("Button.Cancel.alt")));
            out.write("\" src=\"");
            out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.Cancel.image")).toString());
            out.write("\" img alt=\"");
            // This whole cancel link is written inside an HTML comment, so the browser does not
            // show it; the actual cancel control comes from the tag call below.
            out.print(JSPConduit.toDisplay(JSPConduit.formatMessage(c.string("toDispaly"), new String[] { c.var("Button.Cancel.alt") })));
            out.write("\" border=0></A>-->\n\t\t");
            // A true result means the tag asked to skip the rest of the page, so the form close
            // and footer are not written for this request.
            if (this._jspx_meth_custom_cancelBtn_0(_jspx_page_context)) {
                return;
            }
            out.write("\n      </TD>\n   </TR>\n</TABLE>\n</FORM>\n");
            JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
            out.write("\n</BODY></HTML>\n");
        }
        catch (Throwable t) {
            // SkipPageException is a deliberate stop and is left alone; any other throwable goes
            // through the page's exception handling.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                // Unflushed output is cleared first so the error response is not mixed with half a
                // page; with a zero-size buffer there is nothing to clear.
                if (out != null && out.getBufferSize() != 0) {
                    out.clearBuffer();
                }
                // The page context is null when getPageContext itself failed, and then there is no
                // handler to call.
                if (_jspx_page_context != null) {
                    _jspx_page_context.handlePageException(t);
                }
            }
        }
        finally {
            // Runs on success and on failure so the page context is always given back to the
            // factory that created it.
            if (_jspxFactory != null) {
                _jspxFactory.releasePageContext(_jspx_page_context);
            }
        }
    }
    
    /**
     * Runs the cancel-button tag once with no attributes and no body; returns true only when
     * doEndTag asks to skip the page.
     */
    private boolean _jspx_meth_custom_cancelBtn_0(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // Takes a handler from the pool, looking up the tag class once and caching it in the
        // static field for later requests.
        final iManCancelBtnTag _jspx_th_custom_cancelBtn_0 = (iManCancelBtnTag)this._jspx_tagPool_custom_cancelBtn_nobody.get((AddAttrFromClass_jsp.class$com$novell$emframe$tags$iManCancelBtnTag == null) ? (AddAttrFromClass_jsp.class$com$novell$emframe$tags$iManCancelBtnTag = class$("com.novell.emframe.tags.iManCancelBtnTag")) : AddAttrFromClass_jsp.class$com$novell$emframe$tags$iManCancelBtnTag);
        _jspx_th_custom_cancelBtn_0.setPageContext(_jspx_page_context);
        // A null parent marks this as a top-level tag, not nested in another tag.
        _jspx_th_custom_cancelBtn_0.setParent(null);
        _jspx_th_custom_cancelBtn_0.doStartTag();
        // 5 is Tag.SKIP_PAGE; in that case the handler is not returned to the pool before the
        // method returns true.
        if (_jspx_th_custom_cancelBtn_0.doEndTag() == 5) {
            return true;
        }
        // The handler goes back to the pool only after a normal end, so the next request can reuse
        // it.
        this._jspx_tagPool_custom_cancelBtn_nobody.reuse(_jspx_th_custom_cancelBtn_0);
        return false;
    }
    
    /**
     * Loads a class by name for the cached field above; a missing class is rethrown as
     * NoClassDefFoundError with the ClassNotFoundException attached as its cause.
     */
    static Class class$(final String className) {
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
        return clazz;
    }
}
