/*
 * Renders an HTML pop-up editor page for adding, editing or deleting one attribute value, whose
 * inline script writes the result back into the form of the window that opened it. _jspInit
 * creates one tag handler pool per tag and attribute combination, and _jspService must not run
 * until it has. _jspService then writes the page top to bottom, mixing literal markup, values read
 * from a per-request JSPConduit, and calls to the private tag methods, each of which borrows a
 * handler from a shared pool, runs it and returns it. If any tag asks to skip the rest of the
 * page, output stops at once. _jspDestroy releases every pool.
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

public final class TemplateOther_005fskeleton_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {
      /**
       * Lists the three tag library descriptors the page depends on; it is filled once in the
       * static block and shared by all instances.
       */
      private static java.util.Vector _jspx_dependants = new java.util.Vector(3);
    static {
        _jspx_dependants.add("/WEB-INF/iman.tld");
        _jspx_dependants.add("/WEB-INF/c.tld");
        _jspx_dependants.add("/WEB-INF/x.tld");
    }

    /**
     * Returns the shared static Vector itself, so a caller that changes the list changes it for
     * every instance.
     */
    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Tag handler pools, one per tag and attribute combination; several pools serve two call sites
     * each (stringtable, c:out, include and button), so handlers taken from them must go back
     * through reuse, never be kept.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_x_parse_xml_var_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_include_page_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_taskHeader_title_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;

    /**
     * Fills every pool from this servlet's config; each tag method calls get on one of these
     * fields, so they must be set before the first request.
     */
    public void _jspInit() {
        _jspx_tagPool_iman_stringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_x_parse_xml_var_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_string_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_include_page_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_taskHeader_title_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_bar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_button_onClick_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases the pooled handlers; after this the pools must not be used by _jspService again.
     */
    public void _jspDestroy() {
        _jspx_tagPool_iman_stringtable_bundle_nobody.release();
        _jspx_tagPool_x_parse_xml_var_nobody.release();
        _jspx_tagPool_iman_string_key_nobody.release();
        _jspx_tagPool_c_out_value_nobody.release();
        _jspx_tagPool_iman_include_page_nobody.release();
        _jspx_tagPool_iman_taskHeader_title_nobody.release();
        _jspx_tagPool_iman_bar_nobody.release();
        _jspx_tagPool_iman_button_onClick_key_nobody.release();
    }

    /**
     * Builds the response in document order: page context setup, resource bundles, head and
     * script, hidden form fields, title header, controls table, buttons and footer. Each tag
     * method returning true ends the method early, and finally still releases the page context.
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
            // Sets the UTF-8 content type before any output is written so the charset applies to
            // everything below.
            response.setContentType("text/html;charset=utf-8");
            // Arguments request no error page, a session, an 8192-character buffer and auto-flush;
            // only output still in that buffer can be discarded by clearBuffer in the catch block.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

out.write('\n');
out.write('\n');

	// The conduit is looked up per request and loads the DevResources and FwResources string
	// tables, which the later c.string lookups for OtherPage keys read from.
	JSPConduit c = JSPConduit.getJSPConduit(request);
	c.stringTable( "DevResources" );
	c.stringTable( "FwResources" );

out.write("\n\n\n\n\n\n\n");
      // A true result means the tag's doEndTag returned SKIP_PAGE, so the rest of the page is not
      // written.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
out.write('\n');
      // Parses the XML held in ${edas} and stores the result under the name edasXml before any
      // markup that follows.
      if (_jspx_meth_x_parse_0(_jspx_page_context))
        return;
out.write("\n\n\n<HTML>\n<HEAD>\n\t<TITLE>");
      if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
out.write("</TITLE>\n\t<LINK rel=\"stylesheet\" href=\"");
      // The context path is written straight in front of the stylesheet path; for a context path
      // of "/app" the link becomes "/app/portal/modules/dev/css/hf_style.css".
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
out.write("/portal/modules/dev/css/hf_style.css\">\n\t");
      if (_jspx_meth_iman_include_0(_jspx_page_context))
        return;
// The script template's brace tokens such as {SHARED_HEADER_CODE}, {ONINIT} and {ONEXIT} are
// written verbatim. Each conduit value is escaped with JSPConduit.toScript before it lands inside
// a script string literal, so quotes in the value do not end the literal.
out.write("\n\n\n\t{SHARED_HEADER_CODE}\n\n\n\t<SCRIPT>\n\t\tfunction onInit()\n\t\t{\n\t\t\tvar form = document.forms[0];\n\t\t\ttry\n\t\t\t{\n\t\t\t\t{ONINIT}\n\t\t\t}\n\t\t\tcatch( e )\n\t\t\t{\n\t\t\t}\n\t\t}\n\n\t\tfunction onOK()\n\t\t{\n\t\t\ttry\n\t\t\t{\n\t\t\t\tvar form = document.forms[0];\n\t\t\t\tvar openerForm = opener.document.forms[0];\n\n\t\t\t\tnotifyAllOfExit();\n\n\t\t\t\tvar action   \t = \"");
      out.print( JSPConduit.toScript(c.var("action")));
      out.write("\";\n\t\t\t\tvar attrName \t = '");
      out.print( JSPConduit.toScript(c.var("attrName")));
      out.write("';\n\t\t\t\tvar safeAttrName = '");
      out.print(JSPConduit.toScript(c.var("safeAttrName")));
      // In the delete case the opener's field named by controlString is set to an empty attribute
      // element, and the opener moves the attribute to its unvalued list; no value from this
      // window's form is read.
      out.write("';\n\n\t\t\t\tif ( action == \"delete\" )\n\t\t\t\t{\n\t\t\t\t\tvar l = openerForm.elements['");
      out.print( JSPConduit.toScript(c.var("controlString")));
      // Any action other than delete takes this branch; if this form has no field named by
      // controlString, nothing is copied and the window still closes.
      out.write("'];\n\n\t\t\t\t\tl.value = \"<attribute></attribute>\";\n\t\t\t\t\twindow.opener.moveAttributeToUnvaluedList( attrName, safeAttrName );\n\t\t\t\t}\n\t\t\t\telse\n\t\t\t\t{\n\t\t\t\t\t{ONEXIT}\n\n\t\t\t\t\tvar resultField = form.elements['");
      out.print( JSPConduit.toScript(c.var("controlString")));
      out.write("'];\n\n               if(resultField != null)\n               {\n                  var openerField = openerForm.elements['");
      out.print( JSPConduit.toScript(c.var("controlString")));
      // A result containing any of the four empty-element markers counts as no value: the
      // localized MustSpecifyValue message is shown and onOK returns false before window.close, so
      // the editor stays open.
      out.write("'];\n\n\t\t\t\t\t\tif (( resultField.value.indexOf( \"<mvstring></mvstring>\" ) != -1 ) ||\n\t\t\t\t\t\t\t ( resultField.value.indexOf( \"<value></value>\" ) != -1 ) ||\n\t\t\t\t\t\t\t ( resultField.value.indexOf( \"<attribute></attribute>\" ) != -1 ) ||\n\t\t\t\t\t\t\t ( resultField.value.indexOf( \"<attribute ></attribute>\" ) != -1 ))\n\t\t\t\t\t\t{\n\t\t\t\t\t\t\talert( \"");
      out.print( JSPConduit.toScript(c.string("OtherPage.MustSpecifyValue")));
      // For add the value is copied and the opener moves the attribute to its valued list; edit
      // only copies; any other action copies nothing. Errors inside onOK are shown with alert and
      // skip the close.
      out.write("\" );\n\t\t\t\t\t\t\treturn false;\n\t\t\t\t\t\t}\n\n                  if (  action == \"add\" )\n                  {\n                     openerField.value = resultField.value;\n                     window.opener.moveAttributeToValuedList( attrName, safeAttrName );\n                  }\n                  else if ( action == \"edit\" )\n                  {\n                     openerField.value = resultField.value;\n                  }\n               }\n\t\t\t\t}\n\n\t\t\t\twindow.close();\n\t\t\t}\n\t\t\tcatch( e )\n\t\t\t{\n\t\t\t\talert( e.description );\n\t\t\t}\n\t\t}\n\n\t\tfunction onCancel()\n\t\t{\n\t\t\twindow.close();\n\t\t}\n\n   </SCRIPT>\n</HEAD>\n\n<BODY onLoad=\"onInit();\">\n{FORM_TAG}\n");
out.write('\n');
out.write('\n');
out.write('\t');
out.write("\n\t<INPUT type=\"hidden\" name=\"taskId\" value=\"");
      // The task id goes into a hidden field next to fixed fields that name the command, merge and
      // error targets sent with the form.
      if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
out.write("\">\n\t<INPUT type=\"hidden\" name=\"eDirCommand\" value=\"Write\">\n\t<INPUT type=\"hidden\" name=\"merge\" value=\"dev.GenConf\">\n\t<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n\n\t{SHARED_FORM_CODE}\n\n\t");

	// Picks the header title by action: "add" gives OtherPage.AddAttribute, "delete" gives
	// OtherPage.DeleteAttribute, and anything else, for example "edit", gives
	// OtherPage.EditAttribute. It is stored as editorTitle, the name the task header's
	// ${editorTitle} title refers to, so it must run before that tag.
	if (c.var("action").equals("add"))
		c.set("editorTitle", c.string( "OtherPage.AddAttribute" ) );
	else if (c.var("action").equals("delete"))
		c.set("editorTitle", c.string( "OtherPage.DeleteAttribute" ) );
	else
		c.set("editorTitle", c.string( "OtherPage.EditAttribute" ) );

out.write('\n');
out.write('\n');
out.write('\t');
      // Writes the task header, then a literal {CONTROLS} token inside the table.
      if (_jspx_meth_iman_taskHeader_0(_jspx_page_context))
        return;
out.write("<BR>\n\n\t<TABLE class=\"mediumtext\" border=\"0\" bgcolor=\"#FFFFFF\" cellpadding=\"0\" cellspacing=\"0\">\n\n\t\t{CONTROLS}\n\n\t</TABLE>\n\n   ");
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
out.write("\n   ");
 if ( ! c.var("eDirRights$target$" + c.var("safeAttrName")).equals("R") || c.var("action").equals("delete")) { out.write("\n   ");
}
out.write("\n      ");
      // OK button wired to the onOK script above; Cancel below only closes the window.
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
out.write("\n   ");
out.write("\n   ");
      if (_jspx_meth_iman_button_1(_jspx_page_context))
        return;
out.write("\n\n</FORM>\n");
      // The footer include comes after the form is closed, just before the body ends.
      if (_jspx_meth_iman_include_1(_jspx_page_context))
        return;
out.write("\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly; any other throwable discards unflushed output,
      // if a writer exists, and is passed to the page context's exception handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including early returns from skipped tags, so the page context is
      // always handed back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Every tag method works the same way: take a handler from its pool, give it this page context
   * and no parent because the tag is top level, set its attributes, then run doStartTag and
   * doEndTag. On SKIP_PAGE it returns true without handing the handler back; otherwise the handler
   * goes back through reuse and the method returns false. This one selects the FwResources bundle.
   */
  private boolean _jspx_meth_iman_stringtable_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("FwResources");
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Same steps as the previous method, selecting the DevResources bundle; it runs after the
   * FwResources one.
   */
  private boolean _jspx_meth_iman_stringtable_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("DevResources");
    int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * The XML attribute is passed as the expression text ${edas} and the tag evaluates it when it
   * runs; the parsed document is exposed as edasXml.
   */
  private boolean _jspx_meth_x_parse_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:parse
    org.apache.taglibs.standard.tag.el.xml.ParseTag _jspx_th_x_parse_0 = (org.apache.taglibs.standard.tag.el.xml.ParseTag) _jspx_tagPool_x_parse_xml_var_nobody.get(org.apache.taglibs.standard.tag.el.xml.ParseTag.class);
    _jspx_th_x_parse_0.setPageContext(_jspx_page_context);
    _jspx_th_x_parse_0.setParent(null);
    _jspx_th_x_parse_0.setXml("${edas}");
    _jspx_th_x_parse_0.setVar("edasXml");
    int _jspx_eval_x_parse_0 = _jspx_th_x_parse_0.doStartTag();
    if (_jspx_th_x_parse_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_parse_xml_var_nobody.reuse(_jspx_th_x_parse_0);
    return false;
  }

  /**
   * Writes the string for key ProductName as the window title.
   */
  private boolean _jspx_meth_iman_string_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    _jspx_th_iman_string_0.setKey("ProductName");
    int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  /**
   * Writes ${ContextPath} into the stylesheet link.
   */
  private boolean _jspx_meth_c_out_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    _jspx_th_c_out_0.setValue("${ContextPath}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Includes fw/UiHandlerTools.jsp into the head before the page's own script block.
   */
  private boolean _jspx_meth_iman_include_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:include
    com.novell.emframe.tags.iManIncludeTag _jspx_th_iman_include_0 = (com.novell.emframe.tags.iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(com.novell.emframe.tags.iManIncludeTag.class);
    _jspx_th_iman_include_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_include_0.setParent(null);
    _jspx_th_iman_include_0.setPage("fw/UiHandlerTools.jsp");
    int _jspx_eval_iman_include_0 = _jspx_th_iman_include_0.doStartTag();
    if (_jspx_th_iman_include_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_0);
    return false;
  }

  /**
   * Writes ${taskId} as the value of the hidden taskId field.
   */
  private boolean _jspx_meth_c_out_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent(null);
    _jspx_th_c_out_1.setValue("${taskId}");
    int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * Header whose title comes from ${editorTitle}, set earlier in _jspService.
   */
  private boolean _jspx_meth_iman_taskHeader_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:taskHeader
    com.novell.emframe.tags.iManTaskHeaderTag _jspx_th_iman_taskHeader_0 = (com.novell.emframe.tags.iManTaskHeaderTag) _jspx_tagPool_iman_taskHeader_title_nobody.get(com.novell.emframe.tags.iManTaskHeaderTag.class);
    _jspx_th_iman_taskHeader_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_taskHeader_0.setParent(null);
    _jspx_th_iman_taskHeader_0.setTitle("${editorTitle}");
    int _jspx_eval_iman_taskHeader_0 = _jspx_th_iman_taskHeader_0.doStartTag();
    if (_jspx_th_iman_taskHeader_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_taskHeader_title_nobody.reuse(_jspx_th_iman_taskHeader_0);
    return false;
  }

  /**
   * Writes the bar that separates the controls table from the buttons.
   */
  private boolean _jspx_meth_iman_bar_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:bar
    com.novell.emframe.tags.iManBarTag _jspx_th_iman_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iman_bar_nobody.get(com.novell.emframe.tags.iManBarTag.class);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  /**
   * OK button; key "OK" selects its label and a click calls onOK().
   */
  private boolean _jspx_meth_iman_button_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    _jspx_th_iman_button_0.setKey("OK");
    _jspx_th_iman_button_0.setOnClick("onOK();");
    int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
    return false;
  }

  /**
   * Cancel button; key "Cancel" selects its label and a click calls onCancel(), which closes the
   * window without touching the opener.
   */
  private boolean _jspx_meth_iman_button_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_1 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_1.setParent(null);
    _jspx_th_iman_button_1.setKey("Cancel");
    _jspx_th_iman_button_1.setOnClick("onCancel();");
    int _jspx_eval_iman_button_1 = _jspx_th_iman_button_1.doStartTag();
    if (_jspx_th_iman_button_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_1);
    return false;
  }

  /**
   * Includes dev/OSFooter_inc.jsp as the last content before the closing body tag.
   */
  private boolean _jspx_meth_iman_include_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:include
    com.novell.emframe.tags.iManIncludeTag _jspx_th_iman_include_1 = (com.novell.emframe.tags.iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(com.novell.emframe.tags.iManIncludeTag.class);
    _jspx_th_iman_include_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_include_1.setParent(null);
    _jspx_th_iman_include_1.setPage("dev/OSFooter_inc.jsp");
    int _jspx_eval_iman_include_1 = _jspx_th_iman_include_1.doStartTag();
    if (_jspx_th_iman_include_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_1);
    return false;
  }
}
