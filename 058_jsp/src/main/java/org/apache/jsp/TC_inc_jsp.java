/*
 * Renders an HTML fragment for choosing targets: a single-entry text field, an optional
 * multi-entry list and an optional advanced search panel, which the browser switches between
 * through setDisplay calls. _jspService reads and seeds TC.* values on the request's JSPConduit.
 * It unpacks any initial targets to decide which panel starts visible, then sets OS.*,
 * MVStringEditor_* or AS.* values on the same conduit just before including each matching
 * sub-page. Three custom tags run through per-instance handler pools, and _jspDestroy releases
 * those pools.
 */
package org.apache.jsp;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.tags.iManIncludeTag;
import com.novell.emframe.tags.iManStringTag;
import com.novell.emframe.tags.iManStringtableTag;
import com.novell.nps.debug.Debug;
import com.novell.nps.utils.Utils;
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
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.TagHandlerPool;

public class TC_inc_jsp
        extends HttpJspBase {


    private static Vector includes;

    public List getIncludes() {
        return includes;
    }

    /**
     * Releases the handlers held by each of the three tag pools; the pools are instance fields, so
     * this covers only this servlet instance.
     */
    public void _jspDestroy() {
        stringtableBundlePool.release();
        stringKeyPool.release();
        includePagePool.release();
    }

    /**
     * A handler goes back into its pool through reuse only when its doEndTag did not return
     * SKIP_PAGE, so pooled handlers are the ones that finished normally.
     */
    private TagHandlerPool stringtableBundlePool = new TagHandlerPool();
    private TagHandlerPool stringKeyPool = new TagHandlerPool();
    private TagHandlerPool includePagePool = new TagHandlerPool();

    /**
     * Writes the whole fragment in one pass, in the order single panel, multi panel, then advanced
     * panel; the multi and advanced panels are skipped according to TC.multipleObjectEnabled and
     * TC.advancedSelectionEnabled.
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


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // Asks for a session-enabled page context with an 8192-byte buffer and auto-flush on;
            // the writer, session and application objects below all come from it, so it must be
            // obtained first.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Keeps the original writer so the outer catch can clear the buffer that was really in
            // use.
            _jspx_out = out;

            out.write("\r\n");
            out.write("\r\n\r\n");

    // Any Exception from here on is logged and swallowed, so the response ends with whatever was
    // written up to the failure; only other Throwables reach the outer handler.
    try {
        JSPConduit c = JSPConduit.getJSPConduit(request);

        // An empty prompt is replaced by TC.defaultPrompt before either prompt label below reads
        // it.
        if (c.var("TC.prompt").equals("")) {
            c.set("TC.prompt", c.var("TC.defaultPrompt"));
        }

        // When no type names are given, "*" is stored, and that value is later passed on as
        // OS.TypeFilter and MVStringEditor_objectTypeName.
        if (c.var("TC.objectTypeNames").equals(""))
                c.set("TC.objectTypeNames", "*");

        out.write("\r\n\r\n");
        out.write("\r\n");
        out.write("\r\n\r\n\r\n");

        // Runs the stringtable tag with the DevResources bundle; if the tag asks to skip the page,
        // nothing more is written.
        if (handleStringtableTag(pageContext)) return;

        out.write("\r\n\r\n\r\n   ");
        out.write("<SCRIPT>\r\n      window.controlName = \"");
        // The control name is placed inside a double-quoted script literal, so it goes through
        // toScriptString here, while the HTML attributes below use JSPConduit.toTag.
        out.print( toScriptString(c.var("TC.controlName")));
        out.write("\";\r\n\r\n      function safeFocus(field)\r\n      {\r\n         if(field) field.focus();\r\n      }\r\n   ");
        out.write("</SCRIPT>\r\n\r\n   ");
        out.write("<INPUT type=hidden name=\"");
        out.print( JSPConduit.toTag(c.var("TC.controlName")));
        out.write("\" value=\"");
        out.print( JSPConduit.toTag(c.var("TC.initialValue")));
        out.write("\">\r\n   ");
        out.write("<INPUT type=hidden name=\"TC.packRealObjectClassNames\" value=\"");
        out.print( JSPConduit.toTag(c.var("TC.packRealObjectClassNames")));
        out.write("\">  ");
        out.write("\r\n   ");
        out.write("<INPUT type=hidden name=\"targetType\" value=\"\">\r\n\r\n\r\n\r\n   ");

        String[] initialValues = null;
        // A targetNames request parameter takes precedence over TC.initialValue; the conduit value
        // is used only when the parameter is absent.
        String targetNames = request.getParameter("targetNames");

        if (targetNames == null)
            targetNames = c.var("TC.initialValue");

        // An empty string leaves initialValues null, which every later check treats the same as
        // "no initial targets".
        if (targetNames != null && targetNames.length()!=0)
                initialValues = eMFrameUtils.unpack(targetNames,
                        eMFrameFactory.getTaskContext(request));

        out.write("\r\n\r\n\r\n\r\n   ");
        out.write("\r\n   ");
        out.write("\r\n   ");
        out.write("\r\n\r\n   ");
        out.write("<DIV id=singleSelect style=\"display:");
        // With 0 or 1 initial value the single panel starts visible; with 3 values it starts
        // hidden, and the multi panel's opposite test makes that one visible instead.
        if (initialValues == null || initialValues.length < 2) { out.print("block");} else { out.print("none");}
        out.write("\">\r\n      ");


    // The mode bar appears only when at least one other mode exists; the current mode is shown as
    // plain text and the others as links that call setDisplay.
    if (c.var("TC.multipleObjectEnabled").equals("true")==true ||
        c.var("TC.advancedSelectionEnabled").equals("true")==true) {

        out.write("\r\n      ");
        out.write("<TABLE border=0 cellpadding=0px cellspacing=1px bgcolor=\"#BBBBBB\">");
        out.write("<TR>");
        out.write("<TD style=\"background-color:#EEEEEE;font-size:0.7em\">\r\n         &nbsp;");
        out.print( c.string("General.selectSingle"));
        out.write("\r\n         ");
        if (c.var("TC.multipleObjectEnabled").equals("true")) {
            out.write("<SPAN style=\"color:#BBBBBB\">&nbsp;|&nbsp;");
            out.write("</SPAN>");
            out.write("<A href=\"#\" onClick=\"setDisplay('multiSelect');safeFocus(document.forms[0].multipleListTB);\">");
            out.print( c.string("General.selectMultiple"));
            out.write("</A>");

        }
        if (c.var("TC.advancedSelectionEnabled").equals("true")) {
            out.write("<SPAN style=\"color:#BBBBBB\">&nbsp;|&nbsp;");
            out.write("</SPAN>");
            out.write("<A href=\"#\" onClick=\"setDisplay('advancedSelection');\" >");
            out.print( c.string("General.advancedSelection"));
            out.write("</A>");

        }
        out.write("&nbsp;\r\n      ");
        out.write("</TD>");
        out.write("</TR>");
        out.write("</TABLE>");
        out.write("<BR>\r\n      ");

    }

        out.write("\r\n\r\n      ");
        out.write("<NOBR>");
        out.print( JSPConduit.toDisplay(c.var("TC.prompt"))); 
        out.write(": ");

    // The "see list" link is shown only when TC.packedObjectTypeNames is non-empty.
    if (c.var("TC.packedObjectTypeNames").equals("")==false) {

        out.write("(");
        out.write("<A href=\"Javascript: showList();\">");
        out.print( c.string("TC.seeList"));
        out.write("</A>)");

    }

        out.write("</NOBR>");
        out.write("<BR>\r\n\r\n      ");
        out.write("<TABLE cellpadding=\"0\" cellspacing=\"0\">\r\n      ");
        out.write("<TR>\r\n         ");
        out.write("<TD>");
        out.write("<INPUT type=text name=\"single\" value=\"");

    // The text field is prefilled only when there is exactly one initial value; with several
    // values they go to the multi-entry list instead.
    if (initialValues != null && initialValues.length==1) {
        out.println(Utils.toTag(initialValues[0]));
    }

        out.write("\" size=");
        out.print( c.string("UI.textboxSize"));
        out.write(" style=\"width:");
        out.print( c.string("UI.textboxPixel"));
        out.write("\">\r\n            ");
    // OS_inc reads these OS.* values from the conduit, so they must be set right before its
    // include; the container field later overwrites OS.Control, OS.TypeFilter and OS.History but
    // leaves OS.Mode as "Browse".
    c.set("OS.Control", "single");
    c.set("OS.Mode", "Browse" );
    c.set("OS.TypeFilter", c.var("TC.objectTypeNames"));
    c.set("OS.History", "true");

        out.write("\r\n            ");
        // Flushes the current output, then writes the included page into the same response at this
        // point.
        JspRuntimeLibrary.include(request, response,c.getPath("dev/OS_inc.jsp"), out, true);
        out.write("\r\n         ");
        out.write("</TD>\r\n      ");
        out.write("</TR>\r\n      ");
        out.write("</TABLE>\r\n   ");
        out.write("</DIV>\r\n\r\n   ");
        out.write("\r\n   ");
        out.write("\r\n   ");
        out.write("\r\n\r\n   ");

    // Can be null; both type selectors check for null and zero length before indexing it.
    String[] objectTypeNames = (String[])request.getAttribute("objectTypeNames");

        out.write("\r\n\r\n   ");

    if (c.var("TC.multipleObjectEnabled").equals("true")==true) {

        out.write("\r\n\r\n   ");
        out.write("<DIV id=multiSelect style=\"display:");
        if (initialValues != null && initialValues.length > 1) { out.print("block");} else { out.print("none");}
        out.write("\">\r\n      ");
        out.write("<TABLE border=0 cellpadding=0px cellspacing=1px bgcolor=\"#BBBBBB\">");
        out.write("<TR>");
        out.write("<TD style=\"background-color:#EEEEEE;font-size:0.7em\">\r\n         &nbsp;");
        out.write("<A href=\"#\" onClick=\"setDisplay('singleSelect');document.forms[0].single.focus();\">");
        out.print( c.string("General.selectSingle"));
        out.write("</A>\r\n         &nbsp;|&nbsp;");
        out.print( c.string("General.selectMultiple"));
        out.write("\r\n         ");
        if (c.var("TC.advancedSelectionEnabled").equals("true")) {
            out.write("<SPAN style=\"color:#BBBBBB\">&nbsp;|&nbsp;");
            out.write("</SPAN>");
            out.write("<A href=\"#\" onClick=\"setDisplay('advancedSelection');\">");
            out.print( c.string("General.advancedSelection"));
            out.write("</A>");

        }
        out.write("&nbsp;\r\n      ");
        out.write("</TD>");
        out.write("</TR>");
        out.write("</TABLE>\r\n      ");
        out.write("<BR>\r\n\r\n      ");

        // A visible type selector is written only when the flag is "true" and type names exist;
        // otherwise a hidden multiTargetType field carries the first type name, or an empty string
        // when there are none.
        if (c.var("TC.showObjectTypeSelectionInMultiSelect").equals("true")==true &&
            objectTypeNames != null && objectTypeNames.length > 0) {

        out.write("\r\n         ");
        out.print( c.string("TC.selectObjectClass"));
        out.write("<BR>\r\n         ");
        out.write("<SELECT name=\"multiTargetType\" style=\"width:");
        out.print( c.string("UI.textboxPixel"));
        out.write("\">\r\n            ");
             
                int size = objectTypeNames.length;
                for (int i=0;i<size;i++) {
                    // The "User" entry is preselected; when no entry matches, no option carries
                    // the selected attribute.
                    if (objectTypeNames[i].equals("User")) {
                        out.print("<OPTION value=\""+objectTypeNames[i]+"\" selected >"+objectTypeNames[i]);
                    } else {
                        out.print("<OPTION value=\""+objectTypeNames[i]+"\">"+objectTypeNames[i]);
                    }
                }
                   
        out.write("\r\n         ");
        out.write("</SELECT>");
        out.write("<BR>");
        out.write("<BR>\r\n\r\n         ");
    // The type callback name is set only on this branch, that is, only when the visible selector
    // exists.
    c.set("MVStringEditor_TypesCallBack", "myTypeFilerCallBack");

        out.write("\r\n      ");

        } else {
        out.write("\r\n         ");
        out.write("<INPUT type=hidden name=multiTargetType value=\"");
        out.print( (objectTypeNames != null && objectTypeNames.length > 0) ? objectTypeNames[0] : "");
        out.write("\">\r\n      ");

        }

        out.write("\r\n\r\n\r\n      ");
        out.write("<NOBR>");
        out.print( JSPConduit.toDisplay(c.var("TC.prompt"))); 
        out.write(": ");

    if (c.var("TC.packedObjectTypeNames").equals("")==false) {

        out.write("(");
        out.write("<A href=\"Javascript: showList();\">");
        out.print( c.string("TC.seeList"));
        out.write("</A>)");

    }

        out.write("</NOBR>");
        out.write("<BR>\r\n\r\n\r\n      ");

    // Defaults the singular TC.objectTypeName key, which is separate from the plural
    // TC.objectTypeNames key used for the editor below.
    if (c.var("TC.objectTypeName").equals("")==true) {
        c.set("TC.objectTypeName", "*");
    }
        // The list is seeded only with two or more values, using the same task context that unpack
        // used; a single value went to the text field instead.
        if (initialValues != null && initialValues.length > 1) {
            TaskContext taskContext = eMFrameFactory.getTaskContext(request);
            c.set("MVStringEditor_pack",eMFrameUtils.pack(initialValues, taskContext));
        }

        // The MVStringEditor_* values set here are read by MVStringEditor_inc, which is included
        // after all of them are in place.
        c.set("MVStringEditor_name", "multipleList");
        
        // Fixed list height for every device type other than mozilla
        if( ! ((String)pageContext.findAttribute( "DeviceType" )).equalsIgnoreCase( "mozilla" ) )
            c.set("MVStringEditor_fixedHeight","10");

        c.set("MVStringEditor_objectTypeName", c.var("TC.objectTypeNames"));
        c.set("MVStringEditor_enforceUnique", "true");
        c.set("MVStringEditor_history", "true");

    c.set("MVStringEditor_mode", "mvsel");

        out.write("\r\n      ");
        JspRuntimeLibrary.include(request, response,c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
        out.write("\r\n   ");
        out.write("</DIV>\r\n   ");

    }

        out.write("\r\n\r\n   ");
        out.write("\r\n   ");
        out.write("\r\n   ");
        out.write("\r\n   ");
 // Returning here ends the service method early, so the advanced panel is not written; the finally
 // block still releases the page context.
 if (c.var("TC.advancedSelectionEnabled").equals("true")==false) return; 
        out.write("\r\n   ");
        out.write("<DIV id=advancedSelection style=\"display:none\">\r\n      ");
        out.write("<TABLE border=0 cellpadding=0px cellspacing=1px bgcolor=\"#BBBBBB\">");
        out.write("<TR>");
        out.write("<TD style=\"background-color:#EEEEEE;font-size:0.7em\">\r\n         &nbsp;");
        out.write("<A href=\"#\" onClick=\"setDisplay('singleSelect');document.forms[0].single.focus();\">");
        out.print( c.string("General.selectSingle"));
        out.write("</A>\r\n         ");
        if (c.var("TC.multipleObjectEnabled").equals("true")) {
            out.write("<SPAN style=\"color:#BBBBBB\">&nbsp;|&nbsp;");
            out.write("</SPAN>");
            out.write("<A href=\"#\" onClick=\"setDisplay('multiSelect');safeFocus(document.forms[0].multipleListTB);\">");
            out.print( c.string("General.selectMultiple"));
            out.write("</A>");

        }
        out.write("\r\n         &nbsp;|&nbsp;");
        out.print( c.string("General.advancedSelection"));
        out.write("&nbsp;\r\n      ");
        out.write("</TD>");
        out.write("</TR>");
        out.write("</TABLE>\r\n      ");
        out.write("<BR>\r\n\r\n      ");
        // Empty hidden field named by AS.Control below, so the advanced search page is pointed at
        // it.
        out.write("<INPUT type=\"hidden\" name=\"advancedSelectionXML\">\r\n\r\n      ");
        out.write("<TABLE cellpadding=0 cellspacing=0>\r\n\r\n      ");

        if (c.var("TC.showObjectTypeSelectionInAdvancedSelect").equals("true")==true &&
            objectTypeNames != null && objectTypeNames.length > 0) {

        out.write("\r\n         ");
        out.write("<TR>");
        out.write("<TD class=mediumtext>");
        out.print( JSPConduit.toDisplay( c.string("TC.objectClass") ));
        out.write("</TD>");
        out.write("</TR>\r\n         ");
        out.write("<TR>\r\n            ");
        out.write("<TD>\r\n               ");
        out.write("<SELECT name=\"asTargetType\" style=\"width:");
        out.print( c.string("UI.textboxPixel"));
        out.write("\">\r\n               ");
             
                int size = objectTypeNames.length;
                for (int i=0;i<size;i++) {
                    if (objectTypeNames[i].equals("User")) {
                        out.print("<OPTION value=\""+objectTypeNames[i]+"\" selected >"+objectTypeNames[i]);
                    } else {
                        out.print("<OPTION value=\""+objectTypeNames[i]+"\">"+objectTypeNames[i]);
                    }
                }
                   
        out.write("\r\n               ");
        out.write("</SELECT>\r\n            ");
        out.write("</TD>\r\n         ");
        out.write("</TR>\r\n         ");
        out.write("<TR>");
        out.write("<TD height=8px>");
        out.write("</TD>");
        out.write("</TR>\r\n      ");
 
        } else {

        out.write("\r\n         ");
        out.write("<INPUT type=hidden name=asTargetType value=\"");
        out.print( (objectTypeNames != null && objectTypeNames.length > 0) ? objectTypeNames[0] : "");
        out.write("\">\r\n      ");

        }

        out.write("\r\n\r\n      ");
        out.write("<TR>");
        out.write("<TD class=mediumtext>");
        out.print( JSPConduit.toDisplay(c.string("TC.container") )); 
        out.write("</TD>");
        out.write("</TR>\r\n      ");
        out.write("<TR>\r\n         ");
        out.write("<TD>\r\n            ");
        out.write("<INPUT name=\"container\" type=\"text\" value=\"\" size=");
        out.print( c.string("PocketUI.textboxSize"));
        out.write(" style=\"width:");
        out.print( c.string("UI.textboxPixel"));
        out.write("\" onKeyPress=\"if(event.keyCode==13) return false\">\r\n            ");
    // Reuses OS_inc for the container field by overwriting the OS.* keys set for the single field;
    // those earlier values are no longer in the conduit after this.
    c.set("OS.Control", "container");
    c.set("OS.TypeFilter", "[containers],[root]");
    c.set("OS.History","true" );

        out.write("\r\n            ");
        JspRuntimeLibrary.include(request, response,c.getPath("dev/OS_inc.jsp"), out, true);
        out.write("\r\n         ");
        out.write("</TD>\r\n      ");
        out.write("</TR>\r\n      ");
        out.write("<TR>");
        out.write("<TD height=2px>");
        out.write("</TD>");
        out.write("</TR>\r\n\r\n      ");
        out.write("<TR>");
        out.write("<TD class=mediumtext>&nbsp;&nbsp;&nbsp;&nbsp;");
        out.write("<INPUT type=checkbox name=subContainerSearch checked>");
        out.print( JSPConduit.toDisplay( c.string("TC.searchSubContainer")));
        out.write("</TD>");
        out.write("</TR>\r\n      ");
        out.write("<TR>");
        out.write("<TD height=8px>");
        out.write("</TD>");
        out.write("</TR>\r\n\r\n      ");
        out.write("<TR>");
        out.write("<TD class=mediumtext>");
        out.print( JSPConduit.toDisplay( c.string("TC.filter") ));
        out.write("</TD>");
        out.write("</TR>\r\n      ");
        out.write("<TR>\r\n         ");
        out.write("<TD>\r\n            ");
        out.write("<INPUT name=\"filterSet\" type=\"text\" value=\"");
        out.print( JSPConduit.toTag( c.string("TC.noFilter")));
        out.write("\" readonly size=");
        out.print( c.string("PocketUI.textboxSize"));
        out.write(" style=\"width:");
        out.print( c.string("UI.textboxPixel"));
        out.write(";\" >\r\n            ");
    // Each AS.* value names a browser-side function or field that AS_inc is told to use; like the
    // OS.* values, they must be set before the include.
    c.set("AS.Control", "advancedSelectionXML");
    c.set("AS.ControlCallBack", "saveXML");
    c.set("AS.TypesCallBack", "myASTypeFilerCallBack");
    c.set("AS.InitialCriteriaCallBack", "tcGetFilterXML");

        out.write("\r\n            ");
        JspRuntimeLibrary.include(request, response,c.getPath("dev/AS_inc.jsp"), out, true);
        out.write("\r\n            ");
        out.write("<A href=\"javascript:clearAdvancedFilter();\">");
        out.write("<IMG alt=\"");
        // The string tag writes the text for the Button.Remove.alt key inside the alt attribute; a
        // SKIP_PAGE result stops the page here, in the middle of the tag.
        if (handleStringTag(pageContext)) return;
        out.write("\" src=\"");
        out.print( c.getModulesUrl());
        out.write("/dev/images/iconremove.gif\" border=\"0\" align=\"absmiddle\">");
        out.write("</A>");
        // Runs the include tag for dev/Spacer2px_inc.jsp after the remove icon, with the same
        // early stop on SKIP_PAGE.
        if (handleIncludeTag(pageContext)) return;
        out.write("</TD>\r\n      ");
        out.write("</TR>\r\n      ");
        out.write("<TR>");
        out.write("<TD height=8px>");
        out.write("</TD>");
        out.write("</TR>\r\n\r\n      ");
        out.write("<TR>");
        out.write("<TD class=mediumtext>");
        out.write("<A href=\"#\" onClick=\"preview()\">");
        out.print( JSPConduit.toDisplay( c.string("TC.showPreview") ));
        out.write("</A>");
        out.write("</TD>");
        out.write("</TR>\r\n\r\n      ");
        out.write("</TABLE>");
        out.write("<BR>\r\n\r\n      ");
        out.write("<HR noshade size=\"1\">");
        out.write("<BR>\r\n\r\n      ");
        out.print( JSPConduit.toDisplay( c.string("TC.preview") ));
        out.write("<BR>\r\n      ");
        // Preview frame that starts on the dev.Empty task; the preview link and the back and next
        // images work with it by the name previewFrame.
        out.write("<IFRAME src=\"webacc?taskId=dev.Empty&merge=fw.Empty\" name=\"previewFrame\" id=\"previewFrame\" style=\"width:393px\">");
        out.write("</IFRAME>");
        out.write("<BR>\r\n\r\n      ");
        out.write("<IMG id=backButton onClick=\"movePreview('previewPrevious', this)\" src=\"");
        out.print(c.getModulesUrl() + "/dev/images/btnback_palm_dis.gif");
        out.write("\" border=0 alt=\"");
        out.print(c.string("Button.Back.alt"));
        out.write("\" title=\"");
        out.print(c.string("Button.Back.alt"));
        out.write("\">\r\n      ");
        out.write("<IMG id=nextButton onClick=\"movePreview( 'previewNext', this)\" src=\"");
        out.print(c.getModulesUrl() + "/dev/images/btnnext_palm_dis.gif");
        out.write("\" border=0 alt=\"");
        out.print(c.string("Button.Next.alt"));
        out.write("\" title=\"");
        out.print(c.string("Button.Next.alt"));
        out.write("\">");
        out.write("<BR>");
        out.write("<BR>\r\n   ");
        out.write("</DIV>\r\n   ");

} catch (Exception e) {
        // Logs the failure under the page name; nothing is written to the response for it.
        Debug.log( "TC_inc.jsp", e);
}

        } catch (Throwable t) {
            // Clears any buffered output before handlePageException runs, but only when the writer
            // has a buffer.
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Runs on every path, including the early returns, so the page context is always
            // handed back to the factory.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Takes a handler from the pool, resolving the tag class only on first use, sets the
     * DevResources bundle and runs the tag; it returns true when doEndTag gives SKIP_PAGE, and in
     * that case the handler is not returned to the pool.
     */
    private boolean handleStringtableTag(PageContext pageContext)
            throws Throwable {

        JspWriter out = pageContext.getOut();

        iManStringtableTag _jspx_th_bundle = (iManStringtableTag) stringtableBundlePool.get(
          (stringtableTagClass == null)
            ? (stringtableTagClass = classForName("com.novell.emframe.tags.iManStringtableTag"))
            : stringtableTagClass);
        _jspx_th_bundle.setPageContext(pageContext);
        _jspx_th_bundle.setParent(null);
        _jspx_th_bundle.setBundle("DevResources");
        int _jspx_eval_bundle = _jspx_th_bundle.doStartTag();
        if (_jspx_th_bundle.doEndTag() == Tag.SKIP_PAGE)
            return true;
        stringtableBundlePool.reuse(_jspx_th_bundle);
        return false;
    }

    /**
     * Works like handleStringtableTag but with the string tag and the fixed key Button.Remove.alt,
     * writing its text through the current page writer.
     */
    private boolean handleStringTag(PageContext pageContext)
            throws Throwable {

        JspWriter out = pageContext.getOut();

        iManStringTag _jspx_th_string = (iManStringTag) stringKeyPool.get(
          (stringTagClass == null)
            ? (stringTagClass = classForName("com.novell.emframe.tags.iManStringTag"))
            : stringTagClass);
        _jspx_th_string.setPageContext(pageContext);
        _jspx_th_string.setParent(null);
        _jspx_th_string.setKey("Button.Remove.alt");
        int _jspx_eval_string = _jspx_th_string.doStartTag();
        if (_jspx_th_string.doEndTag() == Tag.SKIP_PAGE)
            return true;
        stringKeyPool.reuse(_jspx_th_string);
        return false;
    }

    /**
     * Works like the other tag handlers, running the include tag for dev/Spacer2px_inc.jsp and
     * returning true only when doEndTag gives SKIP_PAGE.
     */
    private boolean handleIncludeTag(PageContext pageContext)
            throws Throwable {

        JspWriter out = pageContext.getOut();

        iManIncludeTag _jspx_th_include = (iManIncludeTag) includePagePool.get(
          (includeTagClass == null)
            ? (includeTagClass = classForName("com.novell.emframe.tags.iManIncludeTag"))
            : includeTagClass);
        _jspx_th_include.setPageContext(pageContext);
        _jspx_th_include.setParent(null);
        _jspx_th_include.setPage("dev/Spacer2px_inc.jsp");
        int _jspx_eval_include = _jspx_th_include.doStartTag();
        if (_jspx_th_include.doEndTag() == Tag.SKIP_PAGE)
            return true;
        includePagePool.reuse(_jspx_th_include);
        return false;
    }

    /**
     * Each stays null until its handler first runs, then holds the loaded class for every later
     * request.
     */
    static Class stringtableTagClass;
    static Class stringTagClass;
    static Class includeTagClass;

    private static String toScriptString(String s) {
        if (s == null) return "";
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '\\' || ch == '"' || ch == '\'' || ch == '<' || ch == '>'
                    || ch == '&' || ch < 0x20 || ch == 0x2028 || ch == 0x2029) {
                String hex = Integer.toHexString(ch);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) sb.append('0');
                sb.append(hex);
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError carrying the same
     * message, so the tag handlers need not catch it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
