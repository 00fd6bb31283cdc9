/*
 * Renders an HTML page that lists the plug-ins a chosen selection depends on and offers three
 * buttons: install everything, install only the selection, or cancel. _jspService reads taskId
 * through a JSPConduit and the request attributes availableSet, notavailableSet, selectedItems and
 * moduledependencies, then writes markup. Between writes it calls one private method per custom
 * tag; each borrows a handler from its pool, runs it, and returns true if the tag asks to skip the
 * rest of the page. The pools are built in _jspInit and released in _jspDestroy, so they are
 * shared by every request this instance serves.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.fw.config.ModuleInfo;
import com.novell.webaccess.common.JSPConduit;

import java.util.Iterator;
import java.util.Set;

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

public final class PluginDependency_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Tag library descriptors this page depends on, reported through getDependants so the container
   * can tell when the page must be rebuilt.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    // The capacity of 3 matches the three descriptors added below.
    _jspx_dependants = new java.util.Vector(3);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  /**
   * Returns the shared static Vector itself, so a caller that modifies the list changes it for
   * every instance.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  private static String escapeJsString(String s) {
    if (s == null)
      return null;
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      // The ch < 128 test matters because Character.isLetterOrDigit also accepts non-ASCII
      // letters, which would otherwise pass through unescaped.
      if (ch < 128 && (Character.isLetterOrDigit(ch) || ",.-_:;/ ".indexOf(ch) >= 0)) {
        sb.append(ch);
      } else {
        String hex = Integer.toHexString(ch);
        sb.append("\\u");
        // Left-pads the hex digits to four, turning "27" into "0027"; chars from 0x1000 up already
        // have four digits and get no padding.
        for (int j = hex.length(); j < 4; j++)
          sb.append('0');
        sb.append(hex);
      }
    }
    return sb.toString();
  }

  /**
   * Each pool holds reusable handlers for one tag with one attribute set; the handlers are fetched
   * with get and returned with reuse in the _jspx_meth_ methods.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stylesheet_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar_nobody;

  /**
   * Runs once before any request. Every pool must exist before _jspService calls a tag method, or
   * the get call on it throws NullPointerException.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_string_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_stylesheet_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_bar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool's handlers when the servlet is taken out of service; after this, no tag
   * method may run.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle_nobody.release();
    _jspx_tagPool_iman_string_key_nobody.release();
    _jspx_tagPool_c_out_value_nobody.release();
    _jspx_tagPool_iman_stylesheet_nobody.release();
    _jspx_tagPool_iman_eMFrameScripts_nobody.release();
    _jspx_tagPool_iman_bar_nobody.release();
  }

  /**
   * Writes the whole page in document order. If a tag method returns true, the method returns at
   * once and the remaining markup is never written.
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
      // Content type and charset are set before the page context exists, so they are in place
      // before anything is written to the response.
      response.setContentType("text/html;charset=utf-8");
      // No error page URL, a session is required, an 8192-char buffer, and autoFlush on, so output
      // larger than the buffer is flushed to the client as it grows.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

/****************************************************/
/*       The Header Section of the page             */
/****************************************************/


      out.write('\n');
      
    JSPConduit c = new JSPConduit(request);
    // Grab in all string resources needed in this file.
    c.stringTable("DevResources"); 
    c.stringTable("FwResources");

      out.write("\n\n\n\n\n");
      // Both stringtable tags run before any localized text is needed; the TITLE later uses the
      // ProductName key through iman:string.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      // taskId is written straight into the JavaScript URL strings and, further down, into the
      // hidden NPService field, so the redirects and the form post all carry the same task.
      out.write("\n\n\n\n\n<HTML>\n<HEAD>\n\n\n<script language=\"javascript\">\n\n function installSelectedModules(spack)\n{\n\t var strUrl = \"webacc?NPService=");
      out.print(c.var("taskId") );
      out.write("&moduleaction=LicenseAgreement&selectedItems=\"+spack;\n     window.location.href = strUrl;\n \n}\n\nfunction onDisagree(){\n\n\tvar url = \"webacc?NPService=");
      out.print(c.var("taskId") );
      out.write("&moduleaction=LicenseDisagreement\";\n      window.location.href=url;\n}\n\nfunction onExit()\n{\n\tdocument.pluginForm.submit();\n}\n\n</script>\n\n<TITLE>");
      if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
      out.write("</TITLE>\n<LINK href=\"");
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write("/dev/css/hf_style.css\" rel=\"styleSheet\" type=\"text/css\">\n<LINK href=\"");
      if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
      out.write("/dev/css/hf_message.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      if (_jspx_meth_iman_stylesheet_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      // onExit submits this form by its name, pluginForm, so the name and the function must change
      // together.
      out.write("\n\n</HEAD>\n\n<BODY bgcolor=\"white\">\t\n\n<form name=\"pluginForm\" method=\"post\" action=\"webacc\">\n <input type=hidden name=\"NPService\" value=\"");
      out.print(c.var("taskId") );
      out.write("\">\n");

// availableSet must hold ModuleInfo objects and notavailableSet must hold Strings. A different
// element type throws ClassCastException, which reaches the catch block below.
Set availableSet = (Set)request.getAttribute("availableSet");
Set notavailableSet = (Set)request.getAttribute("notavailableSet");
// The heading appears when either attribute is present, even if both sets are empty; when both are
// null, no heading and no list is written.
if (availableSet != null || notavailableSet != null) {
   out.println("<H2>The plug-in(s) you selected depend on following plug-in(s)</H2>");
}
if (availableSet != null) {
// Module titles are printed as they are, one per line, followed by a break tag; the order follows
// the Set's own iterator.
for(Iterator it = availableSet.iterator(); it.hasNext();
)
{
    ModuleInfo mInfo = (ModuleInfo)it.next();
    out.println(mInfo.getModuleTitle() + " (available)<br>");
}
}
// Unlike the available set, these entries are plain names rather than ModuleInfo objects.
if (notavailableSet != null) {
for(Iterator it = notavailableSet.iterator(); it.hasNext();
)
{
    String element = (String)it.next();
    out.println(element + " (not available)<br>");
}
}


      out.write('\n');
      out.write('\n');
      out.write('\n');
      // The bar tag sits between the dependency list and the buttons; if it returns SKIP_PAGE, the
      // buttons and the closing tags are never written.
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write('\n');
      out.write('\n');
// selectedItems feeds "Install Only Selected" and moduledependencies feeds "Install All". Each is
// passed as the spack argument of installSelectedModules, which puts it in the selectedItems URL
// parameter.
String sPackedModules = (String)request.getAttribute("selectedItems");
String all_dependencies = (String)request.getAttribute("moduledependencies");
    
      out.write("\n<INPUT type=\"submit\" onclick=\"javascript:installSelectedModules('");
      // If the attribute is missing, escapeJsString returns null and JspWriter.print writes the
      // text "null", so the button would send selectedItems=null.
      out.print(escapeJsString(all_dependencies));
      out.write("'); return false;\" name=\"Install All\" alt=\"Install All (Selected and its dependents)\" title=\"Install All (Selected and its dependents)\" value=\"Install All\" style=\"background-color:#e0e0e0;\">\n<INPUT type=\"submit\" onclick=\"javascript:installSelectedModules('");
      out.print(escapeJsString(sPackedModules));
      out.write("'); return false;\" name=\"Install Selected\" alt=\"Install Only Selected\" title=\"Install Only Selected\" value=\"Install Only Selected\" style=\"background-color:#e0e0e0;\">\n<INPUT type=\"submit\" onclick=\"javascript:onDisagree(); return false;\" name=\"Cancel\" alt=\"Cancel Installation\" title=\"Cancel Installation\" value=\"Cancel\" style=\"background-color:#e0e0e0;\">\n</form>\n\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException is swallowed here because it only means a tag ended the page on purpose;
      // everything else goes to the page's exception handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Discards any buffered, unsent output so that error output does not follow a half-written
        // page; a zero-size buffer has nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // handlePageException forwards to the configured error page, or rethrows wrapped in a
        // ServletException when none is set.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Always returns the page context to the factory, whether the page finished, was skipped or
      // failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs iman:stringtable with bundle DevResources. Returns true only when doEndTag asks to skip
   * the page; _jspService then stops.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("DevResources");
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    // On SKIP_PAGE, the method returns before reuse, so this handler is not given back to the
    // pool.
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    // The handler returns to the pool only after doEndTag completes, so the next request can use
    // it again.
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Same steps as the DevResources tag, but with bundle FwResources; it shares that tag's pool
   * because the attribute set is identical.
   */
  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("FwResources");
    int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * Writes the localized text for key ProductName into the TITLE element, following the same pool
   * get, run and reuse steps.
   */
  private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    _jspx_th_iman_string_0.setKey("ProductName");
    int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  /**
   * Writes the value of ${ModulesPath} as the prefix of the hf_style.css link. An exception thrown
   * while evaluating the expression escapes as Throwable to _jspService.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    _jspx_th_c_out_0.setValue("${ModulesPath}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Same as c_out_0 but writes the prefix for the hf_message.css link; both draw on one pool.
   */
  private boolean _jspx_meth_c_out_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent(null);
    _jspx_th_c_out_1.setValue("${ModulesPath}");
    int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * Runs iman:stylesheet with no attributes, after the two fixed stylesheet links, inside HEAD.
   */
  private boolean _jspx_meth_iman_stylesheet_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stylesheet
    com.novell.emframe.tags.iManStylesheetTag _jspx_th_iman_stylesheet_0 = (com.novell.emframe.tags.iManStylesheetTag) _jspx_tagPool_iman_stylesheet_nobody.get(com.novell.emframe.tags.iManStylesheetTag.class);
    _jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stylesheet_0.setParent(null);
    int _jspx_eval_iman_stylesheet_0 = _jspx_th_iman_stylesheet_0.doStartTag();
    if (_jspx_th_iman_stylesheet_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stylesheet_nobody.reuse(_jspx_th_iman_stylesheet_0);
    return false;
  }

  /**
   * Runs iman:eMFrameScripts with no attributes as the last element of HEAD.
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
   * Runs iman:bar with no attributes; a true result stops _jspService before the buttons are
   * written.
   */
  private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:bar
    com.novell.emframe.tags.iManBarTag _jspx_th_iman_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iman_bar_nobody.get(com.novell.emframe.tags.iManBarTag.class);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
    return false;
  }
}
