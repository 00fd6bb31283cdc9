package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import java.util.Iterator;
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
import javax.servlet.jsp.tagext.JspTag;

import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.WhenTag;

/**
 * The servlet container calls _jspInit once before any request, _jspService once per request, and
 * _jspDestroy once at the end. The seven pool fields are shared by all requests that pass through
 * this instance.
 */
@SuppressWarnings({"unchecked","deprecation"})
public final class About_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  // Holds the paths of the two tag library descriptors this page depends on. The vector is sized
  // for two entries and filled once, when the class loads.
  private static java.util.Vector jspDependants = new java.util.Vector(2);

  static {
    jspDependants.add("/WEB-INF/c.tld");
    jspDependants.add("/WEB-INF/iman.tld");
  }

  // Each pool caches handler instances for one kind of tag use. The moduleUrl pool serves five
  // call sites and the string pool serves ten. A handler goes back to its pool through reuse only
  // when its end step did not return SKIP_PAGE.
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_tagPool_c_if_test;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_tagPool_IMAN_MODULE_URL;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_tagPool_c_choose;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_tagPool_c_when_test;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_tagPool_c_otherwise;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key_nobody;

  // Returns the static vector itself rather than a copy, so any change a caller makes is seen by
  // every instance of this page.
  public java.util.List getDependants() {
    return jspDependants;
  }

  // Every helper below dereferences one of these fields. This method must therefore run before the
  // first _jspService call, or the first tag helper would throw a NullPointerException.
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_tagPool_c_if_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_tagPool_IMAN_MODULE_URL = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_tagPool_c_choose = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_tagPool_c_when_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_tagPool_c_otherwise = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_string_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  // Releases all seven pools. After this, no helper may run, because the pools no longer hold
  // usable handlers.
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle.release();
    _005fjspx_tagPool_c_if_test.release();
    _005fjspx_tagPool_IMAN_MODULE_URL.release();
    _005fjspx_tagPool_c_choose.release();
    _005fjspx_tagPool_c_when_test.release();
    _005fjspx_tagPool_c_otherwise.release();
    _jspx_tagPool_iman_string_key_nobody.release();
  }

  // Writes the head, then the body, in a fixed order: three bundle tags, the optional title, the
  // stylesheet link whose prefix comes from a moduleUrl tag, the two scripts, and finally the
  // choose block. A true result from any helper ends the method early, but the finally block still
  // releases the page context.
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // The factory is fetched first so that the finally block can tell whether a page context may
      // need releasing.
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type is set before the page context and its writer are obtained, so that the
      // UTF-8 charset applies to everything written.
      response.setContentType("text/html;charset=utf-8");
      // The arguments ask for no error page URL, a session, an 8192-character output buffer, and
      // automatic flushing when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      // Kept in a separate variable so that the catch and finally blocks can reach the page
      // context.
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Kept so that the catch block can get back to the page's own writer.
      _jspx_out = out;
      out.write("\n\n\n\n");
      // The three bundle tags run before any markup that uses them. Whatever state they leave in
      // the page context is therefore in place before the string tags inside the choose block look
      // up their keys.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_2(_jspx_page_context))
        return;
      out.write("\n\n\n<HTML>\n\t<HEAD>\n\t");
      // Emits the TITLE element only when the About_EE test evaluates true. Otherwise the HEAD
      // element has no title.
      if (_jspx_meth_c_if_0(_jspx_page_context))
        return;
      out.write("\n\t\t<LINK href=\"");
      // Whatever this tag writes lands in the href attribute, right before the stylesheet path, so
      // its output forms the prefix of that path.
      if (_jspx_meth_IMAN_MODULE_URL_0(_jspx_page_context))
        return;
      // The popup function opens the URL it is given in a named, resizable window of 800 by 400 at
      // position 20,20. The popupEE function assembles its URL from this literal text, the
      // User.context text written next, and the About.EE=true parameter that follows.
      out.write("/dev/css/hf_style.css\" rel=\"styleSheet\" type=\"text/css\">\n   <style type= \"text/css\" media=\"screen\">\n      .emframesmalltext2a   { color: black; font-size: 0.65em; font-family: \"Trebuchet MS\", Arial, Helvetica, Geneva, Swiss, SunSans-Regular; margin-top: 0em }\n      .emframesmalltext2b   { color: #663; font-weight: bold; font-size: 0.7em; font-family: \"Trebuchet MS\", Arial, Helvetica, Geneva, \"Trebuchet MS\", Arial, Helvetica, Geneva, Swiss, SunSans-Regular; margin-top: 0em }\n   </style>\n\t\n\t<script language=\"javascript\">\n\t\tfunction popup(strUrl)\n\t\t{\n\t\t\tvar strOptions = \"location=yes,toolbar=yes,menubar=yes,status=yes,scrollbars=yes,resizable=yes,top=20,left=20,width=800,height=400;\";\n\t\t\twindow.open(strUrl, \"novell\", strOptions);\n\t\t}\n\t\t\n\t\tfunction popupEE(strUrl)\n\t\t{\n\t\t   var strUrl = href=\"webacc?taskId=dev.Empty&merge=fw.About&User.context=");
      out.write("${requestScope['User.context']}");
      // After opening the window, popupEE calls focus only when window.open returned a window,
      // because a blocked popup yields null.
      out.write("&About.EE=true\";\n         var w = window.open( strUrl, \n                              'EE', \n                              'toolbar=no,location=no,directories=no,menubar=no,scrollbars=no,resizable=no,width=580,height=500');                   \n         if (w != null)\n         {\n            w.focus(); // make sure the new OS window has focus.\n         }\n\t\t}\n\t</script>\n\t</HEAD>\n\t<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\">\n   ");
      // Writes exactly one of the two body variants. The when branch and the otherwise branch are
      // both called inside the choose tag's loop.
      if (_jspx_meth_c_choose_0(_jspx_page_context))
        return;
      out.write("\n\t</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException only stops the page, so it is left unhandled here. Any other Throwable
      // discards the output that is still buffered, then goes to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // clearBuffer is only tried when there is a writer with a non-zero buffer. An unbuffered
        // writer has nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The page context is null when the failure happened before getPageContext returned. In
        // that case the exception is not passed on from here.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after a SKIP_PAGE result, so each request
      // gives its page context back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  // Sets the DevResources bundle on a pooled stringtable handler. The tag has no body, so only
  // doStartTag and doEndTag run. If the end step returns SKIP_PAGE, the method returns true
  // without calling reuse. Otherwise it returns the handler to the pool and answers false, so page
  // output continues.
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    // A null parent marks this tag as top-level, not nested inside another tag.
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("DevResources");
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  // Same steps as the previous helper, with the FwResources bundle.
  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("FwResources");
    int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  // Same steps again, with the version bundle name.
  private boolean _jspx_meth_iman_stringtable_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_2 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_2.setParent(null);
    _jspx_th_iman_stringtable_2.setBundle("com.novell.emframe.version");
    int _jspx_eval_iman_stringtable_2 = _jspx_th_iman_stringtable_2.doStartTag();
    if (_jspx_th_iman_stringtable_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle.reuse(_jspx_th_iman_stringtable_2);
    return false;
  }

  // Sets the test expression to ${About_EE} and writes the title body for as long as doAfterBody
  // asks for another pass. When doStartTag returns SKIP_BODY, nothing is written and only the end
  // step runs.
  private boolean _jspx_meth_c_if_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_0 = (IfTag) _005fjspx_tagPool_c_if_test.get(IfTag.class);
    _jspx_th_c_if_0.setPageContext(_jspx_page_context);
    _jspx_th_c_if_0.setParent(null);
    _jspx_th_c_if_0.setTest("${About_EE}");
    int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
    if (_jspx_eval_c_if_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("<TITLE>Roswell</TITLE>");
        int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
        // Any result other than EVAL_BODY_AGAIN ends the loop. In the usual case the title is
        // therefore written once.
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
    return false;
  }

  // Sets up a top-level moduleUrl tag with no attributes. The tag's own output becomes the
  // stylesheet path prefix that _jspService has just opened with the href quote.
  private boolean _jspx_meth_IMAN_MODULE_URL_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    com.novell.emframe.tags.iManModuleUrlTag _jspx_th_IMAN_MODULE_URL_0 = (com.novell.emframe.tags.iManModuleUrlTag) _005fjspx_tagPool_IMAN_MODULE_URL.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_IMAN_MODULE_URL_0.setPageContext(_jspx_page_context);
    _jspx_th_IMAN_MODULE_URL_0.setParent(null);
    int _jspx_eval_IMAN_MODULE_URL_0 = _jspx_th_IMAN_MODULE_URL_0.doStartTag();
    if (_jspx_th_IMAN_MODULE_URL_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_tagPool_IMAN_MODULE_URL.reuse(_jspx_th_IMAN_MODULE_URL_0);
    return false;
  }

  // Runs the choose tag, then calls its two children in order: the when helper, then the otherwise
  // helper. Each child gets the choose handler as its parent, so it can see whether an earlier
  // sibling already matched. A true result from either child is passed straight up.
  private boolean _jspx_meth_c_choose_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:choose
    org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_choose_0 = (org.apache.taglibs.standard.tag.common.core.ChooseTag) _005fjspx_tagPool_c_choose.get(org.apache.taglibs.standard.tag.common.core.ChooseTag.class);
    _jspx_th_c_choose_0.setPageContext(_jspx_page_context);
    _jspx_th_c_choose_0.setParent(null);
    int _jspx_eval_c_choose_0 = _jspx_th_c_choose_0.doStartTag();
    if (_jspx_eval_c_choose_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        if (_jspx_meth_c_when_0(_jspx_th_c_choose_0, _jspx_page_context))
          return true;
        // Only the whitespace between the two children is written unconditionally. Everything else
        // depends on which child's body runs.
        out.write("\n      \n      ");
        if (_jspx_meth_c_otherwise_0(_jspx_th_c_choose_0, _jspx_page_context))
          return true;
        out.write("\n\t");
        int evalDoAfterBody = _jspx_th_c_choose_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_choose_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_tagPool_c_choose.reuse(_jspx_th_c_choose_0);
    return false;
  }

  // The test is ${About_EE == true}. When it passes, the method writes four absolutely positioned
  // layers: an image, the title image, a caption and a table. Three nested moduleUrl helpers each
  // write the prefix of an image path.
  private boolean _jspx_meth_c_when_0(JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_0 = (WhenTag) _005fjspx_tagPool_c_when_test.get(WhenTag.class);
    _jspx_th_c_when_0.setPageContext(_jspx_page_context);
    // Parenting this tag to the choose handler lets the when tag tell the choose tag that a branch
    // has been taken. The otherwise tag then skips its body.
    _jspx_th_c_when_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_0);
    _jspx_th_c_when_0.setTest("${About_EE == true}");
    int _jspx_eval_c_when_0 = _jspx_th_c_when_0.doStartTag();
    if (_jspx_eval_c_when_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("    \n      <div id=\"Layer1\" style=\"position:absolute; left:350px; top:400px; width:200px; height:75px; z-index:1\"><img src=\"");
        // Each image source is the moduleUrl output followed by a fixed path under fw/images. The
        // helper must run between the two literal writes that form the quoted attribute.
        if (_jspx_meth_IMAN_MODULE_URL_2(_jspx_th_c_when_0, _jspx_page_context))
          return true;
        out.write("/fw/images/ee2.jpg\" width=\"100%\" height=\"100%\"></div>\n      <div id=\"Layer2\" style=\"position:absolute; left:10px; top:29px; width:533px; height:46px; z-index:2\"><IMG src=\"");
        if (_jspx_meth_IMAN_MODULE_URL_3(_jspx_th_c_when_0, _jspx_page_context))
          return true;
        out.write("/fw/images/homepage_title.gif\" width=\"563\" height=\"37\"></div>\n      <div class=emframesmalltext2a id=\"Layer3\" style=\"position:absolute; left:15px; top:53px; width:495px; height:150px; z-index:3\">Roswell Greetings</div>\n      <div id=\"Layer4\" style=\"position:absolute; left:10px; top:76px; width:495px; height:150px; z-index:4\">\n      <br>\n      <center class=\"head1a\">Warm Regards from the RCM<br> (Roswell Coding Minions)</center>\n      <table class=\"head4\" align=center>\n      <tr>\n         <td>\n            Alder<br>\n            Brook<br>\n            Cedar<br>\n            Dale<br>\n            Ember<br>\n            Fern<br>\n            Glen<br>\n            Hazel<br>\n            Ivy<br>\n\t\t   </td>\n\t\t   <td align=center>\n\t\t   <img src=\"");
        if (_jspx_meth_IMAN_MODULE_URL_5(_jspx_th_c_when_0, _jspx_page_context))
          return true;
        out.write("/fw/images/ee1.jpg\">\n\t\t   </td>\n\t\t   <td>\n            Juniper<br> \n            Kestrel<br>\n            Laurel<br>\n            Moss<br>\n            Nettle<br>\n            Oak<br>\n            Pine<br>\n            Quill<br>\n            Rowan<br>\n\t\t   </td>\n\t\t</tr>\n\t\t<tr><td> </td><td align=center style=\"color: #663;\">And from our many and wise taskmasters!<br>\n\t\t(Sage, Thistle, Juniper, Umber, Vale,<br>Willow, Yarrow, Yarrow, Zinnia, Vale)</td>\n\t\t<td> </td>\n\t\t</table>\n      </div>\n      ");
        int evalDoAfterBody = _jspx_th_c_when_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_tagPool_c_when_test.reuse(_jspx_th_c_when_0);
    return false;
  }

  // Writes the path prefix for the first image layer. It has the same pooled lifecycle as the
  // other moduleUrl helpers, but takes the when handler as its parent.
  private boolean _jspx_meth_IMAN_MODULE_URL_2(JspTag _jspx_th_c_when_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    com.novell.emframe.tags.iManModuleUrlTag _jspx_th_IMAN_MODULE_URL_2 = (com.novell.emframe.tags.iManModuleUrlTag) _005fjspx_tagPool_IMAN_MODULE_URL.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_IMAN_MODULE_URL_2.setPageContext(_jspx_page_context);
    _jspx_th_IMAN_MODULE_URL_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_0);
    int _jspx_eval_IMAN_MODULE_URL_2 = _jspx_th_IMAN_MODULE_URL_2.doStartTag();
    if (_jspx_th_IMAN_MODULE_URL_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_tagPool_IMAN_MODULE_URL.reuse(_jspx_th_IMAN_MODULE_URL_2);
    return false;
  }

  // Writes the path prefix for the title image in the second layer.
  private boolean _jspx_meth_IMAN_MODULE_URL_3(JspTag _jspx_th_c_when_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    com.novell.emframe.tags.iManModuleUrlTag _jspx_th_IMAN_MODULE_URL_3 = (com.novell.emframe.tags.iManModuleUrlTag) _005fjspx_tagPool_IMAN_MODULE_URL.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_IMAN_MODULE_URL_3.setPageContext(_jspx_page_context);
    _jspx_th_IMAN_MODULE_URL_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_0);
    int _jspx_eval_IMAN_MODULE_URL_3 = _jspx_th_IMAN_MODULE_URL_3.doStartTag();
    if (_jspx_th_IMAN_MODULE_URL_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_tagPool_IMAN_MODULE_URL.reuse(_jspx_th_IMAN_MODULE_URL_3);
    return false;
  }

  // Writes the path prefix for the centred image inside the table. Its suffix 5 follows the order
  // of tag uses across the page, not its place within this branch.
  private boolean _jspx_meth_IMAN_MODULE_URL_5(JspTag _jspx_th_c_when_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    com.novell.emframe.tags.iManModuleUrlTag _jspx_th_IMAN_MODULE_URL_5 = (com.novell.emframe.tags.iManModuleUrlTag) _005fjspx_tagPool_IMAN_MODULE_URL.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_IMAN_MODULE_URL_5.setPageContext(_jspx_page_context);
    _jspx_th_IMAN_MODULE_URL_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_0);
    int _jspx_eval_IMAN_MODULE_URL_5 = _jspx_th_IMAN_MODULE_URL_5.doStartTag();
    if (_jspx_th_IMAN_MODULE_URL_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_tagPool_IMAN_MODULE_URL.reuse(_jspx_th_IMAN_MODULE_URL_5);
    return false;
  }

  // Runs when the when test failed. It writes, in order: the title image tied to the roswell image
  // map, a heading string, a bold line built from three strings, two more strings, an optional
  // patch list, a link whose address comes from the same key looked up four times, and the image
  // map itself.
  private boolean _jspx_meth_c_otherwise_0(JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:otherwise
    org.apache.taglibs.standard.tag.common.core.OtherwiseTag _jspx_th_c_otherwise_0 = (org.apache.taglibs.standard.tag.common.core.OtherwiseTag) _005fjspx_tagPool_c_otherwise.get(org.apache.taglibs.standard.tag.common.core.OtherwiseTag.class);
    _jspx_th_c_otherwise_0.setPageContext(_jspx_page_context);
    _jspx_th_c_otherwise_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_0);
    int _jspx_eval_c_otherwise_0 = _jspx_th_c_otherwise_0.doStartTag();
    if (_jspx_eval_c_otherwise_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t<div id=\"Layer2\" style=\"position:absolute; left:10px; top:5px; width:533px; height:46px; z-index:1\"><IMG src=\"");
        if (_jspx_meth_IMAN_MODULE_URL_4(_jspx_th_c_otherwise_0, _jspx_page_context))
          return true;
        out.write("/fw/images/homepage_title.gif\" usemap=\"#roswell\" border=0 width=\"563\" height=\"37\"></div>\n\t\t<div class=emframesmalltext2b id=\"Layer3\" style=\"position:absolute; left:15px; top:29px; width:495px; height:150px; z-index:2\">");
        // Each string helper writes the text stored under its key directly into the layer markup.
        // The nesting of these calls is what places each string inside its tags.
        if (_jspx_meth_iman_string_0(_jspx_th_c_otherwise_0, _jspx_page_context))
          return true;
        out.write("</div>\n\t\t<div class=mediumtext id=\"Layer4\" style=\"line-height:1.5em;position:absolute; left:10px; top:47px; width:495px; height:150px; z-index:3\">\n\t\t<br>&nbsp;&nbsp;<b>");
        // These three strings sit side by side inside one bold element, separated by two
        // non-breaking spaces each.
        if (_jspx_meth_iman_string_1(_jspx_th_c_otherwise_0, _jspx_page_context))
          return true;
        out.write("&nbsp;&nbsp;");
        if (_jspx_meth_iman_string_2(_jspx_th_c_otherwise_0, _jspx_page_context))
          return true;
        out.write("&nbsp;&nbsp;");
        if (_jspx_meth_iman_string_3(_jspx_th_c_otherwise_0, _jspx_page_context))
          return true;
        out.write("</b>\n\t\t<br>&nbsp;&nbsp;");
        if (_jspx_meth_iman_string_4(_jspx_th_c_otherwise_0, _jspx_page_context))
          return true;
        out.write("\n\t\t<br>&nbsp;&nbsp;");
        if (_jspx_meth_iman_string_5(_jspx_th_c_otherwise_0, _jspx_page_context))
          return true;
        out.write("\n      <br><br>\n      ");

         // The patch section appears only when the request carries a MaintenanceUpdates attribute.
         // The attribute must be a Vector of Strings, because a value of any other type fails the
         // casts below and the error goes to the catch block in _jspService.
         if (pageContext.getRequest().getAttribute("MaintenanceUpdates") != null)
         {
            
      out.write("\n         &nbsp;&nbsp;<b>Field Patches:</b><br>\n      ");

            // The same attribute is read a second time here, after the null check, rather than
            // once into a local before the test.
            Vector vctChildren = (Vector)pageContext.getRequest().getAttribute("MaintenanceUpdates");
             
            // Each element is printed on its own line, after the Field Patches heading. For a
            // vector holding two names, the output is the heading followed by two indented lines.
            // An empty vector yields only the heading.
            for(Iterator it = vctChildren.iterator(); it.hasNext();)
            {
               String sName = (String)it.next();
            
      out.write("&nbsp;&nbsp;");
      // JspWriter.print writes the characters of the name as they are. A null element is written
      // as the text null.
      out.print( sName );
      out.write("<br>");

            } 
         }   
         
      // The address for the link is assembled from a literal scheme prefix plus the About.URL
      // string. Separate tag instances repeat it in the href, the mouse-over status text, the
      // onclick popup argument and the visible link text.
      out.write("\n\t\t<br><br>\n\t\t&nbsp;&nbsp;<a href=\"http://");
      if (_jspx_meth_iman_string_6(_jspx_th_c_otherwise_0, _jspx_page_context))
        return true;
      out.write("\" onmouseover=\"parent.status='http://");
      if (_jspx_meth_iman_string_7(_jspx_th_c_otherwise_0, _jspx_page_context))
        return true;
      // The onmouseout handler restores the parent window's default status text. Returning true
      // from both mouse handlers keeps that status text in place.
      out.write("';return true;\" onmouseout=\"parent.status=parent.defaultStatus;return true;\" onclick=\"popup('http://");
      if (_jspx_meth_iman_string_8(_jspx_th_c_otherwise_0, _jspx_page_context))
        return true;
      // Returning false from onclick cancels the normal navigation, so the address opens only
      // through the popup function.
      out.write("');return false;\">");
      if (_jspx_meth_iman_string_9(_jspx_th_c_otherwise_0, _jspx_page_context))
        return true;
      // The map defines a one-pixel circular hot spot at 560,25 over the title image. Clicking it
      // calls popupEE, which opens the About.EE=true request in a small window.
      out.write("<a>\n\t\t</div>\n\t\t<map name=\"roswell\">\n\t\t   <area shape=\"circ\" coords=\"560,25,1\" href=\"#\" onClick=\"javascript:popupEE();return false\">\n\t\t</map>   \n\t");
        int evalDoAfterBody = _jspx_th_c_otherwise_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_otherwise_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_tagPool_c_otherwise.reuse(_jspx_th_c_otherwise_0);
    return false;
  }

  // Writes the path prefix for the title image in the otherwise branch, with the otherwise handler
  // as its parent.
  private boolean _jspx_meth_IMAN_MODULE_URL_4(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    com.novell.emframe.tags.iManModuleUrlTag _jspx_th_IMAN_MODULE_URL_4 = (com.novell.emframe.tags.iManModuleUrlTag) _005fjspx_tagPool_IMAN_MODULE_URL.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_IMAN_MODULE_URL_4.setPageContext(_jspx_page_context);
    _jspx_th_IMAN_MODULE_URL_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_0);
    int _jspx_eval_IMAN_MODULE_URL_4 = _jspx_th_IMAN_MODULE_URL_4.doStartTag();
    if (_jspx_th_IMAN_MODULE_URL_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_tagPool_IMAN_MODULE_URL.reuse(_jspx_th_IMAN_MODULE_URL_4);
    return false;
  }

  // Writes the string under About.AboutInformation as the heading of the otherwise layer. Its
  // handler comes from the pool kept for string tags that have a key and no body. It returns true
  // only when the end step asks to skip the page.
  private boolean _jspx_meth_iman_string_0(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_0);
    _jspx_th_iman_string_0.setKey("About.AboutInformation");
    int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  // Writes the string under Application.verString, the first of the three bold items.
  private boolean _jspx_meth_iman_string_1(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_0);
    _jspx_th_iman_string_1.setKey("Application.verString");
    int _jspx_eval_iman_string_1 = _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
    return false;
  }

  // Writes the string under displayversion, the second bold item.
  private boolean _jspx_meth_iman_string_2(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_2 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_0);
    _jspx_th_iman_string_2.setKey("displayversion");
    int _jspx_eval_iman_string_2 = _jspx_th_iman_string_2.doStartTag();
    if (_jspx_th_iman_string_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
    return false;
  }

  // Writes the string under buildnumber, the last bold item.
  private boolean _jspx_meth_iman_string_3(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_3 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_0);
    _jspx_th_iman_string_3.setKey("buildnumber");
    int _jspx_eval_iman_string_3 = _jspx_th_iman_string_3.doStartTag();
    if (_jspx_th_iman_string_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
    return false;
  }

  private boolean _jspx_meth_iman_string_4(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_4 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_0);
    _jspx_th_iman_string_4.setKey("About.CopyrightInfo1");
    int _jspx_eval_iman_string_4 = _jspx_th_iman_string_4.doStartTag();
    if (_jspx_th_iman_string_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
    return false;
  }

  private boolean _jspx_meth_iman_string_5(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_5 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_0);
    _jspx_th_iman_string_5.setKey("About.CopyrightInfo2");
    int _jspx_eval_iman_string_5 = _jspx_th_iman_string_5.doStartTag();
    if (_jspx_th_iman_string_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_5);
    return false;
  }

  // Writes the About.URL string into the href attribute. Each of the four About.URL uses takes and
  // returns its own handler in turn, so one pooled instance can serve them all one after another.
  private boolean _jspx_meth_iman_string_6(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_6 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_6.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_0);
    _jspx_th_iman_string_6.setKey("About.URL");
    int _jspx_eval_iman_string_6 = _jspx_th_iman_string_6.doStartTag();
    if (_jspx_th_iman_string_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_6);
    return false;
  }

  // Writes the About.URL string into the status text set on mouse-over.
  private boolean _jspx_meth_iman_string_7(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_7 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_7.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_0);
    _jspx_th_iman_string_7.setKey("About.URL");
    int _jspx_eval_iman_string_7 = _jspx_th_iman_string_7.doStartTag();
    if (_jspx_th_iman_string_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_7);
    return false;
  }

  // Writes the About.URL string into the argument passed to popup.
  private boolean _jspx_meth_iman_string_8(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_8 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_8.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_0);
    _jspx_th_iman_string_8.setKey("About.URL");
    int _jspx_eval_iman_string_8 = _jspx_th_iman_string_8.doStartTag();
    if (_jspx_th_iman_string_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_8);
    return false;
  }

  // Writes the About.URL string as the visible link text.
  private boolean _jspx_meth_iman_string_9(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_9 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_9.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_0);
    _jspx_th_iman_string_9.setKey("About.URL");
    int _jspx_eval_iman_string_9 = _jspx_th_iman_string_9.doStartTag();
    if (_jspx_th_iman_string_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_9);
    return false;
  }
}
