/*
 * Renders an HTML dialog that asks for a name under which to save a query, and posts that name
 * back to "webacc" with nextState "save". _jspService writes the page in one fixed order, mixing
 * static markup with calls to private helpers, one per tag use. Each helper takes a handler from
 * the pool for its tag, sets it up, runs it, and returns true when the tag asks to skip the rest
 * of the page; _jspService then returns at once. The pools are built in _jspInit and released in
 * _jspDestroy, so a request can be served only between those two calls. The embedded script
 * rejects an empty name, and when the server marks the name as existing it asks whether to
 * overwrite and resubmits with overwrite set to "true".
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.tags.iManButtonTag;
import com.novell.emframe.tags.iManMvedHeaderTag;
import com.novell.emframe.tags.iManOSScriptsTag;
import com.novell.emframe.tags.iManStringTag;
import com.novell.emframe.tags.iManStringtableTag;
import com.novell.emframe.tags.iManeMFrameScriptsTag;
import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;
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
import org.apache.taglibs.standard.tag.el.core.OutTag;

public final class SaveQuery_jsp extends HttpJspBase
    implements JspSourceDependent {


  /**
   * Shared by every instance: the three tag library descriptors this page depends on, filled once
   * by the static block below and reported through getDependants.
   */
  private static Vector _jspx_dependants = new Vector(3);

  /**
   * One handler pool per tag and attribute set. The two stringtable uses share this pool; the six
   * c:out uses, the six iman:string uses and the two buttons each share one pool as well.
   */
  private TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mvedScripts_nobody;
  private TagHandlerPool _jspx_tagPool_iman_osScripts_nobody;
  private TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
  private TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;

  static {
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  /**
   * Returns the static vector itself rather than a copy, so every caller sees the same three
   * entries.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Every pool must exist before _jspService runs, because each helper calls get on its pool
   * field, and a null field there would throw NullPointerException.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mvedScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_osScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_string_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_button_onClick_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Frees the handlers held by all seven pools; no helper may run after this, since they would
   * take handlers from released pools.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle_nobody.release();
    _jspx_tagPool_c_out_value_nobody.release();
    _jspx_tagPool_iman_eMFrameScripts_nobody.release();
    _jspx_tagPool_iman_mvedScripts_nobody.release();
    _jspx_tagPool_iman_osScripts_nobody.release();
    _jspx_tagPool_iman_string_key_nobody.release();
    _jspx_tagPool_iman_button_onClick_key_nobody.release();
  }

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
      // The content type is set before the page context is created, so the writer obtained below
      // encodes the page as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // The page context is created with no error page, with a session, and with an 8192-character
      // buffer that flushes automatically; session, application and out all come from it.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n\n\n\n\n\n");

   	// Gets the conduit for this request and stores the task header title, looked up by the key
   	// "OS.Simple.BrowseDir", on it. The header colour matches the BODY bgcolor written further
   	// down.
   	JSPConduit c = JSPConduit.getJSPConduit(request);
   	c.set("TaskHeader.title", c.string("OS.Simple.BrowseDir"));
      c.set("TaskHeader.bgcolor", "#E0E1DF");

      out.write("  \n");
      // Both string tables, "FwResources" and then "DevResources", are set up before the first
      // iman:string tag below. A true result from any helper means a tag asked to skip the page,
      // so nothing more is written, and the finally block still releases the page context.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write("\n\n<HTML>\n<HEAD>\n   <LINK rel=\"stylesheet\" href=\"");
      // The ContextPath value is written directly in front of the stylesheet path, and below in
      // front of the script path. With a ContextPath of "/gw", for example, the link becomes
      // "/gw/portal/modules/fw/css/osStyles.css".
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write("/portal/modules/fw/css/osStyles.css\">\n   \n   <SCRIPT src=\"");
      if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
      out.write("/portal/modules/fw/javascripts/Studio.js\"></SCRIPT>\n   ");
      // The three script tags are written in this order, after Studio.js, inside the HEAD.
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_mvedScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_osScripts_0(_jspx_page_context))
        return;
      // onExit checks the name field. If it is empty it shows the localized
      // "TC.MustEnterQueryName" text and puts focus back in the field; if it is not empty it
      // submits the form.
      out.write("\n\n   <SCRIPT>\n      function onExit()\n      {\n         if(document.form.queryName.value == \"\")\n         {\n            alert(\"");
      if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
      // nameExists runs on page load. Only when the hidden nameExists field holds exactly "true"
      // does it build a confirm message: the "SaveQuery.TheQuery" text, then the typed name, then
      // the "SaveQuery.AlreadyExists" text. If the user accepts, overwrite is set to "true" and
      // the form is submitted again.
      out.write("\");\n            document.form.queryName.focus();\n         }\n         else\n         { \n            document.form.submit();\n         }\n      }\n      \n      function nameExists()\n      {\n      \tif(document.form.nameExists.value == \"true\")\n         {\n           if(confirm(\"");
      if (_jspx_meth_iman_string_1(_jspx_page_context))
        return;
      out.write("\"+document.form.queryName.value+\"");
      if (_jspx_meth_iman_string_2(_jspx_page_context))
        return;
      // The onload handler first focuses the name field and then calls nameExists, so the
      // overwrite prompt appears only when the server sends this page back with nameExists set.
      out.write("\"))\n           {\n           \t  document.form.overwrite.value = \"true\";\n              document.form.submit();\n           }\n         }\n      }\n   </SCRIPT>\n</HEAD>\n\n<BODY bgcolor=\"#E0E1DF\" onload=\"javascript:document.form.queryName.focus(); nameExists();\">\n<FORM name=\"form\" method=\"post\" action=\"webacc\">\n\n   <INPUT type=\"hidden\" name=\"taskId\" value=\"");
      // taskId comes from the ${taskId} expression, while the query comes from the request
      // parameter "query". Both go back in hidden fields, so the save request carries the same
      // task and query text that this page received.
      if (_jspx_meth_c_out_2(_jspx_page_context))
        return;
      out.write("\">\n   <INPUT type=\"hidden\" name=\"nextState\" value=\"save\">\n   <INPUT type=\"hidden\" name=\"query\" value=\"");
      if (_jspx_meth_c_out_3(_jspx_page_context))
        return;
      out.write("\">\n   <INPUT type=\"hidden\" name=\"nameExists\" value=\"");
      // nameExists is filled from ${nameExists}. overwrite is always sent empty, and only the
      // nameExists script sets it to "true".
      if (_jspx_meth_c_out_4(_jspx_page_context))
        return;
      out.write("\">\n   <INPUT type=\"hidden\" name=\"overwrite\" value=\"\">\n \n\t<FONT face=\"Helvetica,Arial\" ><b>");
      if (_jspx_meth_iman_string_3(_jspx_page_context))
        return;
      out.write("</b></FONT><br/><br/>\n   <FONT face=\"Helvetica,Arial\" size=-1><b>");
      if (_jspx_meth_iman_string_4(_jspx_page_context))
        return;
      out.write("</b></FONT>\n   <INPUT type=\"text\" name=\"queryName\" size=\"-1\" style=\"width:");
      // The text box width is the localized "UI.textboxPixel" string, placed inside the style
      // attribute.
      if (_jspx_meth_iman_string_5(_jspx_page_context))
        return;
      out.write("\" value=\"");
      // The name field is filled in with ${queryName}, so the name the user typed is shown again
      // when the page returns, for example after a name clash.
      if (_jspx_meth_c_out_5(_jspx_page_context))
        return;
      out.write("\"><BR>\n\n   <BR>   \n   ");
      // OK runs onExit, which checks the name and submits the form; Cancel closes the window
      // without submitting.
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_button_1(_jspx_page_context))
        return;
      out.write("\n\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException means a tag stopped the page on purpose, so it is not handled as an
      // error.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Clears the buffered, not yet flushed output before the exception goes to
        // handlePageException, so partial markup does not reach the client ahead of the error
        // handling.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs after normal completion, after an early return and after an exception, so the page
      // context is always released whenever a factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Sets up the "FwResources" string table. Like every helper below, it takes a pooled handler,
   * sets the page context, a null parent and the attributes, then calls doStartTag and doEndTag.
   * Only on the normal path is the handler given back to its pool.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:stringtable
    iManStringtableTag _jspx_th_iman_stringtable_0 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("FwResources");
    _jspx_th_iman_stringtable_0.doStartTag();
    // On SKIP_PAGE the handler is not returned to the pool, and true tells _jspService to stop
    // writing the page.
    if (_jspx_th_iman_stringtable_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Sets up the "DevResources" string table, after "FwResources" and from the same pool.
   */
  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:stringtable
    iManStringtableTag _jspx_th_iman_stringtable_1 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(iManStringtableTag.class);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("DevResources");
    _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * Writes the ${ContextPath} value that begins the stylesheet URL.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    _jspx_th_c_out_0.setValue("${ContextPath}");
    _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Writes ${ContextPath} again, this time for the Studio.js script URL, using a separate handler
   * taken from the same c:out pool.
   */
  private boolean _jspx_meth_c_out_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent(null);
    _jspx_th_c_out_1.setValue("${ContextPath}");
    _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * Writes the eMFrameScripts tag output into the HEAD; the tag takes no attributes.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * Runs the handler named iManMvedHeaderTag for the mvedScripts tag; it has no attributes.
   */
  private boolean _jspx_meth_iman_mvedScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mvedScripts
    com.novell.emframe.tags.iManMvedHeaderTag _jspx_th_iman_mvedScripts_0 = (com.novell.emframe.tags.iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts_nobody.get(com.novell.emframe.tags.iManMvedHeaderTag.class);
    _jspx_th_iman_mvedScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mvedScripts_0.setParent(null);
    _jspx_th_iman_mvedScripts_0.doStartTag();
    if (_jspx_th_iman_mvedScripts_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mvedScripts_nobody.reuse(_jspx_th_iman_mvedScripts_0);
    return false;
  }

  /**
   * Writes the osScripts tag output, the last of the three script tags in the HEAD.
   */
  private boolean _jspx_meth_iman_osScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:osScripts
    com.novell.emframe.tags.iManOSScriptsTag _jspx_th_iman_osScripts_0 = (com.novell.emframe.tags.iManOSScriptsTag) _jspx_tagPool_iman_osScripts_nobody.get(com.novell.emframe.tags.iManOSScriptsTag.class);
    _jspx_th_iman_osScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osScripts_0.setParent(null);
    _jspx_th_iman_osScripts_0.doStartTag();
    if (_jspx_th_iman_osScripts_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_osScripts_nobody.reuse(_jspx_th_iman_osScripts_0);
    return false;
  }

  /**
   * Writes the "TC.MustEnterQueryName" text into the alert call of onExit, between the JavaScript
   * string quotes.
   */
  private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_0 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    _jspx_th_iman_string_0.setKey("TC.MustEnterQueryName");
    _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  /**
   * Writes the "SaveQuery.TheQuery" text, the part of the overwrite confirm message that comes
   * before the typed name.
   */
  private boolean _jspx_meth_iman_string_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_1 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_1.setParent(null);
    _jspx_th_iman_string_1.setKey("SaveQuery.TheQuery");
    _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
    return false;
  }

  /**
   * Writes the "SaveQuery.AlreadyExists" text, the part of the overwrite confirm message that
   * comes after the typed name.
   */
  private boolean _jspx_meth_iman_string_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_2 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_2.setParent(null);
    _jspx_th_iman_string_2.setKey("SaveQuery.AlreadyExists");
    _jspx_th_iman_string_2.doStartTag();
    if (_jspx_th_iman_string_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
    return false;
  }

  /**
   * Writes ${taskId} into the hidden taskId field.
   */
  private boolean _jspx_meth_c_out_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent(null);
    _jspx_th_c_out_2.setValue("${taskId}");
    _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_2);
    return false;
  }

  /**
   * Writes the "query" request parameter into the hidden query field; an absent parameter gives
   * whatever c:out produces for an empty value.
   */
  private boolean _jspx_meth_c_out_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent(null);
    _jspx_th_c_out_3.setValue("${param.query}");
    _jspx_th_c_out_3.doStartTag();
    if (_jspx_th_c_out_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_3);
    return false;
  }

  /**
   * Writes ${nameExists} into the hidden field. The client script acts only when this output is
   * exactly "true".
   */
  private boolean _jspx_meth_c_out_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_4 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_4.setPageContext(_jspx_page_context);
    _jspx_th_c_out_4.setParent(null);
    _jspx_th_c_out_4.setValue("${nameExists}");
    _jspx_th_c_out_4.doStartTag();
    if (_jspx_th_c_out_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_4);
    return false;
  }

  /**
   * Writes the "TC.SaveQueryTitle" heading, in bold, above the prompt.
   */
  private boolean _jspx_meth_iman_string_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_3 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_3.setParent(null);
    _jspx_th_iman_string_3.setKey("TC.SaveQueryTitle");
    _jspx_th_iman_string_3.doStartTag();
    if (_jspx_th_iman_string_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
    return false;
  }

  /**
   * Writes the "TC.QueryNamePrompt" label placed before the name field.
   */
  private boolean _jspx_meth_iman_string_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_4 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_4.setParent(null);
    _jspx_th_iman_string_4.setKey("TC.QueryNamePrompt");
    _jspx_th_iman_string_4.doStartTag();
    if (_jspx_th_iman_string_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
    return false;
  }

  /**
   * Writes the "UI.textboxPixel" text used as the CSS width of the name field.
   */
  private boolean _jspx_meth_iman_string_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_5 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_5.setParent(null);
    _jspx_th_iman_string_5.setKey("UI.textboxPixel");
    _jspx_th_iman_string_5.doStartTag();
    if (_jspx_th_iman_string_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_5);
    return false;
  }

  /**
   * Writes ${queryName} as the first value of the name field.
   */
  private boolean _jspx_meth_c_out_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_5 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_5.setPageContext(_jspx_page_context);
    _jspx_th_c_out_5.setParent(null);
    _jspx_th_c_out_5.setValue("${queryName}");
    _jspx_th_c_out_5.doStartTag();
    if (_jspx_th_c_out_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_5);
    return false;
  }

  /**
   * Renders the OK button, whose click runs "onExit();", the only path here that checks the name
   * before submitting.
   */
  private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:button
    iManButtonTag _jspx_th_iman_button_0 = (iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(iManButtonTag.class);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    _jspx_th_iman_button_0.setKey("OK");
    _jspx_th_iman_button_0.setOnClick("onExit();");
    _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
    return false;
  }

  /**
   * Renders the Cancel button, whose click runs "window.close()"; it does not post the form.
   */
  private boolean _jspx_meth_iman_button_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:button
    iManButtonTag _jspx_th_iman_button_1 = (iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(iManButtonTag.class);
    _jspx_th_iman_button_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_1.setParent(null);
    _jspx_th_iman_button_1.setKey("Cancel");
    _jspx_th_iman_button_1.setOnClick("window.close()");
    _jspx_th_iman_button_1.doStartTag();
    if (_jspx_th_iman_button_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_1);
    return false;
  }
}
