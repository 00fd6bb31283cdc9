/*
 * Renders an HTML page of seven label-and-value rows about a partition inside a form that posts to
 * "webacc". Each request runs the tags in page order: three stringtable tags with bundle names,
 * then head tags, the message bar and bookvars tags, then for each row a string tag for the label
 * key and a JSTL c:out for the value. The values come from scoped attributes named
 * PartitionInfo_*, which some other part of the program must set before the page runs. Tag
 * handlers come from per-instance pools that _jspInit creates and _jspDestroy releases. Any tag
 * that ends with SKIP_PAGE stops the rest of the output.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.emframe.tags.iManBookVarsTag;
import com.novell.emframe.tags.iManIncludeTag;
import com.novell.emframe.tags.iManMessageBarTag;
import com.novell.emframe.tags.iManMvedHeaderTag;
import com.novell.emframe.tags.iManPageScriptsTag;
import com.novell.emframe.tags.iManStringTag;
import com.novell.emframe.tags.iManStringtableTag;
import com.novell.emframe.tags.iManStylesheetTag;
import com.novell.emframe.tags.iManeMFrameScriptsTag;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * One servlet instance serves many requests, so the pool fields are shared state across those
 * requests, while everything written per request lives in locals of _jspService.
 */
@SuppressWarnings({"all"})
public final class pPartition_005fInfo_jsp extends HttpJspBase implements JspSourceDependent {

  // Fixed list of the tag-library descriptor paths this page depends on; it is filled once in the
  // static block below and returned as is by getDependants.
  private static java.util.Vector _jspx_dependants=new java.util.Vector(3);
  // Each pool holds handlers for one tag and attribute combination, so calls of the same tag share
  // one pool; for example, all three stringtable calls draw from this pool.
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iManStringtable_bundle_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iManString_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iManStylesheet_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iManPageScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iManeMFrameScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iManMvedScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iManMessageBar_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iManBook_vars_nobody;
  // Shared by all seven c:out value cells; each call takes a handler and returns it before the
  // next one runs.
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iManeMFrameInclude_page_nobody;

  // Runs once at class load, so every instance reports the same three descriptor paths: the page's
  // own tag library plus the JSTL core and XML libraries.
  static
  {
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  // Satisfies JspSourceDependent by handing back the shared static list itself, not a copy, so a
  // caller that changes it changes what every instance reports.
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  // Must run before any request is served: _jspService and the helper methods call get and reuse
  // on these fields, and a pool still null at that point would throw NullPointerException.
  public void _jspInit() {
    // Every pool is built from the same servlet config, so init parameters there apply alike to
    // all ten pools.
    _jspx_tagPool_iManStringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iManString_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iManStylesheet_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iManPageScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iManeMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iManMvedScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iManMessageBar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iManBook_vars_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iManeMFrameInclude_page_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  // Lifecycle counterpart of _jspInit; it releases every pool so the handlers held in them can
  // free their resources when the servlet is taken out of service.
  public void _jspDestroy() {
    _jspx_tagPool_iManStringtable_bundle_nobody.release();
    _jspx_tagPool_iManString_key_nobody.release();
    _jspx_tagPool_iManStylesheet_nobody.release();
    _jspx_tagPool_iManPageScripts_nobody.release();
    _jspx_tagPool_iManeMFrameScripts_nobody.release();
    _jspx_tagPool_iManMvedScripts_nobody.release();
    _jspx_tagPool_iManMessageBar_nobody.release();
    _jspx_tagPool_iManBook_vars_nobody.release();
    _jspx_tagPool_c_out_value_nobody.release();
    _jspx_tagPool_iManeMFrameInclude_page_nobody.release();
  }

  // Writes the page top to bottom in one pass; each helper call returns true only when its tag
  // asked to skip the rest of the page, and then the method returns at once with the page cut
  // short at that point.
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    // Standard implicit object names are declared here even where this page does not read them, so
    // every scripting variable a JSP may expect is in scope.
    Object page = this;
    // Kept apart from out so the catch block can reach the top-level writer even after an
    // exception has been raised part way through.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // The factory is needed both to obtain the page context and, in the finally block, to
      // release it; it stays null if this call fails, and then the release is skipped.
      _jspxFactory = JspFactory.getDefaultFactory();
      // Set before the page context and writer are obtained, so the writer encodes the output as
      // UTF-8 to match the meta content type the browser receives.
      response.setContentType("text/html;charset=utf-8");
      // Arguments are: no error page URL, a session is required (so one is created if absent), an
      // 8192-byte buffer, and autoflush on, so output past 8192 bytes is sent to the client before
      // the page finishes.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


      // The blank lines written here stand for the directive lines at the top of the page source;
      // they are plain whitespace ahead of the HTML.
      out.write("\n");
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');

  // The three stringtable tags run first, ahead of every string key lookup later in the page, with
  // the bundles DevResources, FwResources and BaseResources in that order.
  if (_jspx_meth_iManStringtable_0(_jspx_page_context))
    return;
  out.write('\n');

  if (_jspx_meth_iManStringtable_1(_jspx_page_context))
    return;
  out.write('\n');

    if (_jspx_meth_iManStringtable_2(_jspx_page_context))
      return;
    out.write("\n\n");
    out.write("<HTML>\n");
    out.write("<HEAD>\n");
    out.write("   <TITLE>");
  // The page title is the text the string tag writes for the key ProductName.
  if (_jspx_meth_iManString_0(_jspx_page_context))
    return;
  out.write("</TITLE>\n");
  out.write('\n');
  out.write("   ");
  // The four head tags run in a fixed order (stylesheet, page scripts, frame scripts, then the
  // iManMvedScripts tag) and write their markup inside HEAD before the inline script block.
  if (_jspx_meth_iManStylesheet_0(_jspx_page_context))
    return;
  out.write('\n');
  out.write("   ");
  if (_jspx_meth_iManPageScripts_0(_jspx_page_context))
    return;
  out.write('\n');
  out.write("   ");
  if (_jspx_meth_iManeMFrameScripts_0(_jspx_page_context))
    return;
  out.write('\n');
  out.write("   ");
  if (_jspx_meth_iManMvedScripts_0(_jspx_page_context))
    return;
  out.write("\n");
  out.write('\n');
  // isPageValid always returns true, so any client-side check that calls it lets the form through;
  // onInit is the function the BODY onLoad handler calls.
  out.write("   <SCRIPT>\n");
  out.write("      function onInit()\n");
  out.write("      {\n");
  out.write("      }\n"); 
  out.write('\n');
  out.write("      function isPageValid()\n");
  out.write("      {\n");
  out.write("         return true;\n");
  out.write("      }\n");
  out.write("   </SCRIPT>\n");
  out.write("</HEAD>\n");
  out.write('\n');
  out.write("<BODY onLoad=\"onInit();\">\n");
  // The form is named "form" and posts to the relative URL "webacc"; the rows below only display
  // values and contain no input fields.
  out.write("<FORM name=\"form\" method=post action=\"webacc\">\n");
  out.write("   ");
  // The message bar and bookvars tags are written inside the form, so any markup they emit becomes
  // part of the form that is posted.
  if (_jspx_meth_iManMessageBar_0(_jspx_page_context))
    return;
  out.write('\n');
  out.write("   ");
  if (_jspx_meth_iManBook_vars_0(_jspx_page_context))
    return;
  out.write("\n");
  out.write('\n');
  // The table has seven rows, and each row pairs one string-tag label with one c:out value; label
  // n uses iManString_n and value n-1 uses c_out_(n-1), for example row one is iManString_1 with
  // c_out_0.
  out.write("   <TABLE>\n");
  out.write("      <TR>\n");
  // width "0*" is set only on the first label cell, so it applies to the whole label column.
  out.write("         <TD class=\"mediumtext\" width=\"0*\">");
  if (_jspx_meth_iManString_1(_jspx_page_context))
    return;
  out.write("</TD>\n");
  out.write("         <TD class=\"mediumtext\">");
  // When the attribute this expression names is absent in every scope, c:out writes an empty
  // string, so the row shows its label with a blank value instead of failing.
  if (_jspx_meth_c_out_0(_jspx_page_context))
    return;
  out.write("</TD>\n");
  out.write("      </TR>\n");
  out.write("      <TR>\n");
  out.write("         <TD class=\"mediumtext\">");
  if (_jspx_meth_iManString_2(_jspx_page_context))
    return;
  out.write("</TD>\n");
  out.write("         <TD class=\"mediumtext\">");
  if (_jspx_meth_c_out_1(_jspx_page_context))
    return;
  out.write("</TD>\n");
  out.write("      </TR>\n");
  out.write("      <TR>\n");
  out.write("         <TD class=\"mediumtext\">");
  if (_jspx_meth_iManString_3(_jspx_page_context))
    return;
  out.write("</TD>\n");
  out.write("         <TD class=\"mediumtext\">");
  if (_jspx_meth_c_out_2(_jspx_page_context))
    return;
  out.write("</TD>\n");
  out.write("      </TR>\n");
  out.write("      <TR>\n");
  out.write("         <TD class=\"mediumtext\">");
  if (_jspx_meth_iManString_4(_jspx_page_context))
    return;
  out.write("</TD>\n");
  out.write("         <TD class=\"mediumtext\">");
  if (_jspx_meth_c_out_3(_jspx_page_context))
    return;
  out.write("</TD>\n");
  out.write("      </TR>\n");
  out.write("      <TR>\n");
  out.write("         <TD class=\"mediumtext\">");
  if (_jspx_meth_iManString_5(_jspx_page_context))
    return;
  out.write("</TD>\n");
  out.write("         <TD class=\"mediumtext\">");
  if (_jspx_meth_c_out_4(_jspx_page_context))
    return;
  out.write("</TD>\n");
  out.write("      </TR>\n");
  out.write("      <TR>\n");
  out.write("         <TD class=\"mediumtext\">");
  if (_jspx_meth_iManString_6(_jspx_page_context))
    return;
  out.write("</TD>\n");
  out.write("         <TD class=\"mediumtext\">");
  if (_jspx_meth_c_out_5(_jspx_page_context))
    return;
  out.write("</TD>\n");
  out.write("      </TR>\n");
  out.write("      <TR>\n");
  out.write("         <TD class=\"mediumtext\">");
  if (_jspx_meth_iManString_7(_jspx_page_context))
    return;
  out.write("</TD>\n");
  out.write("         <TD class=\"mediumtext\">");
  if (_jspx_meth_c_out_6(_jspx_page_context))
    return;
  out.write("</TD>\n");
  out.write("      </TR>\n");
  out.write("   </TABLE>\n");
  out.write('\n');
  out.write("</FORM>\n");
  // The footer include runs after the form closes but still inside BODY, so whatever the included
  // page writes lands just before the closing BODY tag.
  if (_jspx_meth_iManeMFrameInclude_0(_jspx_page_context))
    return;
  out.write("\n");
  out.write("</BODY>\n");
  out.write("</HTML>\n");
    } catch( Throwable t ) {
      // SkipPageException is the normal way a tag or include ends a page early, so it is swallowed
      // without touching the buffer or the error handling.
      if( !(t instanceof SkipPageException)) {
        out = _jspx_out;
        // Clearing the buffer drops any partial HTML not yet sent so the error output does not
        // follow half a page; with autoflush, bytes already flushed past the 8192-byte buffer
        // cannot be recalled.
        if( out != null && out.getBufferSize() != 0 ) {
          out.clearBuffer();
        }
        if( _jspx_page_context != null) {
          // Hands the failure to the page context, which forwards to an error page if one is set
          // up or else rethrows it as a servlet exception; it is skipped when the failure came
          // before the page context existed.
          _jspx_page_context.handlePageException(t);
        }
      }
    } finally {
      // Runs on success, early return and failure alike, so the page context is always given back
      // to the factory once it was obtained.
      if (_jspxFactory != null) {
    _jspxFactory.releasePageContext(_jspx_page_context);
      }
    }
  }

  // Runs the stringtable tag with bundle DevResources and no body; the same steps repeat in every
  // helper below: take a handler from its pool, attach the page context, give it no parent tag,
  // set its attributes, run start and end, then return it to the pool.
  private boolean _jspx_meth_iManStringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  Stringtable
    iManStringtableTag _jspx_th_iManStringtable_0 = (iManStringtableTag)_jspx_tagPool_iManStringtable_bundle_nobody.get(iManStringtableTag.class);
    _jspx_th_iManStringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iManStringtable_0.setParent(null);
    _jspx_th_iManStringtable_0.setBundle("DevResources");
    _jspx_th_iManStringtable_0.doStartTag();
    // On SKIP_PAGE the method returns true without putting the handler back, and _jspService then
    // stops writing; any other end result counts as normal.
    if (_jspx_th_iManStringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // Returning the handler lets the next call on the same pool, here the next stringtable tag,
    // use this instance again rather than creating a new one.
    _jspx_tagPool_iManStringtable_bundle_nobody.reuse(_jspx_th_iManStringtable_0);
    return false;
  }

  // Same steps as the DevResources call, with bundle FwResources; it runs second of the three.
  private boolean _jspx_meth_iManStringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  Stringtable
    iManStringtableTag _jspx_th_iManStringtable_1 = (iManStringtableTag)_jspx_tagPool_iManStringtable_bundle_nobody.get(iManStringtableTag.class);
    _jspx_th_iManStringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iManStringtable_1.setParent(null);
    _jspx_th_iManStringtable_1.setBundle("FwResources");
    _jspx_th_iManStringtable_1.doStartTag();
    if (_jspx_th_iManStringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iManStringtable_bundle_nobody.reuse(_jspx_th_iManStringtable_1);
    return false;
  }

  // Third and last stringtable call, with bundle BaseResources; after it the page starts writing
  // its HTML.
  private boolean _jspx_meth_iManStringtable_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  Stringtable
    iManStringtableTag _jspx_th_iManStringtable_2 = (iManStringtableTag)_jspx_tagPool_iManStringtable_bundle_nobody.get(iManStringtableTag.class);
    _jspx_th_iManStringtable_2.setPageContext(_jspx_page_context);
    _jspx_th_iManStringtable_2.setParent(null);
    _jspx_th_iManStringtable_2.setBundle("BaseResources");
    _jspx_th_iManStringtable_2.doStartTag();
    if (_jspx_th_iManStringtable_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iManStringtable_bundle_nobody.reuse(_jspx_th_iManStringtable_2);
    return false;
  }

  // Writes the title text for the key ProductName; it is the first of eight string-tag calls, and
  // all of them share the key pool.
  private boolean _jspx_meth_iManString_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  String
    iManStringTag _jspx_th_iManString_0 = (iManStringTag)_jspx_tagPool_iManString_key_nobody.get(iManStringTag.class);
    _jspx_th_iManString_0.setPageContext(_jspx_page_context);
    _jspx_th_iManString_0.setParent(null);
    _jspx_th_iManString_0.setKey("ProductName");
    _jspx_th_iManString_0.doStartTag();
    if (_jspx_th_iManString_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iManString_key_nobody.reuse(_jspx_th_iManString_0);
    return false;
  }

  // Stylesheet tag with no attributes, so the only settings it gets are the page context and a
  // null parent.
  private boolean _jspx_meth_iManStylesheet_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iManStylesheet
    iManStylesheetTag _jspx_th_iManStylesheet_0 = (iManStylesheetTag)_jspx_tagPool_iManStylesheet_nobody.get(iManStylesheetTag.class);
    _jspx_th_iManStylesheet_0.setPageContext(_jspx_page_context);
    _jspx_th_iManStylesheet_0.setParent(null);
    _jspx_th_iManStylesheet_0.doStartTag();
    if (_jspx_th_iManStylesheet_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iManStylesheet_nobody.reuse(_jspx_th_iManStylesheet_0);
    return false;
  }

  // Page scripts tag with no attributes; it runs after the stylesheet and before the frame scripts
  // tag in the page head.
  private boolean _jspx_meth_iManPageScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iManPageScripts
    iManPageScriptsTag _jspx_th_iManPageScripts_0 = (iManPageScriptsTag)_jspx_tagPool_iManPageScripts_nobody.get(iManPageScriptsTag.class);
    _jspx_th_iManPageScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iManPageScripts_0.setParent(null);
    _jspx_th_iManPageScripts_0.doStartTag();
    if (_jspx_th_iManPageScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iManPageScripts_nobody.reuse(_jspx_th_iManPageScripts_0);
    return false;
  }

  // Frame scripts tag with no attributes, written in the head between the page scripts tag and the
  // iManMvedScripts tag.
  private boolean _jspx_meth_iManeMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iManeMFrameScripts
    iManeMFrameScriptsTag _jspx_th_iManeMFrameScripts_0 = (iManeMFrameScriptsTag)_jspx_tagPool_iManeMFrameScripts_nobody.get(iManeMFrameScriptsTag.class);
    _jspx_th_iManeMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iManeMFrameScripts_0.setParent(null);
    _jspx_th_iManeMFrameScripts_0.doStartTag();
    if (_jspx_th_iManeMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iManeMFrameScripts_nobody.reuse(_jspx_th_iManeMFrameScripts_0);
    return false;
  }

  // The pool field and helper are named iManMvedScripts, but the handler it takes and casts is an
  // iManMvedHeaderTag; the cast has to match what the pool's get returns for that class.
  private boolean _jspx_meth_iManMvedScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iManMvedScripts
    iManMvedHeaderTag _jspx_th_iManMvedScripts_0 = (iManMvedHeaderTag)_jspx_tagPool_iManMvedScripts_nobody.get(iManMvedHeaderTag.class);
    _jspx_th_iManMvedScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iManMvedScripts_0.setParent(null);
    _jspx_th_iManMvedScripts_0.doStartTag();
    if (_jspx_th_iManMvedScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iManMvedScripts_nobody.reuse(_jspx_th_iManMvedScripts_0);
    return false;
  }

  // Message bar tag, the first tag inside the form; it has no attributes.
  private boolean _jspx_meth_iManMessageBar_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  MessageBar
    iManMessageBarTag _jspx_th_iManMessageBar_0 = (iManMessageBarTag)_jspx_tagPool_iManMessageBar_nobody.get(iManMessageBarTag.class);
    _jspx_th_iManMessageBar_0.setPageContext(_jspx_page_context);
    _jspx_th_iManMessageBar_0.setParent(null);
    _jspx_th_iManMessageBar_0.doStartTag();
    if (_jspx_th_iManMessageBar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iManMessageBar_nobody.reuse(_jspx_th_iManMessageBar_0);
    return false;
  }

  // Bookvars tag, written in the form right after the message bar and before the table.
  private boolean _jspx_meth_iManBook_vars_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:bookvars
    iManBookVarsTag _jspx_th_iManBook_vars_0 = (iManBookVarsTag)_jspx_tagPool_iManBook_vars_nobody.get(iManBookVarsTag.class);
    _jspx_th_iManBook_vars_0.setPageContext(_jspx_page_context);
    _jspx_th_iManBook_vars_0.setParent(null);
    _jspx_th_iManBook_vars_0.doStartTag();
    if (_jspx_th_iManBook_vars_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iManBook_vars_nobody.reuse(_jspx_th_iManBook_vars_0);
    return false;
  }

  // Label for row one, key PartitionReplica.InfoPartition; its value cell is filled by c_out_0.
  private boolean _jspx_meth_iManString_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  String
    iManStringTag _jspx_th_iManString_1 = (iManStringTag)_jspx_tagPool_iManString_key_nobody.get(iManStringTag.class);
    _jspx_th_iManString_1.setPageContext(_jspx_page_context);
    _jspx_th_iManString_1.setParent(null);
    _jspx_th_iManString_1.setKey("PartitionReplica.InfoPartition");
    _jspx_th_iManString_1.doStartTag();
    if (_jspx_th_iManString_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iManString_key_nobody.reuse(_jspx_th_iManString_1);
    return false;
  }

  // Value cell for row one; the JSTL out tag evaluates the expression string at run time against
  // page, request, session and application scopes in that order and writes the result with XML
  // escaping.
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag)_jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    // The value is passed as an expression string and not evaluated here; the tag resolves it
    // during doStartTag.
    _jspx_th_c_out_0.setValue("${PartitionInfo_Partition}");
    _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  // Label for row two, key PartitionReplica.InfoServerRead.
  private boolean _jspx_meth_iManString_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  String
    iManStringTag _jspx_th_iManString_2 = (iManStringTag)_jspx_tagPool_iManString_key_nobody.get(iManStringTag.class);
    _jspx_th_iManString_2.setPageContext(_jspx_page_context);
    _jspx_th_iManString_2.setParent(null);
    _jspx_th_iManString_2.setKey("PartitionReplica.InfoServerRead");
    _jspx_th_iManString_2.doStartTag();
    if (_jspx_th_iManString_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iManString_key_nobody.reuse(_jspx_th_iManString_2);
    return false;
  }

  // Value cell for row two, read from the attribute PartitionInfo_ServerRead.
  private boolean _jspx_meth_c_out_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag)_jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent(null);
    _jspx_th_c_out_1.setValue("${PartitionInfo_ServerRead}");
    _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }

  // Label for row three, key PartitionReplica.InfoMasterReplica.
  private boolean _jspx_meth_iManString_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  String
    iManStringTag _jspx_th_iManString_3 = (iManStringTag)_jspx_tagPool_iManString_key_nobody.get(iManStringTag.class);
    _jspx_th_iManString_3.setPageContext(_jspx_page_context);
    _jspx_th_iManString_3.setParent(null);
    _jspx_th_iManString_3.setKey("PartitionReplica.InfoMasterReplica");
    _jspx_th_iManString_3.doStartTag();
    if (_jspx_th_iManString_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iManString_key_nobody.reuse(_jspx_th_iManString_3);
    return false;
  }

  // Value cell for row three, read from the attribute PartitionInfo_MasterReplica.
  private boolean _jspx_meth_c_out_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag)_jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent(null);
    _jspx_th_c_out_2.setValue("${PartitionInfo_MasterReplica}");
    _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_2);
    return false;
  }

  // Label for row four, key PartitionReplica.InfoNumberOfReplicas.
  private boolean _jspx_meth_iManString_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  String
    iManStringTag _jspx_th_iManString_4 = (iManStringTag)_jspx_tagPool_iManString_key_nobody.get(iManStringTag.class);
    _jspx_th_iManString_4.setPageContext(_jspx_page_context);
    _jspx_th_iManString_4.setParent(null);
    _jspx_th_iManString_4.setKey("PartitionReplica.InfoNumberOfReplicas");
    _jspx_th_iManString_4.doStartTag();
    if (_jspx_th_iManString_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iManString_key_nobody.reuse(_jspx_th_iManString_4);
    return false;
  }

  // Value cell for row four; whatever object PartitionInfo_NumberReplica holds is written through
  // its string form, for example an Integer 3 is written as the text 3.
  private boolean _jspx_meth_c_out_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = (org.apache.taglibs.standard.tag.el.core.OutTag)_jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent(null);
    _jspx_th_c_out_3.setValue("${PartitionInfo_NumberReplica}");
    _jspx_th_c_out_3.doStartTag();
    if (_jspx_th_c_out_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_3);
    return false;
  }

  // Label for row five, key PartitionReplica.InfoSubordinateReferences.
  private boolean _jspx_meth_iManString_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  String
    iManStringTag _jspx_th_iManString_5 = (iManStringTag)_jspx_tagPool_iManString_key_nobody.get(iManStringTag.class);
    _jspx_th_iManString_5.setPageContext(_jspx_page_context);
    _jspx_th_iManString_5.setParent(null);
    _jspx_th_iManString_5.setKey("PartitionReplica.InfoSubordinateReferences");
    _jspx_th_iManString_5.doStartTag();
    if (_jspx_th_iManString_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iManString_key_nobody.reuse(_jspx_th_iManString_5);
    return false;
  }

  // Value cell for row five, read from the attribute PartitionInfo_SubReferences.
  private boolean _jspx_meth_c_out_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_4 = (org.apache.taglibs.standard.tag.el.core.OutTag)_jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_4.setPageContext(_jspx_page_context);
    _jspx_th_c_out_4.setParent(null);
    _jspx_th_c_out_4.setValue("${PartitionInfo_SubReferences}");
    _jspx_th_c_out_4.doStartTag();
    if (_jspx_th_c_out_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_4);
    return false;
  }

  // Label for row six, key PartitionReplica.InfoLastSyncTime.
  private boolean _jspx_meth_iManString_6(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  String
    iManStringTag _jspx_th_iManString_6 = (iManStringTag)_jspx_tagPool_iManString_key_nobody.get(iManStringTag.class);
    _jspx_th_iManString_6.setPageContext(_jspx_page_context);
    _jspx_th_iManString_6.setParent(null);
    _jspx_th_iManString_6.setKey("PartitionReplica.InfoLastSyncTime");
    _jspx_th_iManString_6.doStartTag();
    if (_jspx_th_iManString_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iManString_key_nobody.reuse(_jspx_th_iManString_6);
    return false;
  }

  // Value cell for row six, read from the attribute PartitionInfo_LastSuccessSync, whose name must
  // match exactly the attribute some other code stores.
  private boolean _jspx_meth_c_out_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_5 = (org.apache.taglibs.standard.tag.el.core.OutTag)_jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_5.setPageContext(_jspx_page_context);
    _jspx_th_c_out_5.setParent(null);
    _jspx_th_c_out_5.setValue("${PartitionInfo_LastSuccessSync}");
    _jspx_th_c_out_5.doStartTag();
    if (_jspx_th_c_out_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_5);
    return false;
  }

  // Label for row seven, the last row, key PartitionReplica.InfoLastAttSyncTime.
  private boolean _jspx_meth_iManString_7(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  String
    iManStringTag _jspx_th_iManString_7 = (iManStringTag)_jspx_tagPool_iManString_key_nobody.get(iManStringTag.class);
    _jspx_th_iManString_7.setPageContext(_jspx_page_context);
    _jspx_th_iManString_7.setParent(null);
    _jspx_th_iManString_7.setKey("PartitionReplica.InfoLastAttSyncTime");
    _jspx_th_iManString_7.doStartTag();
    if (_jspx_th_iManString_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iManString_key_nobody.reuse(_jspx_th_iManString_7);
    return false;
  }

  // Value cell for row seven, read from the attribute PartitionInfo_LastAttemtSync; the name is
  // matched exactly as written, so a differently spelled attribute would leave this cell blank.
  private boolean _jspx_meth_c_out_6(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_6 = (org.apache.taglibs.standard.tag.el.core.OutTag)_jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_6.setPageContext(_jspx_page_context);
    _jspx_th_c_out_6.setParent(null);
    _jspx_th_c_out_6.setValue("${PartitionInfo_LastAttemtSync}");
    _jspx_th_c_out_6.doStartTag();
    if (_jspx_th_c_out_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_6);
    return false;
  }

  // Include tag for the footer; it is the last tag on the page, and a SKIP_PAGE from it still
  // leaves out the closing BODY and HTML tags.
  private boolean _jspx_meth_iManeMFrameInclude_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:include
    iManIncludeTag _jspx_th_iManeMFrameInclude_0 = (iManIncludeTag)_jspx_tagPool_iManeMFrameInclude_page_nobody.get(iManIncludeTag.class);
    _jspx_th_iManeMFrameInclude_0.setPageContext(_jspx_page_context);
    _jspx_th_iManeMFrameInclude_0.setParent(null);
    // The footer path is relative, so the include tag resolves it against its own base and not the
    // servlet path of this page.
    _jspx_th_iManeMFrameInclude_0.setPage("dev/OSFooter_inc.jsp");
    _jspx_th_iManeMFrameInclude_0.doStartTag();
    if (_jspx_th_iManeMFrameInclude_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iManeMFrameInclude_page_nobody.reuse(_jspx_th_iManeMFrameInclude_0);
    return false;
  }
}
