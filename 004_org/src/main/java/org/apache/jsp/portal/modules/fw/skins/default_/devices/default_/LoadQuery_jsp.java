/*
 * Renders an HTML dialog that lists saved queries in a multi-select box and lets the user either
 * load one query into the opening window or delete the selected ones. For each request,
 * _jspService writes the markup in order and calls one private helper per custom tag. Each helper
 * borrows a handler from a pool that _jspInit built, runs the handler and hands it back. A helper
 * returns true when its tag asks to skip the page, and _jspService then returns at once.
 * JSPConduit supplies the header values, the include path and the load function name, and the
 * inline scripts onExit and doDelete work on the form written below them.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

public final class LoadQuery_jsp extends HttpJspBase implements JspSourceDependent {
  /**
   * Tag library descriptors the page depends on, filled once when the class loads and reported
   * through getDependants.
   */
  private static Vector _jspx_dependants = new Vector(3);
  static {
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  /**
   * Returns the shared static Vector itself rather than a copy, so a caller that changes the list
   * changes it for every instance.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * There is one pool per tag kind and attribute set, and handlers with the same set share a pool.
   * For example, the six string lookups all draw from the key pool, and the five c:out uses all
   * draw from the value pool.
   */
  private TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mvedScripts_nobody;
  private TagHandlerPool _jspx_tagPool_iman_osScripts_nobody;
  private TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
  private TagHandlerPool _jspx_tagPool_c_forEach_var_items;
  private TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;

  /**
   * Every pool must exist before the first request, because the helper methods call get and reuse
   * on these fields without a null check.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mvedScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_osScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_string_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_forEach_var_items = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_button_onClick_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool when the page is taken out of service; the pools must not be used after
   * this.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle_nobody.release();
    _jspx_tagPool_c_out_value_nobody.release();
    _jspx_tagPool_iman_eMFrameScripts_nobody.release();
    _jspx_tagPool_iman_mvedScripts_nobody.release();
    _jspx_tagPool_iman_osScripts_nobody.release();
    _jspx_tagPool_iman_string_key_nobody.release();
    _jspx_tagPool_c_forEach_var_items.release();
    _jspx_tagPool_iman_button_onClick_key_nobody.release();
  }

  /**
   * Writes the page top to bottom, stopping early when a tag helper returns true. Every exit path,
   * including those early returns, goes through the finally block that releases the page context.
   */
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
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type with its UTF-8 charset is set before the page context creates the writer,
      // so the output is encoded with that charset.
      response.setContentType("text/html;charset=utf-8");
      // The arguments are: no error page URL, a session is required, an 8192-byte output buffer,
      // and auto-flush when the buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n\n\n\n\n\n");
      // Each helper returns true only when its tag's doEndTag returned SKIP_PAGE. Returning here
      // drops the rest of the HTML, and the finally block still runs.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write('\n');


   // The conduit is taken from the request before any of its values are needed. It is reused below
   // for loadFunctionName and for the include path, after the header title (from key
   // OS.Simple.BrowseDir) and the header colour are set here.
   JSPConduit c = JSPConduit.getJSPConduit(request);
   c.set("TaskHeader.title",c.string("OS.Simple.BrowseDir"));
   c.set("TaskHeader.bgcolor","#E0E1DF");

      out.write("\n\n<HTML>\n<HEAD>\n   <LINK rel=\"stylesheet\" href=\"");
      // The ContextPath value is written in front of the stylesheet and script paths, so both URLs
      // sit under the application's context path.
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write("/portal/modules/fw/css/osStyles.css\">\n   <SCRIPT src=\"");
      if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
      out.write("/portal/modules/fw/javascripts/Studio.js\"></SCRIPT>\n   ");
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_mvedScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_osScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      // The include runs with flush set to true, so everything buffered so far is sent before the
      // included page writes. Its output therefore lands after the tag scripts and before the
      // inline SCRIPT block. c.getPath turns the relative name into the path that is included.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
      // onExit first rejects an empty selection: selectedIndex -1 means nothing is picked. Because
      // the list allows several picks, it then counts the selected options. For example, with
      // options 1 and 3 selected, cnt becomes 2, the second alert shows, and the function returns
      // with the window still open.
      out.write("\n   \n   <SCRIPT>\n   function onExit()\n   {\n      if (document.form.query.selectedIndex == -1)\n\t   {\n\t      alert('");
      if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
      // With exactly one option selected, its value is turned into a query object and passed to
      // the opener's function whose name comes from c.var, and then the window closes.
      out.write("');\n\t      return;\n\t   }\n      else\n\t   {\n\t     var cnt=0;\n\t     for(var i=0;i<document.form.query.length;i++)\n\t     {\n\t        if(document.form.query.options[i].selected)\n\t        \tcnt++;\n\t     }\n\t     \n\t     if(cnt > 1)\n\t     {\n\t        alert(\"");
      if (_jspx_meth_iman_string_1(_jspx_page_context))
        return;
      out.write("\");\n\t        return;\n\t     }\n\t     \n         var query = document.form.query.options[document.form.query.selectedIndex].value;\n      \tvar queryObject = buildQueryObject(query);\n      \tif (exists(opener.");
      // The conduit value is printed without quotes straight after "opener." in three places, so
      // it must be a bare name that makes valid script in each of them.
      out.print( c.var("loadFunctionName") );
      out.write("))\n         {\n      \t   eval(opener.");
      out.print( c.var("loadFunctionName") );
      // When the opener has no such function, an alert appears only if fw_isDebugEnabled is
      // truthy. Otherwise nothing is shown, and the window still closes.
      out.write("(queryObject));\n      \t}\n         else if (fw_isDebugEnabled)\n         {\n      \t \talert(\"Developer Error.  Load Query function '");
      out.print( c.var("loadFunctionName") );
      // doDelete accepts any number of picks. For example, options 0 and 2 selected give the array
      // [0, 2]. That array is packed into the hidden deleteIndex field, nextState becomes delete,
      // and the form is submitted. The indices are positions in the rendered list, so they match
      // the order in which queries was iterated.
      out.write("'does not exists.\");\n      \t}\n      \t\n      }\n      window.close();\n   }\n\n   function doDelete()\n   {\n      if (document.form.query.selectedIndex == -1)\n      {\n         alert(\"");
      if (_jspx_meth_iman_string_2(_jspx_page_context))
        return;
      // nextState defaults to save and only doDelete changes it. deleteIndex stays empty unless
      // doDelete fills it, and taskId is written from the taskId expression.
      out.write("\");\n      }\n      else\n      {\n         var selectedIndices = new Array();\n         var count = 0;\n         for (i=0; i<document.form.query.options.length; i++) \n         {\n            if (document.form.query.options[i].selected) \n            {\n               selectedIndices[count] = i;\n               count++;\n            }\n         }\n      \n         document.form.deleteIndex.value = pack(selectedIndices);\n         document.form.nextState.value = \"delete\";\n         document.form.submit();\n      }\n   }\n   </SCRIPT>\n</HEAD>\n\n<BODY bgcolor=\"#E0E1DF\">\n<FORM name=\"form\" method=\"post\" action=\"webacc\">\n\n   <INPUT type=\"hidden\" name=\"taskId\" value=\"");
      if (_jspx_meth_c_out_2(_jspx_page_context))
        return;
      out.write("\">\n   <INPUT type=\"hidden\" name=\"nextState\" value=\"save\">\n   <INPUT type=\"hidden\" name=\"deleteIndex\" value=\"\">\n\n\n   <FONT face=\"Helvetica,Arial\" ><b>");
      if (_jspx_meth_iman_string_3(_jspx_page_context))
        return;
      out.write("</b></FONT><br/><br/>\n   <FONT face=\"Helvetica,Arial\" size=-1><b>");
      if (_jspx_meth_iman_string_4(_jspx_page_context))
        return;
      out.write("</b></FONT><br/>\n   <SELECT name=\"query\" size=\"10\" style=\"width:");
      // The width of the select box comes from the UI.textboxPixel string, so changing the width
      // means changing that resource value.
      if (_jspx_meth_iman_string_5(_jspx_page_context))
        return;
      out.write("\" multiple>\n      ");
      // Writes one OPTION per element of queries. If queries is empty, the list has no options and
      // both buttons that act on a selection fall into their no-selection alert.
      if (_jspx_meth_c_forEach_0(_jspx_page_context))
        return;
      out.write("\n   </SELECT>\n\n\n   <BR><BR>\n   ");
      // The buttons wire OK to onExit, Cancel to window.close, and Delete to doDelete, and they
      // appear in that order.
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_button_1(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_button_2(_jspx_page_context))
        return;
      out.write("\n\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException means a tag stopped the page on purpose, so it is not treated as an
      // error. For any other throwable, the partial HTML still in the buffer is discarded, then
      // the error goes to handlePageException. A buffer size of 0 means the output is unbuffered
      // and there is nothing to clear. The null checks cover failures that happen before the page
      // context exists.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early returns after SKIP_PAGE, so the page context is
      // always given back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Every tag helper follows the same pattern. It takes a handler from the pool, sets the page
   * context, and sets a null parent because the tag is top level. It sets the attributes, then
   * runs doStartTag, whose result is unused because the tag has no body. If doEndTag returns
   * SKIP_PAGE, the helper returns true at once, before reuse is called. Otherwise it hands the
   * handler back and returns false. This helper sets the bundle FwResources.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("FwResources");
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Sets the bundle DevResources. It draws from the same pool as the FwResources helper, so the
   * same handler object can serve both once the first has been handed back.
   */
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
    if (_jspx_th_iman_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * Writes the ContextPath value in front of the stylesheet path.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    _jspx_th_c_out_0.setValue("${ContextPath}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Writes the same ContextPath value again, this time in front of the Studio.js script path. It
   * uses a new borrow from the pool.
   */
  private boolean _jspx_meth_c_out_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent(null);
    _jspx_th_c_out_1.setValue("${ContextPath}");
    int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * eMFrameScripts takes no attributes and only runs its start and end tag in the page head.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * The mvedScripts tag is handled by iManMvedHeaderTag, a class whose name differs from the
   * tag's.
   */
  private boolean _jspx_meth_iman_mvedScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mvedScripts
    com.novell.emframe.tags.iManMvedHeaderTag _jspx_th_iman_mvedScripts_0 = (com.novell.emframe.tags.iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts_nobody.get(com.novell.emframe.tags.iManMvedHeaderTag.class);
    _jspx_th_iman_mvedScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mvedScripts_0.setParent(null);
    int _jspx_eval_iman_mvedScripts_0 = _jspx_th_iman_mvedScripts_0.doStartTag();
    if (_jspx_th_iman_mvedScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mvedScripts_nobody.reuse(_jspx_th_iman_mvedScripts_0);
    return false;
  }

  /**
   * Runs the osScripts tag with no attributes, writing its output into the head before the
   * included XmlScripts page.
   */
  private boolean _jspx_meth_iman_osScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:osScripts
    com.novell.emframe.tags.iManOSScriptsTag _jspx_th_iman_osScripts_0 = (com.novell.emframe.tags.iManOSScriptsTag) _jspx_tagPool_iman_osScripts_nobody.get(com.novell.emframe.tags.iManOSScriptsTag.class);
    _jspx_th_iman_osScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osScripts_0.setParent(null);
    int _jspx_eval_iman_osScripts_0 = _jspx_th_iman_osScripts_0.doStartTag();
    if (_jspx_th_iman_osScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_osScripts_nobody.reuse(_jspx_th_iman_osScripts_0);
    return false;
  }

  /**
   * Writes the TC.selectQuery text inside a single-quoted JavaScript alert, so the text ends up
   * inside a script string literal.
   */
  private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    _jspx_th_iman_string_0.setKey("TC.selectQuery");
    int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  /**
   * Writes the TC.SelectSingleOnLoad text inside a double-quoted alert. That alert is shown when
   * more than one query is selected on OK.
   */
  private boolean _jspx_meth_iman_string_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_1.setParent(null);
    _jspx_th_iman_string_1.setKey("TC.SelectSingleOnLoad");
    int _jspx_eval_iman_string_1 = _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
    return false;
  }

  /**
   * Uses the same key as the first string helper but for doDelete's no-selection alert. Each use
   * in the page gets its own helper call and its own borrow from the pool.
   */
  private boolean _jspx_meth_iman_string_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_2 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_2.setParent(null);
    _jspx_th_iman_string_2.setKey("TC.selectQuery");
    int _jspx_eval_iman_string_2 = _jspx_th_iman_string_2.doStartTag();
    if (_jspx_th_iman_string_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
    return false;
  }

  /**
   * Writes the taskId value into the hidden taskId input, so the posted form carries the same task
   * identifier.
   */
  private boolean _jspx_meth_c_out_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent(null);
    _jspx_th_c_out_2.setValue("${taskId}");
    int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_2);
    return false;
  }

  /**
   * Writes the TC.LoadQueryTitle text as the bold heading above the list.
   */
  private boolean _jspx_meth_iman_string_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_3 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_3.setParent(null);
    _jspx_th_iman_string_3.setKey("TC.LoadQueryTitle");
    int _jspx_eval_iman_string_3 = _jspx_th_iman_string_3.doStartTag();
    if (_jspx_th_iman_string_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
    return false;
  }

  /**
   * Writes the TC.SavedQueries text as the label directly above the select box.
   */
  private boolean _jspx_meth_iman_string_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_4 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_4.setParent(null);
    _jspx_th_iman_string_4.setKey("TC.SavedQueries");
    int _jspx_eval_iman_string_4 = _jspx_th_iman_string_4.doStartTag();
    if (_jspx_th_iman_string_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
    return false;
  }

  /**
   * Writes the UI.textboxPixel text into the select box's style width.
   */
  private boolean _jspx_meth_iman_string_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_5 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_5.setParent(null);
    _jspx_th_iman_string_5.setKey("UI.textboxPixel");
    int _jspx_eval_iman_string_5 = _jspx_th_iman_string_5.doStartTag();
    if (_jspx_th_iman_string_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_5);
    return false;
  }

  /**
   * Runs the loop tag over queries, exposing each element as item. The body is written once, then
   * doAfterBody decides whether to repeat. The loop goes on only while it returns EVAL_BODY_AGAIN.
   * The finally block calls doFinally and returns the handler to the pool on every path, including
   * an early return.
   */
  private boolean _jspx_meth_c_forEach_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:forEach
    org.apache.taglibs.standard.tag.el.core.ForEachTag _jspx_th_c_forEach_0 = (org.apache.taglibs.standard.tag.el.core.ForEachTag) _jspx_tagPool_c_forEach_var_items.get(org.apache.taglibs.standard.tag.el.core.ForEachTag.class);
    _jspx_th_c_forEach_0.setPageContext(_jspx_page_context);
    _jspx_th_c_forEach_0.setParent(null);
    _jspx_th_c_forEach_0.setItems("${queries}");
    _jspx_th_c_forEach_0.setVar("item");
    // A one-element array lets the nested helpers receive the pushed-body count by reference. No
    // body is pushed in this loop, so it stays 0.
    int[] _jspx_push_body_count_c_forEach_0 = new int[] { 0 };
    try {
      int _jspx_eval_c_forEach_0 = _jspx_th_c_forEach_0.doStartTag();
      if (_jspx_eval_c_forEach_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\n         <OPTION value=\"");
          // The nested helpers return true only on SKIP_PAGE, which ends this loop and the page.
          if (_jspx_meth_c_out_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
            return true;
          out.write("\" >");
          if (_jspx_meth_c_out_4((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
            return true;
          out.write("\n      ");
          int evalDoAfterBody = _jspx_th_c_forEach_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_c_forEach_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
    } catch (Throwable _jspx_exception) {
      // Before the exception goes to doCatch, any pushed bodies are popped so that out points at
      // the page writer again.
      while (_jspx_push_body_count_c_forEach_0[0]-- > 0)
        out = _jspx_page_context.popBody();
      _jspx_th_c_forEach_0.doCatch(_jspx_exception);
    } finally {
      _jspx_th_c_forEach_0.doFinally();
      _jspx_tagPool_c_forEach_var_items.reuse(_jspx_th_c_forEach_0);
    }
    return false;
  }

  /**
   * The loop tag is set as the parent so this nested tag runs inside the current iteration. Writes
   * item.query as the option value, which is the value onExit reads from the selected option.
   */
  private boolean _jspx_meth_c_out_3(javax.servlet.jsp.tagext.JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_forEach_0);
    _jspx_th_c_out_3.setValue("${item.query}");
    int _jspx_eval_c_out_3 = _jspx_th_c_out_3.doStartTag();
    if (_jspx_th_c_out_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_3);
    return false;
  }

  /**
   * Writes item.name as the visible option text. The pushed-body count it receives is never
   * changed here.
   */
  private boolean _jspx_meth_c_out_4(javax.servlet.jsp.tagext.JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_4 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_4.setPageContext(_jspx_page_context);
    _jspx_th_c_out_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_forEach_0);
    _jspx_th_c_out_4.setValue("${item.name}");
    int _jspx_eval_c_out_4 = _jspx_th_c_out_4.doStartTag();
    if (_jspx_th_c_out_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_4);
    return false;
  }

  /**
   * The OK button calls onExit, which loads a single selected query and closes the window.
   */
  private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    _jspx_th_iman_button_0.setKey("OK");
    _jspx_th_iman_button_0.setOnClick("onExit();");
    int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
    return false;
  }

  /**
   * The Cancel button closes the window without loading anything or submitting the form.
   */
  private boolean _jspx_meth_iman_button_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_1 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_1.setParent(null);
    _jspx_th_iman_button_1.setKey("Cancel");
    _jspx_th_iman_button_1.setOnClick("window.close();");
    int _jspx_eval_iman_button_1 = _jspx_th_iman_button_1.doStartTag();
    if (_jspx_th_iman_button_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_1);
    return false;
  }

  /**
   * The Delete button calls doDelete, which posts the form with nextState set to delete, so the
   * page reloads instead of closing.
   */
  private boolean _jspx_meth_iman_button_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_2 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_2.setParent(null);
    _jspx_th_iman_button_2.setKey("Delete");
    _jspx_th_iman_button_2.setOnClick("doDelete();");
    int _jspx_eval_iman_button_2 = _jspx_th_iman_button_2.doStartTag();
    if (_jspx_th_iman_button_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_2);
    return false;
  }
}
