/*
 * Writes an HTML fragment of inline JavaScript for a weekly time-restriction grid. The fragment
 * holds a table of half-hour labels, seven localized day names and the grid's state and drawing
 * functions, and then includes TimeRestrictions.js from the modules URL. `_jspInit` fills two
 * tag-handler pools, `_jspService` borrows handlers from them to print each day name into the
 * script text, and `_jspDestroy` releases the pools. `_jspService` takes a page context at the
 * start, writes every part in a fixed order, and hands the context back in its finally block.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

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

public final class TimeGridScripts_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Names the tag library descriptor this page depends on; it is filled once in the static block.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    _jspx_dependants = new java.util.Vector(1);
    _jspx_dependants.add("/WEB-INF/iman.tld");
  }

  /**
   * Hands out the shared static Vector itself, so a caller that changes it changes it for every
   * instance.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * The pools are per servlet instance: one lends stringtable handlers and the other lends string
   * handlers.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_packages_emframe_tags_iManStringtable_bundle;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_packages_emframe_tags_iManString_key;

  /**
   * Must run before `_jspService`, which calls get and reuse on both pools without null checks.
   */
  public void _jspInit() {
    _jspx_tagPool_packages_emframe_tags_iManStringtable_bundle = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_packages_emframe_tags_iManString_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Frees pooled handlers; nothing may borrow from either pool after this.
   */
  public void _jspDestroy() {
    _jspx_tagPool_packages_emframe_tags_iManStringtable_bundle.release();
    _jspx_tagPool_packages_emframe_tags_iManString_key.release();
  }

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
      response.setContentType("text/html;charset=utf-8");
      // The arguments ask for no error-page URL, a session, an 8192-character buffer and
      // autoflush; `clearBuffer` in the catch block depends on this buffer.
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

	// Conduit supplies the modules URL for the script include below
	JSPConduit c = new JSPConduit( request );

      out.write('\n');
      out.write('\n');
      //  iman:stringtable
      com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_packages_emframe_tags_iManStringtable_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
      // A pooled handler may keep state from an earlier request, so page context and parent (null
      // for a top-level tag) are set again before `doStartTag`.
      _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_stringtable_0.setParent(null);
      // Runs before any string tag so that the `DevResources` bundle is selected before the
      // day-name keys are looked up.
      _jspx_th_iman_stringtable_0.setBundle("DevResources");
      _jspx_th_iman_stringtable_0.doStartTag();
      // On SKIP_PAGE the method returns at once and this handler never goes back to the pool; the
      // finally block still releases the page context.
      if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      // Gives the handler back only after `doEndTag`, so the next borrower gets a finished tag.
      _jspx_tagPool_packages_emframe_tags_iManStringtable_bundle.reuse(_jspx_th_iman_stringtable_0);
      // Emits 48 labels in which index k is k×30 minutes after midnight, for example index 3 is
      // 3×30 = 90 minutes, or "1:30 AM", and index 47 is "11:30 PM". The text ends inside an
      // opening quote so that the next tag's output becomes the first `daysTable` element.
      out.write("\n\n<SCRIPT>\n   var timeTable = [\"12:00 AM\",\"12:30 AM\",\"1:00 AM\",\"1:30 AM\",\"2:00 AM\",\"2:30 AM\",\"3:00 AM\",\"3:30 AM\",\"4:00 AM\",\"4:30 AM\",\"5:00 AM\",\"5:30 AM\",\"6:00 AM\",\"6:30 AM\",\"7:00 AM\",\"7:30 AM\",\"8:00 AM\",\"8:30 AM\",\"9:00 AM\",\"9:30 AM\",\"10:00 AM\",\"10:30 AM\",\"11:00 AM\",\"11:30 AM\",\n   \"12:00 PM\",\"12:30 PM\",\"1:00 PM\",\"1:30 PM\",\"2:00 PM\",\"2:30 PM\",\"3:00 PM\",\"3:30 PM\",\"4:00 PM\",\"4:30 PM\",\"5:00 PM\",\"5:30 PM\",\"6:00 PM\",\"6:30 PM\",\"7:00 PM\",\"7:30 PM\",\"8:00 PM\",\"8:30 PM\",\"9:00 PM\",\"9:30 PM\",\"10:00 PM\",\"10:30 PM\",\"11:00 PM\",\"11:30 PM\"];\n\n   daysTable = [\"");
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_packages_emframe_tags_iManString_key.get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_0.setParent(null);
      // Sunday becomes `daysTable[0]` and Saturday `daysTable[6]`, which is the index that
      // `printDayString(i)` expects.
      _jspx_th_iman_string_0.setKey("TimeGridEditor.Sunday");
      _jspx_th_iman_string_0.doStartTag();
      if (_jspx_th_iman_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_packages_emframe_tags_iManString_key.reuse(_jspx_th_iman_string_0);
      // Closes the previous day's string and opens the next one; each tag's output lands between
      // double quotes in the script.
      out.write("\", \"");
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_packages_emframe_tags_iManString_key.get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_1.setParent(null);
      _jspx_th_iman_string_1.setKey("TimeGridEditor.Monday");
      _jspx_th_iman_string_1.doStartTag();
      if (_jspx_th_iman_string_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_packages_emframe_tags_iManString_key.reuse(_jspx_th_iman_string_1);
      out.write("\", \"");
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_2 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_packages_emframe_tags_iManString_key.get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_2.setParent(null);
      _jspx_th_iman_string_2.setKey("TimeGridEditor.Tuesday");
      _jspx_th_iman_string_2.doStartTag();
      if (_jspx_th_iman_string_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_packages_emframe_tags_iManString_key.reuse(_jspx_th_iman_string_2);
      out.write("\",\"");
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_3 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_packages_emframe_tags_iManString_key.get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_3.setParent(null);
      _jspx_th_iman_string_3.setKey("TimeGridEditor.Wednesday");
      _jspx_th_iman_string_3.doStartTag();
      if (_jspx_th_iman_string_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_packages_emframe_tags_iManString_key.reuse(_jspx_th_iman_string_3);
      out.write("\",\"");
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_4 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_packages_emframe_tags_iManString_key.get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_4.setParent(null);
      _jspx_th_iman_string_4.setKey("TimeGridEditor.Thursday");
      _jspx_th_iman_string_4.doStartTag();
      if (_jspx_th_iman_string_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_packages_emframe_tags_iManString_key.reuse(_jspx_th_iman_string_4);
      out.write("\",\"");
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_5 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_packages_emframe_tags_iManString_key.get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_5.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_5.setParent(null);
      _jspx_th_iman_string_5.setKey("TimeGridEditor.Friday");
      _jspx_th_iman_string_5.doStartTag();
      if (_jspx_th_iman_string_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_packages_emframe_tags_iManString_key.reuse(_jspx_th_iman_string_5);
      out.write("\",\"");
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_6 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_packages_emframe_tags_iManString_key.get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_6.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_6.setParent(null);
      _jspx_th_iman_string_6.setKey("TimeGridEditor.Saturday");
      _jspx_th_iman_string_6.doStartTag();
      if (_jspx_th_iman_string_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_packages_emframe_tags_iManString_key.reuse(_jspx_th_iman_string_6);
      // Closes `daysTable` and defines the grid code: `initTimeRestrictions` uses `defaultTimeMap`
      // when given a falsy value and sets both `originalTimeMap` and `currentTimeMap` before
      // redrawing. `drawTimeRestrictionsTable` reads 336 characters (7 days × 48 slots), marking a
      // cell restricted only for '1' and available for any other character. `setCellClass` must
      // come from the included script or the host page.
      out.write("\"];\n\n   var currentTimeMap;\n   var originalTimeMap;\n   var defaultTimeMap=\"000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000\";\n   var rangeMode = false;\n   var rangeStart = -1;\n   var lastRow = -1;\n\n   function initTimeRestrictions(values)\n   {\n      if(!values)\n      {\n         values = defaultTimeMap;\n      }\n\n      originalTimeMap = values;\n      currentTimeMap = originalTimeMap;\n      drawTimeRestrictionsTable();\n   }\n\n   function drawTimeRestrictionsTable()\n   {\n      for ( i = 0; i < 336; i++ )\n      {\n         var strClass = (currentTimeMap.charAt(i)=='1' ? \"restricted\" : \"available\");\n         setCellClass(i, strClass);\n      }\n   }\n\n   function printDayString(i)\n   {\n      document.write(daysTable[i]);\n   }\n</SCRIPT>\n<SCRIPT language=\"JavaScript\" src=\"");
      // The conduit's modules URL becomes the prefix of the script path, so a modules URL of /m
      // yields src="/m/fw/javascripts/TimeRestrictions.js".
      out.print(c.getModulesUrl());
      out.write("/fw/javascripts/TimeRestrictions.js\"></SCRIPT>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly; any other Throwable discards buffered output
      // and goes to `handlePageException`.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // The size check skips `clearBuffer` when the writer is unbuffered, and the null check
        // covers a failure that happens before `getOut` returned.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early SKIP_PAGE returns, so the page context is always
      // handed back to the factory that supplied it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
