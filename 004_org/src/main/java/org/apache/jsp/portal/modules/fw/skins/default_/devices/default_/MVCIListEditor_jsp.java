/*
 * Renders an HTML page with a scrolling list box of multi-valued entries, plus add, remove and
 * edit icon links that call script functions from an included script file. _jspService writes the
 * page in order and calls one private helper per custom tag. Each helper takes a handler from a
 * per-tag pool, sets its attributes, runs its lifecycle and returns true only when the tag asks to
 * skip the rest of the page, which makes _jspService return at once. The pools exist only between
 * _jspInit and _jspDestroy. List options come from _jspx_meth_x_forEach_0, which stores each XML
 * value in the page attribute packedValues through nested c:set and x:out helpers, reads it back
 * and writes one escaped OPTION per value.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.tags.iManStringTag;
import com.novell.emframe.tags.iManStringtableTag;
import com.novell.emframe.tags.iManToScript;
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

public final class MVCIListEditor_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Holds the three tag library descriptor paths the page depends on; it is filled once in the
   * static block and shared by every instance.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    _jspx_dependants = new java.util.Vector(3);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  /**
   * Returns the static Vector itself rather than a copy, so any change a caller makes to it is
   * seen by every instance.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * There is one pool per tag and attribute set; the suffix names the attributes set (bundle, key,
   * select, var) and nobody marks tags used without a body. A pooled handler keeps state from its
   * earlier use, which is why each helper sets page context, parent and attributes before
   * doStartTag.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_toScript;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_x_forEach_select;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_x_out_select_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_spacer_nobody;

  /**
   * Builds every pool from the servlet configuration. This must run before _jspService, because
   * each tag helper uses its pool without a null check.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_toScript = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_string_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_x_forEach_select = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_set_var = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_x_out_select_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_spacer_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases all seven pools, ending the lifetime that _jspInit started.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle_nobody.release();
    _jspx_tagPool_iman_toScript.release();
    _jspx_tagPool_iman_string_key_nobody.release();
    _jspx_tagPool_x_forEach_select.release();
    _jspx_tagPool_c_set_var.release();
    _jspx_tagPool_x_out_select_nobody.release();
    _jspx_tagPool_iman_spacer_nobody.release();
  }

  /**
   * Writes the page top to bottom; static text and tag output are interleaved in the order they
   * appear, so moving a helper call moves its output in the HTML.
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
      // The content type is set before the page context is created, so the writer it supplies
      // encodes as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // The arguments mean no error page URL, a session is required (so session is non-null
      // below), an 8192-character buffer and auto-flush on. Once more than 8192 characters have
      // been flushed, that output has already been sent and cannot be withdrawn if a later step
      // fails.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write("\n\n\n\n\n");
   // Registers three string tables with the per-request conduit. The two stringtable tags just
   // below register DevResources and FwResources again through the tag library.
   JSPConduit jspc = com.novell.webaccess.common.JSPConduit.getJSPConduit(request);
   jspc.stringTable("DevResources");
   jspc.stringTable("BaseResources");
   jspc.stringTable("FwResources");
out.write("\n   \n");
      // A true result means the tag's doEndTag answered SKIP_PAGE. Returning here drops all
      // remaining output, and the finally block still releases the page context.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
out.write("\n\n\n");
   // The context is fetched once and passed into the forEach helper, where the unpack and pack
   // calls need it.
   MContext taskContext = eMFrameFactory.getMContext(request);
// Each toScript result is written between single quotes, so it becomes the JavaScript string
// literal selectToDel or selectToEdit that the included list editor script can read.
out.write("\n<HTML>\n<head>\n<script language=\"javascript\">\nvar selectToDel = '");
      if (_jspx_meth_iman_toScript_0(_jspx_page_context))
        return;
out.write("';\nvar selectToEdit = '");
      if (_jspx_meth_iman_toScript_1(_jspx_page_context))
        return;
out.write("';\n</script>\n<SCRIPT src=\"");
// The ModulesPath session attribute is the base of every script and image URL on the page, and it
// is printed as is.
out.print( session.getAttribute("ModulesPath") );
out.write("/dev/javascripts/eMFrameScripts.js\"></SCRIPT>\n<SCRIPT src=\"");
out.print( session.getAttribute("ModulesPath") );
// The inline OnDivScroll sets the select's visible rows to the option count once there are more
// than 10, so 14 options give size 14, and otherwise keeps 10. The surrounding 250 by 175 pixel
// div then does the scrolling. The select id MVCIList_Editor is the one the script looks up.
out.write("/fw/javascripts/MVCIListEditorScripts.js\"></SCRIPT>\n<script language=\"javascript\">\n\t\t\n\t\t\tfunction OnDivScroll()\n\t\t\t{\n\t\t\t\tvar mvCIVal = document.getElementById(\"MVCIList_Editor\");\n\t\t\t\tif (mvCIVal.options.length > 10)\n\t\t\t\t{\n\t\t\t\t\tmvCIVal.size=mvCIVal.options.length;\n\t\t\t\t}\n\t\t\t\telse\n\t\t\t\t{\n\t\t\t\t\tmvCIVal.size=10;\n\t\t\t\t}\n\t\t\t}\n</script>\n</head>\n<BODY>\n<form name=\"mvcilistEditirForm\">\n<BR>    \n<TABLE cellpadding=\"0\" cellspacing=\"0\">\n   <TR>\n      <TD>\n      \n\t<div id=\"divMVCIListValues\" style=\"OVERFLOW: auto;WIDTH: 250px;HEIGHT: 175px\"\tonscroll=\"OnDivScroll();\">\n         <SELECT name=\"MVCIList_Editor\" id=\"MVCIList_Editor\" size=10 style=\"OVERFLOW: hidden;\">\n\n         ");
      // Writes one OPTION per stored value; when there are no values, the select stays empty.
      if (_jspx_meth_x_forEach_0(_jspx_page_context, taskContext))
        return;
out.write("\n         </SELECT>\n     </div>  \n      </TD>\n\n      <TD valign=\"top\"><A href=\"javascript:addMVCIListItem()\"><IMG alt=\"");
      // Each icon's alt text comes from a localized string key and is followed by a spacer tag.
      // The link targets addMVCIListItem, deleteMVCIListItem and editMVCIListItem are called in
      // the included list editor script.
      if (_jspx_meth_iman_string_2(_jspx_page_context))
        return;
out.write("\" src=\"");
out.print( session.getAttribute("ModulesPath") );
out.write("/dev/images/iconadd.gif\" border=\"0\"></a>");
      if (_jspx_meth_iman_spacer_0(_jspx_page_context))
        return;
out.write("</TD>\n      <TD valign=\"top\"><A href=\"javascript:deleteMVCIListItem()\"><IMG alt=\"");
      if (_jspx_meth_iman_string_3(_jspx_page_context))
        return;
out.write("\" src=\"");
out.print( session.getAttribute("ModulesPath") );
out.write("/dev/images/iconremove.gif\" border=\"0\"></A>");
      if (_jspx_meth_iman_spacer_1(_jspx_page_context))
        return;
out.write("</TD>\n      <TD valign=\"top\"><A href=\"javascript:editMVCIListItem()\"><IMG alt=\"");
      if (_jspx_meth_iman_string_4(_jspx_page_context))
        return;
out.write("\" src=\"");
out.print( session.getAttribute("ModulesPath") );
out.write("/dev/images/iconedit.gif\" border=\"0\"></A>");
      if (_jspx_meth_iman_spacer_2(_jspx_page_context))
        return;
out.write("</TD>\n   </TR>\n</TABLE>\n</form>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException means a tag deliberately ended the page, so it is dropped silently.
      // Any other Throwable first discards buffered, unsent output and is then handed to the page
      // context's error handling.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // This runs on every exit path once the factory was obtained, including the early returns
      // after a SKIP_PAGE tag, so the page context goes back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Registers the DevResources bundle through the body-less stringtable tag and returns true only
   * if the tag asks to skip the page.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    iManStringtableTag _jspx_th_iman_stringtable_0 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(iManStringtableTagClass == null ? (iManStringtableTagClass = loadClass("com.novell.emframe.tags.iManStringtableTag")) : iManStringtableTagClass);
    // The handler class is looked up once through loadClass and cached in iManStringtableTagClass
    // for later requests.
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("DevResources");
    // The doStartTag result is unused because this tag has no body; only doEndTag decides whether
    // rendering continues. On SKIP_PAGE the handler is not handed back to its pool.
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Same flow as _jspx_meth_iman_stringtable_0, with FwResources as the bundle and the same shared
   * pool.
   */
  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    iManStringtableTag _jspx_th_iman_stringtable_1 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(iManStringtableTagClass == null ? (iManStringtableTagClass = loadClass("com.novell.emframe.tags.iManStringtableTag")) : iManStringtableTagClass);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("FwResources");
    int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * Builds the selectToDel text. The nested iman:string output for key Editor.selectToDelete
   * becomes the body of the toScript tag, which produces the final text.
   */
  private boolean _jspx_meth_iman_toScript_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    iManToScript _jspx_th_iman_toScript_0 = (iManToScript) _jspx_tagPool_iman_toScript.get(iManToScriptClass == null ? (iManToScriptClass = loadClass("com.novell.emframe.tags.iManToScript")) : iManToScriptClass);
    _jspx_th_iman_toScript_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_0.setParent(null);
    int _jspx_eval_iman_toScript_0 = _jspx_th_iman_toScript_0.doStartTag();
    // SKIP_BODY bypasses the body entirely, and EVAL_BODY_INCLUDE writes the body straight to the
    // current writer. Any other value redirects body output into a BodyContent that the tag can
    // read and rewrite before doEndTag.
    if (_jspx_eval_iman_toScript_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_iman_toScript_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_iman_toScript_0.doInitBody();
      }
      // The body runs at least once and repeats only while doAfterBody returns EVAL_BODY_AGAIN.
      do {
        // The nested string tag gets this toScript handler as its parent so it can find its
        // enclosing tag.
        if (_jspx_meth_iman_string_0(_jspx_th_iman_toScript_0, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_toScript_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        // popBody pairs with the pushBody above. It returns out to the enclosing writer before
        // doEndTag and the page text that follows.
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_toScript_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_0);
    return false;
  }

  /**
   * Writes the localized text for Editor.selectToDelete into the current writer, which inside
   * toScript is that tag's BodyContent when the body is buffered.
   */
  private boolean _jspx_meth_iman_string_0(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_toScript_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_0 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null ? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_toScript_0);
    _jspx_th_iman_string_0.setKey("Editor.selectToDelete");
    int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  /**
   * Same flow as _jspx_meth_iman_toScript_0, with Editor.selectToEdit as the nested key, and it
   * supplies selectToEdit.
   */
  private boolean _jspx_meth_iman_toScript_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    iManToScript _jspx_th_iman_toScript_1 = (iManToScript) _jspx_tagPool_iman_toScript.get(iManToScriptClass == null ? (iManToScriptClass = loadClass("com.novell.emframe.tags.iManToScript")) : iManToScriptClass);
    _jspx_th_iman_toScript_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_1.setParent(null);
    int _jspx_eval_iman_toScript_1 = _jspx_th_iman_toScript_1.doStartTag();
    if (_jspx_eval_iman_toScript_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_iman_toScript_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_iman_toScript_1.doInitBody();
      }
      do {
        if (_jspx_meth_iman_string_1(_jspx_th_iman_toScript_1, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_toScript_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_toScript_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_1);
    return false;
  }

  /**
   * Writes the localized text for Editor.selectToEdit under its toScript_1 parent.
   */
  private boolean _jspx_meth_iman_string_1(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_toScript_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_1 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null ? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
    _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_toScript_1);
    _jspx_th_iman_string_1.setKey("Editor.selectToEdit");
    int _jspx_eval_iman_string_1 = _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
    return false;
  }

  /**
   * Iterates the XML values and, for each one, sets packedValues, normalises it and writes an
   * OPTION. It returns true only when the forEach or the nested c:set asks to skip the page.
   */
  private boolean _jspx_meth_x_forEach_0(PageContext _jspx_page_context, MContext taskContext)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:forEach
    org.apache.taglibs.standard.tag.common.xml.ForEachTag _jspx_th_x_forEach_0 = (org.apache.taglibs.standard.tag.common.xml.ForEachTag) _jspx_tagPool_x_forEach_select.get(forEachTagClass == null ? (forEachTagClass = loadClass("org.apache.taglibs.standard.tag.common.xml.ForEachTag")) : forEachTagClass);
    _jspx_th_x_forEach_0.setPageContext(_jspx_page_context);
    _jspx_th_x_forEach_0.setParent(null);
    // The XPath variable $MVStringEditor_xmlNodeSet is resolved from the scoped attribute of that
    // name, and each value child becomes the context node for one pass.
    _jspx_th_x_forEach_0.setSelect("$MVStringEditor_xmlNodeSet/value");
    // A single-element array lets nested helpers change the count of pushed bodies by reference;
    // the catch block pops that many bodies to restore out.
    int[] _jspx_push_body_count_x_forEach_0 = new int[] { 0 };
    try {
      int _jspx_eval_x_forEach_0 = _jspx_th_x_forEach_0.doStartTag();
      if (_jspx_eval_x_forEach_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\n         \t");
          // The c:set call must come before the scriptlet. It sets the page-scope packedValues to
          // the current node's text, and without it the scriptlet would see the previous pass's
          // value or none.
          if (_jspx_meth_c_set_0(_jspx_th_x_forEach_0, _jspx_page_context, _jspx_push_body_count_x_forEach_0))
            return true;
          out.write("\n         \t");

		// findAttribute searches page, request, session and then application scope, so the
		// page-scope value just set by c:set is found first.
		String packedValues = (String)pageContext.findAttribute("packedValues");

		// Unpacks the stored value into parts, decodes each part with xmlDecode and packs the
		// parts again. packedValues is then the re-packed, decoded form used as the OPTION value.
		String packedTempArr[] = com.novell.emframe.dev.eMFrameUtils.unpack(packedValues,taskContext);
		
		for (int packCounter = 0; packCounter < packedTempArr.length; packCounter++)
		{
			packedTempArr[packCounter] = com.novell.emframe.dev.eMFrameUtils.xmlDecode(packedTempArr[packCounter]);
		}
		
		String tempPackedValues = com.novell.emframe.dev.eMFrameUtils.pack(packedTempArr,taskContext);
		
		packedValues = tempPackedValues;
		
		// Unpacks again to build the label, joining the parts with " - ". For example,
		// {"a","b","c"} gives "a - b - c", a single part gives just that part and no parts give an
		// empty label.
		String temp[] = com.novell.emframe.dev.eMFrameUtils.unpack(packedValues, taskContext);
		
      	String showValue = "";
      	for(int i = 0 ; i < temp.length ; i++){
      		if(i > 0){
      			showValue = showValue + " - ";
      		}
      		showValue = showValue + temp[i];
      	}
         
out.write("\n         \t<OPTION value=\"");
// Both the packed value and the label come from data, so each passes through escapeHtml before
// landing in an attribute or element text.
out.print(escapeHtml(packedValues));
out.write("\">");
out.print(escapeHtml(showValue));
out.write("</OPTION>\n         ");
          // The loop stops unless the forEach tag reports another node with EVAL_BODY_AGAIN.
          int evalDoAfterBody = _jspx_th_x_forEach_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_x_forEach_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
    } catch (Throwable _jspx_exception) {
      // Pops any bodies pushed by nested tags before the failure, so out points at the enclosing
      // writer again; doCatch then decides whether the exception propagates.
      while (_jspx_push_body_count_x_forEach_0[0]-- > 0)
        out = _jspx_page_context.popBody();
      _jspx_th_x_forEach_0.doCatch(_jspx_exception);
    } finally {
      // doFinally and reuse run on every exit, including the early return on SKIP_PAGE, so this
      // handler goes back to its pool.
      _jspx_th_x_forEach_0.doFinally();
      _jspx_tagPool_x_forEach_select.reuse(_jspx_th_x_forEach_0);
    }
    return false;
  }

  /**
   * Stores the current node's text in the variable packedValues; the body output is buffered and
   * becomes that variable's value.
   */
  private boolean _jspx_meth_c_set_0(javax.servlet.jsp.tagext.JspTag _jspx_th_x_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_x_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(setTagClass == null ? (setTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.SetTag")) : setTagClass);
    _jspx_th_c_set_0.setPageContext(_jspx_page_context);
    _jspx_th_c_set_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_x_forEach_0);
    _jspx_th_c_set_0.setVar("packedValues");
    int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
    if (_jspx_eval_c_set_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        // Counts this pushBody so the forEach catch block can pop it if the nested x:out throws.
        _jspx_push_body_count_x_forEach_0[0]++;
        _jspx_th_c_set_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_c_set_0.doInitBody();
      }
      do {
        // x:out writes into this tag's BodyContent, and c:set takes that content as the value when
        // it ends.
        if (_jspx_meth_x_out_0(_jspx_th_c_set_0, _jspx_page_context, _jspx_push_body_count_x_forEach_0))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
      _jspx_push_body_count_x_forEach_0[0]--;
    }
    if (_jspx_th_c_set_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_0);
    return false;
  }

  /**
   * Evaluates the XPath "." against the forEach context node and writes that node's string value
   * into the enclosing c:set body.
   */
  private boolean _jspx_meth_x_out_0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_x_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_0 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(exprTagClass == null ? (exprTagClass = loadClass("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : exprTagClass);
    _jspx_th_x_out_0.setPageContext(_jspx_page_context);
    _jspx_th_x_out_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_0);
    _jspx_th_x_out_0.setSelect(".");
    int _jspx_eval_x_out_0 = _jspx_th_x_out_0.doStartTag();
    if (_jspx_th_x_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_0);
    return false;
  }

  /**
   * Writes the alt text for the add icon from key Widgets.addItem.
   */
  private boolean _jspx_meth_iman_string_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_2 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null ? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
    _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_2.setParent(null);
    _jspx_th_iman_string_2.setKey("Widgets.addItem");
    int _jspx_eval_iman_string_2 = _jspx_th_iman_string_2.doStartTag();
    if (_jspx_th_iman_string_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
    return false;
  }

  /**
   * Writes a spacer after the add link; the tag takes no attributes and no body.
   */
  private boolean _jspx_meth_iman_spacer_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:spacer
    com.novell.emframe.tags.iManSpacerTag _jspx_th_iman_spacer_0 = (com.novell.emframe.tags.iManSpacerTag) _jspx_tagPool_iman_spacer_nobody.get(iManSpacerTagClass == null ? (iManSpacerTagClass = loadClass("com.novell.emframe.tags.iManSpacerTag")) : iManSpacerTagClass);
    _jspx_th_iman_spacer_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_spacer_0.setParent(null);
    int _jspx_eval_iman_spacer_0 = _jspx_th_iman_spacer_0.doStartTag();
    if (_jspx_th_iman_spacer_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_spacer_nobody.reuse(_jspx_th_iman_spacer_0);
    return false;
  }

  /**
   * Writes the alt text for the remove icon from key Widgets.removeItem.
   */
  private boolean _jspx_meth_iman_string_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_3 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null ? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
    _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_3.setParent(null);
    _jspx_th_iman_string_3.setKey("Widgets.removeItem");
    int _jspx_eval_iman_string_3 = _jspx_th_iman_string_3.doStartTag();
    if (_jspx_th_iman_string_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
    return false;
  }

  /**
   * Writes a spacer after the remove link.
   */
  private boolean _jspx_meth_iman_spacer_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:spacer
    com.novell.emframe.tags.iManSpacerTag _jspx_th_iman_spacer_1 = (com.novell.emframe.tags.iManSpacerTag) _jspx_tagPool_iman_spacer_nobody.get(iManSpacerTagClass == null ? (iManSpacerTagClass = loadClass("com.novell.emframe.tags.iManSpacerTag")) : iManSpacerTagClass);
    _jspx_th_iman_spacer_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_spacer_1.setParent(null);
    int _jspx_eval_iman_spacer_1 = _jspx_th_iman_spacer_1.doStartTag();
    if (_jspx_th_iman_spacer_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_spacer_nobody.reuse(_jspx_th_iman_spacer_1);
    return false;
  }

  /**
   * Writes the alt text for the edit icon from key Widgets.editItem.
   */
  private boolean _jspx_meth_iman_string_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_4 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null ? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
    _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_4.setParent(null);
    _jspx_th_iman_string_4.setKey("Widgets.editItem");
    int _jspx_eval_iman_string_4 = _jspx_th_iman_string_4.doStartTag();
    if (_jspx_th_iman_string_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
    return false;
  }

  /**
   * Writes a spacer after the edit link, the last tag on the page.
   */
  private boolean _jspx_meth_iman_spacer_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:spacer
    com.novell.emframe.tags.iManSpacerTag _jspx_th_iman_spacer_2 = (com.novell.emframe.tags.iManSpacerTag) _jspx_tagPool_iman_spacer_nobody.get(iManSpacerTagClass == null ? (iManSpacerTagClass = loadClass("com.novell.emframe.tags.iManSpacerTag")) : iManSpacerTagClass);
    _jspx_th_iman_spacer_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_spacer_2.setParent(null);
    int _jspx_eval_iman_spacer_2 = _jspx_th_iman_spacer_2.doStartTag();
    if (_jspx_th_iman_spacer_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_spacer_nobody.reuse(_jspx_th_iman_spacer_2);
    return false;
  }
  /**
   * This escapes the five characters that are special in HTML text and attributes. For example,
   * a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. A null input becomes the text "null" through
   * String.valueOf, not an empty string.
   */
  private static String escapeHtml(String value) {
    String s = String.valueOf(value);
    // The capacity is only a starting size. Each escaped character adds up to five more, since a
    // quote becomes six characters (&quot;), and the buffer grows as needed.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * These Class objects are cached lazily by the tag helpers through loadClass, and each stays
   * null until its first use.
   */
  static Class forEachTagClass;
  static Class iManStringtableTagClass;
  static Class iManToScriptClass;
  static Class iManStringTagClass;
  static Class setTagClass;
  static Class exprTagClass;
  static Class iManSpacerTagClass;

  /**
   * Loads a class by name with Class.forName, which also initializes it. A missing class becomes a
   * NoClassDefFoundError carrying the original exception as its cause. That Error passes up
   * through the helpers' throws Throwable to the catch in _jspService.
   */
  static Class loadClass(String className) {
    try {
      Class clz=Class.forName(className);
      return clz;
    } catch (java.lang.ClassNotFoundException e) {
      throw (java.lang.NoClassDefFoundError) (new java.lang.NoClassDefFoundError()).initCause(e);
    }
  }
}
