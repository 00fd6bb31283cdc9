/*
 * Renders an HTML upload page: _jspService writes fixed markup and, at each custom-tag spot, calls
 * a private helper that borrows a handler from one of the pools built in _jspInit, sets its
 * attributes, runs doStartTag and doEndTag, and hands it back. If any helper reports SKIP_PAGE,
 * _jspService returns at once and the rest of the page is not written. The page carries a script
 * that refuses to post unless both the rbsCollection text field and the fileToUpload file field
 * are filled in. The pools last from _jspInit to _jspDestroy and are shared by every request this
 * servlet instance serves.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

public final class Studio_005fimport_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Paths of the three tag library descriptors this page uses, reported through getDependants so
   * the container can tell when any of them changes.
   */
  private static java.util.Vector<String> _jspx_dependants;

  static {
    // Capacity 3 matches the three entries added below, so the vector never has to grow.
    _jspx_dependants = new java.util.Vector<String>(3);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  /**
   * Hands back the same static Vector on every call, not a copy, so any change a caller makes is
   * seen by every later caller.
   */
  public java.util.List<String> getDependants() {
    return _jspx_dependants;
  }

  /**
   * One pool per tag and attribute set. A handler taken from a pool may be one that an earlier
   * request or tag already used, so each helper calls every setter it needs before doStartTag.
   * Both stringtable tags share this pool, and all four iman:string tags share
   * _jspx_tagPool_iman_string_key.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stylesheet;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_osScripts;
  /**
   * Shared by the two c:out tags, the one for ContextPath in the script URL and the one for taskId
   * in the hidden field.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_taskHeader;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_os_typeFilter;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar;
  /**
   * Shared by the Import and Cancel buttons; each helper sets its own key and onClick, so a reused
   * handler never keeps the other button's values.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_osFooter;

  /**
   * Must run before any request is served, because every helper calls get on these fields and
   * would hit a null pool otherwise. Each pool is created from this servlet's config.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_stylesheet = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_osScripts = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_string_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_taskHeader = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_os_typeFilter = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_bar = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_button = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_osFooter = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool and the handlers it holds. The fields still point at the released pools
   * afterwards, so no request may be served once this has run.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle.release();
    _jspx_tagPool_iman_stylesheet.release();
    _jspx_tagPool_iman_eMFrameScripts.release();
    _jspx_tagPool_iman_osScripts.release();
    _jspx_tagPool_c_out_value.release();
    _jspx_tagPool_iman_string_key.release();
    _jspx_tagPool_iman_taskHeader.release();
    _jspx_tagPool_iman_os_typeFilter.release();
    _jspx_tagPool_iman_bar.release();
    _jspx_tagPool_iman_button.release();
    _jspx_tagPool_iman_osFooter.release();
  }

  /**
   * Writes the whole page in document order. Every tag helper returns true only when its tag asks
   * to skip the rest of the page, and each such result causes an immediate return, with the
   * finally block still releasing the page context.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    javax.servlet.jsp.JspFactory _jspxFactory = null;
    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      // The content type and charset are set before the page context and writer are obtained, so
      // the writer encodes the output as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error page URL, a session is needed, an 8192-character buffer, and
      // auto-flush on, so output beyond 8192 characters is sent to the client while the page is
      // still being written.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the original writer so the catch block can reach it even if out has been reassigned.
      _jspx_out = out;

      out.write("\n\n\n\n\n\n");
      // Both stringtable tags run before any iman:string, taskHeader or button tag appears in the
      // output.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write("\n\n<HTML>\n<HEAD>\n   ");
      if (_jspx_meth_iman_stylesheet_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_osScripts_0(_jspx_page_context))
        return;
      // The script URL is the ContextPath value followed by a fixed path; for example, a
      // ContextPath of /app gives /app/portal/modules/fw/javascripts/Studio.js.
      out.write("\n   <SCRIPT src=\"");
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      // Begins the client-side check: an empty collection field shows the message written by the
      // next tag as an alert and makes onExit return false.
      out.write("/portal/modules/fw/javascripts/Studio.js\"></SCRIPT>\n\n   <SCRIPT>\n      function onExit()\n      {\n\t\t\tvar form = document.uploadForm;\n\t\t\t\n\t\t\tvar val = form.rbsCollection.value;\n\t\t\tif(val=='' || val.length==0)\n\t\t\t{\n\t\t\t\talert(\"");
      if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
      // The second check does the same for the file field, so onExit returns true only when both
      // fields are filled.
      out.write("\");\n\t\t\t\treturn false;\n\t\t\t}\n\n\t\t\tval = form.fileToUpload.value;\n\t\t\tif(val=='' || val.length==0)\n\t\t\t{\n\t\t\t\talert(\"");
      if (_jspx_meth_iman_string_1(_jspx_page_context))
        return;
      // The form's onSubmit always returns false, which blocks a plain submit such as pressing
      // Enter in a field. The Import button calls form.submit() directly, and that does not fire
      // onsubmit in browsers, so the button is the only path that posts the multipart data with
      // nextState=import.
      out.write("\");\n\t\t\t\treturn false;\n\t\t\t}\n\t\t\t\n\t\t\treturn true;\n      }\n   </SCRIPT>\n</HEAD>\n\n<BODY onInit=\"init()\">\n<Form name=\"uploadForm\" method=\"post\" action=\"webacc?Autoparse=true\" enctype=\"multipart/form-data\" onSubmit=\"return false\">\n\n   <INPUT type=\"hidden\" name=\"nextState\" value=\"import\">\n   <INPUT type=\"hidden\" name=\"taskId\" value=\"");
      // Fills the hidden taskId field; c:out escapes XML characters by default, so a value with &
      // or a quote becomes entities inside the attribute.
      if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
      out.write("\">\n\n   ");
      // The task header comes right after the hidden fields and before the input table.
      if (_jspx_meth_iman_taskHeader_0(_jspx_page_context))
        return;
      out.write("<BR>\n\n   <TABLE>\n      <TR>\n         <TD>");
      // Label cell for the rbsCollection text input written next.
      if (_jspx_meth_iman_string_2(_jspx_page_context))
        return;
      out.write("</TD>\n         <TD><INPUT type=\"text\" name=\"rbsCollection\" size=\"50\">");
      // The os tag is written in the same cell, directly after the rbsCollection input that it
      // names as its control.
      if (_jspx_meth_iman_os_0(_jspx_page_context))
        return;
      out.write("</TD>\n      </TR>\n      <TR>\n         <TD>");
      // Label cell for the file input whose value the script checks second.
      if (_jspx_meth_iman_string_3(_jspx_page_context))
        return;
      out.write("</TD>\n         <TD><INPUT type=\"file\" name=\"fileToUpload\" size=\"50\" ></TD>\n      </TR>\n   </TABLE>\n\n   <BR>\n   ");
      // The bar and then the two buttons follow the table, all still inside the form.
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_button_1(_jspx_page_context))
        return;
      out.write("\n\n</FORM>\n");
      // The footer tag is written after the form is closed, just before the body ends.
      if (_jspx_meth_iman_osFooter_0(_jspx_page_context))
        return;
      out.write("\n</BODY>\n</HTML>\n");
    } catch (java.lang.Throwable t) {
      // A SkipPageException means a tag ended the page on purpose, so it is passed over without
      // clearing output or reporting an error.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // clearBuffer drops only what is still buffered; with auto-flush on, anything already sent
        // to the client stays sent, and unlike clear it does not throw when the buffer has already
        // been flushed.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Hands the throwable to the page context; it is skipped when the failure came before the
        // page context existed.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including normal completion, the early returns after SKIP_PAGE and
      // exceptions; the null check covers a failure before the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Returns true only when doEndTag answers SKIP_PAGE; in that case the handler is not given back
   * to the pool. The parent is null because the tag sits at the top level, and since it has no
   * body here only doEndTag's result decides the flow.
   */
  private boolean _jspx_meth_iman_stringtable_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    // Selects FwResources for this first stringtable tag.
    _jspx_th_iman_stringtable_0.setBundle("FwResources");
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  private boolean _jspx_meth_iman_stringtable_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    // Same pool as the FwResources tag, so this call may receive the very handler that one just
    // returned; setting the bundle again replaces FwResources with DevResources.
    _jspx_th_iman_stringtable_1.setBundle("DevResources");
    int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  private boolean _jspx_meth_iman_stylesheet_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  iman:stylesheet
    com.novell.emframe.tags.iManStylesheetTag _jspx_th_iman_stylesheet_0 = (com.novell.emframe.tags.iManStylesheetTag) _jspx_tagPool_iman_stylesheet.get(com.novell.emframe.tags.iManStylesheetTag.class);
    _jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stylesheet_0.setParent(null);
    // No attributes are set on this tag; only the page context and the null parent.
    int _jspx_eval_iman_stylesheet_0 = _jspx_th_iman_stylesheet_0.doStartTag();
    if (_jspx_th_iman_stylesheet_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stylesheet.reuse(_jspx_th_iman_stylesheet_0);
    return false;
  }

  private boolean _jspx_meth_iman_eMFrameScripts_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  iman:eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    // Same attribute-free pattern as the stylesheet tag, using its own pool.
    int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_eMFrameScripts.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  private boolean _jspx_meth_iman_osScripts_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  iman:osScripts
    com.novell.emframe.tags.iManOSScriptsTag _jspx_th_iman_osScripts_0 = (com.novell.emframe.tags.iManOSScriptsTag) _jspx_tagPool_iman_osScripts.get(com.novell.emframe.tags.iManOSScriptsTag.class);
    _jspx_th_iman_osScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osScripts_0.setParent(null);
    // Runs right after the eMFrameScripts tag, so its output follows that tag's output in the
    // HEAD.
    int _jspx_eval_iman_osScripts_0 = _jspx_th_iman_osScripts_0.doStartTag();
    if (_jspx_th_iman_osScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_osScripts.reuse(_jspx_th_iman_osScripts_0);
    return false;
  }

  private boolean _jspx_meth_c_out_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    // The value is passed as an EL expression string that the JSTL tag evaluates against the page
    // scopes when it runs, not when this setter is called.
    _jspx_th_c_out_0.setValue("${ContextPath}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_0);
    return false;
  }

  private boolean _jspx_meth_iman_string_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    // Key of the alert text shown when the collection field is empty; the tag's output lands
    // inside a double-quoted JavaScript string.
    _jspx_th_iman_string_0.setKey("CreateRole.InvalidRoleContext");
    int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_string_0);
    return false;
  }

  private boolean _jspx_meth_iman_string_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_1.setParent(null);
    // Key of the alert text shown when no file has been chosen.
    _jspx_th_iman_string_1.setKey("Studio.enterPluginFileName");
    int _jspx_eval_iman_string_1 = _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_string_1);
    return false;
  }

  private boolean _jspx_meth_c_out_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent(null);
    // Uses the same EL mechanism as the ContextPath output, here resolving taskId for the hidden
    // form field.
    _jspx_th_c_out_1.setValue("${taskId}");
    int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_1);
    return false;
  }

  private boolean _jspx_meth_iman_taskHeader_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  iman:taskHeader
    com.novell.emframe.tags.iManTaskHeaderTag _jspx_th_iman_taskHeader_0 = (com.novell.emframe.tags.iManTaskHeaderTag) _jspx_tagPool_iman_taskHeader.get(com.novell.emframe.tags.iManTaskHeaderTag.class);
    _jspx_th_iman_taskHeader_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_taskHeader_0.setParent(null);
    // The title is given as a key plus a bundle name rather than as literal text, and both are set
    // on each use because the handler may come from the pool.
    _jspx_th_iman_taskHeader_0.setTitleKey("Studio.importPlugins");
    _jspx_th_iman_taskHeader_0.setTitleBundle("FwResources");
    int _jspx_eval_iman_taskHeader_0 = _jspx_th_iman_taskHeader_0.doStartTag();
    if (_jspx_th_iman_taskHeader_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_taskHeader.reuse(_jspx_th_iman_taskHeader_0);
    return false;
  }

  private boolean _jspx_meth_iman_string_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_2 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_2.setParent(null);
    // Key for the label in the first table row.
    _jspx_th_iman_string_2.setKey("TaskBuilder.RbsCollection");
    int _jspx_eval_iman_string_2 = _jspx_th_iman_string_2.doStartTag();
    if (_jspx_th_iman_string_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_string_2);
    return false;
  }

  private boolean _jspx_meth_iman_os_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  iman:os
    com.novell.emframe.tags.iManOSTag _jspx_th_iman_os_0 = (com.novell.emframe.tags.iManOSTag) _jspx_tagPool_iman_os_typeFilter.get(com.novell.emframe.tags.iManOSTag.class);
    _jspx_th_iman_os_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_os_0.setParent(null);
    // Three attributes are set, all as strings: the type filter, the control named rbsCollection
    // (the same name the script reads through form.rbsCollection), and history passed as the text
    // "true".
    _jspx_th_iman_os_0.setTypeFilter("rbsCollection2");
    _jspx_th_iman_os_0.setControl("rbsCollection");
    _jspx_th_iman_os_0.setHistory("true");
    int _jspx_eval_iman_os_0 = _jspx_th_iman_os_0.doStartTag();
    if (_jspx_th_iman_os_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_os_typeFilter.reuse(_jspx_th_iman_os_0);
    return false;
  }

  private boolean _jspx_meth_iman_string_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_3 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_3.setParent(null);
    // Key for the label in the second table row, beside the file input.
    _jspx_th_iman_string_3.setKey("Studio.npmFile");
    int _jspx_eval_iman_string_3 = _jspx_th_iman_string_3.doStartTag();
    if (_jspx_th_iman_string_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_string_3);
    return false;
  }

  private boolean _jspx_meth_iman_bar_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  iman:bar
    com.novell.emframe.tags.iManBarTag _jspx_th_iman_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iman_bar.get(com.novell.emframe.tags.iManBarTag.class);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    // The bar tag takes no attributes here.
    int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_bar.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  private boolean _jspx_meth_iman_button_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    _jspx_th_iman_button_0.setKey("Import");
    // Clicking Import runs onExit and submits only when it does not return false, so an empty
    // field shows an alert and stops the post.
    _jspx_th_iman_button_0.setOnClick("if(onExit() != false) document.uploadForm.submit()");
    int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button.reuse(_jspx_th_iman_button_0);
    return false;
  }

  private boolean _jspx_meth_iman_button_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_1 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_1.setParent(null);
    // Both buttons set a key and an onClick; here the key is Cancel.
    _jspx_th_iman_button_1.setKey("Cancel");
    // Cancel navigates to webacc with nextState=initialState instead of posting the form, so
    // nothing is uploaded. The text is handed over as written, ${taskId} included; it does not
    // pass through the c:out path used for the hidden field.
    _jspx_th_iman_button_1.setOnClick("window.location='webacc?taskId=${taskId}&nextState=initialState'");
    int _jspx_eval_iman_button_1 = _jspx_th_iman_button_1.doStartTag();
    if (_jspx_th_iman_button_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button.reuse(_jspx_th_iman_button_1);
    return false;
  }

  private boolean _jspx_meth_iman_osFooter_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  iman:osFooter
    com.novell.emframe.tags.iManOSFooterTag _jspx_th_iman_osFooter_0 = (com.novell.emframe.tags.iManOSFooterTag) _jspx_tagPool_iman_osFooter.get(com.novell.emframe.tags.iManOSFooterTag.class);
    _jspx_th_iman_osFooter_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osFooter_0.setParent(null);
    // The last tag on the page; after it only the closing BODY and HTML markup is written.
    int _jspx_eval_iman_osFooter_0 = _jspx_th_iman_osFooter_0.doStartTag();
    if (_jspx_th_iman_osFooter_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_osFooter.reuse(_jspx_th_iman_osFooter_0);
    return false;
  }
}
