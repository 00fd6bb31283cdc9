/*
 * Renders the HTML form page for creating a directory object, whose markup keeps brace-delimited
 * tokens such as {FORM_TAG}, {CONTROLS} and {ONEXIT} exactly as written. The container calls
 * _jspInit once to build the tag handler pools, then calls _jspService for each request, and calls
 * _jspDestroy at the end to release the pools. _jspService writes fixed markup and calls the
 * private helpers in document order; each helper borrows one tag handler from a pool, runs it, and
 * returns true only when that tag asks to skip the rest of the page. A JSPConduit obtained from
 * the request carries the task header values into the included header page.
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

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Template Builder skeleton task.  This is the page for
 * creating a template object instance
 */
public final class TemplateBuilder_005fskeletonCreate_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * The four tag library descriptors this page depends on, kept in one static list that every
   * instance shares.
   */
  private static java.util.Vector _jspx_includes;

  static {
    // The initial capacity of 4 matches the four descriptors added below.
    _jspx_includes = new java.util.Vector(4);
    _jspx_includes.add("/WEB-INF/iman.tld");
    _jspx_includes.add("/WEB-INF/fmt.tld");
    _jspx_includes.add("/WEB-INF/c.tld");
    _jspx_includes.add("/WEB-INF/x.tld");
  }

  /**
   * Returns the shared static Vector itself rather than a copy, so a caller that changes the list
   * changes it for every instance.
   */
  public java.util.List getDependants() {
    return _jspx_includes;
  }

  /**
   * One pool per distinct tag and attribute-set combination. Several helpers share a pool: the
   * four iman:string helpers use the string_key pool, the two c:out helpers use c_out_value, and
   * the two stringtable helpers use stringtable_bundle.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_x_parse_xml_var;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stylesheet;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_uiHandlerTools;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var_value;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_key_onClick;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_cancelBtn;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_OSFooter;

  /**
   * Must run before the first _jspService call, because every helper calls get on one of these
   * fields; each pool is configured from this servlet's config.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_x_parse_xml_var = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_string_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_stylesheet = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_uiHandlerTools = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_set_var_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_bar = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_button_key_onClick = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_cancelBtn = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_OSFooter = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers held by each pool; once this has run, the page must not serve further
   * requests through these pools.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle.release();
    _jspx_tagPool_x_parse_xml_var.release();
    _jspx_tagPool_iman_string_key.release();
    _jspx_tagPool_iman_stylesheet.release();
    _jspx_tagPool_iman_uiHandlerTools.release();
    _jspx_tagPool_c_out_value.release();
    _jspx_tagPool_c_set_var_value.release();
    _jspx_tagPool_iman_bar.release();
    _jspx_tagPool_iman_button_key_onClick.release();
    _jspx_tagPool_iman_cancelBtn.release();
    _jspx_tagPool_iman_OSFooter.release();
  }

  /**
   * Writes the page top to bottom. Any helper returning true ends the method at once and leaves
   * the rest of the page unwritten, while the finally block still releases the page context.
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
      _jspxFactory = JspFactory.getDefaultFactory();
      // Sets the content type before the page context creates its writer, so the UTF-8 charset
      // covers all output.
      response.setContentType("text/html;charset=utf-8");
      // The arguments mean: no error page URL, a session is required, an 8192-character buffer,
      // and autoflush on. Because output is buffered, the catch block can discard whatever has not
      // yet been flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n\n\n\n\n\n");
      // Both string tables are registered before any iman:string helper runs: DevResources first,
      // then FwResources.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write('\n');

	// The conduit is tied to this request and must exist before the TaskHeader values are set and
	// the include path is resolved further down; it is pointed at the same FwResources bundle as
	// the second stringtable tag.
	JSPConduit c = JSPConduit.getJSPConduit(request);
	c.stringTable("FwResources");

      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
      // Parses the fixed document "<edas></edas>", which has only an empty root element, into the
      // variable edasXml.
      if (_jspx_meth_x_parse_0(_jspx_page_context))
        return;
      out.write("\n\n<HTML>\n<HEAD>\n   <TITLE>");
      if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
      out.write("</TITLE>\n   ");
      if (_jspx_meth_iman_stylesheet_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_uiHandlerTools_0(_jspx_page_context))
        return;
      // onExit stops submission when notifyAllOfExit fails. When the createContext field is not a
      // radio group, it also stops submission if the container value is null or empty, alerting
      // with the InvalidContainerName text. The next helper writes that text directly inside the
      // JavaScript string literal that opens here.
      out.write("\n\n\n   {SHARED_HEADER_CODE}\n\n   <SCRIPT>\n      function onInit()\n      {\n         var form = document.forms[0];\n         {ONINIT}\n      }\n\n      function onExit()\n      {\n         var form=document.forms[0];\n\n         var success = notifyAllOfExit();\n         if(!success)\n         {\n            return false;\n         }\n\n         {ONEXIT}\n\n\n         var containerInput = document.form.eDir$target$createContext.value;\n         var radioButton = (form.eDir$target$createContext[0] && form.eDir$target$createContext[0].type == \"radio\");\n         if(!radioButton)\n         {\n            if ((containerInput==null) || (containerInput.length==0))\n            {\n               alert(\"");
      if (_jspx_meth_iman_string_1(_jspx_page_context))
        return;
      // enableTemplate clears and disables the clone-source field when the checkbox is unchecked.
      // checkDefaultKey reads evt.which, falling back to evt.keyCode. For example, with keyCode 13
      // and onExit returning true, it submits the form and returns false to suppress the browser
      // default; any other key returns true.
      out.write("\");\n               return false;\n            }\n         }\n\n         return true;\n      }\n\n      var ENABLED_COLOR = \"white\";\n      var DISABLED_COLOR = \"#EFEEE9\";\n\n      function enableTemplate(control)\n      {\n         with(document.forms[0])\n         {\n            var tf = eDir$target$createSourceObjectForClone;\n            if (control.checked == true)\n            {\n               tf.disabled = false;\n               tf.style.backgroundColor = ENABLED_COLOR;\n            }\n            else\n            {\n               tf.disabled = true;\n               tf.value = \"\";\n               tf.style.backgroundColor = DISABLED_COLOR;\n            }\n         }\n      }\n\n\t   function checkDefaultKey(evt)\n      {\n         var form = document.forms[0];\n         var keyCode = evt.which ? evt.which : evt.keyCode;\n         // 13 is the Enter key code\n         if (keyCode == 13)\n         {\n            if(onExit() != false)\n            {\n               document.forms[0].submit();\n               return false;\n            }\n         }\n");
      // The {FORM_TAG} token is written literally, so the hidden inputs below follow it in the
      // output.
      out.write("         return true;\n      }\n   </SCRIPT>\n</HEAD>\n\n\n<body onLoad=\"onInit();\">\n{FORM_TAG}\n\n   <!---- EDAS and System Variables ---->\n   <INPUT type=hidden name=\"taskId\" value=\"");
      // The hidden taskId comes from ${taskId} through c:out, which escapes XML characters by
      // default.
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      // The command, merge, error and nextState values are fixed strings. The class name to create
      // comes from ${createClassName} in the next helper.
      out.write("\">\n   <INPUT type=hidden name=\"eDirCommand\" value=\"create\">\n   <INPUT type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <INPUT type=hidden name=\"error\" value=\"dev.GenErr\">\n   <INPUT type=hidden name=\"nextState\" value=\"eDasServiceAccess\">\n   <INPUT type=hidden name=\"eDir$target$createClassName\" value=\"");
      if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
      out.write("\">\n\n   ");
      // Stores "create" in eDirCommandString in page scope before the {SHARED_FORM_CODE} token is
      // written.
      if (_jspx_meth_c_set_0(_jspx_page_context))
        return;
      out.write("\n\n   <!---- Shared Form Code ---->\n   {SHARED_FORM_CODE}\n\n   ");

      // These three conduit values are set before the header include below, so they are already in
      // place when that included page runs.
      c.set("TaskHeader.title", c.var("Task.displayName"));
      c.set("TaskHeader.iconUrl", c.plus("dir/", c.var("GifName")));
      c.set("TaskHeader.iconAlt", c.var("TranslatedClass"));
      
      out.write("\n   ");
      // Passing true for flush sends the buffered output to the client before the included page
      // writes. After this point, clearBuffer in the catch block can no longer remove the markup
      // written so far.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\n\n   ");

      // The comparison is exact and case-sensitive. Only the value "Country" gets the country
      // prompt; any other value, "country" included, falls to the generic prompt.
      if (c.var("createClassName").equals("Country"))
	{
      
      out.write("\n      <p class=\"instructions\">");
      if (_jspx_meth_iman_string_2(_jspx_page_context))
        return;
      out.write("</p>\n   ");

	} else 
	{
      
      out.write("\n      <p class=\"instructions\">");
      if (_jspx_meth_iman_string_3(_jspx_page_context))
        return;
      out.write("</p>\n   ");

	}
      
      // The {CONTROLS} token is written literally inside an otherwise empty table.
      out.write("\n\n\n   <!---- UI Created by UiHandlers ---->\n   <TABLE class=\"mediumtext\" border=\"0\" bgcolor=\"#FFFFFF\" cellpadding=\"0\" cellspacing=\"0\">\n\n   {CONTROLS}\n\n   </TABLE><BR>\n\n   ");
      // Writes the bar, then the OK and Cancel buttons, and closes the form before the footer, so
      // both buttons sit inside the form.
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_cancelBtn_0(_jspx_page_context))
        return;
      out.write("\n\n</FORM>\n");
      if (_jspx_meth_iman_OSFooter_0(_jspx_page_context))
        return;
      out.write("\n</BODY>\n</HTML>\n\n\n\n");
    } catch (Throwable t) {
      // A SkipPageException is ignored on purpose. It only means a tag or included page ended
      // output early, so it is not treated as an error.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // clearBuffer drops only what is still buffered. Any output already flushed, for example
        // by the include above, stays with the client.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // handlePageException passes every other throwable on to the container's error handling.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early returns taken when a helper signals SKIP_PAGE, so
      // the page context is always given back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Every helper follows the same pattern. It takes a handler from its pool, gives it the page
   * context and a null parent (it is a top-level tag), sets the tag's attributes, and calls
   * doStartTag and doEndTag. If doEndTag returns SKIP_PAGE, the helper returns true without giving
   * the handler back to the pool; otherwise it returns the handler with reuse and answers false.
   * This helper registers the DevResources bundle.
   */
  private boolean _jspx_meth_iman_stringtable_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("DevResources");
    _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Registers the FwResources bundle with a second handler from the same stringtable pool. It runs
   * after the DevResources helper because _jspService calls them in that order.
   */
  private boolean _jspx_meth_iman_stringtable_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("FwResources");
    _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * Parses the fixed XML string into edasXml. Its pool is keyed on the xml and var attributes,
   * which are both set here.
   */
  private boolean _jspx_meth_x_parse_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:parse
    org.apache.taglibs.standard.tag.el.xml.ParseTag _jspx_th_x_parse_0 = (org.apache.taglibs.standard.tag.el.xml.ParseTag) _jspx_tagPool_x_parse_xml_var.get(org.apache.taglibs.standard.tag.el.xml.ParseTag.class);
    _jspx_th_x_parse_0.setPageContext(_jspx_page_context);
    _jspx_th_x_parse_0.setParent(null);
    _jspx_th_x_parse_0.setXml("<edas></edas>");
    _jspx_th_x_parse_0.setVar("edasXml");
    _jspx_th_x_parse_0.doStartTag();
    if (_jspx_th_x_parse_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_parse_xml_var.reuse(_jspx_th_x_parse_0);
    return false;
  }

  /**
   * Looks up the ProductName key; the result becomes the text of the TITLE element.
   */
  private boolean _jspx_meth_iman_string_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    _jspx_th_iman_string_0.setKey("ProductName");
    _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_string_0);
    return false;
  }

  /**
   * Runs the stylesheet tag with no attributes; its output goes inside HEAD.
   */
  private boolean _jspx_meth_iman_stylesheet_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:stylesheet
    com.novell.emframe.tags.iManStylesheetTag _jspx_th_iman_stylesheet_0 = (com.novell.emframe.tags.iManStylesheetTag) _jspx_tagPool_iman_stylesheet.get(com.novell.emframe.tags.iManStylesheetTag.class);
    _jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stylesheet_0.setParent(null);
    _jspx_th_iman_stylesheet_0.doStartTag();
    if (_jspx_th_iman_stylesheet_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stylesheet.reuse(_jspx_th_iman_stylesheet_0);
    return false;
  }

  /**
   * Runs the UI handler tools tag with no attributes, inside HEAD and ahead of the
   * {SHARED_HEADER_CODE} token and the SCRIPT block.
   */
  private boolean _jspx_meth_iman_uiHandlerTools_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:uihandlerTools
    com.novell.emframe.tags.iManUiHandlerToolsTag _jspx_th_iman_uiHandlerTools_0 = (com.novell.emframe.tags.iManUiHandlerToolsTag) _jspx_tagPool_iman_uiHandlerTools.get(com.novell.emframe.tags.iManUiHandlerToolsTag.class);
    _jspx_th_iman_uiHandlerTools_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_uiHandlerTools_0.setParent(null);
    _jspx_th_iman_uiHandlerTools_0.doStartTag();
    if (_jspx_th_iman_uiHandlerTools_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_uiHandlerTools.reuse(_jspx_th_iman_uiHandlerTools_0);
    return false;
  }

  /**
   * Looks up the Creator.InvalidContainerName key, whose text ends up between the double quotes of
   * the alert call in onExit.
   */
  private boolean _jspx_meth_iman_string_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_1.setParent(null);
    _jspx_th_iman_string_1.setKey("Creator.InvalidContainerName");
    _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_string_1);
    return false;
  }

  /**
   * Writes the value of ${taskId} as the hidden taskId input's value.
   */
  private boolean _jspx_meth_c_out_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    _jspx_th_c_out_0.setValue("${taskId}");
    _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Writes the value of ${createClassName} into the createClassName hidden input.
   */
  private boolean _jspx_meth_c_out_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent(null);
    _jspx_th_c_out_1.setValue("${createClassName}");
    _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * Sets the page variable eDirCommandString to the literal "create", the same value as the
   * eDirCommand hidden input.
   */
  private boolean _jspx_meth_c_set_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var_value.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
    _jspx_th_c_set_0.setPageContext(_jspx_page_context);
    _jspx_th_c_set_0.setParent(null);
    _jspx_th_c_set_0.setVar("eDirCommandString");
    _jspx_th_c_set_0.setValue("create");
    _jspx_th_c_set_0.doStartTag();
    if (_jspx_th_c_set_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var_value.reuse(_jspx_th_c_set_0);
    return false;
  }

  /**
   * Looks up the Creator.CountrySelectPrompt key; it is reached only when the class name equals
   * "Country".
   */
  private boolean _jspx_meth_iman_string_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_2 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_2.setParent(null);
    _jspx_th_iman_string_2.setKey("Creator.CountrySelectPrompt");
    _jspx_th_iman_string_2.doStartTag();
    if (_jspx_th_iman_string_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_string_2);
    return false;
  }

  /**
   * Looks up the Creator.GenericSelectPrompt key; it is reached for every class name other than
   * "Country".
   */
  private boolean _jspx_meth_iman_string_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_3 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_3.setParent(null);
    _jspx_th_iman_string_3.setKey("Creator.GenericSelectPrompt");
    _jspx_th_iman_string_3.doStartTag();
    if (_jspx_th_iman_string_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_string_3);
    return false;
  }

  /**
   * Runs the bar tag with no attributes; it is written after the controls table and before the
   * buttons.
   */
  private boolean _jspx_meth_iman_bar_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:bar
    com.novell.emframe.tags.iManBarTag _jspx_th_iman_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iman_bar.get(com.novell.emframe.tags.iManBarTag.class);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_bar.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  /**
   * The OK button's click handler submits only when onExit does not return false, the same check
   * checkDefaultKey applies to the Enter key.
   */
  private boolean _jspx_meth_iman_button_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_key_onClick.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    _jspx_th_iman_button_0.setKey("OK");
    _jspx_th_iman_button_0.setOnClick("if(onExit() != false) document.forms[0].submit()");
    _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_key_onClick.reuse(_jspx_th_iman_button_0);
    return false;
  }

  /**
   * Runs the cancel button tag with no attributes; it is written after the OK button and before
   * the closing FORM tag.
   */
  private boolean _jspx_meth_iman_cancelBtn_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:cancelBtn
    com.novell.emframe.tags.iManCancelBtnTag _jspx_th_iman_cancelBtn_0 = (com.novell.emframe.tags.iManCancelBtnTag) _jspx_tagPool_iman_cancelBtn.get(com.novell.emframe.tags.iManCancelBtnTag.class);
    _jspx_th_iman_cancelBtn_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_cancelBtn_0.setParent(null);
    _jspx_th_iman_cancelBtn_0.doStartTag();
    if (_jspx_th_iman_cancelBtn_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_cancelBtn.reuse(_jspx_th_iman_cancelBtn_0);
    return false;
  }

  /**
   * Runs the footer tag after the form is closed and before the closing BODY and HTML tags.
   */
  private boolean _jspx_meth_iman_OSFooter_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:osFooter
    com.novell.emframe.tags.iManOSFooterTag _jspx_th_iman_OSFooter_0 = (com.novell.emframe.tags.iManOSFooterTag) _jspx_tagPool_iman_OSFooter.get(com.novell.emframe.tags.iManOSFooterTag.class);
    _jspx_th_iman_OSFooter_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_OSFooter_0.setParent(null);
    _jspx_th_iman_OSFooter_0.doStartTag();
    if (_jspx_th_iman_OSFooter_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_OSFooter.reuse(_jspx_th_iman_OSFooter_0);
    return false;
  }
}
