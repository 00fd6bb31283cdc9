/*
 * Renders an HTML window that lists each page held by the "Global" registry in a three-column
 * table of display name, id and order number, followed by a bar and an OK button that closes the
 * window. _jspInit creates one tag-handler pool per tag kind, and _jspService must run only after
 * that. _jspService writes static markup and calls small helper methods in document order. Each
 * helper borrows a handler from its pool, runs it, and returns true when the tag asks to skip the
 * rest of the page, which makes _jspService return at once. _jspDestroy releases the pools.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.PageComparator;
import com.novell.emframe.fw.Registry;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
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
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.jdom.Document;
import org.jdom.Element;

@SuppressWarnings("unchecked")
public final class Studio_005fpageOrder_jsp
    extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Tag library descriptors this page depends on. The static block fills it once, and
   * getDependants hands it out; the capacity of 2 matches the two entries.
   */
  private static Vector dependants = new Vector(2);
  /**
   * Handler pools, one per tag kind. They stay null until _jspInit runs. Some pools serve several
   * helpers: the stringtable pool serves both stringtable tags, and the c_out_0 pool serves both
   * c:out tags.
   */
  private TagHandlerPool _jspx_th_iman_stringtable_0_pool;
  private TagHandlerPool _jspx_th_c_out_0_pool;
  private TagHandlerPool _jspx_th_iman_emframeScripts_0_pool;
  private TagHandlerPool _jspx_th_iman_mvedScripts_0_pool;
  private TagHandlerPool _jspx_th_iman_osScripts_0_pool;
  private TagHandlerPool _jspx_th_iman_taskHeader_0_pool;
  private TagHandlerPool _jspx_th_iman_string_0_pool;
  private TagHandlerPool _jspx_th_iman_bar_0_pool;
  private TagHandlerPool _jspx_th_iman_button_0_pool;
  static {
    // Both descriptors are added before any instance exists, so every instance of the class
    // reports the same list.
    dependants.add("/WEB-INF/iman.tld");
    dependants.add("/WEB-INF/c.tld");
  }

  /**
   * Returns the static Vector itself, so a caller that changes the list changes it for every
   * instance of the page.
   */
  public List getDependants() {
    return dependants;
  }

  /**
   * Each pool is built from this servlet's configuration. This must happen before the first
   * request, because every helper method dereferences its pool without a null check.
   */
  public void _jspInit() {
    _jspx_th_iman_stringtable_0_pool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_th_c_out_0_pool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_th_iman_emframeScripts_0_pool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_th_iman_mvedScripts_0_pool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_th_iman_osScripts_0_pool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_th_iman_taskHeader_0_pool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_th_iman_string_0_pool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_th_iman_bar_0_pool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_th_iman_button_0_pool = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each pool that _jspInit created. After this, a helper called without a fresh _jspInit
   * would use a released pool.
   */
  public void _jspDestroy() {
    _jspx_th_iman_stringtable_0_pool.release();
    _jspx_th_c_out_0_pool.release();
    _jspx_th_iman_emframeScripts_0_pool.release();
    _jspx_th_iman_mvedScripts_0_pool.release();
    _jspx_th_iman_osScripts_0_pool.release();
    _jspx_th_iman_taskHeader_0_pool.release();
    _jspx_th_iman_string_0_pool.release();
    _jspx_th_iman_bar_0_pool.release();
    _jspx_th_iman_button_0_pool.release();
  }

  /**
   * Writes the page top to bottom. Literal markup alternates with tag helpers, and each helper's
   * true result ends the response early. The registry loop in the middle builds the table body.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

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
      // The content type is set before the page context creates its writer, so the UTF-8 charset
      // covers everything written afterwards.
      response.setContentType("text/html;charset=utf-8");
      // The arguments mean no error-page URL, a session is required, an 8192-character output
      // buffer, and automatic flushing when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n\n\n\n\n");
      // A true result means the tag returned SKIP_PAGE. The return then stops the output, and the
      // finally block still releases the page context.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      // Both stringtable tags run before the header, column-title and button tags further down.
      // This keeps the order in which the page declares them.
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write("\n\n\n<html>\n<head>\n   <LINK rel=\"stylesheet\" href=\"");
      // The helper prints the value of ${ContextPath} directly in front of the literal path. For
      // example, a ContextPath of /app gives /app/portal/modules/dev/css/hf_style.css.
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write("/portal/modules/dev/css/hf_style.css\">\n   <script src=\"");
      // The same ContextPath prefix is applied to the Studio.js script URL.
      if (_jspx_meth_c_out_2(_jspx_page_context))
        return;
      out.write("/portal/modules/fw/javascripts/Studio.js\"></script>\n   ");
      if (_jspx_meth_iman_emframeScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_mvedScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_osScripts_0(_jspx_page_context))
        return;
      out.write("\n\n   <script>\n      function onExit()\n      {\n         window.close();\n      }\n\n      function doInit()\n      {\n      }\n   </script>\n</head>\n\n<body onLoad=\"doInit()\">\n<form name=\"form\">\n\n   ");
      if (_jspx_meth_iman_taskHeader_0(_jspx_page_context))
        return;
      out.write("<BR>\n\n   <table border=\"1\">\n      <tr>\n         <td><b>");
      if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
      out.write("</b></td>\n         <td><b>");
      if (_jspx_meth_iman_string_1(_jspx_page_context))
        return;
      out.write("</b></td>\n         <td><b>");
      if (_jspx_meth_iman_string_2(_jspx_page_context))
        return;
      out.write("</b></td>\n      </tr>\n\n   ");

      // One table row per registered page: display name, id and order number
      Registry registry = Registry.getRegistry("Global");
      // Each entry of this list is treated below as a JDOM Document, one per registered page.
      List docs = registry.getAllPages();
      Iterator iter = docs.iterator();

      while (iter.hasNext())
      {
         // The cast assumes every entry is a Document. Any other type throws ClassCastException,
         // which lands in the catch block after part of the table has been buffered.
         Document doc = (Document)iter.next();
         Element rootElement = doc.getRootElement();

         // The display name is resolved from the page's root element together with the per-request
         // context taken from this request.
         String pageName = eMFrameUtils.getDisplayName(rootElement,
               eMFrameFactory.getMContext(request));
         // The name is concatenated straight into the cell with no escaping step in between.
         out.print("<tr><td>" + pageName + "</td>");
         // JDOM's getChildTextTrim returns null when there is no id child, and string
         // concatenation then prints the text "null" in the cell.
         out.print("<td>" + rootElement.getChildTextTrim("id") + "</td>");
         // Rows come out in the order the registry list returns them. This code does not sort by
         // the order number it prints.
         int pageOrderNum = PageComparator.getPageOrderNum(doc);
         out.print("<td>" + pageOrderNum + "</td></tr>");
      }
    
      // Closes the table with one empty row, then writes the bar and the button below it.
      out.write("\n\n      <tr>\n         <td></td>\n      </tr>\n   </table>\n\n   <br/>\n   ");
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("\n\n</form>\n</body>\n</html>\n");
    } catch (Throwable t) {
      // A SkipPageException is swallowed without further handling. Any other throwable first
      // discards buffered output, so a half-written page is not sent, and is then passed to the
      // page context's exception handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // The buffer is cleared only when it is non-zero in size; an unbuffered writer has nothing
        // to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // This runs on the normal path, on early returns from skipped tags and after exceptions, so
      // the page context is always given back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Every helper follows this same pattern. It takes a handler from the pool and sets the page
   * context and a null parent, because the tag is top-level. It then sets the attributes and calls
   * doStartTag and doEndTag. On SKIP_PAGE it returns true without handing the handler back;
   * otherwise it returns the handler to the pool and returns false.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_th_iman_stringtable_0_pool.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    // Loads the "FwResources" bundle, which the task header below also names as its title bundle.
    _jspx_th_iman_stringtable_0.setBundle("FwResources");
    _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_iman_stringtable_0_pool.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * The same as the previous helper, but with the "DevResources" bundle; it draws from and returns
   * to the same stringtable pool.
   */
  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_th_iman_stringtable_0_pool.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("DevResources");
    _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_iman_stringtable_0_pool.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * Writes the ${ContextPath} value in front of the stylesheet path.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_th_c_out_0_pool.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    _jspx_th_c_out_0.setValue("${ContextPath}");
    _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_c_out_0_pool.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * The second c:out, placed before the Studio.js path. It uses the c_out_0 pool, so both c:out
   * tags share handlers.
   */
  private boolean _jspx_meth_c_out_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_th_c_out_0_pool.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent(null);
    _jspx_th_c_out_2.setValue("${ContextPath}");
    _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_c_out_0_pool.reuse(_jspx_th_c_out_2);
    return false;
  }

  /**
   * The script tag takes no attributes, so only the page context and parent are set before it
   * runs. The same holds for the two helpers that follow.
   */
  private boolean _jspx_meth_iman_emframeScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_emframeScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_th_iman_emframeScripts_0_pool.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
    _jspx_th_iman_emframeScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_emframeScripts_0.setParent(null);
    _jspx_th_iman_emframeScripts_0.doStartTag();
    if (_jspx_th_iman_emframeScripts_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_iman_emframeScripts_0_pool.reuse(_jspx_th_iman_emframeScripts_0);
    return false;
  }

  /**
   * Emits the mvedScripts tag's output inside the head element, between the eMFrameScripts and
   * osScripts tags.
   */
  private boolean _jspx_meth_iman_mvedScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mvedScripts
    com.novell.emframe.tags.iManMvedHeaderTag _jspx_th_iman_mvedScripts_0 = (com.novell.emframe.tags.iManMvedHeaderTag) _jspx_th_iman_mvedScripts_0_pool.get(com.novell.emframe.tags.iManMvedHeaderTag.class);
    _jspx_th_iman_mvedScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mvedScripts_0.setParent(null);
    _jspx_th_iman_mvedScripts_0.doStartTag();
    if (_jspx_th_iman_mvedScripts_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_iman_mvedScripts_0_pool.reuse(_jspx_th_iman_mvedScripts_0);
    return false;
  }

  /**
   * The last script-emitting tag in the head; the inline onExit and doInit script is written after
   * it.
   */
  private boolean _jspx_meth_iman_osScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:osScripts
    com.novell.emframe.tags.iManOSScriptsTag _jspx_th_iman_osScripts_0 = (com.novell.emframe.tags.iManOSScriptsTag) _jspx_th_iman_osScripts_0_pool.get(com.novell.emframe.tags.iManOSScriptsTag.class);
    _jspx_th_iman_osScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osScripts_0.setParent(null);
    _jspx_th_iman_osScripts_0.doStartTag();
    if (_jspx_th_iman_osScripts_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_iman_osScripts_0_pool.reuse(_jspx_th_iman_osScripts_0);
    return false;
  }

  /**
   * The header title is looked up by key "Studio.pageOrderTitle" in the "FwResources" bundle,
   * which the first stringtable tag also loads.
   */
  private boolean _jspx_meth_iman_taskHeader_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:taskHeader
    com.novell.emframe.tags.iManTaskHeaderTag _jspx_th_iman_taskHeader_0 = (com.novell.emframe.tags.iManTaskHeaderTag) _jspx_th_iman_taskHeader_0_pool.get(com.novell.emframe.tags.iManTaskHeaderTag.class);
    _jspx_th_iman_taskHeader_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_taskHeader_0.setParent(null);
    // The key and bundle are set as separate attributes; changing one without the other would
    // point the lookup at a different bundle entry.
    _jspx_th_iman_taskHeader_0.setTitleKey("Studio.pageOrderTitle");
    _jspx_th_iman_taskHeader_0.setTitleBundle("FwResources");
    _jspx_th_iman_taskHeader_0.doStartTag();
    if (_jspx_th_iman_taskHeader_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_iman_taskHeader_0_pool.reuse(_jspx_th_iman_taskHeader_0);
    return false;
  }

  /**
   * Writes the first column title, from key "Studio.pageDisplayName", matching the display-name
   * cell printed in the loop.
   */
  private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_th_iman_string_0_pool.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    _jspx_th_iman_string_0.setKey("Studio.pageDisplayName");
    _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_iman_string_0_pool.reuse(_jspx_th_iman_string_0);
    return false;
  }

  /**
   * The second column title, key "Studio.pageId". It shares the iman:string pool with the other
   * two column titles.
   */
  private boolean _jspx_meth_iman_string_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_th_iman_string_0_pool.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_1.setParent(null);
    _jspx_th_iman_string_1.setKey("Studio.pageId");
    _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_iman_string_0_pool.reuse(_jspx_th_iman_string_1);
    return false;
  }

  /**
   * The third column title, key "Studio.pageOrder", heading the order number taken from
   * PageComparator for each page.
   */
  private boolean _jspx_meth_iman_string_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_2 = (com.novell.emframe.tags.iManStringTag) _jspx_th_iman_string_0_pool.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_2.setParent(null);
    _jspx_th_iman_string_2.setKey("Studio.pageOrder");
    _jspx_th_iman_string_2.doStartTag();
    if (_jspx_th_iman_string_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_iman_string_0_pool.reuse(_jspx_th_iman_string_2);
    return false;
  }

  /**
   * The bar tag takes no attributes and is written just before the OK button.
   */
  private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:bar
    com.novell.emframe.tags.iManBarTag _jspx_th_iman_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_th_iman_bar_0_pool.get(com.novell.emframe.tags.iManBarTag.class);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_iman_bar_0_pool.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  /**
   * The OK button's click handler calls window.close() directly. This has the same effect as the
   * page's onExit function, so the window closes without submitting the form.
   */
  private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_th_iman_button_0_pool.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    // "OK" is passed as a key, in the same way the string tags take keys, rather than as literal
    // text.
    _jspx_th_iman_button_0.setKey("OK");
    _jspx_th_iman_button_0.setOnClick("window.close()");
    _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_iman_button_0_pool.reuse(_jspx_th_iman_button_0);
    return false;
  }
}
