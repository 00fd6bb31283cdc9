/*
 * Renders an HTML form that lets the user pick a display language from a list passed in on the
 * request, with a checkbox labelled by a resource string and OK and cancel controls. _jspInit
 * fills one handler pool per tag and attribute set, _jspService writes the markup in document
 * order, and _jspDestroy releases those pools. Each custom tag is drawn by a private helper that
 * takes a handler from its pool, runs it and returns true when the tag asks to skip the rest of
 * the page, which makes _jspService return at once. The form posts to "webacc" with the task id
 * from the request conduit and the fixed module action SelectLanguageAction.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.fw.FwUtils;
import com.novell.webaccess.common.JSPConduit2;

import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class SelectLanguage_jsp extends HttpJspBase
    implements JspSourceDependent {


  /**
   * Holds one entry, the tag library descriptor path, added once in the static block and handed
   * out as is by getDependants.
   */
  private static java.util.Vector _jspx_dependants;

  /**
   * One pool per distinct tag and attribute combination; the string-key pool is shared by the four
   * string helpers, which each take a handler from it and give it back.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stylesheet_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_taskHeader_titleKey_iconUrl_helpFile_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_cancelBtn_nobody;

  static {
    _jspx_dependants = new java.util.Vector(1);
    _jspx_dependants.add("/WEB-INF/iman.tld");
  }

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Must run before _jspService, because every helper calls get on these pools and would fail on a
   * null field otherwise.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_string_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_stylesheet_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_taskHeader_titleKey_iconUrl_helpFile_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_bar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_button_onClick_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_cancelBtn_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers held by each pool; no helper may run after this.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle_nobody.release();
    _jspx_tagPool_iman_string_key_nobody.release();
    _jspx_tagPool_iman_stylesheet_nobody.release();
    _jspx_tagPool_iman_eMFrameScripts_nobody.release();
    _jspx_tagPool_iman_taskHeader_titleKey_iconUrl_helpFile_nobody.release();
    _jspx_tagPool_iman_bar_nobody.release();
    _jspx_tagPool_iman_button_onClick_key_nobody.release();
    _jspx_tagPool_iman_cancelBtn_nobody.release();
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
      // The charset is set before the page context and its writer are obtained, so the UTF-8
      // encoding applies to everything the page writes.
      response.setContentType("text/html;charset=utf-8");
      // No error page URL, a session is required (created if absent), an 8192-character buffer,
      // and autoflush on, so output beyond the buffer goes to the client before the page ends.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n\n");

    // Looked up from the request and used only to supply the taskId value for the hidden NPService
    // field.
    JSPConduit2 c = JSPConduit2.getJSPConduit(request);

      out.write("\n\n   ");
      // A true result means the tag's end returned SKIP_PAGE; returning here still runs the
      // finally block, so the page context is released.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write(" \n\n<HTML>\n<HEAD><TITLE>");
      if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
      out.write("></TITLE>\n   ");
      if (_jspx_meth_iman_stylesheet_0(_jspx_page_context))
        return;
      out.write(" \n   ");
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\">\n<FORM name=\"SelectLanguage\" method=\"post\" action=\"webacc\">\n   <input type=hidden name=\"NPService\" value=\"");
      // Printed as is into the value attribute, so whatever taskId holds becomes the posted
      // NPService parameter.
      out.print(c.var("taskId"));
      out.write("\">\n   <input type=hidden name=\"moduleaction\" value=\"SelectLanguageAction\">\n   <!-- End of hidden tags -->\n\n    ");
      if (_jspx_meth_iman_taskHeader_0(_jspx_page_context))
        return;
      out.write("<BR>\n                     \n\t <div class=\"instructions\">");
      if (_jspx_meth_iman_string_1(_jspx_page_context))
        return;
      out.write("<br><br>\n\t </div>\n\n    \n");

// Only read inside the loop below, so it must be set whenever AvailableLanguages is set, or
// getLanguage would be called on null.
Locale userLocale = (Locale) request.getAttribute("UserLocale");

// When the attribute is absent the label and the whole select are left out; an empty array still
// writes the label and an empty select.
String [] saAvailableLangs = (String [])(String [])request.getAttribute("AvailableLanguages");
if (saAvailableLangs != null ) {
	
    out.write("<div class=\"margintop3\"><label>");
    if (_jspx_meth_iman_string_2(_jspx_page_context))
        return;
    out.write("</label>\n\t    <select name=\"AvailableLanguages\">\n");
	// Each entry is compared case-insensitively with both the bare language and language_country,
	// so for locale en_US the entries "en", "EN_us" and "en_US" are all marked selected while "de"
	// is not; more than one option can carry selected.
	for ( int i=0;i<saAvailableLangs.length;i++ ) {
	    String lang = userLocale.getLanguage();
	    // A locale with no country gives a trailing underscore, so Locale "fr" yields "fr_" and
	    // only an entry "fr" or "fr_" matches it.
	    String langCountry=lang + "_" + (userLocale.getCountry());
	    if ( lang.equalsIgnoreCase(saAvailableLangs[i]) || langCountry.equalsIgnoreCase(saAvailableLangs[i]) ) 
	    {

      out.write("\r\n      \t\t\t<option selected=\"true\" value=");
      // The value is written without quotes and followed by a space before the closing bracket, so
      // the posted value is the entry text up to its first whitespace.
      out.print(saAvailableLangs[i]);
      out.write(' ');
      out.write('>');
      // The visible text comes from FwUtils for the user's locale and the entry code, while the
      // value stays the raw code; both branches write the same text and differ only in the
      // selected attribute.
      out.print(FwUtils.getLanguageString(userLocale,saAvailableLangs[i]));
      out.write("</option>\r\n");

	   }
	   else 
	   {
		   
      out.write("\r\n      \t\t\t<option value=");
      out.print(saAvailableLangs[i]);
      out.write(' ');
      out.write('>');
      out.print(FwUtils.getLanguageString(userLocale,saAvailableLangs[i]));
      out.write("</option>\r\n");

		}
	}
	
      out.write("\n       </select>\n       </div>\n");

}

      // The checkbox has no value attribute, so under HTML form rules langCookie is posted only
      // when it is checked.
      out.write("\n \t <div class=\"marginleft1 margintop1\"><input type=\"checkbox\" name=\"langCookie\" id=\"langCookie\"/><label for=\"langCookie\">");
      if (_jspx_meth_iman_string_3(_jspx_page_context))
        return;
      out.write("</label></div>\n\t<br>\n\t<br> \t\n\t \n    ");
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write("\n      \n    ");
      // The OK button submits the form named SelectLanguage through script, so the form name
      // written above must stay in step with the onClick string.
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("\n    ");
      if (_jspx_meth_iman_cancelBtn_0(_jspx_page_context))
        return;
      out.write("\n    </FORM>\n    \n</BODY></HTML>");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly; any other error drops the still-buffered output
      // so the error handling does not follow half a page, though text already flushed by
      // autoflush cannot be taken back.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on normal end, early return and error alike, so every request gives back the page
      // context it took.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Shared pattern for all helpers: take a handler from the pool, bind it to the page context with
   * no parent (it is a top-level tag), set its attributes, and run start then end; the start
   * result is not used because these tags have no body.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    // Fixes the resource bundle name to FwResources; _jspService calls this helper before any of
    // the string helpers.
    _jspx_th_iman_stringtable_0.setBundle("FwResources");
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    // On SKIP_PAGE the method returns before reuse, so the handler is not put back into the pool
    // on that path or when a tag throws.
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    // Looks up the page title by key; the same key is used again for the task header title further
    // down.
    _jspx_th_iman_string_0.setKey("SelectLanguage.Title");
    int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  private boolean _jspx_meth_iman_stylesheet_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stylesheet
    com.novell.emframe.tags.iManStylesheetTag _jspx_th_iman_stylesheet_0 = (com.novell.emframe.tags.iManStylesheetTag) _jspx_tagPool_iman_stylesheet_nobody.get(com.novell.emframe.tags.iManStylesheetTag.class);
    _jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stylesheet_0.setParent(null);
    // Takes no attributes, so its output depends only on the handler and the page context it is
    // given.
    int _jspx_eval_iman_stylesheet_0 = _jspx_th_iman_stylesheet_0.doStartTag();
    if (_jspx_th_iman_stylesheet_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stylesheet_nobody.reuse(_jspx_th_iman_stylesheet_0);
    return false;
  }

  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    // Like the stylesheet tag it sets no attributes and writes into the HEAD section, ahead of the
    // body markup.
    int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  private boolean _jspx_meth_iman_taskHeader_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:taskHeader
    com.novell.emframe.tags.iManTaskHeaderTag _jspx_th_iman_taskHeader_0 = (com.novell.emframe.tags.iManTaskHeaderTag) _jspx_tagPool_iman_taskHeader_titleKey_iconUrl_helpFile_nobody.get(com.novell.emframe.tags.iManTaskHeaderTag.class);
    _jspx_th_iman_taskHeader_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_taskHeader_0.setParent(null);
    // The title key matches the HEAD title, while the icon and help paths are plain relative
    // strings passed to the tag unchanged.
    _jspx_th_iman_taskHeader_0.setTitleKey("SelectLanguage.Title");
    _jspx_th_iman_taskHeader_0.setIconUrl("dir/bullet_default_16.gif");
    _jspx_th_iman_taskHeader_0.setHelpFile("fw/prefs_language.html");
    int _jspx_eval_iman_taskHeader_0 = _jspx_th_iman_taskHeader_0.doStartTag();
    if (_jspx_th_iman_taskHeader_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_taskHeader_titleKey_iconUrl_helpFile_nobody.reuse(_jspx_th_iman_taskHeader_0);
    return false;
  }

  private boolean _jspx_meth_iman_string_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_1.setParent(null);
    // Supplies the instruction text written inside the instructions div above the language list.
    _jspx_th_iman_string_1.setKey("SelectLanguage.Body");
    int _jspx_eval_iman_string_1 = _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
    return false;
  }

  private boolean _jspx_meth_iman_string_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_2 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_2.setParent(null);
    // Called only when AvailableLanguages is present, so this label never appears without the
    // select it names.
    _jspx_th_iman_string_2.setKey("SelectLanguage.DisplayLanguageLabel");
    int _jspx_eval_iman_string_2 = _jspx_th_iman_string_2.doStartTag();
    if (_jspx_th_iman_string_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
    return false;
  }

  private boolean _jspx_meth_iman_string_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_3 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_3.setParent(null);
    // Labels the langCookie checkbox; the label element is tied to it by the id langCookie, so
    // clicking the text toggles the box.
    _jspx_th_iman_string_3.setKey("SelectLanguage.SetCookieLabel");
    int _jspx_eval_iman_string_3 = _jspx_th_iman_string_3.doStartTag();
    if (_jspx_th_iman_string_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
    return false;
  }

  private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:bar
    com.novell.emframe.tags.iManBarTag _jspx_th_iman_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iman_bar_nobody.get(com.novell.emframe.tags.iManBarTag.class);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    // Attribute-free, like the stylesheet and cancel tags; drawn after the checkbox and before the
    // two buttons.
    int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    _jspx_th_iman_button_0.setKey("OK");
    // The script string names the form directly, so renaming the FORM element would break the
    // submit.
    _jspx_th_iman_button_0.setOnClick("document.SelectLanguage.submit()");
    int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
    return false;
  }

  private boolean _jspx_meth_iman_cancelBtn_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:cancelBtn
    com.novell.emframe.tags.iManCancelBtnTag _jspx_th_iman_cancelBtn_0 = (com.novell.emframe.tags.iManCancelBtnTag) _jspx_tagPool_iman_cancelBtn_nobody.get(com.novell.emframe.tags.iManCancelBtnTag.class);
    _jspx_th_iman_cancelBtn_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_cancelBtn_0.setParent(null);
    // Given no attributes, so any target or label for the cancel control comes from the tag itself
    // and the page context.
    int _jspx_eval_iman_cancelBtn_0 = _jspx_th_iman_cancelBtn_0.doStartTag();
    if (_jspx_th_iman_cancelBtn_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_cancelBtn_nobody.reuse(_jspx_th_iman_cancelBtn_0);
    return false;
  }
}
