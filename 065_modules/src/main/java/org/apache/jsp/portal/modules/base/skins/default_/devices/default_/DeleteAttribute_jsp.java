/*
 * Renders an HTML form that lists the available attributes in a select box and lets the user pick
 * one to delete, posting the choice back to "webacc". _jspService writes the static markup in a
 * fixed order and, at each dynamic spot, calls one helper per custom tag. Each helper borrows a
 * handler from a pool, sets its attributes, runs its start and end calls and hands it back. A
 * helper that returns true means SKIP_PAGE, and _jspService then returns at once, leaving the rest
 * of the page unwritten. The pools exist only between _jspInit and _jspDestroy, so every request
 * must fall inside that window.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

public final class DeleteAttribute_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Holds the three tag library descriptors the page uses; the static block fills it once per
   * class load.
   */
  private static java.util.Vector _jspx_includes;
  static {
    _jspx_includes = new java.util.Vector(3);
    _jspx_includes.add("/WEB-INF/iman.tld");
    _jspx_includes.add("/WEB-INF/c.tld");
    _jspx_includes.add("/WEB-INF/x.tld");
  }

  /**
   * Hands out the shared Vector itself, so any caller sees, and could change, the one list held by
   * the class.
   */
  public java.util.List getDependants() {
    return _jspx_includes;
  }

  /**
   * One pool per tag kind and attribute set, as the suffixes show; helpers of the same kind share
   * a pool, so all seven iman:string helpers draw from _jspx_pool_iman_stringKey_nobody.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_pool_iman_stringtableBundle_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_pool_iman_stringKey_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_pool_iman_stylesheet_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_pool_iman_include_page_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_pool_iman_resultStringKey_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_pool_iman_taskHeader_titleKey_iconUrl_iconAlt_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_pool_c_forEach_var_items;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_pool_c_out_value_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_pool_iman_noBr_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_pool_iman_button_onClick_nobody_key;

  /**
   * Creates every pool from the servlet config; it must run before _jspService, because each
   * helper dereferences these fields without a null check.
   */
  public void _jspInit() {
    _jspx_pool_iman_stringtableBundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_pool_iman_stringKey_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_pool_iman_stylesheet_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_pool_iman_include_page_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_pool_iman_resultStringKey_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_pool_iman_taskHeader_titleKey_iconUrl_iconAlt_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_pool_c_forEach_var_items = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_pool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_pool_iman_noBr_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_pool_iman_button_onClick_nobody_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers held by every pool; no helper may run after this, since the pools would
   * then be empty or released.
   */
  public void _jspDestroy() {
    _jspx_pool_iman_stringtableBundle_nobody.release();
    _jspx_pool_iman_stringKey_nobody.release();
    _jspx_pool_iman_stylesheet_nobody.release();
    _jspx_pool_iman_include_page_nobody.release();
    _jspx_pool_iman_resultStringKey_nobody.release();
    _jspx_pool_iman_taskHeader_titleKey_iconUrl_iconAlt_nobody.release();
    _jspx_pool_c_forEach_var_items.release();
    _jspx_pool_c_out_value_nobody.release();
    _jspx_pool_iman_noBr_nobody.release();
    _jspx_pool_iman_button_onClick_nobody_key.release();
  }

  /**
   * Sets up the page context and writes the page top to bottom, calling a tag helper at each
   * dynamic point and stopping early whenever one reports SKIP_PAGE.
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
      // The content type, with its UTF-8 charset, is set before the page context is obtained, so
      // the writer taken from it encodes with that charset.
      response.setContentType("text/html;charset=utf-8");
      // No error page URL, a session is required, an 8192-byte buffer and autoflush on; the buffer
      // is what lets the catch block discard partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n\n\n\n\n\n");
      // Both bundle tags run before any iman:string tag on the page, DevResources first and then
      // BaseResources; keeping them above the first string lookup keeps that order intact.
      if (_jspx_meth_iman_stringtableBundle_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtableBundle_1(_jspx_page_context))
        return;
      // The page title is the localized text for DeleteAttr.Title, the same key the task header
      // uses further down.
      out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
      if (_jspx_meth_iman_stringKey_0(_jspx_page_context))
        return;
      out.write("</TITLE>\n");
      if (_jspx_meth_iman_stylesheet_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_include_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_include_1(_jspx_page_context))
        return;
      // The script's text is split around the string tags, so each localized message lands inside
      // a double-quoted JavaScript literal used by alert or confirm. detectBrowser attaches the
      // dblclick handler with attachEvent when appVersion contains MSIE, and otherwise adds a
      // listener to each option. nextSelected alerts when the chosen option's value is the
      // sentinel "NoSelection".
      out.write("\n<!------------------------------ JAVA SCRIPT STARTS HERE ------------------------------------->\n<SCRIPT language=\"JavaScript\">\n\nfunction detectBrowser(){\n    var appVer = navigator.appVersion;\n    var iePos = appVer.indexOf('MSIE');\n        if (iePos != -1)\n    \t    document.ChooseAttrForm.AvailableAttr.attachEvent('ondblclick',getSelectedAttr);\n        else\n            for (var i=0; i<document.ChooseAttrForm.AvailableAttr.length; i++) {\n                document.ChooseAttrForm.AvailableAttr[i].addEventListener(\"dblclick\",getSelectedAttr, false);\n            }\n}\n\nfunction nextSelected()\n{\n   var selection = document.ChooseAttrForm.AvailableAttr.selectedIndex;\n   if (document.ChooseAttrForm.AvailableAttr.options[selection].value == \"NoSelection\")\n   {\n      alert(\"");
      if (_jspx_meth_iman_stringKey_1(_jspx_page_context))
        return;
      out.write("\");\n   }\n   else\n   {\n      if (getSelectedAttr())\n      {\n         if (choice = confirm(\"");
      // After getSelectedAttr succeeds and the user confirms, the script sets nextState to
      // "getSelectedAttr" and Task.SelectedButton to "nextSelected", then submits the form.
      if (_jspx_meth_iman_stringKey_2(_jspx_page_context))
        return;
      out.write("\"))\n         {\n            document.ChooseAttrForm.elements[\"nextState\"].value=\"getSelectedAttr\";\n            document.ChooseAttrForm.elements[\"Task.SelectedButton\"].value=\"nextSelected\";\n            document.ChooseAttrForm.submit();\n         }\n      }\n   }\n}\n\nfunction getSelectedAttr(event)\n{\n   // Find out if selection is made and then put up a message box that makes sure that\n   // they really want to delete the class. If yes, then get the selected class and\n   // delete the class.\n   var availOpt = document.ChooseAttrForm.AvailableAttr.options;\n   var selectedItem  = document.ChooseAttrForm.AvailableAttr.selectedIndex;\n   var selectedValue  = availOpt[selectedItem].value;\n   var selectedAttr;\n   for(var i = 0; i < availOpt.length; i++)\n   {\n      if(availOpt[i].selected)\n      {\n         if(availOpt[i].value==\"NoSelection\")\n         {\n            alert(\"");
      // getSelectedAttr walks every option, returns false with this message if the selected one is
      // the sentinel, and otherwise copies the selected value into the SelectedAttribute hidden
      // field and returns true.
      if (_jspx_meth_iman_stringKey_3(_jspx_page_context))
        return;
      // The hidden fields carry the request state back on submit: merge, error set to dev.GenErr,
      // User.context filled by the next helper, then nextState and Task.SelectedButton, which the
      // script fills just before submitting.
      out.write("\");\n            return false;\n         }\n         // Call AreYouSure function here\n         selectedAttr = selectedValue;\n       }\n   }\n   document.ChooseAttrForm.elements[\"SelectedAttribute\"].value = selectedAttr;\n   return true;\n}\n\nfunction setFocus()\n{\n   document.ChooseAttrForm.AvailableAttr.focus();\n}\n</SCRIPT>\n</HEAD>\n\n<BODY text=\"#000000\" link=\"#000000\" vlink=\"#000000\" alink=\"#000000\" bgcolor=\"#FFFFFF\"onLoad=\"setFocus(),detectBrowser();\">\n<FORM name=\"ChooseAttrForm\" method=post action=\"webacc\">\n<!------------------------ BEGIN WEBACCESS VARIABLES ---------------------------->\n\n<INPUT type=\"hidden\" name=\"merge\" value=\"\">\n<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n<INPUT type=\"hidden\" name=\"User.context\" value=\"");
      if (_jspx_meth_iman_resultStringKey_0(_jspx_page_context))
        return;
      out.write("\">\n<INPUT type=\"hidden\" name=\"nextState\" value=\"\">\n<INPUT type=\"hidden\" name=\"taskId\" value=\"");
      // The taskId request attribute must be set before this page runs, because toString is called
      // on it directly; its text goes verbatim into the hidden field's value.
      out.print( request.getAttribute("taskId").toString());
      out.write("\"><!-- Can't use iman:resultString for this one. Why? -->\n<INPUT type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\n<INPUT type=\"hidden\" name=\"SelectedAttribute\" value=\"");
      // Seeds SelectedAttribute with the stored result for that key; the script overwrites it with
      // the user's choice before submitting.
      if (_jspx_meth_iman_resultStringKey_1(_jspx_page_context))
        return;
      out.write("\">\n\n");
      // The heading block goes between the hidden fields and the instruction table.
      if (_jspx_meth_iman_taskHeader_0(_jspx_page_context))
        return;
      out.write("\n\n<!----------------------------- STEPS & INSTRUCTION TABLE --------------------------------------->\n<TABLE border=\"0\" cellspacing=\"0\" cellpadding=\"2\" width=\"90%\">\n   <TR valign=\"baseline\">\n      <TD>&nbsp;</TD>\n   </TR>\n   <TR valign=\"baseline\">\n      <TD height=\"22\" valign=\"middle\" class=\"instructions\">\n         ");
      if (_jspx_meth_iman_stringKey_4(_jspx_page_context))
        return;
      out.write("<BR><BR>\n      </TD>\n   </TR>\n</TABLE>\n<!----------------------------- CONTENT TABLE --------------------------------------->\n<TABLE name=\"AttrSelectionTable\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" width=\"90%\">\n   <TR>\n      <TD align=\"left\" class=\"mediumtext\">");
      if (_jspx_meth_iman_stringKey_5(_jspx_page_context))
        return;
      out.write("\n   <TR valign=\"baseline\">\n      <TD class=\"mediumtext\">\n      <!-- Populating the select box with the webaccess code --->\n         <SELECT name=\"AvailableAttr\" size=10 style=\"WIDTH: 250px\">\n         ");
      // Writes one OPTION per entry of AvailableAttrList inside the open SELECT element; the
      // closing tag is written right after, so an empty list yields an empty box.
      if (_jspx_meth_c_forEach_0(_jspx_page_context))
        return;
      out.write("\n         \n         </SELECT>\n      </TD>\n   <TR valign=\"baseline\">\n      <TD height=\"22\" valign=\"middle\" class=\"instructions\">\n      <BR>");
      if (_jspx_meth_iman_stringKey_6(_jspx_page_context))
        return;
      out.write("\n      </TD>\n   </TR>\n</TABLE>\n<!------------------------- BUTTON TABLE --------------------------->\n<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" height=\"25\">\n   <TR>\n      <TD>");
      // Separator bar above the button row.
      if (_jspx_meth_iman_include_3(_jspx_page_context))
        return;
      out.write("</TD>\n   </TR>\n   <TR>\n      <TD>&nbsp;&nbsp;");
      // The OK button runs nextSelected and returns false, so the click itself never submits; only
      // the script's explicit submit sends the form.
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("\n      ");
      if (_jspx_meth_iman_include_4(_jspx_page_context))
        return;
      out.write("\n      </TD>\n  </TR>\n</TABLE>\n</FORM>\n");
      // The footer include goes after the form closes but still inside BODY.
      if (_jspx_meth_iman_include_5(_jspx_page_context))
        return;
      out.write("\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // SkipPageException means the page stopped on purpose and is swallowed. Any other error
      // clears the unflushed buffer, when there is one, so half-written markup is not mixed with
      // the error output, and is then passed to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early returns on SKIP_PAGE, so the page context is
      // always returned to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Registers the DevResources bundle. Each helper below follows the same protocol: take a handler
   * from the pool, set the page context with no parent tag, set attributes, call doStartTag, whose
   * result is ignored because the tag has no body, then doEndTag. On SKIP_PAGE it returns true
   * without giving the handler back to the pool; otherwise it reuses the handler and returns
   * false.
   */
  private boolean _jspx_meth_iman_stringtableBundle_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtableBundle_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_pool_iman_stringtableBundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtableBundle_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtableBundle_0.setParent(null);
    _jspx_th_iman_stringtableBundle_0.setBundle("DevResources");
    int _jspx_eval_iman_stringtableBundle_0 = _jspx_th_iman_stringtableBundle_0.doStartTag();
    if (_jspx_th_iman_stringtableBundle_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_pool_iman_stringtableBundle_nobody.reuse(_jspx_th_iman_stringtableBundle_0);
    return false;
  }

  /**
   * Registers the BaseResources bundle, drawing from the same pool as the DevResources helper; the
   * two handlers are used one after the other, never both at once.
   */
  private boolean _jspx_meth_iman_stringtableBundle_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtableBundle_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_pool_iman_stringtableBundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtableBundle_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtableBundle_1.setParent(null);
    _jspx_th_iman_stringtableBundle_1.setBundle("BaseResources");
    int _jspx_eval_iman_stringtableBundle_1 = _jspx_th_iman_stringtableBundle_1.doStartTag();
    if (_jspx_th_iman_stringtableBundle_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_pool_iman_stringtableBundle_nobody.reuse(_jspx_th_iman_stringtableBundle_1);
    return false;
  }

  /**
   * Writes the localized DeleteAttr.Title text between the TITLE tags.
   */
  private boolean _jspx_meth_iman_stringKey_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_stringKey_0 = (com.novell.emframe.tags.iManStringTag) _jspx_pool_iman_stringKey_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_stringKey_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringKey_0.setParent(null);
    _jspx_th_iman_stringKey_0.setKey("DeleteAttr.Title");
    int _jspx_eval_iman_stringKey_0 = _jspx_th_iman_stringKey_0.doStartTag();
    if (_jspx_th_iman_stringKey_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_pool_iman_stringKey_nobody.reuse(_jspx_th_iman_stringKey_0);
    return false;
  }

  /**
   * Emits the stylesheet markup inside HEAD; it takes no attributes, hence the bare pool.
   */
  private boolean _jspx_meth_iman_stylesheet_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stylesheet
    com.novell.emframe.tags.iManStylesheetTag _jspx_th_iman_stylesheet_0 = (com.novell.emframe.tags.iManStylesheetTag) _jspx_pool_iman_stylesheet_nobody.get(com.novell.emframe.tags.iManStylesheetTag.class);
    _jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stylesheet_0.setParent(null);
    int _jspx_eval_iman_stylesheet_0 = _jspx_th_iman_stylesheet_0.doStartTag();
    if (_jspx_th_iman_stylesheet_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_pool_iman_stylesheet_nobody.reuse(_jspx_th_iman_stylesheet_0);
    return false;
  }

  /**
   * Includes dev/OSScripts_inc.jsp inside HEAD, ahead of the inline script block.
   */
  private boolean _jspx_meth_iman_include_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:include
    com.novell.emframe.tags.iManIncludeTag _jspx_th_iman_include_0 = (com.novell.emframe.tags.iManIncludeTag) _jspx_pool_iman_include_page_nobody.get(com.novell.emframe.tags.iManIncludeTag.class);
    _jspx_th_iman_include_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_include_0.setParent(null);
    _jspx_th_iman_include_0.setPage("dev/OSScripts_inc.jsp");
    int _jspx_eval_iman_include_0 = _jspx_th_iman_include_0.doStartTag();
    if (_jspx_th_iman_include_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_pool_iman_include_page_nobody.reuse(_jspx_th_iman_include_0);
    return false;
  }

  /**
   * Includes dev/eMFrameScripts_inc.jsp right after the OS scripts and before the inline script,
   * sharing the include pool with the other include helpers.
   */
  private boolean _jspx_meth_iman_include_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:include
    com.novell.emframe.tags.iManIncludeTag _jspx_th_iman_include_1 = (com.novell.emframe.tags.iManIncludeTag) _jspx_pool_iman_include_page_nobody.get(com.novell.emframe.tags.iManIncludeTag.class);
    _jspx_th_iman_include_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_include_1.setParent(null);
    _jspx_th_iman_include_1.setPage("dev/eMFrameScripts_inc.jsp");
    int _jspx_eval_iman_include_1 = _jspx_th_iman_include_1.doStartTag();
    if (_jspx_th_iman_include_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_pool_iman_include_page_nobody.reuse(_jspx_th_iman_include_1);
    return false;
  }

  /**
   * Its output becomes the text of the alert nextSelected shows when the sentinel option is
   * selected.
   */
  private boolean _jspx_meth_iman_stringKey_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_stringKey_1 = (com.novell.emframe.tags.iManStringTag) _jspx_pool_iman_stringKey_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_stringKey_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringKey_1.setParent(null);
    _jspx_th_iman_stringKey_1.setKey("DeleteClass.MustChoose");
    int _jspx_eval_iman_stringKey_1 = _jspx_th_iman_stringKey_1.doStartTag();
    if (_jspx_th_iman_stringKey_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_pool_iman_stringKey_nobody.reuse(_jspx_th_iman_stringKey_1);
    return false;
  }

  /**
   * Its output becomes the confirm prompt; the form is submitted only when the user accepts it.
   */
  private boolean _jspx_meth_iman_stringKey_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_stringKey_2 = (com.novell.emframe.tags.iManStringTag) _jspx_pool_iman_stringKey_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_stringKey_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringKey_2.setParent(null);
    _jspx_th_iman_stringKey_2.setKey("DeleteClass.ConfirmDeletion");
    int _jspx_eval_iman_stringKey_2 = _jspx_th_iman_stringKey_2.doStartTag();
    if (_jspx_th_iman_stringKey_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_pool_iman_stringKey_nobody.reuse(_jspx_th_iman_stringKey_2);
    return false;
  }

  /**
   * Its output becomes the alert inside getSelectedAttr's loop, shown just before it returns false
   * for the sentinel.
   */
  private boolean _jspx_meth_iman_stringKey_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_stringKey_3 = (com.novell.emframe.tags.iManStringTag) _jspx_pool_iman_stringKey_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_stringKey_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringKey_3.setParent(null);
    _jspx_th_iman_stringKey_3.setKey("AddAttribute.MustMakeSelection");
    int _jspx_eval_iman_stringKey_3 = _jspx_th_iman_stringKey_3.doStartTag();
    if (_jspx_th_iman_stringKey_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_pool_iman_stringKey_nobody.reuse(_jspx_th_iman_stringKey_3);
    return false;
  }

  /**
   * Writes the stored result for User.context into the value attribute of the matching hidden
   * field.
   */
  private boolean _jspx_meth_iman_resultStringKey_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:resultString
    com.novell.emframe.tags.iManResultStringsTag _jspx_th_iman_resultStringKey_0 = (com.novell.emframe.tags.iManResultStringsTag) _jspx_pool_iman_resultStringKey_nobody.get(com.novell.emframe.tags.iManResultStringsTag.class);
    _jspx_th_iman_resultStringKey_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_resultStringKey_0.setParent(null);
    _jspx_th_iman_resultStringKey_0.setKey("User.context");
    int _jspx_eval_iman_resultStringKey_0 = _jspx_th_iman_resultStringKey_0.doStartTag();
    if (_jspx_th_iman_resultStringKey_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_pool_iman_resultStringKey_nobody.reuse(_jspx_th_iman_resultStringKey_0);
    return false;
  }

  /**
   * Writes the stored SelectedAttribute result as the hidden field's starting value.
   */
  private boolean _jspx_meth_iman_resultStringKey_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:resultString
    com.novell.emframe.tags.iManResultStringsTag _jspx_th_iman_resultStringKey_1 = (com.novell.emframe.tags.iManResultStringsTag) _jspx_pool_iman_resultStringKey_nobody.get(com.novell.emframe.tags.iManResultStringsTag.class);
    _jspx_th_iman_resultStringKey_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_resultStringKey_1.setParent(null);
    _jspx_th_iman_resultStringKey_1.setKey("SelectedAttribute");
    int _jspx_eval_iman_resultStringKey_1 = _jspx_th_iman_resultStringKey_1.doStartTag();
    if (_jspx_th_iman_resultStringKey_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_pool_iman_resultStringKey_nobody.reuse(_jspx_th_iman_resultStringKey_1);
    return false;
  }

  /**
   * Uses the dedicated pool for the three-attribute header tag: the title key, the dir/schema.gif
   * icon and the SchemaManagementDisplayName alt value.
   */
  private boolean _jspx_meth_iman_taskHeader_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:taskHeader
    com.novell.emframe.tags.iManTaskHeaderTag _jspx_th_iman_taskHeader_0 = (com.novell.emframe.tags.iManTaskHeaderTag) _jspx_pool_iman_taskHeader_titleKey_iconUrl_iconAlt_nobody.get(com.novell.emframe.tags.iManTaskHeaderTag.class);
    _jspx_th_iman_taskHeader_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_taskHeader_0.setParent(null);
    _jspx_th_iman_taskHeader_0.setTitleKey("DeleteAttr.Title");
    _jspx_th_iman_taskHeader_0.setIconUrl("dir/schema.gif");
    _jspx_th_iman_taskHeader_0.setIconAlt("SchemaManagementDisplayName");
    int _jspx_eval_iman_taskHeader_0 = _jspx_th_iman_taskHeader_0.doStartTag();
    if (_jspx_th_iman_taskHeader_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_pool_iman_taskHeader_titleKey_iconUrl_iconAlt_nobody.reuse(_jspx_th_iman_taskHeader_0);
    return false;
  }

  /**
   * Writes the instruction text above the list, followed by two line breaks written by
   * _jspService.
   */
  private boolean _jspx_meth_iman_stringKey_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_stringKey_4 = (com.novell.emframe.tags.iManStringTag) _jspx_pool_iman_stringKey_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_stringKey_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringKey_4.setParent(null);
    _jspx_th_iman_stringKey_4.setKey("DeleteAttr.SelectInstr");
    int _jspx_eval_iman_stringKey_4 = _jspx_th_iman_stringKey_4.doStartTag();
    if (_jspx_th_iman_stringKey_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_pool_iman_stringKey_nobody.reuse(_jspx_th_iman_stringKey_4);
    return false;
  }

  /**
   * Writes the label cell text that sits above the select box.
   */
  private boolean _jspx_meth_iman_stringKey_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_stringKey_5 = (com.novell.emframe.tags.iManStringTag) _jspx_pool_iman_stringKey_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_stringKey_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringKey_5.setParent(null);
    _jspx_th_iman_stringKey_5.setKey("SchemaAvailAttr");
    int _jspx_eval_iman_stringKey_5 = _jspx_th_iman_stringKey_5.doStartTag();
    if (_jspx_th_iman_stringKey_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_pool_iman_stringKey_nobody.reuse(_jspx_th_iman_stringKey_5);
    return false;
  }

  /**
   * Loops over ${AvailableAttrList}, exposing each element as attrName, and writes an OPTION for
   * it. Unlike the simple helpers it wraps the work in try/catch/finally, so the handler is always
   * finished and pooled, and any bodies pushed by nested tags are unwound on error.
   */
  private boolean _jspx_meth_c_forEach_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:forEach
    org.apache.taglibs.standard.tag.el.core.ForEachTag _jspx_th_c_forEach_0 = (org.apache.taglibs.standard.tag.el.core.ForEachTag) _jspx_pool_c_forEach_var_items.get(org.apache.taglibs.standard.tag.el.core.ForEachTag.class);
    _jspx_th_c_forEach_0.setPageContext(_jspx_page_context);
    _jspx_th_c_forEach_0.setParent(null);
    _jspx_th_c_forEach_0.setItems("${AvailableAttrList}");
    _jspx_th_c_forEach_0.setVar("attrName");
    // A one-element array serves as a mutable counter shared with the nested helpers; it counts
    // the body writers pushed so the catch block knows how many to pop.
    int[] _jspx_push_body_count_c_forEach_0 = new int[] { 0 };
    try {
      int _jspx_eval_c_forEach_0 = _jspx_th_c_forEach_0.doStartTag();
      // When doStartTag asks to skip the body, as it does for an empty list, no OPTION is written
      // and control goes straight to doEndTag.
      if (_jspx_eval_c_forEach_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write(" \n         \t");
          out.write("\n         \t<OPTION value=\"");
          // A true from a nested helper returns at once, but the finally block below still
          // finishes and pools the loop handler.
          if (_jspx_meth_c_out_0(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
            return true;
          // Closes the value attribute; with attrName "cn" the line so far reads value="cn" > and
          // the noBr helper then writes the label.
          out.write('"');
          out.write(' ');
          out.write('>');
          if (_jspx_meth_iman_noBr_0(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
            return true;
          out.write("</OPTION>\n         ");
          // doAfterBody moves to the next element; the body repeats while it returns
          // EVAL_BODY_AGAIN, so a three-element list yields three OPTION lines.
          int evalDoAfterBody = _jspx_th_c_forEach_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_c_forEach_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      return false;
    } catch (Throwable _jspx_exception) {
      // Pops every body writer the nested noBr pushed, so out is back to the page writer before
      // doCatch decides what to do with the exception.
      while (_jspx_push_body_count_c_forEach_0[0]-- > 0)
        out = _jspx_page_context.popBody();
      _jspx_th_c_forEach_0.doCatch(_jspx_exception);
    } finally {
      // doFinally and reuse run on every path, whether normal end, early true return or exception.
      _jspx_th_c_forEach_0.doFinally();
      _jspx_pool_c_forEach_var_items.reuse(_jspx_th_c_forEach_0);
    }
    // Reached only when doCatch returns without rethrowing; it then reports that the page should
    // continue.
    return false;
  }

  /**
   * Writes ${attrName} for the current iteration as the OPTION value; the forEach handler is set
   * as parent to keep the tag nesting. The JSTL out tag escapes XML characters by default, so
   * quotes in a name do not break the attribute.
   */
  private boolean _jspx_meth_c_out_0(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_pool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent((Tag) _jspx_th_c_forEach_0);
    _jspx_th_c_out_0.setValue("${attrName}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_pool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Renders the OPTION label by wrapping a second out tag in the noBr body tag, following the full
   * body-tag protocol because this tag has a body.
   */
  private boolean _jspx_meth_iman_noBr_0(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:nobr
    com.novell.emframe.tags.iManNoBrTag _jspx_th_iman_noBr_0 = (com.novell.emframe.tags.iManNoBrTag) _jspx_pool_iman_noBr_nobody.get(com.novell.emframe.tags.iManNoBrTag.class);
    _jspx_th_iman_noBr_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_noBr_0.setParent((Tag) _jspx_th_c_forEach_0);
    int _jspx_eval_iman_noBr_0 = _jspx_th_iman_noBr_0.doStartTag();
    if (_jspx_eval_iman_noBr_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // When the tag asks for a buffered body rather than direct inclusion, pushBody makes a
      // BodyContent the page context's current writer; the shared counter is raised so the forEach
      // catch can unwind it on error.
      if (_jspx_eval_iman_noBr_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_push_body_count_c_forEach_0[0]++;
        _jspx_th_iman_noBr_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_iman_noBr_0.doInitBody();
      }
      // The body, a single out tag, runs once and then again for as long as doAfterBody returns
      // EVAL_BODY_AGAIN.
      do {
        if (_jspx_meth_c_out_1(_jspx_th_iman_noBr_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        int evalDoAfterBody = _jspx_th_iman_noBr_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Popping restores the enclosing writer so later output goes to the page again; in the
      // include case nothing was pushed, so there is nothing to pop.
      if (_jspx_eval_iman_noBr_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
      _jspx_push_body_count_c_forEach_0[0]--;
    }
    if (_jspx_th_iman_noBr_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_pool_iman_noBr_nobody.reuse(_jspx_th_iman_noBr_0);
    return false;
  }

  /**
   * Writes ${attrName} again as the label inside the noBr body. It fetches the writer from the
   * page context, so after pushBody its text goes into the noBr buffer instead of straight to the
   * page.
   */
  private boolean _jspx_meth_c_out_1(JspTag _jspx_th_iman_noBr_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_pool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent((Tag) _jspx_th_iman_noBr_0);
    _jspx_th_c_out_1.setValue("${attrName}");
    int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_pool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * Writes the note shown beneath the select box, after a line break.
   */
  private boolean _jspx_meth_iman_stringKey_6(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_stringKey_6 = (com.novell.emframe.tags.iManStringTag) _jspx_pool_iman_stringKey_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_stringKey_6.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringKey_6.setParent(null);
    _jspx_th_iman_stringKey_6.setKey("DeleteAttr.Note");
    int _jspx_eval_iman_stringKey_6 = _jspx_th_iman_stringKey_6.doStartTag();
    if (_jspx_th_iman_stringKey_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_pool_iman_stringKey_nobody.reuse(_jspx_th_iman_stringKey_6);
    return false;
  }

  /**
   * Includes dev/Bar_inc.jsp in the first row of the button table.
   */
  private boolean _jspx_meth_iman_include_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:include
    com.novell.emframe.tags.iManIncludeTag _jspx_th_iman_include_3 = (com.novell.emframe.tags.iManIncludeTag) _jspx_pool_iman_include_page_nobody.get(com.novell.emframe.tags.iManIncludeTag.class);
    _jspx_th_iman_include_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_include_3.setParent(null);
    _jspx_th_iman_include_3.setPage("dev/Bar_inc.jsp");
    int _jspx_eval_iman_include_3 = _jspx_th_iman_include_3.doStartTag();
    if (_jspx_th_iman_include_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_pool_iman_include_page_nobody.reuse(_jspx_th_iman_include_3);
    return false;
  }

  /**
   * Renders the OK button from the OK key, with an onClick that hands control to nextSelected; the
   * trailing return false keeps the click from doing anything else.
   */
  private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_pool_iman_button_onClick_nobody_key.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    _jspx_th_iman_button_0.setKey("OK");
    _jspx_th_iman_button_0.setOnClick("javascript:nextSelected();return false");
    int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_pool_iman_button_onClick_nobody_key.reuse(_jspx_th_iman_button_0);
    return false;
  }

  /**
   * Includes dev/Cancel_inc.jsp beside the OK button in the same cell.
   */
  private boolean _jspx_meth_iman_include_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:include
    com.novell.emframe.tags.iManIncludeTag _jspx_th_iman_include_4 = (com.novell.emframe.tags.iManIncludeTag) _jspx_pool_iman_include_page_nobody.get(com.novell.emframe.tags.iManIncludeTag.class);
    _jspx_th_iman_include_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_include_4.setParent(null);
    _jspx_th_iman_include_4.setPage("dev/Cancel_inc.jsp");
    int _jspx_eval_iman_include_4 = _jspx_th_iman_include_4.doStartTag();
    if (_jspx_th_iman_include_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_pool_iman_include_page_nobody.reuse(_jspx_th_iman_include_4);
    return false;
  }

  /**
   * Includes dev/OSFooter_inc.jsp after the form, the last dynamic output before BODY and HTML
   * close.
   */
  private boolean _jspx_meth_iman_include_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:include
    com.novell.emframe.tags.iManIncludeTag _jspx_th_iman_include_5 = (com.novell.emframe.tags.iManIncludeTag) _jspx_pool_iman_include_page_nobody.get(com.novell.emframe.tags.iManIncludeTag.class);
    _jspx_th_iman_include_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_include_5.setParent(null);
    _jspx_th_iman_include_5.setPage("dev/OSFooter_inc.jsp");
    int _jspx_eval_iman_include_5 = _jspx_th_iman_include_5.doStartTag();
    if (_jspx_th_iman_include_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_pool_iman_include_page_nobody.reuse(_jspx_th_iman_include_5);
    return false;
  }
}
