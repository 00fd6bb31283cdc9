/*
 * Renders an HTML form page for editing two attributes of a target, Login_Script and Profile, from
 * an edas XML value found through the expression language. _jspService writes fixed markup and
 * calls one private method per tag, in page order. Each method borrows a handler from a pool
 * field, configures it, runs doStartTag and doEndTag, and returns the handler to its pool. The
 * pools are created in _jspInit, released in _jspDestroy, and shared by every request to this page
 * instance. Whether each control is editable comes from edasRights.target.<name>.writeable. A true
 * result from any tag method stops the page at once.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.TagHandlerPool;

/**
 * This class is used to render any html/form data required to edit Login Script and the Profile.
 */
public final class pShared_005fLoginScript_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Tag library descriptor paths this page depends on. The list is built once per class in the
   * static block and returned by getDependants, so every instance shares the same list object.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    // The initial capacity of 3 matches the three descriptors added below; the Vector grows if
    // more are added.
    _jspx_dependants = new java.util.Vector(3);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  /**
   * Returns the shared static list itself rather than a copy, so a caller that changes it changes
   * what every later call returns.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * One handler pool for each distinct combination of tag and attribute set on the page. Methods
   * that use the same tag with the same attributes share a pool: all seven iMan:string methods
   * share the string/key pool, and all five c:if methods share the if/test pool. Each field is
   * null until _jspInit runs.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fiMan_005fstringtable_0026_005fbundle_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fx_005fparse_0026_005fvar_005fxml_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fiMan_005fstring_0026_005fkey_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fiMan_005fstylesheet_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fiMan_005fuiHandlerTools_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fiMan_005fpageScripts_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fiMan_005feMFrameScripts_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fiMan_005fvalidateNumberScripts_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fiMan_005fosScripts_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fiMan_005finclude_0026_005fpage_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fc_005fif_0026_005ftest;
  private TagHandlerPool _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fescapeXml_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fx_005fout_0026_005fselect_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fc_005fset_0026_005fvar_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fiMan_005fmooMode_0026_005fvalue_005fname_005fmulti_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fiMan_005fos_0026_005ftypeFilter_005fhistory_005fcontrol_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fiMan_005fosFooter_005fnobody;

  /**
   * Creates every pool from this servlet's config. It must run before the first _jspService call,
   * because each tag method calls get on its pool field and would throw a NullPointerException on
   * a null pool.
   */
  public void _jspInit() {
    _005fjspx_005ftagPool_005fiMan_005fstringtable_0026_005fbundle_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fx_005fparse_0026_005fvar_005fxml_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fiMan_005fstring_0026_005fkey_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fiMan_005fstylesheet_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fiMan_005fuiHandlerTools_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fiMan_005fpageScripts_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fiMan_005feMFrameScripts_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fiMan_005fvalidateNumberScripts_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fiMan_005fosScripts_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fiMan_005finclude_0026_005fpage_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fc_005fif_0026_005ftest = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fescapeXml_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fx_005fout_0026_005fselect_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fc_005fset_0026_005fvar_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fiMan_005fmooMode_0026_005fvalue_005fname_005fmulti_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fiMan_005fos_0026_005ftypeFilter_005fhistory_005fcontrol_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fiMan_005fosFooter_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each of the eighteen pools created in _jspInit, one call per field. A pool added
   * there needs a matching release here.
   */
  public void _jspDestroy() {
    _005fjspx_005ftagPool_005fiMan_005fstringtable_0026_005fbundle_005fnobody.release();
    _005fjspx_005ftagPool_005fx_005fparse_0026_005fvar_005fxml_005fnobody.release();
    _005fjspx_005ftagPool_005fiMan_005fstring_0026_005fkey_005fnobody.release();
    _005fjspx_005ftagPool_005fiMan_005fstylesheet_005fnobody.release();
    _005fjspx_005ftagPool_005fiMan_005fuiHandlerTools_005fnobody.release();
    _005fjspx_005ftagPool_005fiMan_005fpageScripts_005fnobody.release();
    _005fjspx_005ftagPool_005fiMan_005feMFrameScripts_005fnobody.release();
    _005fjspx_005ftagPool_005fiMan_005fvalidateNumberScripts_005fnobody.release();
    _005fjspx_005ftagPool_005fiMan_005fosScripts_005fnobody.release();
    _005fjspx_005ftagPool_005fiMan_005finclude_0026_005fpage_005fnobody.release();
    _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fnobody.release();
    _005fjspx_005ftagPool_005fc_005fif_0026_005ftest.release();
    _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fescapeXml_005fnobody.release();
    _005fjspx_005ftagPool_005fx_005fout_0026_005fselect_005fnobody.release();
    _005fjspx_005ftagPool_005fc_005fset_0026_005fvar_005fnobody.release();
    _005fjspx_005ftagPool_005fiMan_005fmooMode_0026_005fvalue_005fname_005fmulti_005fnobody.release();
    _005fjspx_005ftagPool_005fiMan_005fos_0026_005ftypeFilter_005fhistory_005fcontrol_005fnobody.release();
    _005fjspx_005ftagPool_005fiMan_005fosFooter_005fnobody.release();
  }

  /**
   * Writes the whole page for one request. Static markup and tag output go to the same writer in
   * document order, so the order of the write calls and tag-method calls below is the page layout:
   * moving a call moves its output. Any Throwable is caught and handed to the page context's error
   * handling, and the page context is released in every case.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // These are declared null before the try so that the catch and finally blocks can test how
    // much setup finished before a failure.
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
      // This is set before the page context, and with it the writer, is obtained, because the
      // response charset must be fixed before the writer is created for UTF-8 to take effect.
      response.setContentType("text/html;charset=utf-8");
      // The arguments mean: no error page URL, a session is required, an 8192-character output
      // buffer, and automatic flushing whenever that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write("\n\n\n\n\n\n\n\n\n\n");
      // Every tag call follows the same rule. A true result means a tag answered SKIP_PAGE, so the
      // method returns without writing any later markup, including the closing BODY and HTML tags.
      if (_jspx_meth_iMan_005fstringtable_005f0(_jspx_page_context))
        return;
      out.write('\n');
      // This must run before any x:out method, because those methods select from the edasXml
      // variable that this parse creates from ${edas}.
      if (_jspx_meth_x_005fparse_005f0(_jspx_page_context))
        return;
      out.write("\n\n\n\n<HTML>\n<HEAD>\n   <TITLE>");
      // The page title is the string looked up for key ProductName.
      if (_jspx_meth_iMan_005fstring_005f0(_jspx_page_context))
        return;
      out.write("</TITLE>\n   ");
      // The stylesheet and script tags are written into HEAD ahead of the inline SCRIPT block and
      // the form. That script and form call notifyAllOfExit, returnFromOS and
      // addToNotificationList without defining them.
      if (_jspx_meth_iMan_005fstylesheet_005f0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iMan_005fuiHandlerTools_005f0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iMan_005fpageScripts_005f0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iMan_005feMFrameScripts_005f0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iMan_005fvalidateNumberScripts_005f0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iMan_005fosScripts_005f0(_jspx_page_context))
        return;
      // Inline script. onInit is empty, and isPageValid returns whatever notifyAllOfExit returns.
      // resizeTextArea splits the text on newlines and starts a count at 1. For each line at least
      // cols long it adds floor((length-20)/cols), then it adds the number of lines, and it raises
      // rows only if the count is larger. Example with cols 80 and lines of 100 and 10 characters:
      // 1 + floor(80/80) = 2, plus 2 lines gives 4, so a 3-row area becomes 4 rows. The form posts
      // to webacc.
      out.write("\n\n   <SCRIPT>\n      function onInit()\n      {\n      \n      }\n\n      function isPageValid()\n      {\n         var form=document.forms[0];\n         return notifyAllOfExit();\n      }\n      \n      \n\t\n      \n      \n\t  /*\n\t  \t  This method is written to fix the \n     \t  Bug 374658 - Login script screen should adjust to the width of the browser.\n\t  */\n      function resizeTextArea(t) {\n\n\t\ta = t.value.split('\\n');\n\t\tb=1;\n\t\tfor (x=0;x < a.length; x++) {\n\t\t\t if (a[x].length >= t.cols)\n\t\t\t \tb+= Math.floor((a[x].length-20)/t.cols);\n\t\t}\n\t\tb+= a.length;\n\t\tif (b > t.rows) \n\t\t\tt.rows = b;\n\t  }\n\t  \n\t  \n   </SCRIPT>\n</HEAD>\n\n<BODY onLoad=\"onInit();returnFromOS();\">\n<FORM name=\"form\" method=post action=\"webacc\">\n   ");
      // Both fragments are included inside the FORM element and before the table, so any fields
      // they write belong to the posted form.
      if (_jspx_meth_iMan_005finclude_005f0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iMan_005finclude_005f1(_jspx_page_context))
        return;
      // The table has two groups, Login_Script then Profile. Each group has a label row, a control
      // row with a mode cell on the right, and a 9-pixel spacer row.
      out.write("\n\n\n   <TABLE class=\"mediumtext\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n\n      ");
      out.write("\n      <TR>\n         <TD align=\"left\" colspan=\"2\">\n            ");
      // The label text is the Login_ScriptDisplayName value followed by a colon and two
      // non-breaking spaces.
      if (_jspx_meth_c_005fout_005f0(_jspx_page_context))
        return;
      out.write(":&nbsp;&nbsp;\n         </TD>\n      </TR>\n      <TR>\n         <TD>\n            ");
      // Writes the hidden field and the notification registration for Login_Script, but only when
      // that attribute is writeable or taskIsMoo is 'true'.
      if (_jspx_meth_c_005fif_005f0(_jspx_page_context))
        return;
      // The TEXTAREA's name and id are both _Login_Script. Its width style, rows and cols each
      // come from a string lookup. The onkeyup handler passes the element to resizeTextArea, which
      // divides by its cols, so the UI.textareaMaxCols string sets the wrap width used in the row
      // count.
      out.write("\n            <TEXTAREA name=\"_Login_Script\" id=\"_Login_Script\" onkeyup=\"resizeTextArea(this);\"  style=\"width:");
      if (_jspx_meth_iMan_005fstring_005f1(_jspx_page_context))
        return;
      out.write("\" rows='");
      if (_jspx_meth_iMan_005fstring_005f2(_jspx_page_context))
        return;
      out.write("' cols='");
      if (_jspx_meth_iMan_005fstring_005f3(_jspx_page_context))
        return;
      out.write("'  ");
      // Appends DISABLED inside the TEXTAREA start tag when Login_Script is not writeable. The
      // test is the reverse of only the writeable half of c:if 0, so with taskIsMoo 'true' and no
      // write right, both the hidden field and DISABLED are written.
      if (_jspx_meth_c_005fif_005f1(_jspx_page_context))
        return;
      out.write('>');
      // The TEXTAREA content is the text of the Login_Script value node from the parsed XML,
      // written between the start and end tags.
      if (_jspx_meth_x_005fout_005f0(_jspx_page_context))
        return;
      out.write("</TEXTAREA>\n         </TD>\n         <TD valign=\"top\">\n            ");
      // Sets page variable mode from the Login_Script mode attribute. mooMode 0 reads ${mode}
      // right after this, before c:set 1 overwrites the same variable for Profile, so these two
      // set-then-read pairs must keep this order.
      if (_jspx_meth_c_005fset_005f0(_jspx_page_context))
        return;
      out.write("\n            ");
      if (_jspx_meth_iMan_005fmooMode_005f0(_jspx_page_context))
        return;
      out.write("\n         </TD>\n      </TR>\n      <TR><TD height=\"9\"></TD></TR>\n\n      ");
      // The Profile group mirrors the Login_Script group, with a single-line text INPUT named
      // _Profile in place of the TEXTAREA.
      out.write("\n      <TR>\n         <TD align=\"left\" colspan=\"2\">\n            ");
      if (_jspx_meth_c_005fout_005f2(_jspx_page_context))
        return;
      out.write(":&nbsp;&nbsp;\n         </TD>\n      </TR>\n      <TR>\n         <TD>\n            ");
      if (_jspx_meth_c_005fif_005f2(_jspx_page_context))
        return;
      // The INPUT value is the Profile value node from the parsed XML, written inside double
      // quotes.
      out.write("\n            <INPUT type=\"text\" name=\"_Profile\" value=\"");
      if (_jspx_meth_x_005fout_005f2(_jspx_page_context))
        return;
      out.write("\" size=");
      // The size value is written without quotes, so the UI.textboxSize string has to be a single
      // token for the attribute to parse.
      if (_jspx_meth_iMan_005fstring_005f4(_jspx_page_context))
        return;
      out.write(" style=\"width:");
      if (_jspx_meth_iMan_005fstring_005f5(_jspx_page_context))
        return;
      out.write("\"   ");
      // Adds DISABLED to the INPUT start tag when Profile is not writeable.
      if (_jspx_meth_c_005fif_005f3(_jspx_page_context))
        return;
      out.write(" >\n            ");
      // When Profile is writeable, writes the object selector and a rights notice below the INPUT.
      if (_jspx_meth_c_005fif_005f4(_jspx_page_context))
        return;
      out.write("\n         </TD>\n         <TD valign=\"top\">\n            ");
      // Overwrites mode with the Profile mode attribute, for use by mooMode 1 just after.
      if (_jspx_meth_c_005fset_005f1(_jspx_page_context))
        return;
      out.write("\n            ");
      if (_jspx_meth_iMan_005fmooMode_005f1(_jspx_page_context))
        return;
      out.write("\n         </TD>\n      </TR>\n      <TR><TD height=\"9\"></TD></TR>\n   </TABLE>\n\n\n\n</FORM>\n");
      // The footer tag comes after the form closes and before BODY ends.
      if (_jspx_meth_iMan_005fosFooter_005f0(_jspx_page_context))
        return;
      out.write("\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException means a tag stopped the page on purpose, so it is dropped; any other
      // Throwable goes to error handling.
      if (!(t instanceof SkipPageException)){
        // Switches back to the writer saved at setup before clearing it.
        out = _jspx_out;
        // Clears page output still held in the buffer before the error handling writes. With an
        // 8192-character buffer and autoflush, any content already flushed cannot be taken back.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The page context is null when getPageContext itself failed. In that case the Throwable
        // is dropped and nothing is written.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Returns the page context to the factory whether the page completed, stopped or failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs iMan:stringtable with bundle DevResources as the first tag on the page, ahead of every
   * iMan:string lookup. Returns true only when doEndTag answers SKIP_PAGE; in that case the
   * handler is not handed back to the pool.
   */
  private boolean _jspx_meth_iMan_005fstringtable_005f0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iMan:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iMan_005fstringtable_005f0 = (com.novell.emframe.tags.iManStringtableTag) _005fjspx_005ftagPool_005fiMan_005fstringtable_0026_005fbundle_005fnobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iMan_005fstringtable_005f0.setPageContext(_jspx_page_context);
    // A null parent marks a top-level tag that is not nested inside another tag.
    _jspx_th_iMan_005fstringtable_005f0.setParent(null);
    _jspx_th_iMan_005fstringtable_005f0.setBundle("DevResources");
    // The start result is not acted on because this tag has no body; only the end result decides
    // whether the page continues.
    int _jspx_eval_iMan_005fstringtable_005f0 = _jspx_th_iMan_005fstringtable_005f0.doStartTag();
    if (_jspx_th_iMan_005fstringtable_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    // The handler goes back to the pool only after a normal end, so a later get on this pool can
    // hand it out again.
    _005fjspx_005ftagPool_005fiMan_005fstringtable_0026_005fbundle_005fnobody.reuse(_jspx_th_iMan_005fstringtable_005f0);
    return false;
  }

  /**
   * Parses the value of ${edas} into an XML document and stores it as variable edasXml. All four
   * x:out methods select from that document with paths under /edas.
   */
  private boolean _jspx_meth_x_005fparse_005f0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:parse
    org.apache.taglibs.standard.tag.el.xml.ParseTag _jspx_th_x_005fparse_005f0 = (org.apache.taglibs.standard.tag.el.xml.ParseTag) _005fjspx_005ftagPool_005fx_005fparse_0026_005fvar_005fxml_005fnobody.get(org.apache.taglibs.standard.tag.el.xml.ParseTag.class);
    _jspx_th_x_005fparse_005f0.setPageContext(_jspx_page_context);
    _jspx_th_x_005fparse_005f0.setParent(null);
    // The xml attribute is an expression string; the tag evaluates it, so an edas attribute must
    // be in scope when this runs.
    _jspx_th_x_005fparse_005f0.setXml("${edas}");
    _jspx_th_x_005fparse_005f0.setVar("edasXml");
    int _jspx_eval_x_005fparse_005f0 = _jspx_th_x_005fparse_005f0.doStartTag();
    if (_jspx_th_x_005fparse_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fx_005fparse_0026_005fvar_005fxml_005fnobody.reuse(_jspx_th_x_005fparse_005f0);
    return false;
  }

  /**
   * Writes the string for key ProductName into the TITLE element. This method shares its pool with
   * the six other iMan:string methods, and each of them sets its own key on the pooled handler
   * before starting it.
   */
  private boolean _jspx_meth_iMan_005fstring_005f0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iMan:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iMan_005fstring_005f0 = (com.novell.emframe.tags.iManStringTag) _005fjspx_005ftagPool_005fiMan_005fstring_0026_005fkey_005fnobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iMan_005fstring_005f0.setPageContext(_jspx_page_context);
    _jspx_th_iMan_005fstring_005f0.setParent(null);
    _jspx_th_iMan_005fstring_005f0.setKey("ProductName");
    int _jspx_eval_iMan_005fstring_005f0 = _jspx_th_iMan_005fstring_005f0.doStartTag();
    if (_jspx_th_iMan_005fstring_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiMan_005fstring_0026_005fkey_005fnobody.reuse(_jspx_th_iMan_005fstring_005f0);
    return false;
  }

  /**
   * Writes the stylesheet tag's output into HEAD; it sets no attributes.
   */
  private boolean _jspx_meth_iMan_005fstylesheet_005f0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iMan:stylesheet
    com.novell.emframe.tags.iManStylesheetTag _jspx_th_iMan_005fstylesheet_005f0 = (com.novell.emframe.tags.iManStylesheetTag) _005fjspx_005ftagPool_005fiMan_005fstylesheet_005fnobody.get(com.novell.emframe.tags.iManStylesheetTag.class);
    _jspx_th_iMan_005fstylesheet_005f0.setPageContext(_jspx_page_context);
    _jspx_th_iMan_005fstylesheet_005f0.setParent(null);
    int _jspx_eval_iMan_005fstylesheet_005f0 = _jspx_th_iMan_005fstylesheet_005f0.doStartTag();
    if (_jspx_th_iMan_005fstylesheet_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiMan_005fstylesheet_005fnobody.reuse(_jspx_th_iMan_005fstylesheet_005f0);
    return false;
  }

  /**
   * Runs iMan:uiHandlerTools, which sets no attributes, in HEAD right after the stylesheet.
   */
  private boolean _jspx_meth_iMan_005fuiHandlerTools_005f0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iMan:uiHandlerTools
    com.novell.emframe.tags.iManUiHandlerToolsTag _jspx_th_iMan_005fuiHandlerTools_005f0 = (com.novell.emframe.tags.iManUiHandlerToolsTag) _005fjspx_005ftagPool_005fiMan_005fuiHandlerTools_005fnobody.get(com.novell.emframe.tags.iManUiHandlerToolsTag.class);
    _jspx_th_iMan_005fuiHandlerTools_005f0.setPageContext(_jspx_page_context);
    _jspx_th_iMan_005fuiHandlerTools_005f0.setParent(null);
    int _jspx_eval_iMan_005fuiHandlerTools_005f0 = _jspx_th_iMan_005fuiHandlerTools_005f0.doStartTag();
    if (_jspx_th_iMan_005fuiHandlerTools_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiMan_005fuiHandlerTools_005fnobody.reuse(_jspx_th_iMan_005fuiHandlerTools_005f0);
    return false;
  }

  /**
   * Runs iMan:pageScripts, which sets no attributes, in HEAD.
   */
  private boolean _jspx_meth_iMan_005fpageScripts_005f0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iMan:pageScripts
    com.novell.emframe.tags.iManPageScriptsTag _jspx_th_iMan_005fpageScripts_005f0 = (com.novell.emframe.tags.iManPageScriptsTag) _005fjspx_005ftagPool_005fiMan_005fpageScripts_005fnobody.get(com.novell.emframe.tags.iManPageScriptsTag.class);
    _jspx_th_iMan_005fpageScripts_005f0.setPageContext(_jspx_page_context);
    _jspx_th_iMan_005fpageScripts_005f0.setParent(null);
    int _jspx_eval_iMan_005fpageScripts_005f0 = _jspx_th_iMan_005fpageScripts_005f0.doStartTag();
    if (_jspx_th_iMan_005fpageScripts_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiMan_005fpageScripts_005fnobody.reuse(_jspx_th_iMan_005fpageScripts_005f0);
    return false;
  }

  /**
   * Runs iMan:eMFrameScripts, which sets no attributes, in HEAD after the page scripts.
   */
  private boolean _jspx_meth_iMan_005feMFrameScripts_005f0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iMan:eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iMan_005feMFrameScripts_005f0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _005fjspx_005ftagPool_005fiMan_005feMFrameScripts_005fnobody.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
    _jspx_th_iMan_005feMFrameScripts_005f0.setPageContext(_jspx_page_context);
    _jspx_th_iMan_005feMFrameScripts_005f0.setParent(null);
    int _jspx_eval_iMan_005feMFrameScripts_005f0 = _jspx_th_iMan_005feMFrameScripts_005f0.doStartTag();
    if (_jspx_th_iMan_005feMFrameScripts_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiMan_005feMFrameScripts_005fnobody.reuse(_jspx_th_iMan_005feMFrameScripts_005f0);
    return false;
  }

  /**
   * Runs iMan:validateNumberScripts, which sets no attributes, in HEAD. Its handler class is
   * iManValidateNumberScripts.
   */
  private boolean _jspx_meth_iMan_005fvalidateNumberScripts_005f0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iMan:validateNumberScripts
    com.novell.emframe.tags.iManValidateNumberScripts _jspx_th_iMan_005fvalidateNumberScripts_005f0 = (com.novell.emframe.tags.iManValidateNumberScripts) _005fjspx_005ftagPool_005fiMan_005fvalidateNumberScripts_005fnobody.get(com.novell.emframe.tags.iManValidateNumberScripts.class);
    _jspx_th_iMan_005fvalidateNumberScripts_005f0.setPageContext(_jspx_page_context);
    _jspx_th_iMan_005fvalidateNumberScripts_005f0.setParent(null);
    int _jspx_eval_iMan_005fvalidateNumberScripts_005f0 = _jspx_th_iMan_005fvalidateNumberScripts_005f0.doStartTag();
    if (_jspx_th_iMan_005fvalidateNumberScripts_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiMan_005fvalidateNumberScripts_005fnobody.reuse(_jspx_th_iMan_005fvalidateNumberScripts_005f0);
    return false;
  }

  /**
   * Runs iMan:osScripts, which sets no attributes. It is the last HEAD tag, written just ahead of
   * the inline SCRIPT block.
   */
  private boolean _jspx_meth_iMan_005fosScripts_005f0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iMan:osScripts
    com.novell.emframe.tags.iManOSScriptsTag _jspx_th_iMan_005fosScripts_005f0 = (com.novell.emframe.tags.iManOSScriptsTag) _005fjspx_005ftagPool_005fiMan_005fosScripts_005fnobody.get(com.novell.emframe.tags.iManOSScriptsTag.class);
    _jspx_th_iMan_005fosScripts_005f0.setPageContext(_jspx_page_context);
    _jspx_th_iMan_005fosScripts_005f0.setParent(null);
    int _jspx_eval_iMan_005fosScripts_005f0 = _jspx_th_iMan_005fosScripts_005f0.doStartTag();
    if (_jspx_th_iMan_005fosScripts_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiMan_005fosScripts_005fnobody.reuse(_jspx_th_iMan_005fosScripts_005f0);
    return false;
  }

  /**
   * Includes dev/Messagebar_inc.jsp at this point inside the form. It shares a pool with include
   * 1, and each call sets its own page.
   */
  private boolean _jspx_meth_iMan_005finclude_005f0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iMan:include
    com.novell.emframe.tags.iManIncludeTag _jspx_th_iMan_005finclude_005f0 = (com.novell.emframe.tags.iManIncludeTag) _005fjspx_005ftagPool_005fiMan_005finclude_0026_005fpage_005fnobody.get(com.novell.emframe.tags.iManIncludeTag.class);
    _jspx_th_iMan_005finclude_005f0.setPageContext(_jspx_page_context);
    _jspx_th_iMan_005finclude_005f0.setParent(null);
    _jspx_th_iMan_005finclude_005f0.setPage("dev/Messagebar_inc.jsp");
    int _jspx_eval_iMan_005finclude_005f0 = _jspx_th_iMan_005finclude_005f0.doStartTag();
    if (_jspx_th_iMan_005finclude_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiMan_005finclude_0026_005fpage_005fnobody.reuse(_jspx_th_iMan_005finclude_005f0);
    return false;
  }

  /**
   * Includes dev/BookVars_inc.jsp right after the message bar include, still ahead of the table.
   */
  private boolean _jspx_meth_iMan_005finclude_005f1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iMan:include
    com.novell.emframe.tags.iManIncludeTag _jspx_th_iMan_005finclude_005f1 = (com.novell.emframe.tags.iManIncludeTag) _005fjspx_005ftagPool_005fiMan_005finclude_0026_005fpage_005fnobody.get(com.novell.emframe.tags.iManIncludeTag.class);
    _jspx_th_iMan_005finclude_005f1.setPageContext(_jspx_page_context);
    _jspx_th_iMan_005finclude_005f1.setParent(null);
    _jspx_th_iMan_005finclude_005f1.setPage("dev/BookVars_inc.jsp");
    int _jspx_eval_iMan_005finclude_005f1 = _jspx_th_iMan_005finclude_005f1.doStartTag();
    if (_jspx_th_iMan_005finclude_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiMan_005finclude_0026_005fpage_005fnobody.reuse(_jspx_th_iMan_005finclude_005f1);
    return false;
  }

  /**
   * Writes the Login_ScriptDisplayName value as the label text. escapeXml is not set, so the JSTL
   * default of true applies; that is why this tag uses a separate pool from the escapeXml
   * variants.
   */
  private boolean _jspx_meth_c_005fout_005f0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fnobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_005fout_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f0.setParent(null);
    _jspx_th_c_005fout_005f0.setValue("${Login_ScriptDisplayName}");
    int _jspx_eval_c_005fout_005f0 = _jspx_th_c_005fout_005f0.doStartTag();
    if (_jspx_th_c_005fout_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fnobody.reuse(_jspx_th_c_005fout_005f0);
    return false;
  }

  /**
   * The body runs only when the Login_Script target is writeable or taskIsMoo equals the string
   * 'true'. It writes a hidden input eDir$target$Login_Script that holds the escaped current
   * value, then a call to addToNotificationList('Login_Script', 'uih_textfield'). The do/while
   * repeats only while doAfterBody returns EVAL_BODY_AGAIN, so for c:if the body runs once.
   */
  private boolean _jspx_meth_c_005fif_005f0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_005fif_005f0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _005fjspx_005ftagPool_005fc_005fif_0026_005ftest.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_005fif_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fif_005f0.setParent(null);
    // The || takes either condition alone. taskIsMoo is compared as a string, so only the exact
    // text 'true' passes.
    _jspx_th_c_005fif_005f0.setTest("${edasRights.target.Login_Script.writeable  || taskIsMoo=='true'}");
    int _jspx_eval_c_005fif_005f0 = _jspx_th_c_005fif_005f0.doStartTag();
    if (_jspx_eval_c_005fif_005f0 != Tag.SKIP_BODY) {
      do {
        out.write("\n               <INPUT type=\"hidden\" name=\"eDir$target$Login_Script\" value=\"");
        // A nested tag that answers SKIP_PAGE ends the page from inside the body. This returns
        // before the c:if handler's doEndTag and reuse.
        if (_jspx_meth_c_005fout_005f1(_jspx_th_c_005fif_005f0, _jspx_page_context))
          return true;
        out.write("\">\n               <SCRIPT>addToNotificationList('Login_Script', 'uih_textfield');</SCRIPT>\n            ");
        int evalDoAfterBody = _jspx_th_c_005fif_005f0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fif_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fif_0026_005ftest.reuse(_jspx_th_c_005fif_005f0);
    return false;
  }

  /**
   * Writes ${eDir$target$Login_Script} into the quoted value of the hidden field. Its parent is
   * the enclosing c:if handler passed in by the caller.
   */
  private boolean _jspx_meth_c_005fout_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fescapeXml_005fnobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_005fout_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f0);
    _jspx_th_c_005fout_005f1.setValue("${eDir$target$Login_Script}");
    // With escapeXml true, quotes, ampersands and angle brackets in the value are written as
    // character entities, so a double quote in the value does not end the value attribute.
    _jspx_th_c_005fout_005f1.setEscapeXml("true");
    int _jspx_eval_c_005fout_005f1 = _jspx_th_c_005fout_005f1.doStartTag();
    if (_jspx_th_c_005fout_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fescapeXml_005fnobody.reuse(_jspx_th_c_005fout_005f1);
    return false;
  }

  /**
   * Width for the TEXTAREA style attribute, from key UI.loginscripttextboxPixel. The text is
   * written straight after 'width:' with no unit added.
   */
  private boolean _jspx_meth_iMan_005fstring_005f1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iMan:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iMan_005fstring_005f1 = (com.novell.emframe.tags.iManStringTag) _005fjspx_005ftagPool_005fiMan_005fstring_0026_005fkey_005fnobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iMan_005fstring_005f1.setPageContext(_jspx_page_context);
    _jspx_th_iMan_005fstring_005f1.setParent(null);
    _jspx_th_iMan_005fstring_005f1.setKey("UI.loginscripttextboxPixel");
    int _jspx_eval_iMan_005fstring_005f1 = _jspx_th_iMan_005fstring_005f1.doStartTag();
    if (_jspx_th_iMan_005fstring_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiMan_005fstring_0026_005fkey_005fnobody.reuse(_jspx_th_iMan_005fstring_005f1);
    return false;
  }

  /**
   * Initial rows attribute, from key UI.textareaRows. resizeTextArea only ever raises the row
   * count from this starting value.
   */
  private boolean _jspx_meth_iMan_005fstring_005f2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iMan:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iMan_005fstring_005f2 = (com.novell.emframe.tags.iManStringTag) _005fjspx_005ftagPool_005fiMan_005fstring_0026_005fkey_005fnobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iMan_005fstring_005f2.setPageContext(_jspx_page_context);
    _jspx_th_iMan_005fstring_005f2.setParent(null);
    _jspx_th_iMan_005fstring_005f2.setKey("UI.textareaRows");
    int _jspx_eval_iMan_005fstring_005f2 = _jspx_th_iMan_005fstring_005f2.doStartTag();
    if (_jspx_th_iMan_005fstring_005f2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiMan_005fstring_0026_005fkey_005fnobody.reuse(_jspx_th_iMan_005fstring_005f2);
    return false;
  }

  /**
   * The cols attribute, from key UI.textareaMaxCols. resizeTextArea divides each long line's
   * length by this value.
   */
  private boolean _jspx_meth_iMan_005fstring_005f3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iMan:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iMan_005fstring_005f3 = (com.novell.emframe.tags.iManStringTag) _005fjspx_005ftagPool_005fiMan_005fstring_0026_005fkey_005fnobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iMan_005fstring_005f3.setPageContext(_jspx_page_context);
    _jspx_th_iMan_005fstring_005f3.setParent(null);
    _jspx_th_iMan_005fstring_005f3.setKey("UI.textareaMaxCols");
    int _jspx_eval_iMan_005fstring_005f3 = _jspx_th_iMan_005fstring_005f3.doStartTag();
    if (_jspx_th_iMan_005fstring_005f3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiMan_005fstring_0026_005fkey_005fnobody.reuse(_jspx_th_iMan_005fstring_005f3);
    return false;
  }

  /**
   * Writes the word DISABLED into the TEXTAREA start tag when Login_Script is not writeable; the
   * body has no nested tags.
   */
  private boolean _jspx_meth_c_005fif_005f1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_005fif_005f1 = (org.apache.taglibs.standard.tag.el.core.IfTag) _005fjspx_005ftagPool_005fc_005fif_0026_005ftest.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_005fif_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fif_005f1.setParent(null);
    _jspx_th_c_005fif_005f1.setTest("${!edasRights.target.Login_Script.writeable}");
    int _jspx_eval_c_005fif_005f1 = _jspx_th_c_005fif_005f1.doStartTag();
    if (_jspx_eval_c_005fif_005f1 != Tag.SKIP_BODY) {
      do {
        out.write("DISABLED");
        int evalDoAfterBody = _jspx_th_c_005fif_005f1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fif_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fif_0026_005ftest.reuse(_jspx_th_c_005fif_005f1);
    return false;
  }

  /**
   * Selects the text at $edasXml/edas/Login_Script/value as the TEXTAREA content. x:out escapes
   * XML characters by default, so a < in the value is written as an entity.
   */
  private boolean _jspx_meth_x_005fout_005f0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_005fout_005f0 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _005fjspx_005ftagPool_005fx_005fout_0026_005fselect_005fnobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_005fout_005f0.setPageContext(_jspx_page_context);
    _jspx_th_x_005fout_005f0.setParent(null);
    _jspx_th_x_005fout_005f0.setSelect("$edasXml/edas/Login_Script/value");
    int _jspx_eval_x_005fout_005f0 = _jspx_th_x_005fout_005f0.doStartTag();
    if (_jspx_th_x_005fout_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fx_005fout_0026_005fselect_005fnobody.reuse(_jspx_th_x_005fout_005f0);
    return false;
  }

  /**
   * Stores the text produced by its body, the Login_Script mode attribute, as variable mode. When
   * doStartTag asks for a buffered body, pushBody diverts output into a BodyContent, so the nested
   * x:out text becomes the value instead of page output. popBody then restores the writer, and
   * doEndTag assigns the variable.
   */
  private boolean _jspx_meth_c_005fset_005f0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f0 = (org.apache.taglibs.standard.tag.el.core.SetTag) _005fjspx_005ftagPool_005fc_005fset_0026_005fvar_005fnobody.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
    _jspx_th_c_005fset_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f0.setParent(null);
    _jspx_th_c_005fset_005f0.setVar("mode");
    int _jspx_eval_c_005fset_005f0 = _jspx_th_c_005fset_005f0.doStartTag();
    if (_jspx_eval_c_005fset_005f0 != Tag.SKIP_BODY) {
      // EVAL_BODY_INCLUDE would write the body straight to the page; any other non-skip result
      // gets a fresh BodyContent.
      if (_jspx_eval_c_005fset_005f0 != BodyTag.EVAL_BODY_INCLUDE) {
        _jspx_th_c_005fset_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) pageContext.pushBody());
        _jspx_th_c_005fset_005f0.doInitBody();
      }
      do {
        // The nested x:out writes through getOut, which at this point returns the pushed body
        // buffer.
        if (_jspx_meth_x_005fout_005f1(_jspx_th_c_005fset_005f0, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_005fset_005f0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // This must pair with pushBody above. Without it, later tag output read through getOut would
      // go into the body buffer instead of the response.
      if (_jspx_eval_c_005fset_005f0 != BodyTag.EVAL_BODY_INCLUDE)
        out = pageContext.popBody();
    }
    if (_jspx_th_c_005fset_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fset_0026_005fvar_005fnobody.reuse(_jspx_th_c_005fset_005f0);
    return false;
  }

  private boolean _jspx_meth_x_005fout_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fset_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_005fout_005f1 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _005fjspx_005ftagPool_005fx_005fout_0026_005fselect_005fnobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_005fout_005f1.setPageContext(_jspx_page_context);
    _jspx_th_x_005fout_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fset_005f0);
    _jspx_th_x_005fout_005f1.setSelect("$edasXml/edas/Login_Script/@mode");
    int _jspx_eval_x_005fout_005f1 = _jspx_th_x_005fout_005f1.doStartTag();
    if (_jspx_th_x_005fout_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fx_005fout_0026_005fselect_005fnobody.reuse(_jspx_th_x_005fout_005f1);
    return false;
  }

  /**
   * Writes a mode control named _Login_Script_mode from ${mode}, with multi set to false. It reads
   * the variable set by c:set 0 immediately before.
   */
  private boolean _jspx_meth_iMan_005fmooMode_005f0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iMan:mooMode
    com.novell.emframe.tags.iManMooModeTag _jspx_th_iMan_005fmooMode_005f0 = (com.novell.emframe.tags.iManMooModeTag) _005fjspx_005ftagPool_005fiMan_005fmooMode_0026_005fvalue_005fname_005fmulti_005fnobody.get(com.novell.emframe.tags.iManMooModeTag.class);
    _jspx_th_iMan_005fmooMode_005f0.setPageContext(_jspx_page_context);
    _jspx_th_iMan_005fmooMode_005f0.setParent(null);
    _jspx_th_iMan_005fmooMode_005f0.setName("_Login_Script_mode");
    // The value is the expression ${mode}, so it depends on the c:set that ran just before; run
    // after c:set 1, it would show the Profile mode instead.
    _jspx_th_iMan_005fmooMode_005f0.setValue("${mode}");
    _jspx_th_iMan_005fmooMode_005f0.setMulti("false");
    int _jspx_eval_iMan_005fmooMode_005f0 = _jspx_th_iMan_005fmooMode_005f0.doStartTag();
    if (_jspx_th_iMan_005fmooMode_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiMan_005fmooMode_0026_005fvalue_005fname_005fmulti_005fnobody.reuse(_jspx_th_iMan_005fmooMode_005f0);
    return false;
  }

  /**
   * Writes the ProfileDisplayName value as the Profile label, in the same way as the Login_Script
   * label.
   */
  private boolean _jspx_meth_c_005fout_005f2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fnobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_005fout_005f2.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f2.setParent(null);
    _jspx_th_c_005fout_005f2.setValue("${ProfileDisplayName}");
    int _jspx_eval_c_005fout_005f2 = _jspx_th_c_005fout_005f2.doStartTag();
    if (_jspx_th_c_005fout_005f2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fnobody.reuse(_jspx_th_c_005fout_005f2);
    return false;
  }

  /**
   * The same check as c:if 0, but for Profile. The body writes hidden input eDir$target$Profile
   * with the escaped current value and registers 'Profile' through addToNotificationList.
   */
  private boolean _jspx_meth_c_005fif_005f2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_005fif_005f2 = (org.apache.taglibs.standard.tag.el.core.IfTag) _005fjspx_005ftagPool_005fc_005fif_0026_005ftest.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_005fif_005f2.setPageContext(_jspx_page_context);
    _jspx_th_c_005fif_005f2.setParent(null);
    _jspx_th_c_005fif_005f2.setTest("${edasRights.target.Profile.writeable  || taskIsMoo=='true'}");
    int _jspx_eval_c_005fif_005f2 = _jspx_th_c_005fif_005f2.doStartTag();
    if (_jspx_eval_c_005fif_005f2 != Tag.SKIP_BODY) {
      do {
        out.write("\n               <INPUT type=\"hidden\" name=\"eDir$target$Profile\" value=\"");
        if (_jspx_meth_c_005fout_005f3(_jspx_th_c_005fif_005f2, _jspx_page_context))
          return true;
        out.write("\">\n               <SCRIPT>addToNotificationList('Profile', 'uih_textfield');</SCRIPT>\n            ");
        int evalDoAfterBody = _jspx_th_c_005fif_005f2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fif_005f2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fif_0026_005ftest.reuse(_jspx_th_c_005fif_005f2);
    return false;
  }

  /**
   * Writes the escaped ${eDir$target$Profile} for the hidden Profile field; its parent is c:if 2.
   */
  private boolean _jspx_meth_c_005fout_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f3 = (org.apache.taglibs.standard.tag.el.core.OutTag) _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fescapeXml_005fnobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_005fout_005f3.setPageContext(_jspx_page_context);
    _jspx_th_c_005fout_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f2);
    _jspx_th_c_005fout_005f3.setValue("${eDir$target$Profile}");
    _jspx_th_c_005fout_005f3.setEscapeXml("true");
    int _jspx_eval_c_005fout_005f3 = _jspx_th_c_005fout_005f3.doStartTag();
    if (_jspx_th_c_005fout_005f3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fescapeXml_005fnobody.reuse(_jspx_th_c_005fout_005f3);
    return false;
  }

  /**
   * Writes the Profile value node text inside the double-quoted INPUT value. Default XML escaping
   * turns a double quote in the value into an entity, so the value cannot end the attribute.
   */
  private boolean _jspx_meth_x_005fout_005f2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_005fout_005f2 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _005fjspx_005ftagPool_005fx_005fout_0026_005fselect_005fnobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_005fout_005f2.setPageContext(_jspx_page_context);
    _jspx_th_x_005fout_005f2.setParent(null);
    _jspx_th_x_005fout_005f2.setSelect("$edasXml/edas/Profile/value");
    int _jspx_eval_x_005fout_005f2 = _jspx_th_x_005fout_005f2.doStartTag();
    if (_jspx_th_x_005fout_005f2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fx_005fout_0026_005fselect_005fnobody.reuse(_jspx_th_x_005fout_005f2);
    return false;
  }

  /**
   * Size for the Profile INPUT, from key UI.textboxSize, written unquoted.
   */
  private boolean _jspx_meth_iMan_005fstring_005f4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iMan:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iMan_005fstring_005f4 = (com.novell.emframe.tags.iManStringTag) _005fjspx_005ftagPool_005fiMan_005fstring_0026_005fkey_005fnobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iMan_005fstring_005f4.setPageContext(_jspx_page_context);
    _jspx_th_iMan_005fstring_005f4.setParent(null);
    _jspx_th_iMan_005fstring_005f4.setKey("UI.textboxSize");
    int _jspx_eval_iMan_005fstring_005f4 = _jspx_th_iMan_005fstring_005f4.doStartTag();
    if (_jspx_th_iMan_005fstring_005f4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiMan_005fstring_0026_005fkey_005fnobody.reuse(_jspx_th_iMan_005fstring_005f4);
    return false;
  }

  /**
   * Width for the Profile INPUT style attribute, from key UI.textboxPixel, written after 'width:'
   * with no unit added.
   */
  private boolean _jspx_meth_iMan_005fstring_005f5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iMan:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iMan_005fstring_005f5 = (com.novell.emframe.tags.iManStringTag) _005fjspx_005ftagPool_005fiMan_005fstring_0026_005fkey_005fnobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iMan_005fstring_005f5.setPageContext(_jspx_page_context);
    _jspx_th_iMan_005fstring_005f5.setParent(null);
    _jspx_th_iMan_005fstring_005f5.setKey("UI.textboxPixel");
    int _jspx_eval_iMan_005fstring_005f5 = _jspx_th_iMan_005fstring_005f5.doStartTag();
    if (_jspx_th_iMan_005fstring_005f5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiMan_005fstring_0026_005fkey_005fnobody.reuse(_jspx_th_iMan_005fstring_005f5);
    return false;
  }

  /**
   * Writes DISABLED into the Profile INPUT when it is not writeable. The test is the opposite of
   * c:if 4, so each request writes exactly one of DISABLED and the selector block.
   */
  private boolean _jspx_meth_c_005fif_005f3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_005fif_005f3 = (org.apache.taglibs.standard.tag.el.core.IfTag) _005fjspx_005ftagPool_005fc_005fif_0026_005ftest.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_005fif_005f3.setPageContext(_jspx_page_context);
    _jspx_th_c_005fif_005f3.setParent(null);
    _jspx_th_c_005fif_005f3.setTest("${!edasRights.target.Profile.writeable}");
    int _jspx_eval_c_005fif_005f3 = _jspx_th_c_005fif_005f3.doStartTag();
    if (_jspx_eval_c_005fif_005f3 != Tag.SKIP_BODY) {
      do {
        out.write("DISABLED");
        int evalDoAfterBody = _jspx_th_c_005fif_005f3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fif_005f3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fif_0026_005ftest.reuse(_jspx_th_c_005fif_005f3);
    return false;
  }

  /**
   * When Profile is writeable, writes an iMan:os control bound to _Profile, then a div with id
   * profileInstructions that holds the Profile.RightsNotice string. If either nested tag returns
   * true, the page stops before this handler is reused.
   */
  private boolean _jspx_meth_c_005fif_005f4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_005fif_005f4 = (org.apache.taglibs.standard.tag.el.core.IfTag) _005fjspx_005ftagPool_005fc_005fif_0026_005ftest.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_005fif_005f4.setPageContext(_jspx_page_context);
    _jspx_th_c_005fif_005f4.setParent(null);
    _jspx_th_c_005fif_005f4.setTest("${edasRights.target.Profile.writeable}");
    int _jspx_eval_c_005fif_005f4 = _jspx_th_c_005fif_005f4.doStartTag();
    if (_jspx_eval_c_005fif_005f4 != Tag.SKIP_BODY) {
      do {
        out.write("\n               ");
        if (_jspx_meth_iMan_005fos_005f0(_jspx_th_c_005fif_005f4, _jspx_page_context))
          return true;
        out.write("\n               <div id=\"profileInstructions\" class=\"instructions\">\n               \t");
        if (_jspx_meth_iMan_005fstring_005f6(_jspx_th_c_005fif_005f4, _jspx_page_context))
          return true;
        out.write("\n               </div>\n            ");
        int evalDoAfterBody = _jspx_th_c_005fif_005f4.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fif_005f4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fif_0026_005ftest.reuse(_jspx_th_c_005fif_005f4);
    return false;
  }

  /**
   * Runs iMan:os with typeFilter Profile, control _Profile and history true, parented to c:if 4.
   * The control value matches the name of the Profile INPUT written just above.
   */
  private boolean _jspx_meth_iMan_005fos_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iMan:os
    com.novell.emframe.tags.iManOSTag _jspx_th_iMan_005fos_005f0 = (com.novell.emframe.tags.iManOSTag) _005fjspx_005ftagPool_005fiMan_005fos_0026_005ftypeFilter_005fhistory_005fcontrol_005fnobody.get(com.novell.emframe.tags.iManOSTag.class);
    _jspx_th_iMan_005fos_005f0.setPageContext(_jspx_page_context);
    _jspx_th_iMan_005fos_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f4);
    _jspx_th_iMan_005fos_005f0.setTypeFilter("Profile");
    _jspx_th_iMan_005fos_005f0.setControl("_Profile");
    _jspx_th_iMan_005fos_005f0.setHistory("true");
    int _jspx_eval_iMan_005fos_005f0 = _jspx_th_iMan_005fos_005f0.doStartTag();
    if (_jspx_th_iMan_005fos_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiMan_005fos_0026_005ftypeFilter_005fhistory_005fcontrol_005fnobody.reuse(_jspx_th_iMan_005fos_005f0);
    return false;
  }

  /**
   * Writes the string for key Profile.RightsNotice inside the instructions div, parented to c:if
   * 4.
   */
  private boolean _jspx_meth_iMan_005fstring_005f6(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fif_005f4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iMan:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iMan_005fstring_005f6 = (com.novell.emframe.tags.iManStringTag) _005fjspx_005ftagPool_005fiMan_005fstring_0026_005fkey_005fnobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iMan_005fstring_005f6.setPageContext(_jspx_page_context);
    _jspx_th_iMan_005fstring_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fif_005f4);
    _jspx_th_iMan_005fstring_005f6.setKey("Profile.RightsNotice");
    int _jspx_eval_iMan_005fstring_005f6 = _jspx_th_iMan_005fstring_005f6.doStartTag();
    if (_jspx_th_iMan_005fstring_005f6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiMan_005fstring_0026_005fkey_005fnobody.reuse(_jspx_th_iMan_005fstring_005f6);
    return false;
  }

  /**
   * The same buffered-body c:set as c:set 0, but it assigns mode from the Profile mode attribute.
   * It runs after mooMode 0 has already read the Login_Script value.
   */
  private boolean _jspx_meth_c_005fset_005f1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_005fset_005f1 = (org.apache.taglibs.standard.tag.el.core.SetTag) _005fjspx_005ftagPool_005fc_005fset_0026_005fvar_005fnobody.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
    _jspx_th_c_005fset_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f1.setParent(null);
    _jspx_th_c_005fset_005f1.setVar("mode");
    int _jspx_eval_c_005fset_005f1 = _jspx_th_c_005fset_005f1.doStartTag();
    if (_jspx_eval_c_005fset_005f1 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_005fset_005f1 != BodyTag.EVAL_BODY_INCLUDE) {
        _jspx_th_c_005fset_005f1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) pageContext.pushBody());
        _jspx_th_c_005fset_005f1.doInitBody();
      }
      do {
        if (_jspx_meth_x_005fout_005f3(_jspx_th_c_005fset_005f1, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_005fset_005f1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_005fset_005f1 != BodyTag.EVAL_BODY_INCLUDE)
        out = pageContext.popBody();
    }
    if (_jspx_th_c_005fset_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fset_0026_005fvar_005fnobody.reuse(_jspx_th_c_005fset_005f1);
    return false;
  }

  private boolean _jspx_meth_x_005fout_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fset_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_005fout_005f3 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _005fjspx_005ftagPool_005fx_005fout_0026_005fselect_005fnobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_005fout_005f3.setPageContext(_jspx_page_context);
    _jspx_th_x_005fout_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fset_005f1);
    _jspx_th_x_005fout_005f3.setSelect("$edasXml/edas/Profile/@mode");
    int _jspx_eval_x_005fout_005f3 = _jspx_th_x_005fout_005f3.doStartTag();
    if (_jspx_th_x_005fout_005f3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fx_005fout_0026_005fselect_005fnobody.reuse(_jspx_th_x_005fout_005f3);
    return false;
  }

  /**
   * Writes the mode control named _Profile_mode from the mode value set just before, with multi
   * set to false.
   */
  private boolean _jspx_meth_iMan_005fmooMode_005f1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iMan:mooMode
    com.novell.emframe.tags.iManMooModeTag _jspx_th_iMan_005fmooMode_005f1 = (com.novell.emframe.tags.iManMooModeTag) _005fjspx_005ftagPool_005fiMan_005fmooMode_0026_005fvalue_005fname_005fmulti_005fnobody.get(com.novell.emframe.tags.iManMooModeTag.class);
    _jspx_th_iMan_005fmooMode_005f1.setPageContext(_jspx_page_context);
    _jspx_th_iMan_005fmooMode_005f1.setParent(null);
    _jspx_th_iMan_005fmooMode_005f1.setName("_Profile_mode");
    _jspx_th_iMan_005fmooMode_005f1.setValue("${mode}");
    _jspx_th_iMan_005fmooMode_005f1.setMulti("false");
    int _jspx_eval_iMan_005fmooMode_005f1 = _jspx_th_iMan_005fmooMode_005f1.doStartTag();
    if (_jspx_th_iMan_005fmooMode_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiMan_005fmooMode_0026_005fvalue_005fname_005fmulti_005fnobody.reuse(_jspx_th_iMan_005fmooMode_005f1);
    return false;
  }

  /**
   * Runs iMan:osFooter, which sets no attributes. It is the last tag on the page, written after
   * the form closes.
   */
  private boolean _jspx_meth_iMan_005fosFooter_005f0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iMan:osFooter
    com.novell.emframe.tags.iManOSFooterTag _jspx_th_iMan_005fosFooter_005f0 = (com.novell.emframe.tags.iManOSFooterTag) _005fjspx_005ftagPool_005fiMan_005fosFooter_005fnobody.get(com.novell.emframe.tags.iManOSFooterTag.class);
    _jspx_th_iMan_005fosFooter_005f0.setPageContext(_jspx_page_context);
    _jspx_th_iMan_005fosFooter_005f0.setParent(null);
    int _jspx_eval_iMan_005fosFooter_005f0 = _jspx_th_iMan_005fosFooter_005f0.doStartTag();
    if (_jspx_th_iMan_005fosFooter_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fiMan_005fosFooter_005fnobody.reuse(_jspx_th_iMan_005fosFooter_005f0);
    return false;
  }
}
