/*
 * Renders a popup HTML form where the user enters a volume and a path; on OK, the browser script
 * packs type, volume and path into one value and calls a named function on the window that opened
 * the popup. _jspService writes the page top to bottom, and each tag on the page is run by its own
 * private helper that borrows a handler from a pool kept on this instance. Every helper returns
 * true when its tag asks to skip the rest of the page, and the caller then returns at once.
 * _jspInit must run before any request so the pools exist, and _jspDestroy releases them when the
 * servlet is retired.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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

/**
 * Servlet for one JSP page: it extends the Jasper HttpJspBase, so the container's service call
 * reaches _jspService, and it implements JspSourceDependent so the container can read which tag
 * library descriptors the page relies on.
 */
public final class MultivaluedPathEditorPopup_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Holds the three tag library descriptor paths this page uses; it is static, so every instance
   * shares one list, filled once when the class loads.
   */
  private static java.util.Vector jspDependants = new java.util.Vector(3);

  static {
    jspDependants.add("/WEB-INF/iman.tld");
    jspDependants.add("/WEB-INF/c.tld");
    jspDependants.add("/WEB-INF/x.tld");
  }

  /**
   * Returns the static vector itself rather than a copy, so anything that changes the returned
   * list changes it for every instance of this page.
   */
  public java.util.List getDependants() {
    return jspDependants;
  }

  /**
   * One handler pool per tag and attribute combination; a pool is shared by all uses of that
   * combination on the page, so the c:out pool serves six helpers and the iManString pool serves
   * seven. Each field is null until _jspInit runs.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fiManStringtable_0026_005fbundle_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fiManString_0026_005fkey_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fiManStylesheet_0026_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fiManeMFrameScripts_0026_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fiManOSScripts_0026_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fc_005fif_0026_005ftest;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fiManToScript;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fiManTaskHeader_0026_005ftitleKey_005ftitleBundle_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fiManOS_0026_005ftypeFilter_005fhistory_005fcontrol_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fiManBar_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fiManButton_0026_005fonClick_005fkey_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fiManOSFooter_005fnobody;

  /**
   * Builds all thirteen pools from the servlet config; the helpers call get and reuse on these
   * fields, so a request served before this method runs would hit a null pool.
   */
  public void _jspInit() {
    _005fjspx_005ftagPool_005fiManStringtable_0026_005fbundle_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fiManString_0026_005fkey_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fiManStylesheet_0026_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fiManeMFrameScripts_0026_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fiManOSScripts_0026_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fc_005fif_0026_005ftest = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fiManToScript = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fiManTaskHeader_0026_005ftitleKey_005ftitleBundle_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fiManOS_0026_005ftypeFilter_005fhistory_005fcontrol_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fiManBar_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fiManButton_0026_005fonClick_005fkey_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fiManOSFooter_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool built in _jspInit, in the same order; after this the helpers must not run
   * again on this instance.
   */
  public void _jspDestroy() {
    _005fjspx_005ftagPool_005fiManStringtable_0026_005fbundle_005fnobody.release();
    _005fjspx_005ftagPool_005fiManString_0026_005fkey_005fnobody.release();
    _005fjspx_005ftagPool_005fiManStylesheet_0026_005fnobody.release();
    _005fjspx_005ftagPool_005fiManeMFrameScripts_0026_005fnobody.release();
    _005fjspx_005ftagPool_005fiManOSScripts_0026_005fnobody.release();
    _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fnobody.release();
    _005fjspx_005ftagPool_005fc_005fif_0026_005ftest.release();
    _005fjspx_005ftagPool_005fiManToScript.release();
    _005fjspx_005ftagPool_005fiManTaskHeader_0026_005ftitleKey_005ftitleBundle_005fnobody.release();
    _005fjspx_005ftagPool_005fiManOS_0026_005ftypeFilter_005fhistory_005fcontrol_005fnobody.release();
    _005fjspx_005ftagPool_005fiManBar_005fnobody.release();
    _005fjspx_005ftagPool_005fiManButton_0026_005fonClick_005fkey_005fnobody.release();
    _005fjspx_005ftagPool_005fiManOSFooter_005fnobody.release();
  }

  /**
   * Writes the whole page into the response, calling the tag helpers in page order between blocks
   * of fixed text; any helper that returns true ends the method early, leaving the page cut short
   * at that point.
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
      // The factory is kept in a local so the finally block can tell whether a page context was
      // ever requested; if getDefaultFactory fails, nothing is released.
      _jspxFactory = JspFactory.getDefaultFactory();
      // Sets the content type before the page context and writer exist, so the UTF-8 charset is in
      // place before any page text is buffered.
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-character output buffer, and
      // automatic flushing when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // The run of newlines is the leftover whitespace between the page's directives; it reaches
      // the client before the HTML tag.
      out.write("\n\n\n\n\n\n\n");
      // The three string table tags run first, with the bundles DevResources, FwResources and
      // BaseResources in that order, so each runs before any iManString lookup on the page.
      if (_jspx_meth_iManStringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iManStringtable_1(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iManStringtable_2(_jspx_page_context))
        return;
      // Opens the document; the title text comes from the ProductName string lookup that follows.
      out.write("\n\n\n<HTML>\n<HEAD>\n   <TITLE>");
      if (_jspx_meth_iManString_0(_jspx_page_context))
        return;
      out.write("</TITLE>\n   ");
      if (_jspx_meth_iManStylesheet_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iManeMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iManOSScripts_0(_jspx_page_context))
        return;
      // Starts the inline script; returnMethodName is filled from the request parameter of the
      // same name, written between double quotes as a script string literal.
      out.write("\n\n   <SCRIPT>\n      \tvar returnMethodName = \"");
      if (_jspx_meth_c_005fout_005f0(_jspx_page_context))
        return;
      // onOk first reads the volume field; a null or empty value shows the InvalidVolume string in
      // an alert and returns false, so the opener is not called and the popup stays open.
      out.write("\";\n      \tvar startingPriv = 0;\n      \n\t\tfunction onOk()\n\t\t{\n\t\t   var volName = document.form.volume.value;\n\t\t   if(volName == null || volName == \"\")\n\t\t   {\n\t\t   \t\talert(\"");
      if (_jspx_meth_iManString_1(_jspx_page_context))
        return;
      // The path check works the same way as the volume check, with the InvalidPath string in its
      // alert.
      out.write("\");\n\t\t   \t\treturn false;\n\t\t   }\n\n\t\t   var pathName = document.form.path.value;\n\t\t   if(pathName == null || pathName == \"\")\n\t\t   {\n\t\t   \t\talert(\"");
      if (_jspx_meth_iManString_2(_jspx_page_context))
        return;
      // An empty type becomes "0" before packing; for type "", volume "VOL1" and path "home/u" the
      // list is ["0","VOL1","home/u"]. returnMethodName must match dotted identifiers, so
      // "setValue" and "a.b" pass while "a;b" or "1x" make onOk return false. On a match the
      // packed string is placed in double quotes inside an eval call on opener, and then the popup
      // closes.
      out.write("\");\n\t\t   \t\treturn false;\n\t\t   }\n\t\t   \n\t\t   var typeName = document.form.type.value;\n\t\t   if(typeName == \"\") typeName = \"0\";\n\t\t   var list = [typeName, volName, pathName];\n\t\t   var multivaluedPath = pack(list);\n\t\t\n\t\t   if(!/^[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*$/.test(returnMethodName))\n\t\t   \t\treturn false;\n\t\t   eval(\"opener.\" + returnMethodName + \"(\\\"\" + multivaluedPath + \"\\\")\");\n\t\t   window.close();\n\t\t}\n   </SCRIPT>\n</HEAD>\n\n\n");
      // Writes text only when both volume and path parameters are present; see the nested c:if
      // helpers.
      if (_jspx_meth_c_005fif_005f0(_jspx_page_context))
        return;
      // The form is named "form" because the script reads document.form.volume, .path and .type;
      // renaming the form or any of those fields breaks onOk.
      out.write("\n<FORM name=\"form\" method=post action=\"webacc\">\n\n   ");
      // The header title comes from key PathUiHandlerName in the FwResources bundle, which is
      // named on the tag itself.
      if (_jspx_meth_iManTaskHeader_0(_jspx_page_context))
        return;
      // The hidden type field is filled from the type request parameter; onOk reads it back and
      // turns an empty value into "0".
      out.write("<BR>\n\n   <INPUT type=\"hidden\" name=\"type\" value=\"");
      if (_jspx_meth_c_005fout_005f3(_jspx_page_context))
        return;
      out.write("\"><BR><BR>\n\n   <SPAN class=\"mediumtext\">");
      if (_jspx_meth_iManString_3(_jspx_page_context))
        return;
      // The volume field is prefilled from the volume request parameter, and its width comes from
      // the UI.textboxPixel string.
      out.write(":</SPAN><BR>\n   <INPUT type=\"text\" name=\"volume\" value=\"");
      if (_jspx_meth_c_005fout_005f4(_jspx_page_context))
        return;
      out.write("\" style=\"width: ");
      if (_jspx_meth_iManString_4(_jspx_page_context))
        return;
      out.write("\">");
      // The iManOS tag is placed straight after the volume field and is set to control that field
      // by name, with a volume type filter and history enabled.
      if (_jspx_meth_iManOS_0(_jspx_page_context))
        return;
      out.write("<BR><BR>\n\n   <SPAN class=\"mediumtext\">");
      if (_jspx_meth_iManString_5(_jspx_page_context))
        return;
      // The path field is prefilled from the path request parameter and uses the same
      // UI.textboxPixel width as the volume field.
      out.write(":</SPAN><BR>\n   <INPUT type=\"text\" name=\"path\" value=\"");
      if (_jspx_meth_c_005fout_005f5(_jspx_page_context))
        return;
      out.write("\" style=\"width: ");
      if (_jspx_meth_iManString_6(_jspx_page_context))
        return;
      out.write("\"><BR><BR>\n\n   ");
      // A bar tag, then the OK button wired to onOk and the Cancel button wired to window.close.
      if (_jspx_meth_iManBar_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iManButton_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iManButton_1(_jspx_page_context))
        return;
      // The footer tag follows the form; the closing BODY and HTML tags come after it.
      out.write("\n\n</FORM>\n");
      if (_jspx_meth_iManOSFooter_0(_jspx_page_context))
        return;
      out.write("\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException means a tag asked to stop the page, so it is swallowed here; any other
      // Throwable goes to the page context's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Any unflushed page text is dropped first so the error output is not mixed with a
        // half-written page; a zero-size buffer has nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The page context can be null if getPageContext itself threw, and then the error is not
        // handed on here.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is handed back to the factory on every path, including early returns and
      // errors; when the factory was never obtained there is nothing to release.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs a string table tag with bundle DevResources. Like every helper, it borrows a handler from
   * the pool, sets the page context and a null parent (top level), sets attributes, then runs
   * start and end.
   */
  private boolean _jspx_meth_iManStringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iManStringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iManStringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _005fjspx_005ftagPool_005fiManStringtable_0026_005fbundle_005fnobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iManStringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iManStringtable_0.setParent(null);
    _jspx_th_iManStringtable_0.setBundle("DevResources");
    int _jspx_eval_iManStringtable_0 = _jspx_th_iManStringtable_0.doStartTag();
    // The tag has no body, so the start result is not used; only the end result matters, and
    // SKIP_PAGE makes the helper return true so _jspService stops writing.
    if (_jspx_th_iManStringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // The handler goes back to its pool only on the normal path; on SKIP_PAGE the method returns
    // before this line.
    _005fjspx_005ftagPool_005fiManStringtable_0026_005fbundle_005fnobody.reuse(_jspx_th_iManStringtable_0);
    return false;
  }

  /**
   * Same pattern as the DevResources helper, with bundle FwResources; it shares the same pool.
   */
  private boolean _jspx_meth_iManStringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iManStringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iManStringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _005fjspx_005ftagPool_005fiManStringtable_0026_005fbundle_005fnobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iManStringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iManStringtable_1.setParent(null);
    _jspx_th_iManStringtable_1.setBundle("FwResources");
    int _jspx_eval_iManStringtable_1 = _jspx_th_iManStringtable_1.doStartTag();
    if (_jspx_th_iManStringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiManStringtable_0026_005fbundle_005fnobody.reuse(_jspx_th_iManStringtable_1);
    return false;
  }

  /**
   * Third string table tag, with bundle BaseResources; it runs after the FwResources one because
   * _jspService calls the helpers in page order.
   */
  private boolean _jspx_meth_iManStringtable_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iManStringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iManStringtable_2 = (com.novell.emframe.tags.iManStringtableTag) _005fjspx_005ftagPool_005fiManStringtable_0026_005fbundle_005fnobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iManStringtable_2.setPageContext(_jspx_page_context);
    _jspx_th_iManStringtable_2.setParent(null);
    _jspx_th_iManStringtable_2.setBundle("BaseResources");
    int _jspx_eval_iManStringtable_2 = _jspx_th_iManStringtable_2.doStartTag();
    if (_jspx_th_iManStringtable_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiManStringtable_0026_005fbundle_005fnobody.reuse(_jspx_th_iManStringtable_2);
    return false;
  }

  /**
   * Writes the ProductName string inside the TITLE element.
   */
  private boolean _jspx_meth_iManString_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iManString
    com.novell.emframe.tags.iManStringTag _jspx_th_iManString_0 = (com.novell.emframe.tags.iManStringTag) _005fjspx_005ftagPool_005fiManString_0026_005fkey_005fnobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iManString_0.setPageContext(_jspx_page_context);
    _jspx_th_iManString_0.setParent(null);
    _jspx_th_iManString_0.setKey("ProductName");
    int _jspx_eval_iManString_0 = _jspx_th_iManString_0.doStartTag();
    if (_jspx_th_iManString_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiManString_0026_005fkey_005fnobody.reuse(_jspx_th_iManString_0);
    return false;
  }

  /**
   * Stylesheet tag with no attributes; its output lands inside HEAD before the script blocks.
   */
  private boolean _jspx_meth_iManStylesheet_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iManStylesheet
    com.novell.emframe.tags.iManStylesheetTag _jspx_th_iManStylesheet_0 = (com.novell.emframe.tags.iManStylesheetTag) _005fjspx_005ftagPool_005fiManStylesheet_0026_005fnobody.get(com.novell.emframe.tags.iManStylesheetTag.class);
    _jspx_th_iManStylesheet_0.setPageContext(_jspx_page_context);
    _jspx_th_iManStylesheet_0.setParent(null);
    int _jspx_eval_iManStylesheet_0 = _jspx_th_iManStylesheet_0.doStartTag();
    if (_jspx_th_iManStylesheet_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiManStylesheet_0026_005fnobody.reuse(_jspx_th_iManStylesheet_0);
    return false;
  }

  /**
   * Script tag with no attributes, written inside HEAD before the page's own script block.
   */
  private boolean _jspx_meth_iManeMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iManeMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iManeMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _005fjspx_005ftagPool_005fiManeMFrameScripts_0026_005fnobody.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
    _jspx_th_iManeMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iManeMFrameScripts_0.setParent(null);
    int _jspx_eval_iManeMFrameScripts_0 = _jspx_th_iManeMFrameScripts_0.doStartTag();
    if (_jspx_th_iManeMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiManeMFrameScripts_0026_005fnobody.reuse(_jspx_th_iManeMFrameScripts_0);
    return false;
  }

  /**
   * Second script tag, written right after the eMFrameScripts one and before the inline script
   * that defines onOk.
   */
  private boolean _jspx_meth_iManOSScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iManOSScripts
    com.novell.emframe.tags.iManOSScriptsTag _jspx_th_iManOSScripts_0 = (com.novell.emframe.tags.iManOSScriptsTag) _005fjspx_005ftagPool_005fiManOSScripts_0026_005fnobody.get(com.novell.emframe.tags.iManOSScriptsTag.class);
    _jspx_th_iManOSScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iManOSScripts_0.setParent(null);
    int _jspx_eval_iManOSScripts_0 = _jspx_th_iManOSScripts_0.doStartTag();
    if (_jspx_th_iManOSScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiManOSScripts_0026_005fnobody.reuse(_jspx_th_iManOSScripts_0);
    return false;
  }

  /**
   * Writes the returnMethodName request parameter into the script string literal.
   */
  private boolean _jspx_meth_c_005fout_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fnobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_005fout_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f0.setParent(null);
    // The value is an EL expression evaluated per request; with escapeXml left unset, JSTL c:out
    // escapes the XML special characters, and a missing parameter writes nothing, which leaves an
    // empty name that the onOk pattern test rejects.
    _jspx_th_c_005fout_005f0.setValue("${param.returnMethodName}");
    int _jspx_eval_c_005fout_005f0 = _jspx_th_c_005fout_005f0.doStartTag();
    if (_jspx_th_c_005fout_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fnobody.reuse(_jspx_th_c_005fout_005f0);
    return false;
  }

  /**
   * Writes the InvalidVolume text into the alert call of onOk, between the double quotes of a
   * script string.
   */
  private boolean _jspx_meth_iManString_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iManString
    com.novell.emframe.tags.iManStringTag _jspx_th_iManString_1 = (com.novell.emframe.tags.iManStringTag) _005fjspx_005ftagPool_005fiManString_0026_005fkey_005fnobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iManString_1.setPageContext(_jspx_page_context);
    _jspx_th_iManString_1.setParent(null);
    _jspx_th_iManString_1.setKey("CreateUser.InvalidVolume");
    int _jspx_eval_iManString_1 = _jspx_th_iManString_1.doStartTag();
    if (_jspx_th_iManString_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiManString_0026_005fkey_005fnobody.reuse(_jspx_th_iManString_1);
    return false;
  }

  /**
   * Writes the InvalidPath text into the second alert call of onOk.
   */
  private boolean _jspx_meth_iManString_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iManString
    com.novell.emframe.tags.iManStringTag _jspx_th_iManString_2 = (com.novell.emframe.tags.iManStringTag) _005fjspx_005ftagPool_005fiManString_0026_005fkey_005fnobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iManString_2.setPageContext(_jspx_page_context);
    _jspx_th_iManString_2.setParent(null);
    _jspx_th_iManString_2.setKey("CreateUser.InvalidPath");
    int _jspx_eval_iManString_2 = _jspx_th_iManString_2.doStartTag();
    if (_jspx_th_iManString_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiManString_0026_005fkey_005fnobody.reuse(_jspx_th_iManString_2);
    return false;
  }

  /**
   * Outer conditional; its body is written only when the volume parameter is present, and its only
   * real content is the inner conditional.
   */
  private boolean _jspx_meth_c_005fif_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_005fif_005f0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _005fjspx_005ftagPool_005fc_005fif_0026_005ftest.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_005fif_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fif_005f0.setParent(null);
    // A parameter that is present but empty is not null, so a request with volume= still enters
    // the body.
    _jspx_th_c_005fif_005f0.setTest("${param.volume != null}");
    int _jspx_eval_c_005fif_005f0 = _jspx_th_c_005fif_005f0.doStartTag();
    // The body loop repeats only while doAfterBody returns EVAL_BODY_AGAIN; any other value ends
    // it after one pass.
    if (_jspx_eval_c_005fif_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n  ");
        // The inner conditional gets the outer tag as its parent; its true result is passed
        // straight up so the whole page stops.
        if (_jspx_meth_c_005fif_005f1((javax.servlet.jsp.tagext.JspTag)_jspx_th_c_005fif_005f0, _jspx_page_context))
          return true;
        out.write('\n');
        int evalDoAfterBody = _jspx_th_c_005fif_005f0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fif_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fif_0026_005ftest.reuse(_jspx_th_c_005fif_005f0);
    return false;
  }

  /**
   * Inner conditional, run with the outer c:if as parent; it adds a test on the path parameter, so
   * its body needs both volume and path to be present.
   */
  private boolean _jspx_meth_c_005fif_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_005fif_005f1 = (org.apache.taglibs.standard.tag.el.core.IfTag) _005fjspx_005ftagPool_005fc_005fif_0026_005ftest.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_005fif_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fif_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f0);
    // As with volume, an empty path parameter still counts as present.
    _jspx_th_c_005fif_005f1.setTest("${param.path != null}");
    int _jspx_eval_c_005fif_005f1 = _jspx_th_c_005fif_005f1.doStartTag();
    if (_jspx_eval_c_005fif_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The text written here opens with an HTML comment marker and closes with one after the
        // trailing quote, so the BODY tag with its onInit call inside it is not rendered by the
        // browser.
        out.write("\n <!-- \t<BODY onLoad=\"onInit(");
        if (_jspx_meth_c_005fout_005f1((javax.servlet.jsp.tagext.JspTag)_jspx_th_c_005fif_005f1, _jspx_page_context))
          return true;
        out.write(", ");
        out.write('\'');
        if (_jspx_meth_iManToScript_0((javax.servlet.jsp.tagext.JspTag)_jspx_th_c_005fif_005f1, _jspx_page_context))
          return true;
        out.write("' );\">\n  -->\n  ");
        int evalDoAfterBody = _jspx_th_c_005fif_005f1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fif_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fif_0026_005ftest.reuse(_jspx_th_c_005fif_005f1);
    return false;
  }

  /**
   * Writes the volume parameter as the first argument inside the commented-out onInit call; its
   * parent is the inner conditional.
   */
  private boolean _jspx_meth_c_005fout_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fnobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_005fout_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f1);
    _jspx_th_c_005fout_005f1.setValue("${param.volume}");
    int _jspx_eval_c_005fout_005f1 = _jspx_th_c_005fout_005f1.doStartTag();
    if (_jspx_th_c_005fout_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fnobody.reuse(_jspx_th_c_005fout_005f1);
    return false;
  }

  /**
   * Body tag whose body is a c:out of the type parameter; it is the only helper here that may
   * buffer its body, depending on what doStartTag returns.
   */
  private boolean _jspx_meth_iManToScript_0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iManToScript
    com.novell.emframe.tags.iManToScript _jspx_th_iManToScript_0 = (com.novell.emframe.tags.iManToScript) _005fjspx_005ftagPool_005fiManToScript.get(com.novell.emframe.tags.iManToScript.class);
    _jspx_th_iManToScript_0.setPageContext(_jspx_page_context);
    _jspx_th_iManToScript_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f1);
    int _jspx_eval_iManToScript_0 = _jspx_th_iManToScript_0.doStartTag();
    if (_jspx_eval_iManToScript_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // Any start result other than SKIP_BODY or EVAL_BODY_INCLUDE means buffered body: pushBody
      // swaps out for a BodyContent, so the nested c:out writes into the tag's buffer rather than
      // the page.
      if (_jspx_eval_iManToScript_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iManToScript_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_iManToScript_0.doInitBody();
      }
      // The nested c:out writes once per pass; the loop repeats only while doAfterBody returns
      // EVAL_BODY_AGAIN.
      do {
        if (_jspx_meth_c_005fout_005f2((javax.servlet.jsp.tagext.JspTag)_jspx_th_iManToScript_0, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iManToScript_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Restores the writer pushed above, under the same condition, so page output goes back to
      // the enclosing writer before doEndTag runs.
      if (_jspx_eval_iManToScript_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iManToScript_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiManToScript.reuse(_jspx_th_iManToScript_0);
    return false;
  }

  /**
   * Writes the type parameter into whatever writer is current, which is the body buffer when
   * iManToScript pushed one.
   */
  private boolean _jspx_meth_c_005fout_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_iManToScript_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fnobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_005fout_005f2.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iManToScript_0);
    _jspx_th_c_005fout_005f2.setValue("${param.type}");
    int _jspx_eval_c_005fout_005f2 = _jspx_th_c_005fout_005f2.doStartTag();
    if (_jspx_th_c_005fout_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fnobody.reuse(_jspx_th_c_005fout_005f2);
    return false;
  }

  /**
   * Task header with a title key and an explicit title bundle; it is written at the top of the
   * form, before the hidden type field.
   */
  private boolean _jspx_meth_iManTaskHeader_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iManTaskHeader
    com.novell.emframe.tags.iManTaskHeaderTag _jspx_th_iManTaskHeader_0 = (com.novell.emframe.tags.iManTaskHeaderTag) _005fjspx_005ftagPool_005fiManTaskHeader_0026_005ftitleKey_005ftitleBundle_005fnobody.get(com.novell.emframe.tags.iManTaskHeaderTag.class);
    _jspx_th_iManTaskHeader_0.setPageContext(_jspx_page_context);
    _jspx_th_iManTaskHeader_0.setParent(null);
    _jspx_th_iManTaskHeader_0.setTitleKey("PathUiHandlerName");
    _jspx_th_iManTaskHeader_0.setTitleBundle("FwResources");
    int _jspx_eval_iManTaskHeader_0 = _jspx_th_iManTaskHeader_0.doStartTag();
    if (_jspx_th_iManTaskHeader_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiManTaskHeader_0026_005ftitleKey_005ftitleBundle_005fnobody.reuse(_jspx_th_iManTaskHeader_0);
    return false;
  }

  /**
   * Fills the value attribute of the hidden type field; the result sits between double quotes, and
   * c:out's default XML escaping covers a quote in the value.
   */
  private boolean _jspx_meth_c_005fout_005f3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f3 = (org.apache.taglibs.standard.tag.el.core.OutTag) _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fnobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_005fout_005f3.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f3.setParent(null);
    _jspx_th_c_005fout_005f3.setValue("${param.type}");
    int _jspx_eval_c_005fout_005f3 = _jspx_th_c_005fout_005f3.doStartTag();
    if (_jspx_th_c_005fout_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fnobody.reuse(_jspx_th_c_005fout_005f3);
    return false;
  }

  /**
   * Label text for the volume field, from key PathUiHandlerVolume; _jspService adds the colon
   * after it.
   */
  private boolean _jspx_meth_iManString_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iManString
    com.novell.emframe.tags.iManStringTag _jspx_th_iManString_3 = (com.novell.emframe.tags.iManStringTag) _005fjspx_005ftagPool_005fiManString_0026_005fkey_005fnobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iManString_3.setPageContext(_jspx_page_context);
    _jspx_th_iManString_3.setParent(null);
    _jspx_th_iManString_3.setKey("PathUiHandlerVolume");
    int _jspx_eval_iManString_3 = _jspx_th_iManString_3.doStartTag();
    if (_jspx_th_iManString_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiManString_0026_005fkey_005fnobody.reuse(_jspx_th_iManString_3);
    return false;
  }

  /**
   * Fills the value attribute of the volume text field from the volume parameter, so a reopened
   * popup shows the earlier entry.
   */
  private boolean _jspx_meth_c_005fout_005f4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f4 = (org.apache.taglibs.standard.tag.el.core.OutTag) _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fnobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_005fout_005f4.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f4.setParent(null);
    _jspx_th_c_005fout_005f4.setValue("${param.volume}");
    int _jspx_eval_c_005fout_005f4 = _jspx_th_c_005fout_005f4.doStartTag();
    if (_jspx_th_c_005fout_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fnobody.reuse(_jspx_th_c_005fout_005f4);
    return false;
  }

  /**
   * Writes the UI.textboxPixel string into the style width of the volume field; the same key sets
   * the path field's width.
   */
  private boolean _jspx_meth_iManString_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iManString
    com.novell.emframe.tags.iManStringTag _jspx_th_iManString_4 = (com.novell.emframe.tags.iManStringTag) _005fjspx_005ftagPool_005fiManString_0026_005fkey_005fnobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iManString_4.setPageContext(_jspx_page_context);
    _jspx_th_iManString_4.setParent(null);
    _jspx_th_iManString_4.setKey("UI.textboxPixel");
    int _jspx_eval_iManString_4 = _jspx_th_iManString_4.doStartTag();
    if (_jspx_th_iManString_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiManString_0026_005fkey_005fnobody.reuse(_jspx_th_iManString_4);
    return false;
  }

  /**
   * Runs the iManOS tag with three fixed attributes: control names the volume input, typeFilter is
   * "volume" and history is "true"; it shares its pool with no other helper.
   */
  private boolean _jspx_meth_iManOS_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iManOS
    com.novell.emframe.tags.iManOSTag _jspx_th_iManOS_0 = (com.novell.emframe.tags.iManOSTag) _005fjspx_005ftagPool_005fiManOS_0026_005ftypeFilter_005fhistory_005fcontrol_005fnobody.get(com.novell.emframe.tags.iManOSTag.class);
    _jspx_th_iManOS_0.setPageContext(_jspx_page_context);
    _jspx_th_iManOS_0.setParent(null);
    _jspx_th_iManOS_0.setTypeFilter("volume");
    _jspx_th_iManOS_0.setControl("volume");
    _jspx_th_iManOS_0.setHistory("true");
    int _jspx_eval_iManOS_0 = _jspx_th_iManOS_0.doStartTag();
    if (_jspx_th_iManOS_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiManOS_0026_005ftypeFilter_005fhistory_005fcontrol_005fnobody.reuse(_jspx_th_iManOS_0);
    return false;
  }

  /**
   * Label text for the path field, from key PathUiHandlerPath.
   */
  private boolean _jspx_meth_iManString_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iManString
    com.novell.emframe.tags.iManStringTag _jspx_th_iManString_5 = (com.novell.emframe.tags.iManStringTag) _005fjspx_005ftagPool_005fiManString_0026_005fkey_005fnobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iManString_5.setPageContext(_jspx_page_context);
    _jspx_th_iManString_5.setParent(null);
    _jspx_th_iManString_5.setKey("PathUiHandlerPath");
    int _jspx_eval_iManString_5 = _jspx_th_iManString_5.doStartTag();
    if (_jspx_th_iManString_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiManString_0026_005fkey_005fnobody.reuse(_jspx_th_iManString_5);
    return false;
  }

  /**
   * Fills the value attribute of the path text field from the path parameter.
   */
  private boolean _jspx_meth_c_005fout_005f5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f5 = (org.apache.taglibs.standard.tag.el.core.OutTag) _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fnobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_005fout_005f5.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f5.setParent(null);
    _jspx_th_c_005fout_005f5.setValue("${param.path}");
    int _jspx_eval_c_005fout_005f5 = _jspx_th_c_005fout_005f5.doStartTag();
    if (_jspx_th_c_005fout_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fnobody.reuse(_jspx_th_c_005fout_005f5);
    return false;
  }

  /**
   * Second use of UI.textboxPixel, for the path field's width, so both fields share one width
   * setting.
   */
  private boolean _jspx_meth_iManString_6(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iManString
    com.novell.emframe.tags.iManStringTag _jspx_th_iManString_6 = (com.novell.emframe.tags.iManStringTag) _005fjspx_005ftagPool_005fiManString_0026_005fkey_005fnobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iManString_6.setPageContext(_jspx_page_context);
    _jspx_th_iManString_6.setParent(null);
    _jspx_th_iManString_6.setKey("UI.textboxPixel");
    int _jspx_eval_iManString_6 = _jspx_th_iManString_6.doStartTag();
    if (_jspx_th_iManString_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiManString_0026_005fkey_005fnobody.reuse(_jspx_th_iManString_6);
    return false;
  }

  /**
   * Bar tag with no attributes, written between the path field and the buttons.
   */
  private boolean _jspx_meth_iManBar_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iManBar
    com.novell.emframe.tags.iManBarTag _jspx_th_iManBar_0 = (com.novell.emframe.tags.iManBarTag) _005fjspx_005ftagPool_005fiManBar_005fnobody.get(com.novell.emframe.tags.iManBarTag.class);
    _jspx_th_iManBar_0.setPageContext(_jspx_page_context);
    _jspx_th_iManBar_0.setParent(null);
    int _jspx_eval_iManBar_0 = _jspx_th_iManBar_0.doStartTag();
    if (_jspx_th_iManBar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiManBar_005fnobody.reuse(_jspx_th_iManBar_0);
    return false;
  }

  /**
   * OK button: key OK for its label and onOk() as its click handler, so it runs the script's
   * checks rather than submitting the form directly.
   */
  private boolean _jspx_meth_iManButton_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iManButton
    com.novell.emframe.tags.iManButtonTag _jspx_th_iManButton_0 = (com.novell.emframe.tags.iManButtonTag) _005fjspx_005ftagPool_005fiManButton_0026_005fonClick_005fkey_005fnobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iManButton_0.setPageContext(_jspx_page_context);
    _jspx_th_iManButton_0.setParent(null);
    _jspx_th_iManButton_0.setKey("OK");
    _jspx_th_iManButton_0.setOnClick("onOk();");
    int _jspx_eval_iManButton_0 = _jspx_th_iManButton_0.doStartTag();
    if (_jspx_th_iManButton_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiManButton_0026_005fonClick_005fkey_005fnobody.reuse(_jspx_th_iManButton_0);
    return false;
  }

  /**
   * Cancel button: it shares the button pool with OK, and its click handler only closes the popup
   * window, without calling the opener.
   */
  private boolean _jspx_meth_iManButton_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iManButton
    com.novell.emframe.tags.iManButtonTag _jspx_th_iManButton_1 = (com.novell.emframe.tags.iManButtonTag) _005fjspx_005ftagPool_005fiManButton_0026_005fonClick_005fkey_005fnobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iManButton_1.setPageContext(_jspx_page_context);
    _jspx_th_iManButton_1.setParent(null);
    _jspx_th_iManButton_1.setKey("Cancel");
    _jspx_th_iManButton_1.setOnClick("window.close()");
    int _jspx_eval_iManButton_1 = _jspx_th_iManButton_1.doStartTag();
    if (_jspx_th_iManButton_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiManButton_0026_005fonClick_005fkey_005fnobody.reuse(_jspx_th_iManButton_1);
    return false;
  }

  /**
   * Footer tag written after the form is closed; after it returns, _jspService writes the closing
   * BODY and HTML tags.
   */
  private boolean _jspx_meth_iManOSFooter_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iManOSFooter
    com.novell.emframe.tags.iManOSFooterTag _jspx_th_iManOSFooter_0 = (com.novell.emframe.tags.iManOSFooterTag) _005fjspx_005ftagPool_005fiManOSFooter_005fnobody.get(com.novell.emframe.tags.iManOSFooterTag.class);
    _jspx_th_iManOSFooter_0.setPageContext(_jspx_page_context);
    _jspx_th_iManOSFooter_0.setParent(null);
    int _jspx_eval_iManOSFooter_0 = _jspx_th_iManOSFooter_0.doStartTag();
    if (_jspx_th_iManOSFooter_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiManOSFooter_005fnobody.reuse(_jspx_th_iManOSFooter_0);
    return false;
  }
}
