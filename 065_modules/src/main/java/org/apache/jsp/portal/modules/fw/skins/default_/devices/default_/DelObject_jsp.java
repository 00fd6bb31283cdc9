/*
 * Renders the HTML page for deleting one or more objects, drawing text, URLs and form values from
 * a JSPConduit bound to the request. _jspService writes the page in a fixed order: head and
 * scripts, a delete form posting to "webacc", a target chooser, buttons, a preview form and a
 * footer. Four custom tags are run through private helpers, each backed by its own handler pool.
 * The pools are created in _jspInit and released in _jspDestroy. When any helper reports
 * SKIP_PAGE, _jspService stops writing and returns early.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.tags.iManBarTag;
import com.novell.emframe.tags.iManCancelBtnTag;
import com.novell.emframe.tags.iManMessageBarTag;
import com.novell.emframe.tags.iManOSFooterTag;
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

public final class DelObject_jsp extends org.apache.jasper.runtime.HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Holds the one resource this page depends on, the tag library descriptor; it is filled once in
   * the static block and returned as-is by getDependants.
   */
  private static java.util.Vector _jspx_dependants;

  /**
   * One pool per tag type; each is created in _jspInit, lent out and taken back by its helper
   * method, and released in _jspDestroy.
   */
  private org.apache.jasper.runtime.TagHandlerPool _iManMessageBarTag;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_iFolder_iManBarTag;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_iFolder_iManCancelBtnTag;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_iFolder_iManOSFooterTag;

  static {
    _jspx_dependants = new java.util.Vector(1);
    _jspx_dependants.add("/WEB-INF/iman.tld");
  }

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Must run before any request is served, because the tag helpers call get on these pools and
   * would hit a null field otherwise.
   */
  public void _jspInit() {
    _iManMessageBarTag = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_iFolder_iManBarTag = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_iFolder_iManCancelBtnTag = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_iFolder_iManOSFooterTag = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers still held by each pool; the pools are not recreated afterwards.
   */
  public void _jspDestroy() {
    _iManMessageBarTag.release();
    _jspx_iFolder_iManBarTag.release();
    _jspx_iFolder_iManCancelBtnTag.release();
    _jspx_iFolder_iManOSFooterTag.release();
  }

  /**
   * Writes the page top to bottom into a buffered writer; any tag helper returning true ends the
   * method early, and the finally block still frees the page context.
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
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Arguments are: no error page URL, session required, an 8192-character buffer and
      // auto-flush on.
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
      // Both string tables are loaded before the first c.string lookup below; the conduit is
      // reused for every value on the page.
      JSPConduit c = JSPConduit.getJSPConduit(request);
      c.stringTable("DevResources");
      c.stringTable("FwResources");
      out.write("\n\n<HTML>\n<HEAD>\n   <TITLE>");
      out.print(c.string("DeleteObject.DeleteObjectTitle"));
      out.write("</TITLE>\n   <LINK href=\"");
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("\" rel=\"styleSheet\" type=\"text/css\">\n\n   ");
      // Each include flushes the buffered output first (last argument true), so earlier markup
      // stays ahead of the included fragment.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true); 
      out.write("\n\n   ");
      // Appends two URL-encoded flags to the include path, using '&' if the path already has a '?'
      // after its first character and '?' otherwise; for "dev/TCScripts_inc.jsp" this gives
      // "...?TC.advancedSelectionEnabled=true&TC.multipleObjectEnabled=true".
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TCScripts_inc.jsp")+(c.getPath("dev/TCScripts_inc.jsp").indexOf('?')>0? '&' : '?')+org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("TC.advancedSelectionEnabled", request.getCharacterEncoding())+"="+org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("true", request.getCharacterEncoding())+"&"+org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("TC.multipleObjectEnabled", request.getCharacterEncoding())+"="+org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("true", request.getCharacterEncoding()), out, true); 
      // The emitted isValid function returns true only when validateTargetChooser returns true and
      // the user then accepts the confirm dialog; the warning text goes through JSPConduit.toHTML
      // because it lands inside a JavaScript string.
      out.write("\n\n   <SCRIPT language=\"JavaScript\">\n      function isValid()\n      {\n         if (validateTargetChooser() == true)\n         {\n            var message = \"");
      out.print(JSPConduit.toHTML(c.string("DeleteObject.DeleteWarning")));
      out.write("\";\n            if (!confirm(message))\n            {\n               return false;\n            }\n            else\n            {\n               return true;\n            }\n         }\n         else\n         {\n            return false;\n         }\n      }\n   </SCRIPT>\n");
      // The form submits only when isValid returns true; nextState and the merge and error values
      // below are fixed, while the other hidden fields carry request values.
      out.write("</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"document.DeleteObjectForm.single.focus();returnFromOS();\">\n<form name=\"DeleteObjectForm\" method=post action=\"webacc\" onSubmit=\"return (isValid());\">\n   <input type=hidden name=\"taskId\" value=\"");
      // Each conduit variable is passed through JSPConduit.toHTML before being placed inside a
      // quoted attribute value.
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("\">\n   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <input type=hidden name=\"error\" value=\"dev.MooGenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
      out.print(JSPConduit.toHTML(c.var("User.context")));
      out.write("\">\n   <input type=hidden name=\"nextState\" value=\"doDeleteObject\">\n   <input type=hidden name=\"objectList\" value=\"\">\n   <input type=hidden name=\"GifName\" value=\"");
      out.print(JSPConduit.toHTML(c.var("GifName")));
      out.write("\">\n   <input type=hidden name=\"TranslatedClass\" value=\"");
      out.print(JSPConduit.toHTML(c.var("TranslatedClass")));
      out.write("\">\n\t");
      // The header title is the DeleteObject.DeleteObject message with TranslatedClass as its only
      // argument; it and the icon URL are set before the TaskHeader include runs.
      c.set("TaskHeader.title",  JSPConduit.formatMessage(c.string("DeleteObject.DeleteObject"), new String[] {c.var("TranslatedClass")} )  );
      // The icon URL is "dir/" joined with GifName by c.plus.
      c.set("TaskHeader.iconUrl",  c.plus("dir/", c.var("GifName")) );
      out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<BR>\n   ");
      // A SKIP_PAGE from the message bar stops the page here; nothing after it is written.
      if (_jspx_meth_iManMessageBarTag_0(_jspx_page_context))
        return;
      out.write("\n   <DIV class=\"instructions\">");
      out.print(c.string("DeleteObject.SelectPrompt"));
      out.write("<BR><BR></DIV>\n   ");
      // These chooser settings must be set before TC_inc.jsp is included; the two flags also sent
      // on the TCScripts include URL are set here as well.
      c.set("TC.controlName",  "DeleteObjectName" );
      c.set("TC.prompt",  c.string("DeleteObject.ObjectName") );
      c.set("TC.multipleObjectEnabled",  "true" );
      c.set("TC.showObjectTypeSelectionInAdvancedSelect",  "true" );
      c.set("TC.advancedSelectionEnabled",  "true" );
      out.write("\n     <DIV class=mediumtext>\n        ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TC_inc.jsp"), out, true);
      out.write("\n     </DIV>\n     <BR>\n     \n   ");
      if (_jspx_meth_iFolder_iManBarTag_0(_jspx_page_context))
        return;
      out.write("\n   <INPUT type=image name=\"Delete\" alt=\"");
      out.print(c.string("Button.Delete.alt"));
      out.write("\" src=\"");
      // The Delete button uses the OK image under the modules URL, with alt text from
      // Button.Delete.alt.
      out.print(c.getModulesUrl() + "/dev/images/" +c.string("Button.OK.image")) ;
      out.write("\" border=0> ");
      if (_jspx_meth_iFolder_iManCancelBtnTag_0(_jspx_page_context))
        return;
      // A second, separate form posts to "webacc" into the frame named previewFrame; its query,
      // filter, container and count fields start empty.
      out.write("\n   \n</form>\n<FORM name=\"previewForm\" id=\"previewForm\" method=\"post\" action=\"webacc\" target=\"previewFrame\" >\n   <INPUT type=hidden name=\"taskId\"    value=\"fw.PreviewObjectFilter\" >\n   <INPUT type=hidden name=\"nextState\" value=\"initialState\" >\n   <INPUT type=hidden name=\"merge\"     value=\"fw.TCPreviewFilter\" >\n   <INPUT type=hidden name=\"query\"     value=\"\" >\n   <INPUT type=hidden name=\"filter\"    value=\"\" >\n   <INPUT type=hidden name=\"container\" value=\"\" >\n   <INPUT type=hidden name=\"subContainerSearch\" value=\"false\" >\n   <INPUT type=hidden name=\"objectEntryCount\" value=\"\" >\n   <INPUT type=hidden name=\"subClasses\" value=\"\" >\n</FORM>\n");
      if (_jspx_meth_iFolder_iManOSFooterTag_0(_jspx_page_context))
        return;
      out.write("\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException is swallowed silently; any other error discards buffered output, when
      // there is a buffer, before the page context handles it.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including early returns, so the page context is always handed back to
      // the factory that made it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Borrows a message bar handler, runs it with no parent tag and returns true if its end tag asks
   * to skip the page; in that case the handler is not returned to the pool.
   */
  private boolean _jspx_meth_iManMessageBarTag_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:messagebar
    iManMessageBarTag _jspx_th_iFolder_iManMessageBarTag_0 = (iManMessageBarTag) _iManMessageBarTag.get(iManMessageBarTag.class);
    _jspx_th_iFolder_iManMessageBarTag_0.setPageContext(_jspx_page_context);
    _jspx_th_iFolder_iManMessageBarTag_0.setParent(null);
    // The start result is not acted on, since the tag is used without a body.
    int _jspx_eval_iFolder_iManMessageBarTag_0 = _jspx_th_iFolder_iManMessageBarTag_0.doStartTag();
    if (_jspx_th_iFolder_iManMessageBarTag_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _iManMessageBarTag.reuse(_jspx_th_iFolder_iManMessageBarTag_0);
    return false;
  }

  /**
   * Same borrow, run and return steps as the message bar helper, for the bar drawn above the
   * Delete button.
   */
  private boolean _jspx_meth_iFolder_iManBarTag_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:bar
    iManBarTag _jspx_th_iFolder_iManBarTag_0 = (iManBarTag) _jspx_iFolder_iManBarTag.get(iManBarTag.class);
    _jspx_th_iFolder_iManBarTag_0.setPageContext(_jspx_page_context);
    _jspx_th_iFolder_iManBarTag_0.setParent(null);
    int _jspx_eval_iFolder_iManBarTag_0 = _jspx_th_iFolder_iManBarTag_0.doStartTag();
    if (_jspx_th_iFolder_iManBarTag_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_iFolder_iManBarTag.reuse(_jspx_th_iFolder_iManBarTag_0);
    return false;
  }

  /**
   * Runs the cancel button tag beside the Delete button; a SKIP_PAGE result leaves this handler
   * out of its pool.
   */
  private boolean _jspx_meth_iFolder_iManCancelBtnTag_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:cancelBtn
    iManCancelBtnTag _jspx_th_iFolder_iManCancelBtnTag_0 = (iManCancelBtnTag) _jspx_iFolder_iManCancelBtnTag.get(iManCancelBtnTag.class);
    _jspx_th_iFolder_iManCancelBtnTag_0.setPageContext(_jspx_page_context);
    _jspx_th_iFolder_iManCancelBtnTag_0.setParent(null);
    int _jspx_eval_iFolder_iManCancelBtnTag_0 = _jspx_th_iFolder_iManCancelBtnTag_0.doStartTag();
    if (_jspx_th_iFolder_iManCancelBtnTag_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_iFolder_iManCancelBtnTag.reuse(_jspx_th_iFolder_iManCancelBtnTag_0);
    return false;
  }

  /**
   * Runs the footer tag after both forms; false lets _jspService write the closing BODY and HTML
   * tags.
   */
  private boolean _jspx_meth_iFolder_iManOSFooterTag_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:osFooter
    iManOSFooterTag _jspx_th_iFolder_iManOSFooterTag_0 = (iManOSFooterTag) _jspx_iFolder_iManOSFooterTag.get(iManOSFooterTag.class);
    _jspx_th_iFolder_iManOSFooterTag_0.setPageContext(_jspx_page_context);
    _jspx_th_iFolder_iManOSFooterTag_0.setParent(null);
    int _jspx_eval_iFolder_iManOSFooterTag_0 = _jspx_th_iFolder_iManOSFooterTag_0.doStartTag();
    if (_jspx_th_iFolder_iManOSFooterTag_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    // The handler goes back to its pool only after a normal end, so the next request can borrow it
    // again.
    _jspx_iFolder_iManOSFooterTag.reuse(_jspx_th_iFolder_iManOSFooterTag_0);
    return false;
  }
}
