/*
 * Renders an HTML page with a form that asks the user to pick a report export format: XML, plain
 * text or CSV. The page's labels are looked up through a JSPConduit taken from the request. Each
 * custom tag is run by its own private helper, which borrows a handler from a per-servlet pool set
 * up in _jspInit and handed back in _jspDestroy. _jspService writes the markup in order and calls
 * each helper where its tag sits. The form carries hidden fields (nextState=exportReport, the
 * request's taskId, an error key) and is sent by an Export button, while a Close button closes the
 * window.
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
import javax.servlet.jsp.tagext.Tag;

/**
 * The servlet container calls _jspInit once, then _jspService for each request, then _jspDestroy,
 * so the tag pools are only usable between the first and last calls.
 */
public final class RBSReportTypeForm_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Holds the tag library descriptors this page depends on, filled once in the static block and
   * returned by getDependants.
   */
  private static java.util.Vector _jspx_dependants;

  /**
   * There is one pool per tag and attribute combination, and some pools serve two helpers: this
   * bundle pool serves both string-table tags, the c:out pool serves both value outputs, and the
   * onClick/key pool serves both buttons.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;

  static {
    // The initial capacity of 3 matches the three descriptor paths added below.
    _jspx_dependants = new java.util.Vector(3);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  /**
   * Returns the shared static vector itself, so a caller that changes the list changes it for
   * every instance.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Each pool must exist before _jspService runs, because every tag helper calls get on one of
   * these fields.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_bar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_button_onClick_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers held by all five pools; a helper called after this would use a released
   * pool.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle_nobody.release();
    _jspx_tagPool_c_out_value_nobody.release();
    _jspx_tagPool_iman_eMFrameScripts_nobody.release();
    _jspx_tagPool_iman_bar_nobody.release();
    _jspx_tagPool_iman_button_onClick_key_nobody.release();
  }

  /**
   * Writes the whole page into one buffered writer, stopping early if any tag helper reports
   * SKIP_PAGE.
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
      // The content type and charset are set before the page context creates the writer, so the
      // UTF-8 charset applies to all output.
      response.setContentType("text/html;charset=utf-8");
      // The arguments mean: no error page URL, a session is required, a buffer of 8192 bytes, and
      // automatic flushing when the buffer fills.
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

	// The conduit is told about both resource tables before any of the c.string lookups further
	// down.
	JSPConduit c = JSPConduit.getJSPConduit(request);
	c.stringTable("DevResources");
	c.stringTable("FwResources");

      out.write("\n\n\n\n\n\n");
      // Every helper returns true only when its tag's doEndTag asks to skip the page; the method
      // then returns at once, leaving the page cut short, and the finally block still releases the
      // page context.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write("\n\n<HTML>\n<HEAD>\n   <LINK rel=\"stylesheet\" href=\"");
      // Writes the ContextPath value so the stylesheet link is prefixed with the application path,
      // for example "/app/portal/modules/dev/css/hf_style.css".
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write("/portal/modules/dev/css/hf_style.css\">\n   ");
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      // exportReport submits the form; since the FORM tag has no action or method, the browser
      // sends it with GET to the current page URL, carrying nextState=exportReport.
      out.write("\n\n   <SCRIPT>\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function exportReport()\n   {\n      document.RBSReportTypeForm.submit();\n   }\n\n      </SCRIPT>\n</HEAD>\n   <BODY>\n      <FORM name=\"RBSReportTypeForm\">\n         <INPUT type=\"hidden\" name=\"nextState\" value=\"exportReport\"/>\n         <INPUT type=\"hidden\" name=\"taskId\" value=\"");
      // The taskId value is written inside the hidden input's value attribute, so the submitted
      // form echoes back the task this page was opened for.
      if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
      out.write("\">\n         <INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n         <div class=\"margintop3\">\n            <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" style=\"white-space: nowrap\">\n               <tr class=\"tablehead1\">\n                  <td colspan=\"5\"  style=\"border-bottom: 2px solid #458ab9\">");
      // Each localized string goes through JSPConduit.toHTML before it is printed into the markup.
      out.print(JSPConduit.toHTML( c.string("RBSReportExport.ReportHeader")) );
      out.write("</td>\n               </tr>\n               <tr>\n                    <td>\n                        <div class=\"formdescriptextml0\"  style=\"width: 100%\">");
      out.print(JSPConduit.toHTML( c.string("RBSReportExport.Instructions")) );
      // XML is pre-checked, and radio buttons cannot be cleared by the user, so every submission
      // carries exactly one ReportType, defaulting to XML.
      out.write("</div>\n                    </td>\n               </tr>\n\n               <tr>\n                    <td>\n                        <input type=\"radio\" name=\"ReportType\" value=\"XML\" checked=\"checked\">");
      out.print(JSPConduit.toHTML( c.string("RBSReportExport.XmlFile")) );
      out.write("</input><br/>\n                        <input type=\"radio\" name=\"ReportType\" value=\"TXT\">");
      out.print(JSPConduit.toHTML( c.string("RBSReportExport.TextFile")) );
      out.write("</input><br/>\n                        <input type=\"radio\" name=\"ReportType\" value=\"CSV\">");
      out.print(JSPConduit.toHTML( c.string("RBSReportExport.CSVFile")) );
      out.write("</input><br/>\n                    </td>\n               </tr>\n            </table>\n         </div>\n         ");
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write("\n         ");
      // The Export button's handler returns false after calling exportReport, so the button's own
      // default action does not also fire.
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("\n         ");
      // The Close button closes the browser window without submitting anything.
      if (_jspx_meth_iman_button_1(_jspx_page_context))
        return;
      out.write("\n    </FORM>\n   </BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException is swallowed as a normal early stop; any other error clears the unsent
      // buffer, if there is one, and goes to the page context's handler.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success, on error and on the early returns above, so the page context is always
      // given back to the factory once it has been obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * All the helpers follow the same steps: borrow a handler, bind it to the page with no parent
   * tag, set its attributes, run start and end, and return it to the pool only when the page is
   * not being skipped; the start result is unused because these tags take no body.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    // This first string-table tag loads FwResources and the second loads DevResources, the reverse
    // of the order the conduit calls above use.
    _jspx_th_iman_stringtable_0.setBundle("FwResources");
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("DevResources");
    int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    // The value is an EL expression string that the tag evaluates at run time, not literal text.
    _jspx_th_c_out_0.setValue("${ContextPath}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  private boolean _jspx_meth_c_out_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent(null);
    // Resolves taskId at run time; the result becomes the hidden field value written just before
    // this helper is called.
    _jspx_th_c_out_1.setValue("${taskId}");
    int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * The bar tag is run with no attributes and is placed between the options table and the two
   * buttons.
   */
  private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:bar
    com.novell.emframe.tags.iManBarTag _jspx_th_iman_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iman_bar_nobody.get(com.novell.emframe.tags.iManBarTag.class);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    // The key labels the button, and the onClick script is attached to it so that clicking runs
    // exportReport.
    _jspx_th_iman_button_0.setKey("Export");
    _jspx_th_iman_button_0.setOnClick("exportReport(); return false;");
    int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
    return false;
  }

  private boolean _jspx_meth_iman_button_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_1 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_1.setParent(null);
    // Uses the same pooled handler type as the Export button, set here with the Close key and a
    // window.close script.
    _jspx_th_iman_button_1.setKey("Close");
    _jspx_th_iman_button_1.setOnClick("window.close(); return false;");
    int _jspx_eval_iman_button_1 = _jspx_th_iman_button_1.doStartTag();
    if (_jspx_th_iman_button_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_1);
    return false;
  }

}
