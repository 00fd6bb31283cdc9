/*
 * Renders an HTML task form through custom tag handlers and writes it to the response. Each tag
 * has its own private helper, and `_jspService` calls the helpers in page order, writing fixed
 * markup between them. Every helper takes a handler from a per-tag pool, configures it, runs it
 * and gives it back. Page rendering stops as soon as any helper reports that its tag ended with
 * SKIP_PAGE. The pools are created in `_jspInit` and released in `_jspDestroy`, so that order of
 * calls must hold around every request.
 */
package org.apache.jsp.portal.modules.debug.skins.default_.devices.default_;

import com.novell.emframe.tags.iManBarTag;
import com.novell.emframe.tags.iManButtonTag;
import com.novell.emframe.tags.iManCancelBtnTag;
import com.novell.emframe.tags.iManMvedHeaderTag;
import com.novell.emframe.tags.iManMvedTag;
import com.novell.emframe.tags.iManOSFooterTag;
import com.novell.emframe.tags.iManOSScriptsTag;
import com.novell.emframe.tags.iManOSTag;
import com.novell.emframe.tags.iManStringTag;
import com.novell.emframe.tags.iManStringtableTag;
import com.novell.emframe.tags.iManStylesheetTag;
import com.novell.emframe.tags.iManTaskHeaderTag;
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
import javax.servlet.jsp.tagext.BodyTag;

import org.apache.taglibs.standard.tag.el.core.OutTag;

/**
 * Implements JspSourceDependent so the container can ask for the tag library descriptors this page
 * was built against through getDependants.
 */
public final class SampleTagLibTask_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

	/**
	 * Holds the two descriptor paths filled in by the static block. All instances share it.
	 */
	private static java.util.Vector _jspx_dependants;

	/**
	 * Each pool holds reusable handlers for one tag used with one fixed set of attributes. The
	 * stringtable pool serves both stringtable helpers because they set the same attribute.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stylesheet_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mvedScripts_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_osScripts_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_taskHeader_title_iconUrl_iconAlt_nobody;
	/**
	 * The long name lists every attribute the os helper sets, matching the eight setters it calls.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_os_typeFilter_searchSubContainers_multiSelect_mode_isOSAllowed_history_control_altText_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mved_width_objectTypeName_name_items_history_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_cancelBtn_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_osFooter_nobody;



	/**
	 * Runs once at class load, before any instance can answer getDependants. The initial capacity
	 * of 2 matches the two entries added.
	 */
	static
	{
		_jspx_dependants = new java.util.Vector(2);
		_jspx_dependants.add("/WEB-INF/iman.tld");
		_jspx_dependants.add("/WEB-INF/c.tld");
	}

	/**
	 * Returns the shared static vector itself, so any change a caller makes to it is seen by every
	 * later call.
	 */
	public java.util.List getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Creates one pool per field from this servlet's config. It must run before `_jspService`,
	 * because every helper dereferences its pool without a null check.
	 */
	public void _jspInit() {
		_jspx_tagPool_iman_stringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_string_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_stylesheet_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_mvedScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_osScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_taskHeader_title_iconUrl_iconAlt_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_os_typeFilter_searchSubContainers_multiSelect_mode_isOSAllowed_history_control_altText_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_mved_width_objectTypeName_name_items_history_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_bar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_button_onClick_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_cancelBtn_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_osFooter_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases the handlers held by each pool. After this, a helper call would fetch from a
	 * released pool.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_iman_stringtable_bundle_nobody.release();
		_jspx_tagPool_iman_string_key_nobody.release();
		_jspx_tagPool_iman_stylesheet_nobody.release();
		_jspx_tagPool_iman_eMFrameScripts_nobody.release();
		_jspx_tagPool_iman_mvedScripts_nobody.release();
		_jspx_tagPool_iman_osScripts_nobody.release();
		_jspx_tagPool_c_out_value_nobody.release();
		_jspx_tagPool_iman_taskHeader_title_iconUrl_iconAlt_nobody.release();
		_jspx_tagPool_iman_os_typeFilter_searchSubContainers_multiSelect_mode_isOSAllowed_history_control_altText_nobody.release();
		_jspx_tagPool_iman_mved_width_objectTypeName_name_items_history_nobody.release();
		_jspx_tagPool_iman_bar_nobody.release();
		_jspx_tagPool_iman_button_onClick_key_nobody.release();
		_jspx_tagPool_iman_cancelBtn_nobody.release();
		_jspx_tagPool_iman_osFooter_nobody.release();
	}

	/**
	 * Builds the page in document order. Each `if (...) return;` ends the request early when a
	 * helper returns true, which leaves the rest of the markup unwritten.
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
			// A null factory here leaves `_jspxFactory` null, and the finally block checks for
			// that before releasing.
			_jspxFactory = JspFactory.getDefaultFactory();
			// The content type and charset are set before the page context and writer are
			// obtained, so the utf-8 charset applies to the writer.
			response.setContentType("text/html;charset=utf-8");
			// No error page URL is given, the page takes part in the session, output uses an
			// 8192-character buffer, and autoflush is on.
			pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

// Leading whitespace from the page's directive lines is written as is.
out.write("\n\n\n\n\n");
      
out.write('\n');
      		// The two string-table tags run before the title's string tag and before any other tag
      		// output.
      		if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      
out.write('\n');
      		if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      
out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
      		if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
      
out.write("</TITLE>\n   ");
      		if (_jspx_meth_iman_stylesheet_0(_jspx_page_context))
        return;
      
out.write("\n   ");
      		if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      
out.write("\n   ");
      		if (_jspx_meth_iman_mvedScripts_0(_jspx_page_context))
        return;
      
out.write("\n   ");
      		if (_jspx_meth_iman_osScripts_0(_jspx_page_context))
        return;
      
out.write("\n");
      
// An empty script block is written, with nothing between the opening and closing tags.
out.write("\n<script language=\"JavaScript\">\n");
      
out.write("</script>\n</HEAD>\n");
      
// The form is named MyForm, and the button's onClick handler refers to it by that name to submit
// it. The taskId value is filled in by the c:out helper that follows.
out.write("\n<BODY onLoad=\"returnFromOS();\">\n<form name=\"MyForm\" method=post action=\"webacc\" onSubmit=\"\">\n   <input type=hidden name=\"taskId\" value=\"");
      		if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      
// These fixed hidden fields post merge, error and nextState along with taskId to the webacc
// action.
out.write("\">\n   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"nextState\" value=\"doTask\">\n   \n   ");
      		if (_jspx_meth_iman_taskHeader_0(_jspx_page_context))
        return;
      
// The text input is named MyControlName, the same name the os helper passes to setControl, which
// ties the selector to this field.
out.write("\n   <br>\n   <input type=text name=\"MyControlName\" value=\"\" size=50>\n   ");
      		if (_jspx_meth_iman_os_0(_jspx_page_context))
        return;
      
out.write("\n   <br><br>\n   ");
      		if (_jspx_meth_iman_mved_0(_jspx_page_context))
        return;
      
out.write("\n   <br>\n   ");
      		// The bar, OK button and cancel button are written in that order, with a non-breaking
      		// space between the two buttons.
      		if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      
out.write("\n   ");
      		if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      
out.write("&nbsp;");
      		if (_jspx_meth_iman_cancelBtn_0(_jspx_page_context))
        return;
      
out.write("\n</form>\n");
      		// The osFooter tag is written after the form is closed but still inside BODY.
      		if (_jspx_meth_iman_osFooter_0(_jspx_page_context))
        return;
      
out.write("\n</BODY>\n</HTML>");
      
out.write('\n');
    } catch (Throwable t) {
      // A SkipPageException is swallowed, so a deliberate page skip ends quietly and nothing is
      // written for it.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Partial output is discarded only when the writer is buffered, with a buffer size above
        // zero, so that the exception handling starts from an empty buffer.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The Throwable, including an Error from loadClass, goes to the page context for exception
        // handling. That context was obtained with a null error page URL.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including early returns and exceptions, so the page context is always
      // returned to the factory when one was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Every helper follows the same steps. It takes a handler from its pool, sets the page context
   * and a null parent (the tag is top level), sets attributes, and calls doStartTag then doEndTag.
   * It returns true on SKIP_PAGE and false after giving the handler back to the pool.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
  	PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:stringtable
    iManStringtableTag _jspx_th_iman_stringtable_0 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(iManStringtableTagClass == null ? (iManStringtableTagClass = loadClass("com.novell.emframe.tags.iManStringtableTag")) : iManStringtableTagClass);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    // The bundle name is a fixed literal, "DevResources".
    _jspx_th_iman_stringtable_0.setBundle("DevResources");
    _jspx_th_iman_stringtable_0.doStartTag();
    // On SKIP_PAGE the method returns before reuse, so the handler is given back to the pool only
    // on the normal path.
    if (_jspx_th_iman_stringtable_0.doEndTag() == BodyTag.SKIP_PAGE)
      return true;
    // Hands the handler back to its pool so a later request, or the second stringtable helper, can
    // get it again.
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Uses the same pool as the first stringtable helper. Because that helper already gave its
   * handler back, this call can receive the same instance, now reconfigured with a different
   * bundle.
   */
  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
  	PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:stringtable
    iManStringtableTag _jspx_th_iman_stringtable_1 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(iManStringtableTagClass == null ? (iManStringtableTagClass = loadClass("com.novell.emframe.tags.iManStringtableTag")) : iManStringtableTagClass);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    // Loads the second bundle, "SampleTagLibResources", after "DevResources".
    _jspx_th_iman_stringtable_1.setBundle("SampleTagLibResources");
    _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == BodyTag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * Writes the TITLE text through a string tag keyed by "MyTask.Title". It sits between the
   * `<TITLE>` and `</TITLE>` literals.
   */
  private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context)
          throws Throwable {
  	PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_0 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null ? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    _jspx_th_iman_string_0.setKey("MyTask.Title");
    _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == BodyTag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  /**
   * Sets no attributes beyond the page context and parent. Output inside HEAD depends entirely on
   * the tag.
   */
  private boolean _jspx_meth_iman_stylesheet_0(PageContext _jspx_page_context)
          throws Throwable {
  	PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:stylesheet
    iManStylesheetTag _jspx_th_iman_stylesheet_0 = (iManStylesheetTag) _jspx_tagPool_iman_stylesheet_nobody.get(iManStylesheetTagClass == null ? (iManStylesheetTagClass = loadClass("com.novell.emframe.tags.iManStylesheetTag")) : iManStylesheetTagClass);
    _jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stylesheet_0.setParent(null);
    _jspx_th_iman_stylesheet_0.doStartTag();
    if (_jspx_th_iman_stylesheet_0.doEndTag() == BodyTag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stylesheet_nobody.reuse(_jspx_th_iman_stylesheet_0);
    return false;
  }

  /**
   * Runs a script-emitting tag inside HEAD with no attributes.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
  	PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(iManeMFrameScriptsTagClass == null ? (iManeMFrameScriptsTagClass = loadClass("com.novell.emframe.tags.iManeMFrameScriptsTag")) : iManeMFrameScriptsTagClass);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == BodyTag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * Although the pool and tag name say mvedScripts, the handler class used is iManMvedHeaderTag.
   * The cast and loadClass name must stay in step with the pool's contents.
   */
  private boolean _jspx_meth_iman_mvedScripts_0(PageContext _jspx_page_context)
          throws Throwable {
  	PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mvedScripts
    iManMvedHeaderTag _jspx_th_iman_mvedScripts_0 = (iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts_nobody.get(iManMvedHeaderTagClass == null ? (iManMvedHeaderTagClass = loadClass("com.novell.emframe.tags.iManMvedHeaderTag")) : iManMvedHeaderTagClass);
    _jspx_th_iman_mvedScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mvedScripts_0.setParent(null);
    _jspx_th_iman_mvedScripts_0.doStartTag();
    if (_jspx_th_iman_mvedScripts_0.doEndTag() == BodyTag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mvedScripts_nobody.reuse(_jspx_th_iman_mvedScripts_0);
    return false;
  }

  /**
   * Emits script content for the os tag that appears later in the body, and sets no attributes.
   */
  private boolean _jspx_meth_iman_osScripts_0(PageContext _jspx_page_context)
          throws Throwable {
  	PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:osScripts
    iManOSScriptsTag _jspx_th_iman_osScripts_0 = (iManOSScriptsTag) _jspx_tagPool_iman_osScripts_nobody.get(iManOSScriptsTagClass == null ? (iManOSScriptsTagClass = loadClass("com.novell.emframe.tags.iManOSScriptsTag")) : iManOSScriptsTagClass);
    _jspx_th_iman_osScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osScripts_0.setParent(null);
    _jspx_th_iman_osScripts_0.doStartTag();
    if (_jspx_th_iman_osScripts_0.doEndTag() == BodyTag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_osScripts_nobody.reuse(_jspx_th_iman_osScripts_0);
    return false;
  }

  /**
   * The EL flavor of the standard out tag receives the expression text "${taskId}" and resolves it
   * when the tag runs. Its output lands inside the value attribute of the hidden taskId input.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
  	PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_0 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTagClass == null ? (OutTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")) : OutTagClass);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    // The value is the expression text itself, resolved by the tag against the page's scoped
    // attributes, so a taskId attribute must be present in a scope for the field to carry a value.
    _jspx_th_c_out_0.setValue("${taskId}");
    _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == BodyTag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Title, icon URL and alt text are fixed literals here, not looked up from the loaded bundles.
   */
  private boolean _jspx_meth_iman_taskHeader_0(PageContext _jspx_page_context)
          throws Throwable {
  	PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:taskHeader
    iManTaskHeaderTag _jspx_th_iman_taskHeader_0 = (iManTaskHeaderTag) _jspx_tagPool_iman_taskHeader_title_iconUrl_iconAlt_nobody.get(iManTaskHeaderTagClass == null ? (iManTaskHeaderTagClass = loadClass("com.novell.emframe.tags.iManTaskHeaderTag")) : iManTaskHeaderTagClass);
    _jspx_th_iman_taskHeader_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_taskHeader_0.setParent(null);
    _jspx_th_iman_taskHeader_0.setTitle("Sample Tag Library Task");
    _jspx_th_iman_taskHeader_0.setIconUrl("dir/User.gif");
    _jspx_th_iman_taskHeader_0.setIconAlt("User");
    _jspx_th_iman_taskHeader_0.doStartTag();
    if (_jspx_th_iman_taskHeader_0.doEndTag() == BodyTag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_taskHeader_title_iconUrl_iconAlt_nobody.reuse(_jspx_th_iman_taskHeader_0);
    return false;
  }

  /**
   * Sets eight attributes, all as strings, including the flags "true", before running the tag.
   */
  private boolean _jspx_meth_iman_os_0(PageContext _jspx_page_context)
          throws Throwable {
  	PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:os
    iManOSTag _jspx_th_iman_os_0 = (iManOSTag) _jspx_tagPool_iman_os_typeFilter_searchSubContainers_multiSelect_mode_isOSAllowed_history_control_altText_nobody.get(iManOSTagClass == null ? (iManOSTagClass = loadClass("com.novell.emframe.tags.iManOSTag")) : iManOSTagClass);
    _jspx_th_iman_os_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_os_0.setParent(null);
    // "MyControlName" must match the name of the text input written just before this tag.
    _jspx_th_iman_os_0.setControl("MyControlName");
    // A comma-separated type filter is passed as a single string, and any splitting is done by the
    // tag.
    _jspx_th_iman_os_0.setTypeFilter("Country, Organization, Organizational Unit, [root], [this], [public], [containers]");
    _jspx_th_iman_os_0.setIsOSAllowed("isEnabled");
    _jspx_th_iman_os_0.setMode("Search");
    _jspx_th_iman_os_0.setMultiSelect("true");
    _jspx_th_iman_os_0.setSearchSubContainers("true");
    _jspx_th_iman_os_0.setAltText("My tool tip");
    _jspx_th_iman_os_0.setHistory("true");
    _jspx_th_iman_os_0.doStartTag();
    if (_jspx_th_iman_os_0.doEndTag() == BodyTag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_os_typeFilter_searchSubContainers_multiSelect_mode_isOSAllowed_history_control_altText_nobody.reuse(_jspx_th_iman_os_0);
    return false;
  }

  /**
   * The name "mved1", the width "150" and the type "User" are passed as strings. The width is not
   * converted to a number here.
   */
  private boolean _jspx_meth_iman_mved_0(PageContext _jspx_page_context)
          throws Throwable {
  	PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mved
    iManMvedTag _jspx_th_iman_mved_0 = (iManMvedTag) _jspx_tagPool_iman_mved_width_objectTypeName_name_items_history_nobody.get(iManMvedTagClass == null ? (iManMvedTagClass = loadClass("com.novell.emframe.tags.iManMvedTag")) : iManMvedTagClass);
    _jspx_th_iman_mved_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_0.setParent(null);
    _jspx_th_iman_mved_0.setName("mved1");
    _jspx_th_iman_mved_0.setWidth("150");
    _jspx_th_iman_mved_0.setObjectTypeName("User");
    // Passes the expression text "${myItems}" unchanged. Any evaluation happens inside the tag.
    _jspx_th_iman_mved_0.setItems("${myItems}");
    _jspx_th_iman_mved_0.setHistory("true");
    _jspx_th_iman_mved_0.doStartTag();
    if (_jspx_th_iman_mved_0.doEndTag() == BodyTag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mved_width_objectTypeName_name_items_history_nobody.reuse(_jspx_th_iman_mved_0);
    return false;
  }

  /**
   * Writes a bar element between the mved control and the buttons, with no attributes.
   */
  private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context)
          throws Throwable {
  	PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:bar
    iManBarTag _jspx_th_iman_bar_0 = (iManBarTag) _jspx_tagPool_iman_bar_nobody.get(iManBarTagClass == null ? (iManBarTagClass = loadClass("com.novell.emframe.tags.iManBarTag")) : iManBarTagClass);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == BodyTag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  /**
   * The key "OK" labels the button. The onClick script submits the form by its name, MyForm, so
   * renaming the form breaks this button.
   */
  private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
          throws Throwable {
  	PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:button
    iManButtonTag _jspx_th_iman_button_0 = (iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(iManButtonTagClass == null ? (iManButtonTagClass = loadClass("com.novell.emframe.tags.iManButtonTag")) : iManButtonTagClass);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    _jspx_th_iman_button_0.setKey("OK");
    _jspx_th_iman_button_0.setOnClick("document.MyForm.submit();");
    _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == BodyTag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
    return false;
  }

  /**
   * Writes the cancel button that follows the OK button, and sets no attributes.
   */
  private boolean _jspx_meth_iman_cancelBtn_0(PageContext _jspx_page_context)
          throws Throwable {
  	PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:cancelBtn
    iManCancelBtnTag _jspx_th_iman_cancelBtn_0 = (iManCancelBtnTag) _jspx_tagPool_iman_cancelBtn_nobody.get(iManCancelBtnTagClass == null ? (iManCancelBtnTagClass = loadClass("com.novell.emframe.tags.iManCancelBtnTag")) : iManCancelBtnTagClass);
    _jspx_th_iman_cancelBtn_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_cancelBtn_0.setParent(null);
    _jspx_th_iman_cancelBtn_0.doStartTag();
    if (_jspx_th_iman_cancelBtn_0.doEndTag() == BodyTag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_cancelBtn_nobody.reuse(_jspx_th_iman_cancelBtn_0);
    return false;
  }

  /**
   * Runs after the form has been closed, and sets no attributes.
   */
  private boolean _jspx_meth_iman_osFooter_0(PageContext _jspx_page_context)
          throws Throwable {
  	PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:osFooter
    iManOSFooterTag _jspx_th_iman_osFooter_0 = (iManOSFooterTag) _jspx_tagPool_iman_osFooter_nobody.get(iManOSFooterTagClass == null ? (iManOSFooterTagClass = loadClass("com.novell.emframe.tags.iManOSFooterTag")) : iManOSFooterTagClass);
    _jspx_th_iman_osFooter_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osFooter_0.setParent(null);
    _jspx_th_iman_osFooter_0.doStartTag();
    if (_jspx_th_iman_osFooter_0.doEndTag() == BodyTag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_osFooter_nobody.reuse(_jspx_th_iman_osFooter_0);
    return false;
  }

	/**
	 * These per-class caches start null and are filled on first use by the helpers' conditional
	 * expressions. Each field is written at most once with the same Class value.
	 */
	static Class iManStringtableTagClass;
	static Class iManStringTagClass;
	static Class iManStylesheetTagClass;
	static Class iManeMFrameScriptsTagClass;
	static Class iManMvedHeaderTagClass;
	static Class iManOSScriptsTagClass;
	static Class OutTagClass;
	static Class iManTaskHeaderTagClass;
	static Class iManOSTagClass;
	static Class iManMvedTagClass;
	static Class iManBarTagClass;
	static Class iManButtonTagClass;
	static Class iManCancelBtnTagClass;
	static Class iManOSFooterTagClass;

	/**
	 * Resolves a handler class by name. For example, if "com.novell.emframe.tags.iManBarTag"
	 * cannot be found, the checked ClassNotFoundException is wrapped as the cause of a
	 * NoClassDefFoundError. That Error escapes the helper and reaches the Throwable handler in
	 * `_jspService`.
	 */
	static Class loadClass(String className){
		try{
			return Class.forName(className);
		}catch(ClassNotFoundException ex){
			NoClassDefFoundError error = new NoClassDefFoundError();
			error.initCause(ex);
			throw error;
		}
	}
}
