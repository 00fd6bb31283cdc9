/*
 * Renders, as a servlet, an HTML license-agreement page that lets the user accept or refuse
 * installing a set of selected modules. _jspService writes the static markup in order and
 * interleaves localized text from a JSPConduit with output from custom tags. Each tag is run by a
 * private helper that borrows a handler from a per-tag pool, sets its attributes, runs start and
 * end, and returns it to the pool. The pools are built in _jspInit and released in _jspDestroy, so
 * _jspInit must run before any request is served. If a helper reports SKIP_PAGE, _jspService
 * returns at once and the rest of the page is not written.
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
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Each helper below borrows from one of the pool fields and gives the handler back before
 * returning false, so a handler instance serves one tag at a time.
 */
public final class PluginLicenseAgreement_jsp extends HttpJspBase implements JspSourceDependent {

	/**
	 * Holds the three tag library descriptors this page depends on; the static block fills it
	 * once, and getDependants returns this same Vector object.
	 */
	private static Vector _jspx_dependants = new Vector(3);

	/**
	 * One pool per distinct tag-and-attribute combination; the stringtable pool serves two helpers
	 * and the c:out pool two.
	 */
	private TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
	/**
	 * Shared by the eight string helpers, which differ only in the key they set.
	 */
	private TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
	private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
	private TagHandlerPool _jspx_tagPool_iman_stylesheet_nobody;
	private TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
	private TagHandlerPool _jspx_tagPool_iman_bar_nobody;
	/**
	 * Used only by the button helper, which is the only one setting onClick and name as well as
	 * key.
	 */
	private TagHandlerPool _jspx_tagPool_iman_button_onClick_name_key_nobody;

	static {
		_jspx_dependants.add("/WEB-INF/iman.tld");
		_jspx_dependants.add("/WEB-INF/c.tld");
		_jspx_dependants.add("/WEB-INF/x.tld");
	}

	public java.util.List getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Every pool must exist before _jspService runs, because each helper calls get on its pool
	 * field and a null field would throw NullPointerException.
	 */
	public void _jspInit() {
		_jspx_tagPool_iman_stringtable_bundle_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_string_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_c_out_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_stylesheet_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_eMFrameScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_bar_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_button_onClick_name_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases the handlers held by each pool; no helper may run after this, since the pools are
	 * not recreated.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_iman_stringtable_bundle_nobody.release();
		_jspx_tagPool_iman_string_key_nobody.release();
		_jspx_tagPool_c_out_value_nobody.release();
		_jspx_tagPool_iman_stylesheet_nobody.release();
		_jspx_tagPool_iman_eMFrameScripts_nobody.release();
		_jspx_tagPool_iman_bar_nobody.release();
		_jspx_tagPool_iman_button_onClick_name_key_nobody.release();
	}

	/**
	 * Writes the page top to bottom; every early return and every exception still passes through
	 * the finally block that releases the page context.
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
			// The content type is set before the page context obtains the writer, so the utf-8
			// charset applies to all output below.
			response.setContentType("text/html;charset=utf-8");
			// Arguments: this servlet, the request and response, no error page URL, a session is
			// required, an 8192-byte buffer, and autoflush on.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write('\n');

  // used to hold strings
  JSPConduit c = new JSPConduit(request);
  // Registers the same two bundle names that the stringtable tag helpers at the next steps set on
  // their tags.
  c.stringTable("DevResources");
  c.stringTable("FwResources");

      out.write("\n\n\n\n\n");
      // A true result means the tag's doEndTag returned SKIP_PAGE; returning here stops all
      // further output while finally still releases the page context.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write("\n");
      // The client script checks Acceptradio[0], which is the Agree radio because it is written
      // first in the form; if checked it navigates to InstallModules with the packed module list,
      // otherwise to LicenseDisagreement. The taskId value is printed into the script text at each
      // point where the URL needs it.
      out.write("\n<HTML>\n<HEAD>\n\n\n<script language=\"javascript\">\n\n function installSelectedModules(spack)\n{\n\tif(document.pluginForm.Acceptradio[0].checked){\n     var strUrl = \"webacc?NPService=");
      out.print(c.var("taskId"));
      out.write("&moduleaction=InstallModules&selectedItems=\"+spack;\n     window.location.href = strUrl;\n    }\n    else\n    {\n    var url = \"webacc?NPService=");
      out.print(c.var("taskId"));
      out.write("&moduleaction=LicenseDisagreement\";\n      window.location.href=url;\n    }\n}\n\nfunction onDisagree(){\n\n\tvar url = \"webacc?NPService=");
      out.print(c.var("taskId"));
      // onDisagree builds the same disagreement URL as the else branch of installSelectedModules;
      // onExit submits the form built below.
      out.write("&moduleaction=LicenseDisagreement\";\n      window.location.href=url;\n}\n\nfunction onExit()\n{\n\tdocument.pluginForm.submit();\n}\n\n</script>\n\n");
      out.write("<TITLE>");
      // The title text comes from the string tag keyed ProductName.
      if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
      out.write("</TITLE>\n<LINK href=\"");
      // Both stylesheet links start with the value of the ModulesPath expression written by a
      // c:out tag, followed by a fixed relative path.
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
      // The form posts to webacc and carries the taskId in the hidden NPService field, the same
      // value used in the script URLs.
      out.write("\n\n</HEAD>\n\n<BODY bgcolor=\"white\">\t\n\n<form name=\"pluginForm\" method=\"post\" action=\"webacc\">\n <input type=hidden name=\"NPService\" value=\"");
      out.print(c.var("taskId"));
      out.write("\">\n\n<div class=\"head3b\">\n\t\t");
      if (_jspx_meth_iman_string_1(_jspx_page_context))
        return;
      out.write("</div>\n\t<div class=\"instructions\" style=\"width: 80%\">");
      if (_jspx_meth_iman_string_2(_jspx_page_context))
        return;
      out.write("</div>\n\t\n<!-- start of message box -->\n\n<div id=\"notice\" class=\"message\" style=\"display: block\">\n\t\t\t<b class=\"messagebox\">\n\t\t\t<b class=\"messagebox1\"><b></b></b>\n\t\t\t<b class=\"messagebox2\"><b></b></b>\n\t\t\t<b class=\"messagebox3\"></b>\n\t\t\t<b class=\"messagebox4\"></b>\n\t\t\t<b class=\"messagebox5\"></b>\n\t\t\t</b> <div class=\"messagebox_content\">\n\t\t\t<!-- Message content Goes Here --><img src=\"");
      // The warning icon path is the conduit's modules URL followed by a fixed image path.
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/fw/images/warn_icon.gif").toString());
      out.write("\" align=\"absmiddle\">\n\t\t\t\t<div class=\"messagetext\"><span class=\"warntype\">");
      if (_jspx_meth_iman_string_3(_jspx_page_context))
        return;
      out.write("</span>");
      if (_jspx_meth_iman_string_4(_jspx_page_context))
        return;
      out.write("</div>\n\t\t\t\t<div class=\"subtext\">");
      if (_jspx_meth_iman_string_5(_jspx_page_context))
        return;
      // The Agree radio has value 0; its label comes from the LicenseInfo.Agree key.
      out.write("\n\t\t\t\t\t<div class=\"messagetext\" style=\"font-size: 1.2em\"><input type=\"radio\" name=\"Acceptradio\" id=\"Agree\" value=\"0\">");
      if (_jspx_meth_iman_string_6(_jspx_page_context))
        return;
      // Disagree is checked by default, so if the user changes nothing, clicking OK runs the
      // disagreement branch of installSelectedModules.
      out.write("</div>\n\t\t\t\t\t<div class=\"messagetext\" style=\"font-size: 1.2em\"><input type=\"radio\" checked name=\"Acceptradio\" id=\"Disagree\" value=\"1\">");
      if (_jspx_meth_iman_string_7(_jspx_page_context))
        return;
      out.write("</div>\n\t\t\t\t</div>\n\t\t\t</div>\n\t\t\t<b class=\"messagebox\">\n\t\t\t<b class=\"messagebox5\"></b>\n\t\t\t<b class=\"messagebox4\"></b>\n\t\t\t<b class=\"messagebox3\"></b>\n\t\t\t<b class=\"messagebox2\"><b></b></b>\n\t\t\t<b class=\"messagebox1\"><b></b></b>\n\t\t\t</b>\n\t\t</div>\n\t<!-- end of message box -->\n\t\t\t\n\n");
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write('\n');
      out.write('\n');

// The packed module list comes from a request attribute; it is null if nothing set selectedItems
// before this page ran.
String sPackedModules   = (String)request.getAttribute("selectedItems");

      out.write("\n<a href=\"#\" onClick=\"javascript:installSelectedModules('");
      // The value lands inside a single-quoted JavaScript string that itself sits inside a
      // double-quoted onClick attribute, so quotes, backslashes and markup characters are escaped
      // first. A null attribute becomes the text null through String.valueOf, so the script would
      // receive the string null.
      out.print(jsStringAttr(sPackedModules));
      out.write("'); return false;\" ><INPUT type=image name=\"OK\" alt=\"");
      // The OK image's alt and title both use the localized Button.OK.alt text.
      out.print(c.string("Button.OK.alt"));
      out.write("\" title=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\" src=\"");
      // The image source is the modules URL, then /dev/images/, then the file name read from the
      // localized Button.OK.image string.
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.OK.image")).toString());
      out.write("\" border=0></A>\n");
      // Writes the Cancel button, whose click handler runs onDisagree.
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write(" \n</form>\n\n\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException means a tag deliberately ended the page, so it is ignored. Any other
      // throwable first has unflushed buffered output discarded, so the error page does not follow
      // a half-written page, and is then passed to handlePageException. Output already flushed by
      // autoflush cannot be taken back.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The page context is null only if the failure came before getPageContext returned, in
        // which case the throwable is dropped here.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on normal completion, early return and exception alike, so each page context obtained
      // above is given back.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs the stringtable tag with bundle DevResources. The handler class is loaded on first use
   * and cached in a static field; the tag is top-level, so its parent is null. The doStartTag
   * result is stored but unused because the tag has no body. On SKIP_PAGE the method returns true
   * before reuse, so that handler is not returned to the pool.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody
            .get(iManStringtableTagClass == null
              ? (iManStringtableTagClass = loadClass("com.novell.emframe.tags.iManStringtableTag"))
                        : iManStringtableTagClass);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("DevResources");
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0
            .doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody
            .reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Same steps as the DevResources helper, but sets bundle FwResources; _jspService calls it
   * second.
   */
  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody
            .get(iManStringtableTagClass == null
              ? (iManStringtableTagClass = loadClass("com.novell.emframe.tags.iManStringtableTag"))
                        : iManStringtableTagClass);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("FwResources");
    int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1
            .doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody
            .reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * Writes the localized ProductName string used as the page title; like the other string helpers,
   * it returns true only when doEndTag returns SKIP_PAGE.
   */
  private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
            .get(iManStringTagClass == null
              ? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
                        : iManStringTagClass);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    _jspx_th_iman_string_0.setKey("ProductName");
    int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  /**
   * The value is an expression string, so the tag evaluates ModulesPath against the page context
   * when it runs, not when it is set.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody
            .get(outTagClass == null ? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag"))
                    : outTagClass);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    _jspx_th_c_out_0.setValue("${ModulesPath}");
			int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
			if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
			return false;
		}

		/**
		 * Identical to the first c:out helper; it has its own method because each use in the page
		 * gets a separate helper, here for the second stylesheet link.
		 */
		private boolean _jspx_meth_c_out_1(PageContext _jspx_page_context)
				throws Throwable {
			PageContext pageContext = _jspx_page_context;
			JspWriter out = _jspx_page_context.getOut();
			//  c:out
			org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody
					.get(outTagClass == null ? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag"))
							: outTagClass);
			_jspx_th_c_out_1.setPageContext(_jspx_page_context);
			_jspx_th_c_out_1.setParent(null);
			_jspx_th_c_out_1.setValue("${ModulesPath}");
			int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
			if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
			return false;
		}

		/**
		 * Runs the stylesheet tag with no attributes, so its output depends only on the page
		 * context it is given.
		 */
		private boolean _jspx_meth_iman_stylesheet_0(PageContext _jspx_page_context)
				throws Throwable {
			PageContext pageContext = _jspx_page_context;
			JspWriter out = _jspx_page_context.getOut();
			//  iman:stylesheet
			com.novell.emframe.tags.iManStylesheetTag _jspx_th_iman_stylesheet_0 = (com.novell.emframe.tags.iManStylesheetTag) _jspx_tagPool_iman_stylesheet_nobody
					.get(iManStylesheetTagClass == null ? (iManStylesheetTagClass = loadClass("com.novell.emframe.tags.iManStylesheetTag"))
							: iManStylesheetTagClass);
			_jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
			_jspx_th_iman_stylesheet_0.setParent(null);
			int _jspx_eval_iman_stylesheet_0 = _jspx_th_iman_stylesheet_0
					.doStartTag();
			if (_jspx_th_iman_stylesheet_0.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_iman_stylesheet_nobody.reuse(_jspx_th_iman_stylesheet_0);
			return false;
		}

		/**
		 * Runs the scripts tag with no attributes, emitted inside HEAD right after the stylesheet
		 * tag.
		 */
		private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
				throws Throwable {
			PageContext pageContext = _jspx_page_context;
			JspWriter out = _jspx_page_context.getOut();
			//  iman:eMFrameScripts
			com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody
					.get(iManeMFrameScriptsTagClass == null ? (iManeMFrameScriptsTagClass = loadClass("com.novell.emframe.tags.iManeMFrameScriptsTag"))
							: iManeMFrameScriptsTagClass);
			_jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
			_jspx_th_iman_eMFrameScripts_0.setParent(null);
			int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0
					.doStartTag();
			if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_iman_eMFrameScripts_nobody
					.reuse(_jspx_th_iman_eMFrameScripts_0);
			return false;
		}

		/**
		 * Writes the LicenseInfo.MainHeading text inside the head3b div; string helpers 1 to 7
		 * differ only in key and where _jspService calls them.
		 */
		private boolean _jspx_meth_iman_string_1(PageContext _jspx_page_context)
				throws Throwable {
			PageContext pageContext = _jspx_page_context;
			JspWriter out = _jspx_page_context.getOut();
			//  iman:string
			com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
					.get(iManStringTagClass == null ? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
							: iManStringTagClass);
			_jspx_th_iman_string_1.setPageContext(_jspx_page_context);
			_jspx_th_iman_string_1.setParent(null);
			_jspx_th_iman_string_1.setKey("LicenseInfo.MainHeading");
			int _jspx_eval_iman_string_1 = _jspx_th_iman_string_1.doStartTag();
			if (_jspx_th_iman_string_1.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
			return false;
		}

		/**
		 * Supplies the instruction text shown at 80 percent width under the heading.
		 */
		private boolean _jspx_meth_iman_string_2(PageContext _jspx_page_context)
				throws Throwable {
			PageContext pageContext = _jspx_page_context;
			JspWriter out = _jspx_page_context.getOut();
			//  iman:string
			com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_2 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
					.get(iManStringTagClass == null ? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
							: iManStringTagClass);
			_jspx_th_iman_string_2.setPageContext(_jspx_page_context);
			_jspx_th_iman_string_2.setParent(null);
			_jspx_th_iman_string_2.setKey("LicenseInfo.InstructionText");
			int _jspx_eval_iman_string_2 = _jspx_th_iman_string_2.doStartTag();
			if (_jspx_th_iman_string_2.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
			return false;
		}

		/**
		 * Supplies the text inside the warntype span that starts the message box.
		 */
		private boolean _jspx_meth_iman_string_3(PageContext _jspx_page_context)
				throws Throwable {
			PageContext pageContext = _jspx_page_context;
			JspWriter out = _jspx_page_context.getOut();
			//  iman:string
			com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_3 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
					.get(iManStringTagClass == null ? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
							: iManStringTagClass);
			_jspx_th_iman_string_3.setPageContext(_jspx_page_context);
			_jspx_th_iman_string_3.setParent(null);
			_jspx_th_iman_string_3.setKey("LicenseInfo.Warning");
			int _jspx_eval_iman_string_3 = _jspx_th_iman_string_3.doStartTag();
			if (_jspx_th_iman_string_3.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
			return false;
		}

		/**
		 * Supplies the text that follows the warning label in the same messagetext div.
		 */
		private boolean _jspx_meth_iman_string_4(PageContext _jspx_page_context)
				throws Throwable {
			PageContext pageContext = _jspx_page_context;
			JspWriter out = _jspx_page_context.getOut();
			//  iman:string
			com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_4 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
					.get(iManStringTagClass == null ? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
							: iManStringTagClass);
			_jspx_th_iman_string_4.setPageContext(_jspx_page_context);
			_jspx_th_iman_string_4.setParent(null);
			_jspx_th_iman_string_4.setKey("LicenseInfo.HeadingText1");
			int _jspx_eval_iman_string_4 = _jspx_th_iman_string_4.doStartTag();
			if (_jspx_th_iman_string_4.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
			return false;
		}

		/**
		 * Supplies the sub-text shown above the two radio buttons.
		 */
		private boolean _jspx_meth_iman_string_5(PageContext _jspx_page_context)
				throws Throwable {
			PageContext pageContext = _jspx_page_context;
			JspWriter out = _jspx_page_context.getOut();
			//  iman:string
			com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_5 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
					.get(iManStringTagClass == null ? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
							: iManStringTagClass);
			_jspx_th_iman_string_5.setPageContext(_jspx_page_context);
			_jspx_th_iman_string_5.setParent(null);
			_jspx_th_iman_string_5.setKey("LicenseInfo.MainText1");
			int _jspx_eval_iman_string_5 = _jspx_th_iman_string_5.doStartTag();
			if (_jspx_th_iman_string_5.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_5);
			return false;
		}

		/**
		 * Supplies the label written right after the Agree radio input.
		 */
		private boolean _jspx_meth_iman_string_6(PageContext _jspx_page_context)
				throws Throwable {
			PageContext pageContext = _jspx_page_context;
			JspWriter out = _jspx_page_context.getOut();
			//  iman:string
			com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_6 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
					.get(iManStringTagClass == null ? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
							: iManStringTagClass);
			_jspx_th_iman_string_6.setPageContext(_jspx_page_context);
			_jspx_th_iman_string_6.setParent(null);
			_jspx_th_iman_string_6.setKey("LicenseInfo.Agree");
			int _jspx_eval_iman_string_6 = _jspx_th_iman_string_6.doStartTag();
			if (_jspx_th_iman_string_6.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_6);
			return false;
		}

		/**
		 * Supplies the label written right after the Disagree radio input, which is the default
		 * choice.
		 */
		private boolean _jspx_meth_iman_string_7(PageContext _jspx_page_context)
				throws Throwable {
			PageContext pageContext = _jspx_page_context;
			JspWriter out = _jspx_page_context.getOut();
			//  iman:string
			com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_7 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
					.get(iManStringTagClass == null ? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag"))
							: iManStringTagClass);
			_jspx_th_iman_string_7.setPageContext(_jspx_page_context);
			_jspx_th_iman_string_7.setParent(null);
			_jspx_th_iman_string_7.setKey("LicenseInfo.Disagree");
			int _jspx_eval_iman_string_7 = _jspx_th_iman_string_7.doStartTag();
			if (_jspx_th_iman_string_7.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_7);
			return false;
		}

		/**
		 * Runs the bar tag with no attributes, written between the message box and the OK link.
		 */
		private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context)
				throws Throwable {
			PageContext pageContext = _jspx_page_context;
			JspWriter out = _jspx_page_context.getOut();
			//  iman:bar
			com.novell.emframe.tags.iManBarTag _jspx_th_iman_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iman_bar_nobody
					.get(iManBarTagClass == null ? (iManBarTagClass = loadClass("com.novell.emframe.tags.iManBarTag"))
							: iManBarTagClass);
			_jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
			_jspx_th_iman_bar_0.setParent(null);
			int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
			if (_jspx_th_iman_bar_0.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
			return false;
		}

		/**
		 * Sets three attributes, which is why it uses the onClick_name_key pool. The onClick code
		 * returns false so that the click runs only onDisagree.
		 */
		private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
				throws Throwable {
			PageContext pageContext = _jspx_page_context;
			JspWriter out = _jspx_page_context.getOut();
			//  iman:button
			com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_name_key_nobody
					.get(iManButtonTagClass == null ? (iManButtonTagClass = loadClass("com.novell.emframe.tags.iManButtonTag"))
							: iManButtonTagClass);
			_jspx_th_iman_button_0.setPageContext(_jspx_page_context);
			_jspx_th_iman_button_0.setParent(null);
			_jspx_th_iman_button_0.setKey("Cancel");
			_jspx_th_iman_button_0
					.setOnClick("javascript:onDisagree(); return false;");
			_jspx_th_iman_button_0.setName("disagreeButton");
			int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
			if (_jspx_th_iman_button_0.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_iman_button_onClick_name_key_nobody
					.reuse(_jspx_th_iman_button_0);
			return false;
		}
/**
 * Class caches filled lazily by the helpers. They are not synchronized, so two first requests may
 * each call loadClass and each assign the class that Class.forName returns.
 */
static Class iManStringtableTagClass;
static Class iManStringTagClass;
static Class outTagClass;
static Class iManStylesheetTagClass;
static Class iManeMFrameScriptsTagClass;
static Class iManBarTagClass;
static Class iManButtonTagClass;

    private static String jsStringAttr(String s) {
        String v = String.valueOf(s);
        // The capacity is only a starting size; each escaped char adds six chars, so the buffer
        // may grow.
        StringBuffer sb = new StringBuffer(v.length());
        for (int i = 0; i < v.length(); i++) {
            char ch = v.charAt(i);
            if (ch < 0x20 || ch == 0x7f || ch == '\'' || ch == '"' || ch == '\\'
                    || ch == '<' || ch == '>' || ch == '&' || ch == 0x2028 || ch == 0x2029) {
                String hex = Integer.toHexString(ch);
                sb.append("\\u");
                // Pads the hex digits to four; a char never exceeds 0xFFFF, so the hex never needs
                // more than four digits.
                for (int j = hex.length(); j < 4; j++)
                    sb.append('0');
                sb.append(hex);
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError that keeps the original
     * as its cause. The cast is needed because initCause returns Throwable.
     */
    static Class loadClass(String className) {
        try {
          return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError ().initCause (e);
        }
    }
}
