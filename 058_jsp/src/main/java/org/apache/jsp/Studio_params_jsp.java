/*
 * Renders an HTML popup for editing a control's parameters, driven by an XML description passed in
 * the request parameter xml. The service method parses that parameter into the page variable xml.
 * It then writes the head, including an onExit script, and walks $xml/control/param twice: once to
 * emit script that rebuilds the control XML from the form fields, and once to emit one table row
 * per parameter, with a widget chosen by its type attribute (boolean, mvstring or string). Each
 * tag use lives in a private method that takes a handler from a per-tag pool, sets its page
 * context, parent and attributes, runs it and returns it to the pool. A true result means the tag
 * asked to skip the rest of the page, and every caller up the chain then returns at once. The page
 * variable noparams is set to true before the table and to false for each parameter, and it
 * decides whether the no-parameters message appears.
 */
package org.apache.jsp;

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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * The Jasper base class HttpJspBase routes each request to _jspService and calls _jspDestroy when
 * the page is taken out of service, so those two methods are the entry points.
 */
public class Studio_params_jsp extends HttpJspBase {

    private static Vector _jspx_includes;

    public List getIncludes() {
        return _jspx_includes;
    }

    /**
     * Each pool holds up to five idle handlers for one tag and one set of attribute names. The
     * same tag class used with different attributes therefore gets a separate pool, as the two
     * c:set pools and the shared x:out pool below show.
     */
    private TagHandlerPool _jspx_tagPool_iman_stringtable_bundle = new TagHandlerPool(5);
    private TagHandlerPool _jspx_tagPool_x_parse_xml_var = new TagHandlerPool(5);
    private TagHandlerPool _jspx_tagPool_c_out_value = new TagHandlerPool(5);
    private TagHandlerPool _jspx_tagPool_iman_eMFrameScripts = new TagHandlerPool(5);
    private TagHandlerPool _jspx_tagPool_iman_mvedScripts = new TagHandlerPool(5);
    private TagHandlerPool _jspx_tagPool_iman_osScripts = new TagHandlerPool(5);
    private TagHandlerPool _jspx_tagPool_x_forEach_select = new TagHandlerPool(5);
    private TagHandlerPool _jspx_tagPool_x_out_select = new TagHandlerPool(5);
    private TagHandlerPool _jspx_tagPool_x_choose = new TagHandlerPool(5);
    private TagHandlerPool _jspx_tagPool_x_when_select = new TagHandlerPool(5);
    private TagHandlerPool _jspx_tagPool_iman_taskHeader_titleKey_titleBundle = new TagHandlerPool(5);
    /**
     * Used for c:set with both var and value attributes, such as noparams set to true or false.
     */
    private TagHandlerPool _jspx_tagPool_c_set_var_value = new TagHandlerPool(5);
    private TagHandlerPool _jspx_tagPool_x_if_select = new TagHandlerPool(5);
    private TagHandlerPool _jspx_tagPool_iman_string_key = new TagHandlerPool(5);
    /**
     * Used for c:set with only var, whose value comes from its buffered body instead of a value
     * attribute.
     */
    private TagHandlerPool _jspx_tagPool_c_set_var = new TagHandlerPool(5);
    /**
     * Used for x:set with var, select and scope, which stores the current XML node in request
     * scope for the mved tag.
     */
    private TagHandlerPool _jspx_tagPool_x_set_var_select_scope = new TagHandlerPool(5);
    private TagHandlerPool _jspx_tagPool_iman_mved_objectTypeName_name = new TagHandlerPool(5);
    private TagHandlerPool _jspx_tagPool_c_if_test = new TagHandlerPool(5);
    private TagHandlerPool _jspx_tagPool_iman_bar = new TagHandlerPool(5);
    private TagHandlerPool _jspx_tagPool_iman_button_onClick_key = new TagHandlerPool(5);

    /**
     * Releases every pool when the page is destroyed, letting each pool release the handlers it
     * still holds. Any pool field added above needs a matching release line here, or its idle
     * handlers are never released.
     */
    public void _jspDestroy() {
        _jspx_tagPool_iman_stringtable_bundle.release();
        _jspx_tagPool_x_parse_xml_var.release();
        _jspx_tagPool_c_out_value.release();
        _jspx_tagPool_iman_eMFrameScripts.release();
        _jspx_tagPool_iman_mvedScripts.release();
        _jspx_tagPool_iman_osScripts.release();
        _jspx_tagPool_x_forEach_select.release();
        _jspx_tagPool_x_out_select.release();
        _jspx_tagPool_x_choose.release();
        _jspx_tagPool_x_when_select.release();
        _jspx_tagPool_iman_taskHeader_titleKey_titleBundle.release();
        _jspx_tagPool_c_set_var_value.release();
        _jspx_tagPool_x_if_select.release();
        _jspx_tagPool_iman_string_key.release();
        _jspx_tagPool_c_set_var.release();
        _jspx_tagPool_x_set_var_select_scope.release();
        _jspx_tagPool_iman_mved_objectTypeName_name.release();
        _jspx_tagPool_c_if_test.release();
        _jspx_tagPool_iman_bar.release();
        _jspx_tagPool_iman_button_onClick_key.release();
    }

  /**
   * Writes the whole page in document order, calling one helper per tag. If any helper returns
   * true, a tag has answered SKIP_PAGE, so the method returns without writing the rest; the
   * finally block still releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;

    try {
      // The default JspFactory supplies the page context, and releasePageContext in the finally
      // block pairs with this call.
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type and charset are set before the page context and its writer are obtained,
      // so the UTF-8 encoding applies to everything written afterwards.
      response.setContentType("text/html;charset=utf-8");
      // Arguments mean no error page URL, session participation on, an 8192-character buffer and
      // autoflush on. The buffer is what lets the catch block discard output that was not yet
      // sent.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Kept separately because out is reassigned to the page-level writer in the catch block, in
      // case a nested body writer was active when the error happened.
      _jspx_out = out;
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      // Both string table tags run before any iman:string lookup or task header below; FwResources
      // is set up before DevResources.
      if (_jspx_meth_iman_stringtable_0(pageContext))
        return;
      out.write("\r\n");
      if (_jspx_meth_iman_stringtable_1(pageContext))
        return;
      out.write("\r\n");
      //  x:parse
      org.apache.taglibs.standard.tag.el.xml.ParseTag _jspx_th_x_parse_0 = (org.apache.taglibs.standard.tag.el.xml.ParseTag) _jspx_tagPool_x_parse_xml_var.get(org.apache.taglibs.standard.tag.el.xml.ParseTag.class);
      _jspx_th_x_parse_0.setPageContext(pageContext);
      _jspx_th_x_parse_0.setParent(null);
      _jspx_th_x_parse_0.setXml("${param.xml}");
      _jspx_th_x_parse_0.setVar("xml");
      // The start result is ignored because this parse tag has no body here; its input comes from
      // setXml instead.
      _jspx_th_x_parse_0.doStartTag();
      if (_jspx_th_x_parse_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      // Hands the handler back to its pool; this happens only on the normal path past the
      // SKIP_PAGE check.
      _jspx_tagPool_x_parse_xml_var.reuse(_jspx_th_x_parse_0);
      out.write("\r\n\r\n\r\n\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n   ");
      out.write("<LINK rel=\"stylesheet\" href=\"");
      // Prefixes the stylesheet path with the EL value ContextPath; the same value prefixes the
      // Studio.js script source below.
      if (_jspx_meth_c_out_0(pageContext))
        return;
      out.write("/portal/modules/dev/css/hf_style.css\">\r\n   ");
      out.write("<SCRIPT src=\"");
      if (_jspx_meth_c_out_1(pageContext))
        return;
      out.write("/portal/modules/fw/javascripts/Studio.js\">");
      out.write("</SCRIPT>\r\n   ");
      // Three attribute-less tags write their own script markup into the head, in this fixed
      // order, before the inline STYLE and SCRIPT blocks.
      if (_jspx_meth_iman_eMFrameScripts_0(pageContext))
        return;
      out.write("\r\n   ");
      if (_jspx_meth_iman_mvedScripts_0(pageContext))
        return;
      out.write("\r\n   ");
      if (_jspx_meth_iman_osScripts_0(pageContext))
        return;
      out.write("\r\n\r\n   ");
      out.write("<STYLE>\r\n      .nitem {cursor:'hand'}\r\n      .nonclickable {background-color: #f5f5f5}\r\n      .WINDOWDRAG{border-color:#000000;border-width:3;border-style:solid;position:absolute;}\r\n   ");
      out.write("</STYLE>\r\n\r\n   ");
      // Starts the client-side onExit function. It begins an XML string with a control element and
      // assumes every required parameter has a value until the per-parameter script emitted next
      // proves otherwise.
      out.write("<SCRIPT>\r\n      function onExit()\r\n      {\r\n         var xml = \"");
      out.write("<control>\";\r\n         var allRequiredHaveValues = true;\r\n\r\n         ");
      // Emits one block of JavaScript per param element inside onExit. Each block appends that
      // parameter's XML, built from its current form field, and may clear allRequiredHaveValues.
      if (_jspx_meth_x_forEach_0(pageContext))
        return;
      out.write("\r\n\r\n         xml += \"");
      out.write("</control>\";\r\n\r\n         window.opener.selectedFields[\"");
      // The request parameter attributeName picks the entry in the opener window's selectedFields
      // whose m_controlXml receives the rebuilt XML.
      if (_jspx_meth_c_out_2(pageContext))
        return;
      out.write("\"].m_controlXml = xml;\r\n         window.opener.document.getElementById(\"editBtn_");
      // The same attributeName builds the opener's image id; for example, attributeName title
      // targets the element editBtn_title.
      if (_jspx_meth_c_out_3(pageContext))
        return;
      // The button image becomes viewdetails.gif when every required parameter had a value, and
      // viewdetails_warn.gif otherwise; then the popup closes itself.
      out.write("\").src = \"/nps/portal/modules/dev/images/\" + (allRequiredHaveValues ? \"viewdetails.gif\" : \"viewdetails_warn.gif\");\r\n         window.close();\r\n      }\r\n   ");
      out.write("</SCRIPT>\r\n");
      out.write("</HEAD>\r\n\r\n");
      out.write("<BODY>\r\n");
      out.write("<FORM name=\"form\">\r\n\r\n   ");
      // Task header titled by key Studio.ControlProperties from FwResources.
      if (_jspx_meth_iman_taskHeader_0(pageContext))
        return;
      out.write("<BR>\r\n\r\n   ");
      // Sets noparams to true before the table; the row loop sets it to false for each param, so
      // it keeps true only when there are zero param elements.
      if (_jspx_meth_c_set_0(pageContext))
        return;
      out.write("\r\n\r\n   ");
      out.write("<TABLE>\r\n      ");
      // One table row per param element, with a widget chosen by its type; a type other than
      // boolean, mvstring or string matches no branch and writes no row.
      if (_jspx_meth_x_forEach_1(pageContext))
        return;
      out.write("\r\n   ");
      out.write("</TABLE>\r\n\r\n\r\n   ");
      // Shows the Studio.noParams message only when noparams is still true after the row loop.
      if (_jspx_meth_c_if_0(pageContext))
        return;
      out.write("\r\n\r\n\r\n   ");
      out.write("<BR>\r\n   ");
      if (_jspx_meth_iman_bar_0(pageContext))
        return;
      out.write("\r\n   ");
      // OK runs onExit to write the XML back to the opener; Cancel only closes the window.
      if (_jspx_meth_iman_button_0(pageContext))
        return;
      out.write("\r\n   ");
      if (_jspx_meth_iman_button_1(pageContext))
        return;
      out.write("\r\n\r\n");
      out.write("</FORM>\r\n");
      out.write("</BODY>\r\n");
      out.write("</HTML>\r\n");
    } catch (Throwable t) {
      // Falls back to the page-level writer so the buffer cleared next is the page's own.
      out = _jspx_out;
      // Discards buffered but unsent output so a partial page is not mixed with the error handling
      // output. A zero-size buffer has nothing to clear.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Hands the throwable to the page context; with no error page URL given above, handling is
      // left to the container.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Always returns the page context to the factory, including after the early returns taken on
      // SKIP_PAGE.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Runs iman:stringtable with bundle FwResources. Like every helper here, it returns true only
   * when doEndTag answers SKIP_PAGE, leaving the handler out of the pool. Otherwise it hands the
   * handler back with reuse and returns false so the caller keeps writing.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    // A null parent marks a top-level tag; nested helpers instead pass the enclosing handler they
    // receive.
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("FwResources");
    _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Runs iman:stringtable with bundle DevResources. It takes a handler from the same pool as the
   * FwResources call, which already returned its handler, so the pool can hand out that handler
   * again.
   */
  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("DevResources");
    _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * Writes ${ContextPath} into the stylesheet href. c:out escapes XML special characters by
   * default, so the path is written as escaped text.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    _jspx_th_c_out_0.setValue("${ContextPath}");
    _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Writes ${ContextPath} again, this time as the prefix of the Studio.js script source.
   */
  private boolean _jspx_meth_c_out_1(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent(null);
    _jspx_th_c_out_1.setValue("${ContextPath}");
    _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * Runs iman:eMFrameScripts with no attributes; whatever it writes lands in the head before the
   * mved and OS script tags.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_eMFrameScripts.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * Runs iman:mvedScripts, whose handler class is iManMvedHeaderTag; it writes into the head after
   * the eMFrame scripts.
   */
  private boolean _jspx_meth_iman_mvedScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mvedScripts
    com.novell.emframe.tags.iManMvedHeaderTag _jspx_th_iman_mvedScripts_0 = (com.novell.emframe.tags.iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts.get(com.novell.emframe.tags.iManMvedHeaderTag.class);
    _jspx_th_iman_mvedScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mvedScripts_0.setParent(null);
    _jspx_th_iman_mvedScripts_0.doStartTag();
    if (_jspx_th_iman_mvedScripts_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mvedScripts.reuse(_jspx_th_iman_mvedScripts_0);
    return false;
  }

  /**
   * Runs iman:osScripts, the last of the three script tags in the head.
   */
  private boolean _jspx_meth_iman_osScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  iman:osScripts
    com.novell.emframe.tags.iManOSScriptsTag _jspx_th_iman_osScripts_0 = (com.novell.emframe.tags.iManOSScriptsTag) _jspx_tagPool_iman_osScripts.get(com.novell.emframe.tags.iManOSScriptsTag.class);
    _jspx_th_iman_osScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osScripts_0.setParent(null);
    _jspx_th_iman_osScripts_0.doStartTag();
    if (_jspx_th_iman_osScripts_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_osScripts.reuse(_jspx_th_iman_osScripts_0);
    return false;
  }

  /**
   * Emits the per-parameter body of onExit. The loop protocol is: doStartTag other than SKIP_BODY
   * enters the body, and doAfterBody answering EVAL_BODY_AGAIN repeats it for the next node. For
   * example, three param elements run the body three times, each emitting a required variable, a
   * hasValue flag, a type branch and a required check.
   */
  private boolean _jspx_meth_x_forEach_0(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:forEach
    org.apache.taglibs.standard.tag.common.xml.ForEachTag _jspx_th_x_forEach_0 = (org.apache.taglibs.standard.tag.common.xml.ForEachTag) _jspx_tagPool_x_forEach_select.get(org.apache.taglibs.standard.tag.common.xml.ForEachTag.class);
    _jspx_th_x_forEach_0.setPageContext(_jspx_page_context);
    _jspx_th_x_forEach_0.setParent(null);
    // The XPath is resolved against the page variable xml that x:parse stored, so it yields the
    // param children of the root control element.
    _jspx_th_x_forEach_0.setSelect("$xml/control/param");
    // ForEachTag takes part in try/catch/finally handling, so an exception from the body goes to
    // doCatch, and doFinally always runs before the handler goes back to the pool.
    try {
      int _jspx_eval_x_forEach_0 = _jspx_th_x_forEach_0.doStartTag();
      if (_jspx_eval_x_forEach_0 != Tag.SKIP_BODY) {
        do {
          // Each iteration redeclares required and hasValue in the emitted script, which
          // JavaScript allows for var; hasValue starts false for every parameter.
          out.write("\r\n\r\n            var required = \"");
          if (_jspx_meth_x_out_0(_jspx_th_x_forEach_0, _jspx_page_context))
            return true;
          out.write("\";\r\n            var hasValue = false;\r\n\r\n            ");
          if (_jspx_meth_x_choose_0(_jspx_th_x_forEach_0, _jspx_page_context))
            return true;
          // A parameter marked required="true" whose branch left hasValue false clears
          // allRequiredHaveValues, which later selects the warning image.
          out.write("\r\n\r\n            if(required==\"true\" && !hasValue)\r\n            {\r\n               allRequiredHaveValues = false;\r\n            }\r\n         ");
          int evalDoAfterBody = _jspx_th_x_forEach_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_x_forEach_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
    } catch (Throwable _jspx_exception) {
      _jspx_th_x_forEach_0.doCatch(_jspx_exception);
    } finally {
      _jspx_th_x_forEach_0.doFinally();
      // Returning the handler in finally puts it back in the pool even when the body threw, unlike
      // the other helpers, which return it only on the normal path.
      _jspx_tagPool_x_forEach_select.reuse(_jspx_th_x_forEach_0);
    }
    return false;
  }

  private boolean _jspx_meth_x_out_0(Tag _jspx_th_x_forEach_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_0 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_0.setPageContext(_jspx_page_context);
    _jspx_th_x_out_0.setParent(_jspx_th_x_forEach_0);
    _jspx_th_x_out_0.setSelect("./@required");
    _jspx_th_x_out_0.doStartTag();
    if (_jspx_th_x_out_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select.reuse(_jspx_th_x_out_0);
    return false;
  }

  /**
   * Opens an x:choose for the current param, using the core ChooseTag. Passing it as parent to
   * each x:when lets the first matching branch claim the choice, so only one branch body is
   * written per parameter.
   */
  private boolean _jspx_meth_x_choose_0(Tag _jspx_th_x_forEach_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:choose
    org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_x_choose_0 = (org.apache.taglibs.standard.tag.common.core.ChooseTag) _jspx_tagPool_x_choose.get(org.apache.taglibs.standard.tag.common.core.ChooseTag.class);
    _jspx_th_x_choose_0.setPageContext(_jspx_page_context);
    _jspx_th_x_choose_0.setParent(_jspx_th_x_forEach_0);
    int _jspx_eval_x_choose_0 = _jspx_th_x_choose_0.doStartTag();
    if (_jspx_eval_x_choose_0 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n               ");
        if (_jspx_meth_x_when_0(_jspx_th_x_choose_0, _jspx_page_context))
          return true;
        out.write("\r\n               ");
        if (_jspx_meth_x_when_1(_jspx_th_x_choose_0, _jspx_page_context))
          return true;
        out.write("\r\n               ");
        if (_jspx_meth_x_when_2(_jspx_th_x_choose_0, _jspx_page_context))
          return true;
        out.write("\r\n            ");
        int evalDoAfterBody = _jspx_th_x_choose_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_x_choose_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_choose.reuse(_jspx_th_x_choose_0);
    return false;
  }

  /**
   * Boolean branch of the onExit script. It emits statements that append a param element copying
   * name, type, changeable, required and displayName from the node, with a value taken from the
   * checkbox's checked state. For example, name="wrap" with the box ticked appends a param element
   * named wrap holding the value true.
   */
  private boolean _jspx_meth_x_when_0(Tag _jspx_th_x_choose_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:when
    org.apache.taglibs.standard.tag.common.xml.WhenTag _jspx_th_x_when_0 = (org.apache.taglibs.standard.tag.common.xml.WhenTag) _jspx_tagPool_x_when_select.get(org.apache.taglibs.standard.tag.common.xml.WhenTag.class);
    _jspx_th_x_when_0.setPageContext(_jspx_page_context);
    _jspx_th_x_when_0.setParent(_jspx_th_x_choose_0);
    // Matches only when the node's type attribute equals the string boolean.
    _jspx_th_x_when_0.setSelect("./@type='boolean'");
    int _jspx_eval_x_when_0 = _jspx_th_x_when_0.doStartTag();
    if (_jspx_eval_x_when_0 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n                     xml += '");
        out.write("<param name=\"");
        if (_jspx_meth_x_out_1(_jspx_th_x_when_0, _jspx_page_context))
          return true;
        out.write("\" type=\"");
        if (_jspx_meth_x_out_2(_jspx_th_x_when_0, _jspx_page_context))
          return true;
        out.write("\" changeable=\"");
        if (_jspx_meth_x_out_3(_jspx_th_x_when_0, _jspx_page_context))
          return true;
        out.write("\" required=\"");
        if (_jspx_meth_x_out_4(_jspx_th_x_when_0, _jspx_page_context))
          return true;
        out.write("\" displayName=\"");
        if (_jspx_meth_x_out_5(_jspx_th_x_when_0, _jspx_page_context))
          return true;
        out.write("\" >");
        // The value is read in the browser when onExit runs, from the form field named after this
        // param, so it reflects the user's edit and not the incoming XML.
        out.write("<value>';\r\n                     xml += (document.form[\"");
        if (_jspx_meth_x_out_6(_jspx_th_x_when_0, _jspx_page_context))
          return true;
        out.write("\"].checked ? \"true\" : \"false\");\r\n                     xml += '");
        out.write("</value>");
        out.write("</param>';\r\n               ");
        int evalDoAfterBody = _jspx_th_x_when_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_x_when_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_when_select.reuse(_jspx_th_x_when_0);
    return false;
  }

  private boolean _jspx_meth_x_out_1(Tag _jspx_th_x_when_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_1 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_1.setPageContext(_jspx_page_context);
    _jspx_th_x_out_1.setParent(_jspx_th_x_when_0);
    _jspx_th_x_out_1.setSelect("./@name");
    _jspx_th_x_out_1.doStartTag();
    if (_jspx_th_x_out_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select.reuse(_jspx_th_x_out_1);
    return false;
  }

  private boolean _jspx_meth_x_out_2(Tag _jspx_th_x_when_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_2 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_2.setPageContext(_jspx_page_context);
    _jspx_th_x_out_2.setParent(_jspx_th_x_when_0);
    _jspx_th_x_out_2.setSelect("./@type");
    _jspx_th_x_out_2.doStartTag();
    if (_jspx_th_x_out_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select.reuse(_jspx_th_x_out_2);
    return false;
  }

  private boolean _jspx_meth_x_out_3(Tag _jspx_th_x_when_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_3 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_3.setPageContext(_jspx_page_context);
    _jspx_th_x_out_3.setParent(_jspx_th_x_when_0);
    _jspx_th_x_out_3.setSelect("./@changeable");
    _jspx_th_x_out_3.doStartTag();
    if (_jspx_th_x_out_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select.reuse(_jspx_th_x_out_3);
    return false;
  }

  private boolean _jspx_meth_x_out_4(Tag _jspx_th_x_when_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_4 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_4.setPageContext(_jspx_page_context);
    _jspx_th_x_out_4.setParent(_jspx_th_x_when_0);
    _jspx_th_x_out_4.setSelect("./@required");
    _jspx_th_x_out_4.doStartTag();
    if (_jspx_th_x_out_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select.reuse(_jspx_th_x_out_4);
    return false;
  }

  private boolean _jspx_meth_x_out_5(Tag _jspx_th_x_when_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_5 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_5.setPageContext(_jspx_page_context);
    _jspx_th_x_out_5.setParent(_jspx_th_x_when_0);
    _jspx_th_x_out_5.setSelect("./@displayName");
    _jspx_th_x_out_5.doStartTag();
    if (_jspx_th_x_out_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select.reuse(_jspx_th_x_out_5);
    return false;
  }

  private boolean _jspx_meth_x_out_6(Tag _jspx_th_x_when_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_6 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_6.setPageContext(_jspx_page_context);
    _jspx_th_x_out_6.setParent(_jspx_th_x_when_0);
    _jspx_th_x_out_6.setSelect("./@name");
    _jspx_th_x_out_6.doStartTag();
    if (_jspx_th_x_out_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select.reuse(_jspx_th_x_out_6);
    return false;
  }

  /**
   * Multi-value string branch. It emits script that passes the field name to mvGetValuesAsPack,
   * runs the result through unpack, and appends one value element per list entry, setting
   * hasValue. For example, a list of a and b yields two value elements and hasValue true; an empty
   * list yields none and leaves hasValue false.
   */
  private boolean _jspx_meth_x_when_1(Tag _jspx_th_x_choose_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:when
    org.apache.taglibs.standard.tag.common.xml.WhenTag _jspx_th_x_when_1 = (org.apache.taglibs.standard.tag.common.xml.WhenTag) _jspx_tagPool_x_when_select.get(org.apache.taglibs.standard.tag.common.xml.WhenTag.class);
    _jspx_th_x_when_1.setPageContext(_jspx_page_context);
    _jspx_th_x_when_1.setParent(_jspx_th_x_choose_0);
    // Matches only nodes whose type attribute equals mvstring.
    _jspx_th_x_when_1.setSelect("./@type='mvstring'");
    int _jspx_eval_x_when_1 = _jspx_th_x_when_1.doStartTag();
    if (_jspx_eval_x_when_1 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n                     xml += '");
        out.write("<param name=\"");
        if (_jspx_meth_x_out_7(_jspx_th_x_when_1, _jspx_page_context))
          return true;
        out.write("\" type=\"");
        if (_jspx_meth_x_out_8(_jspx_th_x_when_1, _jspx_page_context))
          return true;
        out.write("\" changeable=\"");
        if (_jspx_meth_x_out_9(_jspx_th_x_when_1, _jspx_page_context))
          return true;
        out.write("\" required=\"");
        if (_jspx_meth_x_out_10(_jspx_th_x_when_1, _jspx_page_context))
          return true;
        out.write("\" displayName=\"");
        if (_jspx_meth_x_out_11(_jspx_th_x_when_1, _jspx_page_context))
          return true;
        out.write("\" >';\r\n\r\n                     var list = unpack(mvGetValuesAsPack(\"");
        if (_jspx_meth_x_out_12(_jspx_th_x_when_1, _jspx_page_context))
          return true;
        // The less-than sign of the loop condition is written as a separate chunk; the browser
        // receives the contiguous text i < list.length.
        out.write("\"));\r\n                     for(var i=0; i ");
        out.write("< list.length; i++)\r\n                     {\r\n                        xml += \"");
        out.write("<value>\" + list[i] + \"");
        out.write("</value>\";\r\n                        hasValue = true;\r\n                     }\r\n\r\n                     xml += '");
        out.write("</param>';\r\n               ");
        int evalDoAfterBody = _jspx_th_x_when_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_x_when_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_when_select.reuse(_jspx_th_x_when_1);
    return false;
  }

  private boolean _jspx_meth_x_out_7(Tag _jspx_th_x_when_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_7 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_7.setPageContext(_jspx_page_context);
    _jspx_th_x_out_7.setParent(_jspx_th_x_when_1);
    _jspx_th_x_out_7.setSelect("./@name");
    _jspx_th_x_out_7.doStartTag();
    if (_jspx_th_x_out_7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select.reuse(_jspx_th_x_out_7);
    return false;
  }

  private boolean _jspx_meth_x_out_8(Tag _jspx_th_x_when_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_8 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_8.setPageContext(_jspx_page_context);
    _jspx_th_x_out_8.setParent(_jspx_th_x_when_1);
    _jspx_th_x_out_8.setSelect("./@type");
    _jspx_th_x_out_8.doStartTag();
    if (_jspx_th_x_out_8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select.reuse(_jspx_th_x_out_8);
    return false;
  }

  private boolean _jspx_meth_x_out_9(Tag _jspx_th_x_when_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_9 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_9.setPageContext(_jspx_page_context);
    _jspx_th_x_out_9.setParent(_jspx_th_x_when_1);
    _jspx_th_x_out_9.setSelect("./@changeable");
    _jspx_th_x_out_9.doStartTag();
    if (_jspx_th_x_out_9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select.reuse(_jspx_th_x_out_9);
    return false;
  }

  private boolean _jspx_meth_x_out_10(Tag _jspx_th_x_when_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_10 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_10.setPageContext(_jspx_page_context);
    _jspx_th_x_out_10.setParent(_jspx_th_x_when_1);
    _jspx_th_x_out_10.setSelect("./@required");
    _jspx_th_x_out_10.doStartTag();
    if (_jspx_th_x_out_10.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select.reuse(_jspx_th_x_out_10);
    return false;
  }

  private boolean _jspx_meth_x_out_11(Tag _jspx_th_x_when_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_11 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_11.setPageContext(_jspx_page_context);
    _jspx_th_x_out_11.setParent(_jspx_th_x_when_1);
    _jspx_th_x_out_11.setSelect("./@displayName");
    _jspx_th_x_out_11.doStartTag();
    if (_jspx_th_x_out_11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select.reuse(_jspx_th_x_out_11);
    return false;
  }

  private boolean _jspx_meth_x_out_12(Tag _jspx_th_x_when_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_12 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_12.setPageContext(_jspx_page_context);
    _jspx_th_x_out_12.setParent(_jspx_th_x_when_1);
    _jspx_th_x_out_12.setSelect("./@name");
    _jspx_th_x_out_12.doStartTag();
    if (_jspx_th_x_out_12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select.reuse(_jspx_th_x_out_12);
    return false;
  }

  private boolean _jspx_meth_x_when_2(Tag _jspx_th_x_choose_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:when
    org.apache.taglibs.standard.tag.common.xml.WhenTag _jspx_th_x_when_2 = (org.apache.taglibs.standard.tag.common.xml.WhenTag) _jspx_tagPool_x_when_select.get(org.apache.taglibs.standard.tag.common.xml.WhenTag.class);
    _jspx_th_x_when_2.setPageContext(_jspx_page_context);
    _jspx_th_x_when_2.setParent(_jspx_th_x_choose_0);
    // Matches only nodes whose type attribute equals string; ChooseTag stops at the first true
    // branch, so the order of the three branches does not matter for distinct types.
    _jspx_th_x_when_2.setSelect("./@type='string'");
    int _jspx_eval_x_when_2 = _jspx_th_x_when_2.doStartTag();
    if (_jspx_eval_x_when_2 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n                     xml += '");
        out.write("<param name=\"");
        if (_jspx_meth_x_out_13(_jspx_th_x_when_2, _jspx_page_context))
          return true;
        out.write("\" type=\"");
        if (_jspx_meth_x_out_14(_jspx_th_x_when_2, _jspx_page_context))
          return true;
        out.write("\" changeable=\"");
        if (_jspx_meth_x_out_15(_jspx_th_x_when_2, _jspx_page_context))
          return true;
        out.write("\" required=\"");
        if (_jspx_meth_x_out_16(_jspx_th_x_when_2, _jspx_page_context))
          return true;
        out.write("\" displayName=\"");
        if (_jspx_meth_x_out_17(_jspx_th_x_when_2, _jspx_page_context))
          return true;
        out.write("\" >");
        out.write("<value>';\r\n                     xml += document.form[\"");
        if (_jspx_meth_x_out_18(_jspx_th_x_when_2, _jspx_page_context))
          return true;
        out.write("\"].value;\r\n                     xml += '");
        out.write("</value>");
        out.write("</param>';\r\n               ");
        int evalDoAfterBody = _jspx_th_x_when_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_x_when_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_when_select.reuse(_jspx_th_x_when_2);
    return false;
  }

  private boolean _jspx_meth_x_out_13(Tag _jspx_th_x_when_2, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_13 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_13.setPageContext(_jspx_page_context);
    _jspx_th_x_out_13.setParent(_jspx_th_x_when_2);
    _jspx_th_x_out_13.setSelect("./@name");
    _jspx_th_x_out_13.doStartTag();
    if (_jspx_th_x_out_13.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select.reuse(_jspx_th_x_out_13);
    return false;
  }

  private boolean _jspx_meth_x_out_14(Tag _jspx_th_x_when_2, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_14 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_14.setPageContext(_jspx_page_context);
    _jspx_th_x_out_14.setParent(_jspx_th_x_when_2);
    _jspx_th_x_out_14.setSelect("./@type");
    _jspx_th_x_out_14.doStartTag();
    if (_jspx_th_x_out_14.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select.reuse(_jspx_th_x_out_14);
    return false;
  }

  private boolean _jspx_meth_x_out_15(Tag _jspx_th_x_when_2, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_15 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_15.setPageContext(_jspx_page_context);
    _jspx_th_x_out_15.setParent(_jspx_th_x_when_2);
    _jspx_th_x_out_15.setSelect("./@changeable");
    _jspx_th_x_out_15.doStartTag();
    if (_jspx_th_x_out_15.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select.reuse(_jspx_th_x_out_15);
    return false;
  }

  private boolean _jspx_meth_x_out_16(Tag _jspx_th_x_when_2, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_16 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_16.setPageContext(_jspx_page_context);
    _jspx_th_x_out_16.setParent(_jspx_th_x_when_2);
    _jspx_th_x_out_16.setSelect("./@required");
    _jspx_th_x_out_16.doStartTag();
    if (_jspx_th_x_out_16.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select.reuse(_jspx_th_x_out_16);
    return false;
  }

  private boolean _jspx_meth_x_out_17(Tag _jspx_th_x_when_2, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_17 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_17.setPageContext(_jspx_page_context);
    _jspx_th_x_out_17.setParent(_jspx_th_x_when_2);
    _jspx_th_x_out_17.setSelect("./@displayName");
    _jspx_th_x_out_17.doStartTag();
    if (_jspx_th_x_out_17.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select.reuse(_jspx_th_x_out_17);
    return false;
  }

  private boolean _jspx_meth_x_out_18(Tag _jspx_th_x_when_2, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_18 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_18.setPageContext(_jspx_page_context);
    _jspx_th_x_out_18.setParent(_jspx_th_x_when_2);
    _jspx_th_x_out_18.setSelect("./@name");
    _jspx_th_x_out_18.doStartTag();
    if (_jspx_th_x_out_18.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select.reuse(_jspx_th_x_out_18);
    return false;
  }

  /**
   * Writes the request parameter attributeName as the key into the opener's selectedFields.
   */
  private boolean _jspx_meth_c_out_2(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent(null);
    _jspx_th_c_out_2.setValue("${param.attributeName}");
    _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_2);
    return false;
  }

  /**
   * Writes attributeName again as the suffix of the opener's editBtn_ element id.
   */
  private boolean _jspx_meth_c_out_3(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent(null);
    _jspx_th_c_out_3.setValue("${param.attributeName}");
    _jspx_th_c_out_3.doStartTag();
    if (_jspx_th_c_out_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_3);
    return false;
  }

  /**
   * Task header whose title comes from key Studio.ControlProperties, with FwResources named as the
   * title bundle.
   */
  private boolean _jspx_meth_iman_taskHeader_0(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  iman:taskHeader
    com.novell.emframe.tags.iManTaskHeaderTag _jspx_th_iman_taskHeader_0 = (com.novell.emframe.tags.iManTaskHeaderTag) _jspx_tagPool_iman_taskHeader_titleKey_titleBundle.get(com.novell.emframe.tags.iManTaskHeaderTag.class);
    _jspx_th_iman_taskHeader_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_taskHeader_0.setParent(null);
    _jspx_th_iman_taskHeader_0.setTitleKey("Studio.ControlProperties");
    _jspx_th_iman_taskHeader_0.setTitleBundle("FwResources");
    _jspx_th_iman_taskHeader_0.doStartTag();
    if (_jspx_th_iman_taskHeader_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_taskHeader_titleKey_titleBundle.reuse(_jspx_th_iman_taskHeader_0);
    return false;
  }

  /**
   * Sets page variable noparams to the string true. The c:if later compares it with 'true', so the
   * value stays a string rather than a boolean.
   */
  private boolean _jspx_meth_c_set_0(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var_value.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
    _jspx_th_c_set_0.setPageContext(_jspx_page_context);
    _jspx_th_c_set_0.setParent(null);
    _jspx_th_c_set_0.setVar("noparams");
    _jspx_th_c_set_0.setValue("true");
    _jspx_th_c_set_0.doStartTag();
    if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_set_var_value.reuse(_jspx_th_c_set_0);
    return false;
  }

  /**
   * Builds the table rows with the same loop protocol as the script loop. Each iteration first
   * sets noparams to false, then writes a row through the type choice. With zero param elements
   * the body never runs, so noparams keeps the true set earlier.
   */
  private boolean _jspx_meth_x_forEach_1(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:forEach
    org.apache.taglibs.standard.tag.common.xml.ForEachTag _jspx_th_x_forEach_1 = (org.apache.taglibs.standard.tag.common.xml.ForEachTag) _jspx_tagPool_x_forEach_select.get(org.apache.taglibs.standard.tag.common.xml.ForEachTag.class);
    _jspx_th_x_forEach_1.setPageContext(_jspx_page_context);
    _jspx_th_x_forEach_1.setParent(null);
    _jspx_th_x_forEach_1.setSelect("$xml/control/param");
    // Same try/catch/finally pattern as the script loop, so doFinally and pool reuse happen even
    // when a row throws.
    try {
      int _jspx_eval_x_forEach_1 = _jspx_th_x_forEach_1.doStartTag();
      if (_jspx_eval_x_forEach_1 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\r\n         ");
          if (_jspx_meth_c_set_1(_jspx_th_x_forEach_1, _jspx_page_context))
            return true;
          out.write("\r\n\r\n         ");
          if (_jspx_meth_x_choose_1(_jspx_th_x_forEach_1, _jspx_page_context))
            return true;
          out.write("\r\n\r\n      ");
          int evalDoAfterBody = _jspx_th_x_forEach_1.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_x_forEach_1.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
    } catch (Throwable _jspx_exception) {
      _jspx_th_x_forEach_1.doCatch(_jspx_exception);
    } finally {
      _jspx_th_x_forEach_1.doFinally();
      _jspx_tagPool_x_forEach_select.reuse(_jspx_th_x_forEach_1);
    }
    return false;
  }

  /**
   * Sets noparams to false. Running once per param is enough, because any single iteration rules
   * out the empty case.
   */
  private boolean _jspx_meth_c_set_1(Tag _jspx_th_x_forEach_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_1 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var_value.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
    _jspx_th_c_set_1.setPageContext(_jspx_page_context);
    _jspx_th_c_set_1.setParent(_jspx_th_x_forEach_1);
    _jspx_th_c_set_1.setVar("noparams");
    _jspx_th_c_set_1.setValue("false");
    _jspx_th_c_set_1.doStartTag();
    if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_set_var_value.reuse(_jspx_th_c_set_1);
    return false;
  }

  /**
   * Type choice for one table row; its three x:when children mirror the three script branches, so
   * each widget has matching read-back code in onExit.
   */
  private boolean _jspx_meth_x_choose_1(Tag _jspx_th_x_forEach_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:choose
    org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_x_choose_1 = (org.apache.taglibs.standard.tag.common.core.ChooseTag) _jspx_tagPool_x_choose.get(org.apache.taglibs.standard.tag.common.core.ChooseTag.class);
    _jspx_th_x_choose_1.setPageContext(_jspx_page_context);
    _jspx_th_x_choose_1.setParent(_jspx_th_x_forEach_1);
    int _jspx_eval_x_choose_1 = _jspx_th_x_choose_1.doStartTag();
    if (_jspx_eval_x_choose_1 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n            ");
        if (_jspx_meth_x_when_3(_jspx_th_x_choose_1, _jspx_page_context))
          return true;
        out.write("\r\n\r\n            ");
        if (_jspx_meth_x_when_4(_jspx_th_x_choose_1, _jspx_page_context))
          return true;
        out.write("\r\n\r\n            ");
        if (_jspx_meth_x_when_5(_jspx_th_x_choose_1, _jspx_page_context))
          return true;
        out.write("\r\n\r\n         ");
        int evalDoAfterBody = _jspx_th_x_choose_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_x_choose_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_choose.reuse(_jspx_th_x_choose_1);
    return false;
  }

  private boolean _jspx_meth_x_when_3(Tag _jspx_th_x_choose_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:when
    org.apache.taglibs.standard.tag.common.xml.WhenTag _jspx_th_x_when_3 = (org.apache.taglibs.standard.tag.common.xml.WhenTag) _jspx_tagPool_x_when_select.get(org.apache.taglibs.standard.tag.common.xml.WhenTag.class);
    _jspx_th_x_when_3.setPageContext(_jspx_page_context);
    _jspx_th_x_when_3.setParent(_jspx_th_x_choose_1);
    _jspx_th_x_when_3.setSelect("./@type='boolean'");
    int _jspx_eval_x_when_3 = _jspx_th_x_when_3.doStartTag();
    if (_jspx_eval_x_when_3 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n               ");
        out.write("<TR>\r\n                  ");
        // The checkbox cell spans two columns, matching the label and input cells of the other row
        // types, so the required marker lands in the same third column.
        out.write("<TD colspan=\"2\">");
        out.write("<INPUT type=\"checkbox\" name=\"");
        if (_jspx_meth_x_out_19(_jspx_th_x_when_3, _jspx_page_context))
          return true;
        out.write("\" ");
        if (_jspx_meth_x_if_0(_jspx_th_x_when_3, _jspx_page_context))
          return true;
        out.write(" ");
        if (_jspx_meth_x_if_1(_jspx_th_x_when_3, _jspx_page_context))
          return true;
        out.write(">&nbsp;");
        if (_jspx_meth_x_out_20(_jspx_th_x_when_3, _jspx_page_context))
          return true;
        out.write("</TD>");
        out.write("<TD>");
        if (_jspx_meth_x_if_2(_jspx_th_x_when_3, _jspx_page_context))
          return true;
        out.write("</TD>\r\n               ");
        out.write("</TR>\r\n            ");
        int evalDoAfterBody = _jspx_th_x_when_3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_x_when_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_when_select.reuse(_jspx_th_x_when_3);
    return false;
  }

  private boolean _jspx_meth_x_out_19(Tag _jspx_th_x_when_3, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_19 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_19.setPageContext(_jspx_page_context);
    _jspx_th_x_out_19.setParent(_jspx_th_x_when_3);
    _jspx_th_x_out_19.setSelect("./@name");
    _jspx_th_x_out_19.doStartTag();
    if (_jspx_th_x_out_19.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select.reuse(_jspx_th_x_out_19);
    return false;
  }

  /**
   * Writes the word checked only when the child value element equals true. For example, a value of
   * true ticks the box, while false or a missing value leaves it clear.
   */
  private boolean _jspx_meth_x_if_0(Tag _jspx_th_x_when_3, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:if
    org.apache.taglibs.standard.tag.common.xml.IfTag _jspx_th_x_if_0 = (org.apache.taglibs.standard.tag.common.xml.IfTag) _jspx_tagPool_x_if_select.get(org.apache.taglibs.standard.tag.common.xml.IfTag.class);
    _jspx_th_x_if_0.setPageContext(_jspx_page_context);
    _jspx_th_x_if_0.setParent(_jspx_th_x_when_3);
    _jspx_th_x_if_0.setSelect("./value='true'");
    int _jspx_eval_x_if_0 = _jspx_th_x_if_0.doStartTag();
    if (_jspx_eval_x_if_0 != Tag.SKIP_BODY) {
      do {
        out.write("checked");
        int evalDoAfterBody = _jspx_th_x_if_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_x_if_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_if_select.reuse(_jspx_th_x_if_0);
    return false;
  }

  /**
   * Writes disabled only when the changeable attribute equals false; in XPath a missing attribute
   * compares false, so the checkbox stays enabled.
   */
  private boolean _jspx_meth_x_if_1(Tag _jspx_th_x_when_3, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:if
    org.apache.taglibs.standard.tag.common.xml.IfTag _jspx_th_x_if_1 = (org.apache.taglibs.standard.tag.common.xml.IfTag) _jspx_tagPool_x_if_select.get(org.apache.taglibs.standard.tag.common.xml.IfTag.class);
    _jspx_th_x_if_1.setPageContext(_jspx_page_context);
    _jspx_th_x_if_1.setParent(_jspx_th_x_when_3);
    _jspx_th_x_if_1.setSelect("./@changeable='false'");
    int _jspx_eval_x_if_1 = _jspx_th_x_if_1.doStartTag();
    if (_jspx_eval_x_if_1 != Tag.SKIP_BODY) {
      do {
        out.write("disabled");
        int evalDoAfterBody = _jspx_th_x_if_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_x_if_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_if_select.reuse(_jspx_th_x_if_1);
    return false;
  }

  /**
   * Writes the display name as the visible label after the checkbox.
   */
  private boolean _jspx_meth_x_out_20(Tag _jspx_th_x_when_3, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_20 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_20.setPageContext(_jspx_page_context);
    _jspx_th_x_out_20.setParent(_jspx_th_x_when_3);
    _jspx_th_x_out_20.setSelect("./@displayName");
    _jspx_th_x_out_20.doStartTag();
    if (_jspx_th_x_out_20.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select.reuse(_jspx_th_x_out_20);
    return false;
  }

  /**
   * Writes a red parenthesised marker only for required="true"; other values and a missing
   * attribute write nothing in this cell.
   */
  private boolean _jspx_meth_x_if_2(Tag _jspx_th_x_when_3, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:if
    org.apache.taglibs.standard.tag.common.xml.IfTag _jspx_th_x_if_2 = (org.apache.taglibs.standard.tag.common.xml.IfTag) _jspx_tagPool_x_if_select.get(org.apache.taglibs.standard.tag.common.xml.IfTag.class);
    _jspx_th_x_if_2.setPageContext(_jspx_page_context);
    _jspx_th_x_if_2.setParent(_jspx_th_x_when_3);
    _jspx_th_x_if_2.setSelect("./@required='true'");
    int _jspx_eval_x_if_2 = _jspx_th_x_if_2.doStartTag();
    if (_jspx_eval_x_if_2 != Tag.SKIP_BODY) {
      do {
        out.write("<SPAN class=\"smalltext2a\" style=\"color:red\">(");
        if (_jspx_meth_iman_string_0(_jspx_th_x_if_2, _jspx_page_context))
          return true;
        out.write(")");
        out.write("</SPAN>");
        int evalDoAfterBody = _jspx_th_x_if_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_x_if_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_if_select.reuse(_jspx_th_x_if_2);
    return false;
  }

  /**
   * Looks up the marker text by key TaskBuilder.Mandatory.
   */
  private boolean _jspx_meth_iman_string_0(Tag _jspx_th_x_if_2, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(_jspx_th_x_if_2);
    _jspx_th_iman_string_0.setKey("TaskBuilder.Mandatory");
    _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_string_0);
    return false;
  }

  private boolean _jspx_meth_x_when_4(Tag _jspx_th_x_choose_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:when
    org.apache.taglibs.standard.tag.common.xml.WhenTag _jspx_th_x_when_4 = (org.apache.taglibs.standard.tag.common.xml.WhenTag) _jspx_tagPool_x_when_select.get(org.apache.taglibs.standard.tag.common.xml.WhenTag.class);
    _jspx_th_x_when_4.setPageContext(_jspx_page_context);
    _jspx_th_x_when_4.setParent(_jspx_th_x_choose_1);
    _jspx_th_x_when_4.setSelect("./@type='mvstring'");
    int _jspx_eval_x_when_4 = _jspx_th_x_when_4.doStartTag();
    if (_jspx_eval_x_when_4 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n               ");
        out.write("<TR>\r\n                  ");
        if (_jspx_meth_c_set_2(_jspx_th_x_when_4, _jspx_page_context))
          return true;
        out.write("\r\n                  ");
        out.write("<TD>");
        if (_jspx_meth_x_out_22(_jspx_th_x_when_4, _jspx_page_context))
          return true;
        out.write("</TD>\r\n                  ");
        out.write("<TD>\r\n                     ");
        // The node is stored in request scope before the mved tag runs, so it is present in the
        // request for the whole mved call; this order must stay.
        if (_jspx_meth_x_set_0(_jspx_th_x_when_4, _jspx_page_context))
          return true;
        out.write("\r\n                     ");
        if (_jspx_meth_iman_mved_0(_jspx_th_x_when_4, _jspx_page_context))
          return true;
        out.write("\r\n                  ");
        out.write("</TD>\r\n                  ");
        out.write("<TD>");
        if (_jspx_meth_x_if_3(_jspx_th_x_when_4, _jspx_page_context))
          return true;
        out.write("</TD>\r\n               ");
        out.write("</TR>\r\n            ");
        int evalDoAfterBody = _jspx_th_x_when_4.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_x_when_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_when_select.reuse(_jspx_th_x_when_4);
    return false;
  }

  /**
   * Sets the page variable name to the text its body writes, which is the node's name attribute.
   * Because the value comes from a body rather than an attribute, this c:set uses the var-only
   * pool.
   */
  private boolean _jspx_meth_c_set_2(Tag _jspx_th_x_when_4, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_2 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
    _jspx_th_c_set_2.setPageContext(_jspx_page_context);
    _jspx_th_c_set_2.setParent(_jspx_th_x_when_4);
    _jspx_th_c_set_2.setVar("name");
    int _jspx_eval_c_set_2 = _jspx_th_c_set_2.doStartTag();
    if (_jspx_eval_c_set_2 != Tag.SKIP_BODY) {
      // The value 1 is Tag.EVAL_BODY_INCLUDE; any other non-skip answer means the body must be
      // buffered, so a BodyContent is pushed, cleared and given to the handler before the first
      // pass.
      if (_jspx_eval_c_set_2 != 1) {
        out = _jspx_page_context.pushBody();
        ((BodyContent) out).clear();
        ((BodyTag) _jspx_th_c_set_2).setBodyContent((BodyContent) out);
        ((BodyTag) _jspx_th_c_set_2).doInitBody();
      }
      do {
        if (_jspx_meth_x_out_21(_jspx_th_c_set_2, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Restores the enclosing writer only in the buffered case, matching the earlier push. The
      // handler keeps its body content, which doEndTag then uses as the value.
      if (_jspx_eval_c_set_2 != 1) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_c_set_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_2);
    return false;
  }

  /**
   * Fetches the writer from the page context, so after pushBody its output goes into the c:set
   * body buffer and not to the page.
   */
  private boolean _jspx_meth_x_out_21(Tag _jspx_th_c_set_2, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_21 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_21.setPageContext(_jspx_page_context);
    _jspx_th_x_out_21.setParent(_jspx_th_c_set_2);
    _jspx_th_x_out_21.setSelect("./@name");
    _jspx_th_x_out_21.doStartTag();
    if (_jspx_th_x_out_21.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select.reuse(_jspx_th_x_out_21);
    return false;
  }

  /**
   * Writes the display name into the label cell of the mvstring row.
   */
  private boolean _jspx_meth_x_out_22(Tag _jspx_th_x_when_4, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_22 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_22.setPageContext(_jspx_page_context);
    _jspx_th_x_out_22.setParent(_jspx_th_x_when_4);
    _jspx_th_x_out_22.setSelect("./@displayName");
    _jspx_th_x_out_22.doStartTag();
    if (_jspx_th_x_out_22.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select.reuse(_jspx_th_x_out_22);
    return false;
  }

  /**
   * Stores the context node (select ".") as request attribute MVStringEditor_xmlNodeSet. Each
   * mvstring row overwrites it with its own param node before its mved tag runs.
   */
  private boolean _jspx_meth_x_set_0(Tag _jspx_th_x_when_4, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:set
    org.apache.taglibs.standard.tag.common.xml.SetTag _jspx_th_x_set_0 = (org.apache.taglibs.standard.tag.common.xml.SetTag) _jspx_tagPool_x_set_var_select_scope.get(org.apache.taglibs.standard.tag.common.xml.SetTag.class);
    _jspx_th_x_set_0.setPageContext(_jspx_page_context);
    _jspx_th_x_set_0.setParent(_jspx_th_x_when_4);
    _jspx_th_x_set_0.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_0.setSelect(".");
    _jspx_th_x_set_0.setScope("request");
    _jspx_th_x_set_0.doStartTag();
    if (_jspx_th_x_set_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_set_var_select_scope.reuse(_jspx_th_x_set_0);
    return false;
  }

  private boolean _jspx_meth_iman_mved_0(Tag _jspx_th_x_when_4, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mved
    com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_0 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_objectTypeName_name.get(com.novell.emframe.tags.iManMvedTag.class);
    _jspx_th_iman_mved_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_0.setParent(_jspx_th_x_when_4);
    _jspx_th_iman_mved_0.setName("${name}");
    _jspx_th_iman_mved_0.setObjectTypeName("*");
    _jspx_th_iman_mved_0.doStartTag();
    if (_jspx_th_iman_mved_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mved_objectTypeName_name.reuse(_jspx_th_iman_mved_0);
    return false;
  }

  /**
   * Mandatory marker for the mvstring row; it appears only when required equals true.
   */
  private boolean _jspx_meth_x_if_3(Tag _jspx_th_x_when_4, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:if
    org.apache.taglibs.standard.tag.common.xml.IfTag _jspx_th_x_if_3 = (org.apache.taglibs.standard.tag.common.xml.IfTag) _jspx_tagPool_x_if_select.get(org.apache.taglibs.standard.tag.common.xml.IfTag.class);
    _jspx_th_x_if_3.setPageContext(_jspx_page_context);
    _jspx_th_x_if_3.setParent(_jspx_th_x_when_4);
    _jspx_th_x_if_3.setSelect("./@required='true'");
    int _jspx_eval_x_if_3 = _jspx_th_x_if_3.doStartTag();
    if (_jspx_eval_x_if_3 != Tag.SKIP_BODY) {
      do {
        out.write("<SPAN class=\"smalltext2a\" style=\"color:red\">(");
        if (_jspx_meth_iman_string_1(_jspx_th_x_if_3, _jspx_page_context))
          return true;
        out.write(")");
        out.write("</SPAN>");
        int evalDoAfterBody = _jspx_th_x_if_3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_x_if_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_if_select.reuse(_jspx_th_x_if_3);
    return false;
  }

  /**
   * Marker text from key TaskBuilder.Mandatory for the mvstring row.
   */
  private boolean _jspx_meth_iman_string_1(Tag _jspx_th_x_if_3, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_1.setParent(_jspx_th_x_if_3);
    _jspx_th_iman_string_1.setKey("TaskBuilder.Mandatory");
    _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_string_1);
    return false;
  }

  private boolean _jspx_meth_x_when_5(Tag _jspx_th_x_choose_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:when
    org.apache.taglibs.standard.tag.common.xml.WhenTag _jspx_th_x_when_5 = (org.apache.taglibs.standard.tag.common.xml.WhenTag) _jspx_tagPool_x_when_select.get(org.apache.taglibs.standard.tag.common.xml.WhenTag.class);
    _jspx_th_x_when_5.setPageContext(_jspx_page_context);
    _jspx_th_x_when_5.setParent(_jspx_th_x_choose_1);
    _jspx_th_x_when_5.setSelect("./@type='string'");
    int _jspx_eval_x_when_5 = _jspx_th_x_when_5.doStartTag();
    if (_jspx_eval_x_when_5 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n               ");
        out.write("<TR>\r\n                  ");
        out.write("<TD>");
        if (_jspx_meth_x_out_23(_jspx_th_x_when_5, _jspx_page_context))
          return true;
        out.write("</TD>\r\n                  ");
        out.write("<TD>");
        out.write("<INPUT type=\"text\" name=\"");
        if (_jspx_meth_x_out_24(_jspx_th_x_when_5, _jspx_page_context))
          return true;
        out.write("\" style=\"width:");
        // The style width comes from the resource string UI.textboxPixel, so the CSS width is
        // whatever text that key holds.
        if (_jspx_meth_iman_string_2(_jspx_th_x_when_5, _jspx_page_context))
          return true;
        out.write("\" value=\"");
        if (_jspx_meth_x_out_25(_jspx_th_x_when_5, _jspx_page_context))
          return true;
        out.write("\">");
        out.write("</TD>\r\n                  ");
        out.write("<TD>");
        if (_jspx_meth_x_if_4(_jspx_th_x_when_5, _jspx_page_context))
          return true;
        out.write("</TD>\r\n               ");
        out.write("</TR>\r\n            ");
        int evalDoAfterBody = _jspx_th_x_when_5.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_x_when_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_when_select.reuse(_jspx_th_x_when_5);
    return false;
  }

  /**
   * Writes the display name into the label cell of the string row.
   */
  private boolean _jspx_meth_x_out_23(Tag _jspx_th_x_when_5, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_23 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_23.setPageContext(_jspx_page_context);
    _jspx_th_x_out_23.setParent(_jspx_th_x_when_5);
    _jspx_th_x_out_23.setSelect("./@displayName");
    _jspx_th_x_out_23.doStartTag();
    if (_jspx_th_x_out_23.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select.reuse(_jspx_th_x_out_23);
    return false;
  }

  private boolean _jspx_meth_x_out_24(Tag _jspx_th_x_when_5, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_24 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_24.setPageContext(_jspx_page_context);
    _jspx_th_x_out_24.setParent(_jspx_th_x_when_5);
    _jspx_th_x_out_24.setSelect("./@name");
    _jspx_th_x_out_24.doStartTag();
    if (_jspx_th_x_out_24.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select.reuse(_jspx_th_x_out_24);
    return false;
  }

  /**
   * Looks up key UI.textboxPixel for the text field width.
   */
  private boolean _jspx_meth_iman_string_2(Tag _jspx_th_x_when_5, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_2 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_2.setParent(_jspx_th_x_when_5);
    _jspx_th_iman_string_2.setKey("UI.textboxPixel");
    _jspx_th_iman_string_2.doStartTag();
    if (_jspx_th_iman_string_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_string_2);
    return false;
  }

  /**
   * Writes the child value element's text as the initial input value. x:out escapes XML special
   * characters by default, so a double quote in the value is written as an entity inside the
   * attribute.
   */
  private boolean _jspx_meth_x_out_25(Tag _jspx_th_x_when_5, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_25 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_25.setPageContext(_jspx_page_context);
    _jspx_th_x_out_25.setParent(_jspx_th_x_when_5);
    _jspx_th_x_out_25.setSelect("./value");
    _jspx_th_x_out_25.doStartTag();
    if (_jspx_th_x_out_25.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select.reuse(_jspx_th_x_out_25);
    return false;
  }

  /**
   * Mandatory marker for the string row, written only when required equals true.
   */
  private boolean _jspx_meth_x_if_4(Tag _jspx_th_x_when_5, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  x:if
    org.apache.taglibs.standard.tag.common.xml.IfTag _jspx_th_x_if_4 = (org.apache.taglibs.standard.tag.common.xml.IfTag) _jspx_tagPool_x_if_select.get(org.apache.taglibs.standard.tag.common.xml.IfTag.class);
    _jspx_th_x_if_4.setPageContext(_jspx_page_context);
    _jspx_th_x_if_4.setParent(_jspx_th_x_when_5);
    _jspx_th_x_if_4.setSelect("./@required='true'");
    int _jspx_eval_x_if_4 = _jspx_th_x_if_4.doStartTag();
    if (_jspx_eval_x_if_4 != Tag.SKIP_BODY) {
      do {
        out.write("<SPAN class=\"smalltext2a\" style=\"color:red\">(");
        if (_jspx_meth_iman_string_3(_jspx_th_x_if_4, _jspx_page_context))
          return true;
        out.write(")");
        out.write("</SPAN>");
        int evalDoAfterBody = _jspx_th_x_if_4.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_x_if_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_if_select.reuse(_jspx_th_x_if_4);
    return false;
  }

  /**
   * Marker text from key TaskBuilder.Mandatory for the string row.
   */
  private boolean _jspx_meth_iman_string_3(Tag _jspx_th_x_if_4, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_3 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_3.setParent(_jspx_th_x_if_4);
    _jspx_th_iman_string_3.setKey("TaskBuilder.Mandatory");
    _jspx_th_iman_string_3.doStartTag();
    if (_jspx_th_iman_string_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_string_3);
    return false;
  }

  /**
   * Shows the Studio.noParams message followed by a line break only when noparams equals 'true'.
   * For example, an empty control element leaves it true and shows the message, while any param
   * element sets it false and hides it.
   */
  private boolean _jspx_meth_c_if_0(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_0.setPageContext(_jspx_page_context);
    _jspx_th_c_if_0.setParent(null);
    _jspx_th_c_if_0.setTest("${noparams == 'true'}");
    int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
    if (_jspx_eval_c_if_0 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n      ");
        if (_jspx_meth_iman_string_4(_jspx_th_c_if_0, _jspx_page_context))
          return true;
        out.write("<BR>\r\n   ");
        int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
    return false;
  }

  /**
   * Looks up the no-parameters message by key Studio.noParams.
   */
  private boolean _jspx_meth_iman_string_4(Tag _jspx_th_c_if_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_4 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_4.setParent(_jspx_th_c_if_0);
    _jspx_th_iman_string_4.setKey("Studio.noParams");
    _jspx_th_iman_string_4.doStartTag();
    if (_jspx_th_iman_string_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_string_4);
    return false;
  }

  /**
   * Runs iman:bar with no attributes, between the table and the two buttons.
   */
  private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  iman:bar
    com.novell.emframe.tags.iManBarTag _jspx_th_iman_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iman_bar.get(com.novell.emframe.tags.iManBarTag.class);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_bar.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  /**
   * OK button: its click handler calls onExit, which writes the rebuilt XML and icon back to the
   * opener and then closes the popup.
   */
  private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    _jspx_th_iman_button_0.setKey("OK");
    _jspx_th_iman_button_0.setOnClick("onExit();");
    _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_button_onClick_key.reuse(_jspx_th_iman_button_0);
    return false;
  }

  /**
   * Cancel button: closes the popup without calling onExit, so the opener's m_controlXml and icon
   * keep their earlier values.
   */
  private boolean _jspx_meth_iman_button_1(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_1 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_1.setParent(null);
    _jspx_th_iman_button_1.setKey("Cancel");
    _jspx_th_iman_button_1.setOnClick("window.close()");
    _jspx_th_iman_button_1.doStartTag();
    if (_jspx_th_iman_button_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_button_onClick_key.reuse(_jspx_th_iman_button_1);
    return false;
  }
}
