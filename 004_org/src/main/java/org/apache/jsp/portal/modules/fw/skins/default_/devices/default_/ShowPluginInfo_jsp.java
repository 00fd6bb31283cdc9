/*
 * Renders a plugin information page from six String[] request attributes. Before any HTML, three
 * custom tags run in order: stringtable with bundle FwResources, eMFrameScripts, and stylesheet.
 * Rendering stops if any of them returns SKIP_PAGE. If all six sections are empty, it prints one
 * not-found string. Otherwise it prints each non-empty section as a bold heading followed by its
 * non-null entries. The tag handler pools are created in _jspInit and released in _jspDestroy, so
 * every request served by this instance shares them.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

public final class ShowPluginInfo_jsp extends HttpJspBase implements JspSourceDependent {


    /**
     * Names the two tag library descriptors the page depends on, returned by getDependants.
     */
    private static java.util.Vector _jspx_dependants;

    static {
        _jspx_dependants = new java.util.Vector(2);
        _jspx_dependants.add("/WEB-INF/iman.tld");
        _jspx_dependants.add("/WEB-INF/c.tld");
    }

    /**
     * One pool per tag kind, each holding reusable handler instances for the matching helper
     * method below.
     */
    private TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
    private TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
    private TagHandlerPool _jspx_tagPool_iman_stylesheet_nobody;

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Must run before _jspService, because each tag helper takes its handler from these pools.
     */
    public void _jspInit() {
        _jspx_tagPool_iman_stringtable_bundle_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_eMFrameScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_stylesheet_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases the pooled handlers when the servlet is destroyed; pools are not used after this.
     */
    public void _jspDestroy() {
        _jspx_tagPool_iman_stringtable_bundle_nobody.release();
        _jspx_tagPool_iman_eMFrameScripts_nobody.release();
        _jspx_tagPool_iman_stylesheet_nobody.release();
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
        PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write('\n');
// Builds a new conduit from the request and loads FwResources, which supplies the PluginInfo.*
// strings used below.
JSPConduit c = new JSPConduit(request); 
c.stringTable("FwResources"); 
      out.write("\n\n\n\n");
      // Each helper returns true when its tag's doEndTag gives SKIP_PAGE; the return then leaves
      // the rest of the page unwritten, while finally still releases the page context.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
                return;
      out.write('\n');
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
                return;
      out.write('\n');
      if (_jspx_meth_iman_stylesheet_0(_jspx_page_context))
                return;
      out.write("\n\n<HTML>\n<HEAD>\n<TITLE>Plugin Information</TITLE>\n</HEAD>\n\n<BODY>\t\n<h3 class=\"head3b\">Plugin Information</h3>\n<br>\n");


	// Each attribute is cast to String[]; a value of any other type throws ClassCastException,
	// which the catch block handles.
	String[] misc = (String[])(String[]) request.getAttribute("misc");
    String[] specialinstructions = (String[])(String[]) request.getAttribute("specialinstructions");
    String[] supportedplatforms = (String[])(String[]) request.getAttribute("supportedplatforms");
    String[] recommendedversions = (String[])(String[]) request.getAttribute("recommendedversions");
    String[] changelog = (String[])(String[]) request.getAttribute("changelog");
    String[] dependencies = (String[])(String[]) request.getAttribute("dependencies");
    

      out.write('\n');
      out.write('\n');
// A section counts as empty when its array is null, has length zero, or has a null first element.
// Only the first element is tested, so {null, "x"} counts as empty and "x" is never printed.
if ((misc == null || misc.length == 0 || misc[0] == null)
        && (recommendedversions == null || recommendedversions.length == 0 || recommendedversions[0] == null)
        && (supportedplatforms == null || supportedplatforms.length == 0 || supportedplatforms[0] == null)
        && (changelog == null || changelog.length == 0 || changelog[0] == null)
        && (specialinstructions == null || specialinstructions.length == 0 || specialinstructions[0] == null)
        && (dependencies == null || dependencies.length == 0 || dependencies[0] == null)) {
      // Reached only when all six sections are empty under the rule above.
      out.print(c.string("PluginInfo.FNF"));
} else {
		// Null entries inside a non-empty section are skipped, so {"a", null, "b"} prints "a<br>"
		// and "b<br>". Sections print in a fixed order: misc, supported platforms, recommended
		// versions, change log, special instructions, dependencies.
		if (misc != null && misc.length != 0 && misc[0] != null) {
      out.print("<b>" + c.string("PluginInfo.Miscellaneous") + ":</b>" + "<br>");
        for (int i = 0; i < misc.length; i++) {
            if (misc[i] != null)
				out.println(misc[i] + "<br>");
		}
      out.print("<br>");
    }
		if (supportedplatforms != null && supportedplatforms.length != 0 && supportedplatforms[0] != null) {
      out.print("<b>" + c.string("PluginInfo.SupportedPlatforms") + ":</b>" + "<br>");
        for (int i = 0; i < supportedplatforms.length; i++) {
            if (supportedplatforms[i] != null)
				out.println(supportedplatforms[i] + "<br>");
		}
      out.print("<br>");
    }
		if (recommendedversions != null && recommendedversions.length != 0 && recommendedversions[0] != null) {
      out.print("<b>" + c.string("PluginInfo.RecommendedVersions") + ":</b>" + "<br>");
        for (int i = 0; i < recommendedversions.length; i++) {
            if (recommendedversions[i] != null)
				out.println(recommendedversions[i] + "<br>");
		}
      out.print("<br>");
    }
		// Unlike the other sections, change-log entries get no "<br>"; only the newline from
		// println follows each one.
		if (changelog != null && changelog.length != 0 && changelog[0] != null) {
      out.print("<b>" + c.string("PluginInfo.ChangeLogs") + ":</b>" + "<br>");
        for (int i = 0; i < changelog.length; i++) {
            if (changelog[i] != null)
				out.println(changelog[i]);
		}
      out.print("<br>");
    }
		if (specialinstructions != null && specialinstructions.length != 0 && specialinstructions[0] != null) {
      out.print("<b>" + c.string("PluginInfo.SpecialInstructions") + ":</b>" + "<br>");
        for (int i = 0; i < specialinstructions.length; i++) {
            if (specialinstructions[i] != null)
				out.println(specialinstructions[i] + "<br>");
		}
      out.print("<br>");
    }
		if (dependencies != null && dependencies.length != 0 && dependencies[0] != null) {
      out.print("<b>" + c.string("PluginInfo.Dependencies") + ":</b>" + "<br>");
        for (int i = 0; i < dependencies.length; i++) {
            if (dependencies[i] != null)
				out.println(dependencies[i] + "<br>");
		}
      out.print("<br>");
    }
}
      out.write("\n\n\n</BODY>\n</HTML>");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Takes a stringtable handler from its pool, loading and caching the class on first use. It sets
   * the page context, a null parent and the FwResources bundle, then calls doStartTag and
   * doEndTag. The start result is never read because the tag has no body. The handler goes back to
   * the pool only on the normal path, not after SKIP_PAGE.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:stringtable
        com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(iManStringtableTagClass == null ? (iManStringtableTagClass = classForName("com.novell.emframe.tags.iManStringtableTag")) : iManStringtableTagClass);
        _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_stringtable_0.setParent(null);
        _jspx_th_iman_stringtable_0.setBundle("FwResources");
        int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
        if (_jspx_th_iman_stringtable_0.doEndTag() == Tag.SKIP_PAGE)
          return true;
        _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
        return false;
      }

  /**
   * Same sequence as the stringtable helper, for the eMFrameScripts tag, with no attributes set.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:eMFrameScripts
        com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(iManeMFrameScriptsTagClass == null ? (iManeMFrameScriptsTagClass = classForName("com.novell.emframe.tags.iManeMFrameScriptsTag")) : iManeMFrameScriptsTagClass);
        _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_eMFrameScripts_0.setParent(null);
        int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
        if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == Tag.SKIP_PAGE)
          return true;
        _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
        return false;
      }

  /**
   * Same sequence again, for the stylesheet tag, with no attributes set.
   */
  private boolean _jspx_meth_iman_stylesheet_0(PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:stylesheet
        com.novell.emframe.tags.iManStylesheetTag _jspx_th_iman_stylesheet_0 = (com.novell.emframe.tags.iManStylesheetTag) _jspx_tagPool_iman_stylesheet_nobody.get(iManStylesheetTagClass == null ? (iManStylesheetTagClass = classForName("com.novell.emframe.tags.iManStylesheetTag")) : iManStylesheetTagClass);
        _jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_stylesheet_0.setParent(null);
        int _jspx_eval_iman_stylesheet_0 = _jspx_th_iman_stylesheet_0.doStartTag();
        if (_jspx_th_iman_stylesheet_0.doEndTag() == Tag.SKIP_PAGE)
          return true;
        _jspx_tagPool_iman_stylesheet_nobody.reuse(_jspx_th_iman_stylesheet_0);
        return false;
      }

  /**
   * Each static field caches its tag class after the first lookup in the matching helper, so later
   * requests skip Class.forName.
   */
  static Class iManStringtableTagClass;
  static Class iManeMFrameScriptsTagClass;
  static Class iManStylesheetTagClass;
  /**
   * Turns ClassNotFoundException into NoClassDefFoundError and keeps the original as its cause, so
   * a missing tag class surfaces as an Error to the catch in _jspService.
   */
  static Class classForName(String className) {
        try {
          return Class.forName(className);
        } catch (ClassNotFoundException e) {
          throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
      }
}
