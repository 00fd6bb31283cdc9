/*
 * Renders the first wizard page, where a user picks an object class, a target device, a plugin
 * type and optional auxiliary classes, then posts the form on to the "GetAttributes" state.
 * _jspService writes the HTML and script directly, reading request variables and localized strings
 * through a JSPConduit taken from the request. It loops over the numbered TemplateObjects.N
 * variables to fill the class list. The auxiliary-class list comes from _jspx_meth_forEach_0,
 * which iterates the auxClass expression with a pooled forEach tag and calls the two out-tag
 * methods for each element. The tag pools are created in _jspInit and released in _jspDestroy, and
 * a true result from any tag method tells the page to stop rendering.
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
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

public final class TemplateBuilder_005fgetObjectType_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Lists the tag library descriptor this page depends on, which getDependants returns
     * unchanged.
     */
    private static java.util.Vector _jspx_dependants;

    static {
        _jspx_dependants = new java.util.Vector(1);
        _jspx_dependants.add("/WEB-INF/c.tld");
    }

    public void _jspInit() {
        // The pools let each request borrow a tag handler instead of building one, so they must
        // exist before any _jspService call.
        forEach_var_items = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    public void _jspDestroy() {
        forEach_var_items.release();
        out_value_nobody.release();
    }

    /**
     * Pool for the forEach tag with var and items attributes, shared by every request to this
     * page.
     */
    private org.apache.jasper.runtime.TagHandlerPool forEach_var_items;
    private org.apache.jasper.runtime.TagHandlerPool out_value_nobody;

    /**
     * Writes one option element per item of auxClass, using the item as both value and label. For
     * example, two names in auxClass run the body twice and write two option lines. Returns true
     * when a nested tag or the loop asks to skip the rest of the page, and _jspService then
     * returns at once.
     */
    private boolean _jspx_meth_forEach_0(PageContext _jspx_page_context)
        throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.core.ForEachTag _jspx_th_forEach_0 = (org.apache.taglibs.standard.tag.el.core.ForEachTag) forEach_var_items.get(org.apache.taglibs.standard.tag.el.core.ForEachTag.class);
        _jspx_th_forEach_0.setPageContext(_jspx_page_context);
        _jspx_th_forEach_0.setParent(null);
        _jspx_th_forEach_0.setItems("${auxClass}");
        _jspx_th_forEach_0.setVar("element");
        // Counts bodies pushed during the loop so the catch block can pop them; nothing here
        // increments it, so it stays zero.
        int[] _jspx_push_body_count_forEach_0 = new int[] { 0 };
        try {
            int _jspx_eval_forEach_0 = _jspx_th_forEach_0.doStartTag();
            // SKIP_BODY from doStartTag means there is nothing to iterate, for example an empty
            // auxClass, so no options are written.
            if (_jspx_eval_forEach_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\n               <option value=\"");
                    if (_jspx_meth_out_0(_jspx_th_forEach_0, _jspx_page_context))
                        return true;
                    out.write("\">");
                    if (_jspx_meth_out_1(_jspx_th_forEach_0, _jspx_page_context))
                        return true;
                    out.write("\n            ");
                    // doAfterBody moves to the next item, and any result other than
                    // EVAL_BODY_AGAIN ends the loop after the last element.
                    int evalDoAfterBody = _jspx_th_forEach_0.doAfterBody();
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_forEach_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return true;
            return false;
        } catch (Throwable _jspx_exception) {
            // Unwind any bodies pushed inside the loop before handing the error to the tag
            while (_jspx_push_body_count_forEach_0[0]-- > 0)
                out = _jspx_page_context.popBody();
            // The error goes to the tag's doCatch instead of propagating, and returning false lets
            // the page continue rendering.
            _jspx_th_forEach_0.doCatch(_jspx_exception);
            return false;
        } finally {
            // doFinally and returning the handler to the pool run on every exit path, including
            // the early returns inside the loop.
            _jspx_th_forEach_0.doFinally();
            forEach_var_items.reuse(_jspx_th_forEach_0);
        }
    }

    /**
     * Writes the current element as text through the out tag. The handler's parent is the forEach
     * handler, so it resolves the element variable that the loop sets. Returns true only when
     * doEndTag asks to skip the page.
     */
    private boolean _jspx_meth_out_0(javax.servlet.jsp.tagext.JspTag _jspx_th__jspx_th_forEach_0, PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_out_0.setPageContext(_jspx_page_context);
        _jspx_th_out_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th__jspx_th_forEach_0);
        // The tag resolves this expression against the page context, where forEach exposes the
        // current item as element.
        _jspx_th_out_0.setValue("${element}");
        int _jspx_eval_out_0 = _jspx_th_out_0.doStartTag();
        if ( ((javax.servlet.jsp.tagext.Tag)_jspx_th_out_0).doEndTag() ==
                                javax.servlet.jsp.tagext.Tag.SKIP_PAGE )
            return true;
        out_value_nobody.reuse(_jspx_th_out_0);
        return false;
    }

    /**
     * Works like _jspx_meth_out_0 but is called second, so the same element text becomes the
     * option label after the value attribute is closed.
     */
    private boolean _jspx_meth_out_1(javax.servlet.jsp.tagext.JspTag _jspx_th__jspx_th_forEach_0, PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_out_1.setPageContext(_jspx_page_context);
        _jspx_th_out_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th__jspx_th_forEach_0);
        _jspx_th_out_1.setValue("${element}");
        int _jspx_eval_out_1 = _jspx_th_out_1.doStartTag();
        if ( ((javax.servlet.jsp.tagext.Tag)_jspx_th_out_1).doEndTag() ==
                                javax.servlet.jsp.tagext.Tag.SKIP_PAGE )
            return true;
        out_value_nobody.reuse(_jspx_th_out_1);
        return false;
    }

/**
 * Returns the static dependency list built in the static initializer.
 */
public java.util.List getDependants() {
    return _jspx_dependants;
}

  public void _jspService(HttpServletRequest _jspx_request, HttpServletResponse _jspx_response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    PageContext _jspx_page_context = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
        _jspxFactory = JspFactory.getDefaultFactory();
        // The content type is set before the page context obtains the writer, so the charset
        // applies to all output.
        _jspx_response.setContentType("text/html;charset=utf-8");
        // Asks for a session and an 8192-byte autoflushing buffer; the buffer lets the catch block
        // discard partial output.
        pageContext = _jspxFactory.getPageContext(this, _jspx_request, _jspx_response,
        			null, true, 8192, true);
        _jspx_page_context = pageContext;
        application = pageContext.getServletContext();
        config = pageContext.getServletConfig();
        session = pageContext.getSession();
        out = pageContext.getOut();
        _jspx_out = out;

out.write('\n');
// The conduit supplies request variables through var, localized text through string and loop
// counters through set, lt and inc. Both string tables are loaded before any string lookup below.
JSPConduit c = JSPConduit.getJSPConduit(_jspx_request);
	c.stringTable("DevResources");
	c.stringTable("FwResources");

out.write("\n\n\n\n<HTML>\n<HEAD>\n   <LINK rel='stylesheet' href='");
out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
out.write("'>\n   <TITLE>");
out.print(c.string("ProductName"));
out.write("</TITLE>\n\n   <SCRIPT>\n      function init()\n      {\n         document.form.objectTypeName.focus();\n         parent.setFooterButtons(parent.nextButton | parent.backButton | parent.cancelButton);\n         parent.setHeader(\"");

// The header title depends on the mode variable: "developer" picks the template builder title, and
// any other value picks the task builder title.
if( c.var("mode").equals("developer") )
	out.print(c.string("TemplateBuilder.title"));
else
	out.print(c.string("TaskBuilder.title"));

out.write("\", \"");
out.print(c.string("TaskBuilder.ChooseType"));
out.write("\", \"fw/studio_getobjecttype.html\");\n      }\n     \n      function isPageValid()\n      {\n         if(document.form.pluginType.selectedIndex != 3)\n         {\n            document.form.target=\"_parent\";\n         }\n\n         document.form.screenWidth.value = window.screen.width - 50;\n         document.form.screenHeight.value = window.screen.height - 50;\n\n         return true;\n      }\n\n      function showDiv(id)\n      {\n         document.getElementById(id).style.display = \"block\";\n      }\n\n      function hideDiv(id)\n      {\n         document.getElementById(id).style.display = \"none\";\n      }\n\n      function pluginTypeChange(sel)\n      {\n         if(sel.value=='delete') // || sel.value=='create'\n         {\n            document.form.addaux.checked=false;\n            document.form.addaux.disabled=true;\n            hideDiv('aux');\n         }\n         else\n         {\n            document.form.addaux.disabled=false;\n         }\n      }\n   </SCRIPT>\n</HEAD>\n\n<body text=\"#000000\" bgcolor=\"#ffffff\" onload=\"init();\">\n<FORM name=\"form\" method=post action=\"webacc\">\n");
out.write("\n<!-- WEBACC VARIABLES -->\n<INPUT type=\"hidden\" name=\"taskId\" value=\"");
// Request values echoed into attributes pass through toHTML, while localized strings are printed
// as they are.
out.print(JSPConduit.toHTML(c.var("taskId")));
out.write("\">\n<INPUT type=\"hidden\" name=\"nextState\" value=\"GetAttributes\">\n<INPUT type=\"hidden\" name=\"merge\" value=\"fw.Studio_main\">\n");
out.write("\n<INPUT type=\"hidden\" name=\"mode\" value=\"");
out.print(JSPConduit.toHTML(c.var("mode")));
out.write("\">\n<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n<INPUT type=\"hidden\" name=\"screenWidth\">\n<INPUT type=\"hidden\" name=\"screenHeight\">\n\n<DIV class=instructions>");
out.print(c.string("TaskBuilder.Instructions"));
out.write("</DIV><BR>\n\n<table border=\"0\" bgcolor=\"#FFFFFF\" cellpadding=\"3\" cellspacing=\"0\">\n\t<!-- Select Tree Object -->\n\t<TR>\n\t\t<TD align=\"left\" valign=\"top\">");
out.print(c.string("TaskBuilder.AvailabeClasses"));
out.write("</TD>\n\t\t<TD>\n\t\t\t<select name=\"objectTypeName\" size=\"1\" style=\"width:210\">\n\n\t\t\t");
// The counter i is kept in the conduit as a string and compared with TemplateObjects.Count, giving
// one option per TemplateObjects.N entry; a count of 3 yields entries 0, 1 and 2.
c.set("i","0");
while((c.lt(c.var("i"),c.var("TemplateObjects.Count"))) == true) {
out.write("\n\t\t\t\t<option ");
// The entry equal to "User" is preselected.
if(c.var(("TemplateObjects." + c.var("i"))).equals("User")) {
out.write("selected");
}
out.write(">");
out.print(JSPConduit.toHTML(c.var(("TemplateObjects." + c.var("i")))));
out.write("</option>\n\t\t\t\t");
// Without this increment the lt test never changes and the loop never ends.
c.inc("i");
}
out.write("\n\t\t\t</select>\n\t\t</TD>\n\t</TR>\n\n\t<TR>\n\t\t<TD align=\"left\" valign=\"top\">");
out.print(c.string("TaskBuilder.TargetDevice"));
out.write("</TD>\n\t\t<TD>\n         <select name=\"client\" size=\"1\" style=\"width:210\">\n\t\t\t   <option value=\"browser\">");
out.print(c.string("Devices.Browser"));
out.write("\n\t\t\t   <option value=\"default\" selected>");
out.print(c.string("Button.Default.alt"));
out.write("\n\t\t\t   <!-- <option value=\"pocket\">");
out.print(c.string("Devices.Pocket"));
out.write(" -->\n\t\t\t</select>\n\t\t</TD>\n\t</TR>\n\n\t<TR>\n\t\t<TD align=\"left\" valign=\"top\">");
out.print(c.string("TaskBuilder.PluginType"));
out.write("</TD>\n\t\t<TD>\n         <select name=\"pluginType\" size=\"1\" style=\"width:210\" onChange=\"pluginTypeChange(this);\">\n\t\t\t   <option value=\"task\" selected>");
out.print(c.string("TaskBuilder.Task"));
out.write("\n\t\t\t   <option value=\"page\" >");
out.print(c.string("TaskBuilder.PropertyBookPage"));
out.write("\n\t\t\t   <option value=\"create\" >");
out.print(c.string("TaskBuilder.CreateTask"));
out.write("\n\t\t\t   <option value=\"delete\" >");
out.print(c.string("TaskBuilder.CreateDelete"));
out.write("\n\t\t\t</select>\n\t\t</TD>\n\t</TR>\n\n\n   <TR>\n      <TD valign=\"top\">");
out.print(c.string("Studio.addAuxClass"));
out.write(" </TD>\n      <TD>\n         <INPUT type=\"checkbox\" name=\"addaux\" onclick=\"if(this.checked) showDiv('aux'); else hideDiv('aux');\">\n         <select id=\"aux\" style=\"display:none\" name=\"aux\" size=\"10\" style=\"width:210\" multiple>\n            ");
// A true result means a tag asked to skip the page, so the closing markup is not written.
if (_jspx_meth_forEach_0(_jspx_page_context))
        return;
out.write("\n         </select>\n      </TD>\n   </TR>\n\n</TABLE>\n<BR>\n\n</FORM>\n</BODY>\n</HTML>\n");
    } catch( Throwable t ) {
        // SkipPageException is a deliberate stop and is swallowed. Other errors clear the buffered
        // output and go to the page's error handling.
        if (!(t instanceof SkipPageException)){
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        }
    } finally {
        // Returns the page context to the factory whether or not rendering succeeded.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
