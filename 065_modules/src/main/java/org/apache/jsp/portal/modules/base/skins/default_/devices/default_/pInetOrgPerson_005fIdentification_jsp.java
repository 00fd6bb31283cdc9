/*
 * Serves an HTML form with one labelled multi-value editor row for each of givenName, sn,
 * displayName, initials, title, l, preferredLanguage, ou, telephoneNumber,
 * facsimileTelephoneNumber, mail and description. _jspInit creates handler pools, _jspService
 * writes the markup and calls one private helper per tag in document order, and _jspDestroy
 * releases the pools. All rows share the page variable edasXml, parsed once from ${edas}, and the
 * variables MVStringEditor_xmlNodeSet and mode, which each row overwrites before its own editor
 * and mode control run. A helper returning true means a tag returned SKIP_PAGE, and _jspService
 * then returns without writing the rest.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import java.util.List;
import java.util.Vector;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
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
import com.novell.emframe.tags.iManMooModeTag;
import com.novell.emframe.tags.iManMvedTag;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;
import org.apache.taglibs.standard.tag.common.xml.SetTag;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.xml.ExprTag;
import javax.servlet.jsp.tagext.IterationTag;


// Holds the dependency list, the tag handler pools and the tag class
// references used to initialise and release tag handlers for the page.
public final class pInetOrgPerson_005fIdentification_jsp extends HttpJspBase implements JspSourceDependent {


  /**
   * Paths of the three tag library descriptors the page's tags come from. The static block below
   * fills the list once per class load, and every instance shares it.
   */
  private static Vector _jspx_dependants;
  static {
    // The initial capacity of 3 matches the three paths added below, so the Vector never has to
    // grow.
    _jspx_dependants = new Vector(3);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  /**
   * Returns the shared static Vector itself rather than a copy. A caller that changes it changes
   * the list for every instance of this page.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Handler pools, one per tag and exact attribute combination used below. Each pool only ever
   * serves helpers that call the same setters, so every attribute a previous use set is
   * overwritten when a pooled handler is reused.
   */
  private TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  private TagHandlerPool _jspx_tagPool_x_parse_xml_var_nobody;
  private TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
  private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private TagHandlerPool _jspx_tagPool_iman_uihandlerTools_nobody;
  private TagHandlerPool _jspx_tagPool_iman_pageScripts_nobody;
  private TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private TagHandlerPool _jspx_tagPool_iman_validateNumberScripts_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mvedScripts_mode_nobody;
  /**
   * Shared by every c:if on the page: the browser check, the taskIsMoo check, the twelve
   * pocket-device checks and the twelve writeable-rights checks. Each of them sets only test.
   */
  private TagHandlerPool _jspx_tagPool_c_if_test;
  private TagHandlerPool _jspx_tagPool_iman_messagebar_nobody;
  private TagHandlerPool _jspx_tagPool_iman_bookvars_nobody;
  /**
   * Used only by the c:out tags that fill the value attribute of the hidden eDir$target$ inputs.
   * Those are the only c:out tags that also set escapeXml.
   */
  private TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
  private TagHandlerPool _jspx_tagPool_x_set_var_select_scope_nobody;
  /**
   * Serves the mved editors that also receive minLength and ignoreCase, which are the eight rows
   * from givenName through ou.
   */
  private TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody;
  /**
   * Used by the twelve c:set tags, which all write the same page variable, mode, from a row's
   * XPath mode attribute.
   */
  private TagHandlerPool _jspx_tagPool_c_set_var;
  private TagHandlerPool _jspx_tagPool_x_out_select_nobody;
  /**
   * Used by every mode control on the page. Each one is named after its row's editor with _mode
   * appended and reads ${mode}.
   */
  private TagHandlerPool _jspx_tagPool_iman_mooMode_value_name_multi_nobody;
  /**
   * Serves only the telephoneNumber and facsimileTelephoneNumber editors, which set neither
   * minLength nor ignoreCase.
   */
  private TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_maxLength_enforceUnique_nobody;
  /**
   * Serves only the mail and description editors, which set ignoreCase but not minLength.
   */
  private TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_maxLength_ignoreCase_enforceUnique_nobody;

  /**
   * Creates every pool from this servlet's configuration. The container runs this once through
   * HttpJspBase initialisation before serving requests, so each pool exists before any helper
   * calls get on it. A new pool field needs a line here and a matching release in _jspDestroy.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_x_parse_xml_var_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_string_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_uihandlerTools_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_pageScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_validateNumberScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mvedScripts_mode_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_if_test = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_messagebar_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_bookvars_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_escapeXml_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_x_set_var_select_scope_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_set_var = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_x_out_select_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mved_readonly_name_maxLength_enforceUnique_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mved_readonly_name_maxLength_ignoreCase_enforceUnique_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each pool created in _jspInit, one call per field. The list must stay in step with
   * _jspInit: a pool left off here is never released, and a release line without an init line
   * would fail on a null field.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle_nobody.release();
    _jspx_tagPool_x_parse_xml_var_nobody.release();
    _jspx_tagPool_iman_string_key_nobody.release();
    _jspx_tagPool_c_out_value_nobody.release();
    _jspx_tagPool_iman_uihandlerTools_nobody.release();
    _jspx_tagPool_iman_pageScripts_nobody.release();
    _jspx_tagPool_iman_eMFrameScripts_nobody.release();
    _jspx_tagPool_iman_validateNumberScripts_nobody.release();
    _jspx_tagPool_iman_mvedScripts_mode_nobody.release();
    _jspx_tagPool_c_if_test.release();
    _jspx_tagPool_iman_messagebar_nobody.release();
    _jspx_tagPool_iman_bookvars_nobody.release();
    _jspx_tagPool_c_out_value_escapeXml_nobody.release();
    _jspx_tagPool_x_set_var_select_scope_nobody.release();
    _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.release();
    _jspx_tagPool_c_set_var.release();
    _jspx_tagPool_x_out_select_nobody.release();
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.release();
    _jspx_tagPool_iman_mved_readonly_name_maxLength_enforceUnique_nobody.release();
    _jspx_tagPool_iman_mved_readonly_name_maxLength_ignoreCase_enforceUnique_nobody.release();
  }

  /**
   * Class objects filled lazily by the helpers on first use. Each starts as null, and every helper
   * tests its field, calls class$ once to load the class by name and stores the result. If two
   * requests race on the first use, both store the same Class returned by Class.forName.
   */
  static Class class$com$novell$emframe$tags$iManStringtableTag;
  static Class class$org$apache$taglibs$standard$tag$el$xml$ParseTag;
  static Class class$com$novell$emframe$tags$iManStringTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$OutTag;
  static Class class$com$novell$emframe$tags$iManUiHandlerToolsTag;
  static Class class$com$novell$emframe$tags$iManPageScriptsTag;
  static Class class$com$novell$emframe$tags$iManeMFrameScriptsTag;
  static Class class$com$novell$emframe$tags$iManValidateNumberScripts;
  static Class class$com$novell$emframe$tags$iManMvedHeaderTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$IfTag;
  static Class class$com$novell$emframe$tags$iManMessageBarTag;
  static Class class$com$novell$emframe$tags$iManBookVarsTag;
  static Class class$org$apache$taglibs$standard$tag$common$xml$SetTag;
  static Class class$com$novell$emframe$tags$iManMvedTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$SetTag;
  static Class class$org$apache$taglibs$standard$tag$el$xml$ExprTag;
  static Class class$com$novell$emframe$tags$iManMooModeTag;



  /**
   * Writes the whole page for one request. Literal markup and helper calls alternate in document
   * order, so the order of the calls is the order of the output. Any early return skips the rest
   * of the page, but the finally block still releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // Declared before the try block so that the catch and finally blocks can see how far setup
    // got. A null value means the failure happened before that variable was assigned.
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
      // The content type and UTF-8 charset are set before the page context exists and before any
      // writer is obtained, so they apply to everything the page writes.
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The arguments are: no error page URL, a session is required, an 8192-character buffer, and
      // autoflush on. Once more than 8192 characters are buffered, the writer flushes to the
      // client instead of throwing a buffer overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the top-level writer for the catch block, which uses it to clear unsent output.
      _jspx_out = out;

      // Template whitespace between directives is written verbatim. The three stringtable tags
      // then run before the first iman:string tag on the page.
      out.write("\n\n\n\n\n\n");
      // Bundles are applied in the order DevResources, FwResources, BaseResources, and all three
      // run before the ProductName and lastNameRequired lookups further down.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_2(_jspx_page_context))
        return;
      out.write('\n');
      out.write('\n');
      // Parses ${edas} into edasXml. Every later x:set and x:out selects paths under
      // $edasXml/edas, so this call must stay ahead of the head scripts that follow and of every
      // row.
      if (_jspx_meth_x_parse_0(_jspx_page_context))
        return;
      out.write("\n\n<HTML>\n<HEAD>\n   <TITLE>");
      // The document title is the localized ProductName string.
      if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
      out.write("</TITLE>\n   <LINK rel=\"stylesheet\" href=\"");
      // The stylesheet href is ${ContextPath} followed by a fixed path. If ContextPath is null,
      // c:out writes nothing and the href becomes the root-relative
      // /portal/modules/dev/css/hf_style.css.
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write("/portal/modules/dev/css/hf_style.css\">\n\n   ");
      // The script-producing tags are written into HEAD in this fixed order, ahead of the page's
      // own SCRIPT block.
      if (_jspx_meth_iman_uihandlerTools_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_pageScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_validateNumberScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      // The mvedScripts tag with mode mvsel is written for every request. The browser-only variant
      // with mode mvie follows inside the c:if.
      if (_jspx_meth_iman_mvedScripts_0(_jspx_page_context))
        return;
      out.write("\n\n\n   ");
      // Writes the mvie scripts only when DeviceType equals browser. This is a different variable
      // from DEVICE_TYPE, which the rows test for pocket.
      if (_jspx_meth_c_if_0(_jspx_page_context))
        return;
      // onInit focuses the _givenName editor through mvFocus when the body loads. isPageValid is
      // assembled from this literal text, the optional check inserted by the next helper, and the
      // closing text written after it.
      out.write("\n\n\n   <SCRIPT>\n      function onInit()\n      {\n         mvFocus(\"_givenName\");\n      }\n\n      function isPageValid()\n      {\n         var form=document.forms[0];\n\n         ");
      // Inserts the surname-required check into isPageValid unless taskIsMoo is the string true.
      // In both cases the function ends by returning notifyAllOfExit().
      if (_jspx_meth_c_if_1(_jspx_page_context))
        return;
      // The form posts to webacc. The body's onLoad calls the onInit function defined above.
      out.write("\n\n         return notifyAllOfExit();\n      }\n   </SCRIPT>\n</HEAD>\n\n<BODY onLoad=\"onInit();\">\n\n<FORM name=\"form\" method=post action=\"webacc\">\n   ");
      // The message bar and the bookvars tag come first inside the form, ahead of the field table.
      if (_jspx_meth_iman_messagebar_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_bookvars_0(_jspx_page_context))
        return;
      // Every row below calls its helpers in one fixed order: label, pocket row break, hidden
      // field when writeable, x:set, mved editor, c:set of mode, and mode control. The x:set must
      // come before its editor and the c:set before its mode control, because the variables they
      // write are reused by every row.
      out.write("\n\n\n\n\n   <TABLE class=\"mediumtext\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      // givenName row. The label text is followed by a colon and two non-breaking spaces in its
      // own two-column cell.
      if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      // On pocket devices this closes the label's row and opens a new one, so the editor and mode
      // cells sit under the label instead of beside it.
      if (_jspx_meth_c_if_2(_jspx_page_context))
        return;
      out.write("\n\n      <TD>\n         ");
      // The hidden eDir field and its notification script are written only when the row's
      // attribute is writeable.
      if (_jspx_meth_c_if_3(_jspx_page_context))
        return;
      out.write("\n\n         ");
      // Stores this row's node set just before the mved editor that follows.
      if (_jspx_meth_x_set_0(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_0(_jspx_page_context))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      // Captures this row's mode just before the mode control that reads it.
      if (_jspx_meth_c_set_0(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_0(_jspx_page_context))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      // sn row. Its editor is named _sn, the editor that isPageValid counts when taskIsMoo is not
      // true.
      if (_jspx_meth_c_out_3(_jspx_page_context))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_4(_jspx_page_context))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_5(_jspx_page_context))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_1(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_1(_jspx_page_context))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_1(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_1(_jspx_page_context))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      // displayName row, built with the same seven-helper sequence.
      if (_jspx_meth_c_out_5(_jspx_page_context))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_6(_jspx_page_context))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_7(_jspx_page_context))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_2(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_2(_jspx_page_context))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_2(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_2(_jspx_page_context))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      // initials row.
      if (_jspx_meth_c_out_7(_jspx_page_context))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_8(_jspx_page_context))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_9(_jspx_page_context))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_3(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_3(_jspx_page_context))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_3(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_3(_jspx_page_context))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n   \n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      // title row.
      if (_jspx_meth_c_out_9(_jspx_page_context))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_10(_jspx_page_context))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_11(_jspx_page_context))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_4(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_4(_jspx_page_context))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_4(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_4(_jspx_page_context))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      // l row.
      if (_jspx_meth_c_out_11(_jspx_page_context))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_12(_jspx_page_context))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_13(_jspx_page_context))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_5(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_5(_jspx_page_context))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_5(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_5(_jspx_page_context))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      // The preferredLanguage row is written inside an HTML comment that opens here and closes
      // after its spacer row. Browsers neither display it nor submit its hidden input or run its
      // script. Its tags still run on the server and still overwrite MVStringEditor_xmlNodeSet and
      // mode.
      out.write("\n   <!--\n   <TR>\n      <TD align=left colspan=2>\n         ");
      if (_jspx_meth_c_out_13(_jspx_page_context))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_14(_jspx_page_context))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_15(_jspx_page_context))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_6(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_6(_jspx_page_context))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_6(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_6(_jspx_page_context))
        return;
      // Closes the HTML comment around the preferredLanguage row, so the ou row after it renders
      // normally.
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\t-->\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      // ou row. It reads mode and the node-set variable fresh, so the hidden preferredLanguage row
      // before it does not affect it.
      if (_jspx_meth_c_out_15(_jspx_page_context))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_16(_jspx_page_context))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_17(_jspx_page_context))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_7(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_7(_jspx_page_context))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_7(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_7(_jspx_page_context))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      // telephoneNumber row. Its editor comes from the pool without minLength or ignoreCase.
      if (_jspx_meth_c_out_17(_jspx_page_context))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_18(_jspx_page_context))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_19(_jspx_page_context))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_8(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_8(_jspx_page_context))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_8(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_8(_jspx_page_context))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      // facsimileTelephoneNumber row, using the same editor pool as telephoneNumber.
      if (_jspx_meth_c_out_19(_jspx_page_context))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_20(_jspx_page_context))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_21(_jspx_page_context))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_9(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_9(_jspx_page_context))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_9(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_9(_jspx_page_context))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      // mail row.
      if (_jspx_meth_c_out_21(_jspx_page_context))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_22(_jspx_page_context))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_23(_jspx_page_context))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_10(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_10(_jspx_page_context))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_10(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_10(_jspx_page_context))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      // description row, the last one. Its spacer row is followed by the end of the table.
      if (_jspx_meth_c_out_23(_jspx_page_context))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_24(_jspx_page_context))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_25(_jspx_page_context))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_11(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_11(_jspx_page_context))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_11(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_11(_jspx_page_context))
        return;
      // Closes the table, form, body and document. This is reached only when no helper returned
      // true.
      out.write("\n      </TD>\n   </TR>\n\n\n   <TR><TD height=9></TD></TR>\n   </TABLE>\n\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException is the normal way a tag ends the page early, so it is not treated as
      // an error. Any other Throwable is handled below.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Discards output that is buffered but not yet sent, so an error response does not begin
        // with a partial page. With autoflush on, anything already flushed past the 8192-character
        // buffer stays sent.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // No error page was given, so PageContext rethrows the failure and the container's own
        // error handling takes over. The null check covers a failure before the page context was
        // created.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after a helper returns true, so the page
      // context goes back to the factory once per request. The null check covers a failure inside
      // getDefaultFactory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs the stringtable tag with bundle DevResources and shows the pattern every helper follows.
   * It takes a handler from the pool for this attribute set, sets the page context and parent,
   * applies the attributes, and runs doStartTag then doEndTag. If doEndTag returns SKIP_PAGE the
   * helper returns true and the handler is not handed back. Otherwise it goes back to the pool and
   * false lets _jspService continue.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    // The parent is null because the tag sits at the top level of the page, not inside another
    // tag.
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("DevResources");
    // The start result is not acted on because the tag has no body to evaluate.
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // The handler goes back to the pool only after doEndTag, so the next stringtable helper can
    // receive this same instance with its bundle overwritten.
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Second of the three stringtable tags. It is identical to the DevResources helper except for
   * the bundle name, FwResources.
   */
  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    // The same pool as the first stringtable tag, so a reused handler simply has its bundle
    // replaced.
    _jspx_th_iman_stringtable_1.setBundle("FwResources");
    int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }



  /**
   * Third and last stringtable tag, with bundle BaseResources. It gets the handler class through
   * the lazily filled class field instead of a class literal. Both give the pool the same class.
   */
  private boolean _jspx_meth_iman_stringtable_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // On the first call the class is loaded by name through class$ and cached in the static field,
    // and later calls skip the lookup. If the class is missing, NoClassDefFoundError travels up to
    // the catch block in _jspService.
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_2 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(class$com$novell$emframe$tags$iManStringtableTag == null ? (class$com$novell$emframe$tags$iManStringtableTag = class$("com.novell.emframe.tags.iManStringtableTag")) : class$com$novell$emframe$tags$iManStringtableTag);
    _jspx_th_iman_stringtable_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_2.setParent(null);
    _jspx_th_iman_stringtable_2.setBundle("BaseResources");
    _jspx_th_iman_stringtable_2.doStartTag();
    if (_jspx_th_iman_stringtable_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_2);
    return false;
  }

  /**
   * Parses the XML text from ${edas} and stores the document as the page-scope variable edasXml. A
   * parse failure throws out of this helper, so the page stops in the catch block of _jspService
   * before any row is written.
   */
  private boolean _jspx_meth_x_parse_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.xml.ParseTag _jspx_th_x_parse_0 = (org.apache.taglibs.standard.tag.el.xml.ParseTag) _jspx_tagPool_x_parse_xml_var_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ParseTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ParseTag = class$("org.apache.taglibs.standard.tag.el.xml.ParseTag")) : class$org$apache$taglibs$standard$tag$el$xml$ParseTag);
    _jspx_th_x_parse_0.setPageContext(_jspx_page_context);
    _jspx_th_x_parse_0.setParent(null);
    // Passed as an EL string: the tag evaluates ${edas} itself when it starts.
    _jspx_th_x_parse_0.setXml("${edas}");
    // edasXml is the root for every XPath expression below, all of which begin with $edasXml/edas.
    _jspx_th_x_parse_0.setVar("edasXml");
    _jspx_th_x_parse_0.doStartTag();
    if (_jspx_th_x_parse_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_parse_xml_var_nobody.reuse(_jspx_th_x_parse_0);
    return false;
  }

  /**
   * Writes the localized ProductName string into TITLE. It runs after all three stringtable tags.
   */
  private boolean _jspx_meth_iman_string_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    // A top-level tag with a fixed key, so it takes no parent and no EL.
    _jspx_th_iman_string_0.setKey("ProductName");
    _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  /**
   * Writes ${ContextPath} as the start of the stylesheet href. It shares the value-only c:out pool
   * with the row labels.
   */
  private boolean _jspx_meth_c_out_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    _jspx_th_c_out_0.setValue("${ContextPath}");
    _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Runs the uihandlerTools tag, which takes no attributes. Its output lands in HEAD before the
   * other script tags.
   */
  private boolean _jspx_meth_iman_uihandlerTools_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    com.novell.emframe.tags.iManUiHandlerToolsTag _jspx_th_iman_uihandlerTools_0 = (com.novell.emframe.tags.iManUiHandlerToolsTag) _jspx_tagPool_iman_uihandlerTools_nobody.get(class$com$novell$emframe$tags$iManUiHandlerToolsTag == null ? (class$com$novell$emframe$tags$iManUiHandlerToolsTag = class$("com.novell.emframe.tags.iManUiHandlerToolsTag")) : class$com$novell$emframe$tags$iManUiHandlerToolsTag);
    _jspx_th_iman_uihandlerTools_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_uihandlerTools_0.setParent(null);
    _jspx_th_iman_uihandlerTools_0.doStartTag();
    if (_jspx_th_iman_uihandlerTools_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_uihandlerTools_nobody.reuse(_jspx_th_iman_uihandlerTools_0);
    return false;
  }

  /**
   * Runs the pageScripts tag, which takes no attributes, second among the HEAD script tags.
   */
  private boolean _jspx_meth_iman_pageScripts_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    com.novell.emframe.tags.iManPageScriptsTag _jspx_th_iman_pageScripts_0 = (com.novell.emframe.tags.iManPageScriptsTag) _jspx_tagPool_iman_pageScripts_nobody.get(class$com$novell$emframe$tags$iManPageScriptsTag == null ? (class$com$novell$emframe$tags$iManPageScriptsTag = class$("com.novell.emframe.tags.iManPageScriptsTag")) : class$com$novell$emframe$tags$iManPageScriptsTag);
    _jspx_th_iman_pageScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_pageScripts_0.setParent(null);
    _jspx_th_iman_pageScripts_0.doStartTag();
    if (_jspx_th_iman_pageScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_pageScripts_nobody.reuse(_jspx_th_iman_pageScripts_0);
    return false;
  }

  /**
   * Runs the eMFrameScripts tag, which takes no attributes, after pageScripts.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(class$com$novell$emframe$tags$iManeMFrameScriptsTag == null ? (class$com$novell$emframe$tags$iManeMFrameScriptsTag = class$("com.novell.emframe.tags.iManeMFrameScriptsTag")) : class$com$novell$emframe$tags$iManeMFrameScriptsTag);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * Runs the validateNumberScripts tag, which takes no attributes, just before the mvedScripts
   * tag.
   */
  private boolean _jspx_meth_iman_validateNumberScripts_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    com.novell.emframe.tags.iManValidateNumberScripts _jspx_th_iman_validateNumberScripts_0 = (com.novell.emframe.tags.iManValidateNumberScripts) _jspx_tagPool_iman_validateNumberScripts_nobody.get(class$com$novell$emframe$tags$iManValidateNumberScripts == null ? (class$com$novell$emframe$tags$iManValidateNumberScripts = class$("com.novell.emframe.tags.iManValidateNumberScripts")) : class$com$novell$emframe$tags$iManValidateNumberScripts);
    _jspx_th_iman_validateNumberScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_validateNumberScripts_0.setParent(null);
    _jspx_th_iman_validateNumberScripts_0.doStartTag();
    if (_jspx_th_iman_validateNumberScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_validateNumberScripts_nobody.reuse(_jspx_th_iman_validateNumberScripts_0);
    return false;
  }

  /**
   * Writes the mvedScripts tag with mode mvsel for every request. The browser-only helper later
   * takes a handler from this same pool and resets mode to mvie.
   */
  private boolean _jspx_meth_iman_mvedScripts_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    com.novell.emframe.tags.iManMvedHeaderTag _jspx_th_iman_mvedScripts_0 = (com.novell.emframe.tags.iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts_mode_nobody.get(class$com$novell$emframe$tags$iManMvedHeaderTag == null ? (class$com$novell$emframe$tags$iManMvedHeaderTag = class$("com.novell.emframe.tags.iManMvedHeaderTag")) : class$com$novell$emframe$tags$iManMvedHeaderTag);
    _jspx_th_iman_mvedScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mvedScripts_0.setParent(null);
    _jspx_th_iman_mvedScripts_0.setMode("mvsel");
    _jspx_th_iman_mvedScripts_0.doStartTag();
    if (_jspx_th_iman_mvedScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mvedScripts_mode_nobody.reuse(_jspx_th_iman_mvedScripts_0);
    return false;
  }

  /**
   * Evaluates ${DeviceType=='browser'}. When it holds, the body writes indentation and the mvie
   * scripts tag. The body repeats only if doAfterBody returns EVAL_BODY_AGAIN, which a conditional
   * tag does not return, so the body is written once or not at all.
   */
  private boolean _jspx_meth_c_if_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_0.setPageContext(_jspx_page_context);
    _jspx_th_c_if_0.setParent(null);
    _jspx_th_c_if_0.setTest("${DeviceType=='browser'}");
    int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
    // Any result other than SKIP_BODY means the test passed. No pushBody is done, so the body is
    // written straight to out.
    if (_jspx_eval_c_if_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n      ");
        // A true result means the nested tag returned SKIP_PAGE. It is passed straight up so
        // _jspService stops too, and this c:if handler is not handed back to its pool.
        if (_jspx_meth_iman_mvedScripts_1(_jspx_th_c_if_0, _jspx_page_context))
          return true;
        out.write("\n   ");
        int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // doEndTag still runs after the body so the conditional tag can finish normally before its
    // handler is reused.
    if (_jspx_th_c_if_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
    return false;
  }

  /**
   * Nested variant of the mvedScripts helper, with mode mvie. Its parent is the enclosing c:if,
   * cast to Tag because setParent takes a classic Tag while the caller passes a JspTag.
   */
  private boolean _jspx_meth_iman_mvedScripts_1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    com.novell.emframe.tags.iManMvedHeaderTag _jspx_th_iman_mvedScripts_1 = (com.novell.emframe.tags.iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts_mode_nobody.get(class$com$novell$emframe$tags$iManMvedHeaderTag == null ? (class$com$novell$emframe$tags$iManMvedHeaderTag = class$("com.novell.emframe.tags.iManMvedHeaderTag")) : class$com$novell$emframe$tags$iManMvedHeaderTag);
    _jspx_th_iman_mvedScripts_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_mvedScripts_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_0);
    // The same pool as the mvsel instance, so mode must be set on every use.
    _jspx_th_iman_mvedScripts_1.setMode("mvie");
    _jspx_th_iman_mvedScripts_1.doStartTag();
    if (_jspx_th_iman_mvedScripts_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mvedScripts_mode_nobody.reuse(_jspx_th_iman_mvedScripts_1);
    return false;
  }

  /**
   * Adds the surname check to isPageValid unless taskIsMoo is the string true. If taskIsMoo is
   * 'true', the body is skipped and the function only returns notifyAllOfExit(). Any other value,
   * including a missing one (EL treats null as not equal), emits a block that alerts and returns
   * false when _sn has zero values.
   */
  private boolean _jspx_meth_c_if_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_1 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_1.setPageContext(_jspx_page_context);
    _jspx_th_c_if_1.setParent(null);
    _jspx_th_c_if_1.setTest("${taskIsMoo!='true'}");
    int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();
    if (_jspx_eval_c_if_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The alert text comes from the nested iman:string and is written inside a double-quoted
        // JavaScript string. The closing quote follows after the helper returns.
        out.write("\n            if(mvGetValueCount(\"_sn\")==0)\n            {\n               alert(\"");
        if (_jspx_meth_iman_string_1(_jspx_th_c_if_1, _jspx_page_context))
          return true;
        out.write("\");\n               return false;\n            }\n         ");
        // Checked after the literal text is written, so one pass emits exactly one copy of the
        // check.
        int evalDoAfterBody = _jspx_th_c_if_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_1);
    return false;
  }

  /**
   * Writes the Identification.lastNameRequired message into the alert call. Its parent is the c:if
   * that decided to emit the check, and the value-only string pool is shared with the title
   * lookup.
   */
  private boolean _jspx_meth_iman_string_1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_1);
    _jspx_th_iman_string_1.setKey("Identification.lastNameRequired");
    _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
    return false;
  }

  /**
   * Writes the message bar tag, which takes no attributes, as the first element inside the form.
   */
  private boolean _jspx_meth_iman_messagebar_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    com.novell.emframe.tags.iManMessageBarTag _jspx_th_iman_messagebar_0 = (com.novell.emframe.tags.iManMessageBarTag) _jspx_tagPool_iman_messagebar_nobody.get(class$com$novell$emframe$tags$iManMessageBarTag == null ? (class$com$novell$emframe$tags$iManMessageBarTag = class$("com.novell.emframe.tags.iManMessageBarTag")) : class$com$novell$emframe$tags$iManMessageBarTag);
    _jspx_th_iman_messagebar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_messagebar_0.setParent(null);
    _jspx_th_iman_messagebar_0.doStartTag();
    if (_jspx_th_iman_messagebar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_messagebar_nobody.reuse(_jspx_th_iman_messagebar_0);
    return false;
  }

  /**
   * Runs the bookvars tag, which takes no attributes, inside the form after the message bar and
   * before the field table.
   */
  private boolean _jspx_meth_iman_bookvars_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    com.novell.emframe.tags.iManBookVarsTag _jspx_th_iman_bookvars_0 = (com.novell.emframe.tags.iManBookVarsTag) _jspx_tagPool_iman_bookvars_nobody.get(class$com$novell$emframe$tags$iManBookVarsTag == null ? (class$com$novell$emframe$tags$iManBookVarsTag = class$("com.novell.emframe.tags.iManBookVarsTag")) : class$com$novell$emframe$tags$iManBookVarsTag);
    _jspx_th_iman_bookvars_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bookvars_0.setParent(null);
    _jspx_th_iman_bookvars_0.doStartTag();
    if (_jspx_th_iman_bookvars_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_bookvars_nobody.reuse(_jspx_th_iman_bookvars_0);
    return false;
  }

 //class com.novell.emframe.tags.iManMooModeTag

  private boolean _jspx_meth_c_out_1(PageContext _jspx_page_context) throws Throwable {
    // Label for the givenName row, taken from ${givenNameDisplayName}. Every row's label uses the
    // value-only c:out pool with its own DisplayName variable, and the caller writes the colon and
    // spacing after it.
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_1 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent(null);
    _jspx_th_c_out_1.setValue("${givenNameDisplayName}");
    _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * Pocket row break for the givenName row. When ${DEVICE_TYPE=='pocket'} holds, it writes
   * </TR><TR> right after the label cell. Other device types, or an unset DEVICE_TYPE, write
   * nothing and the cells stay on one row.
   */
  private boolean _jspx_meth_c_if_2(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_2 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_2.setPageContext(_jspx_page_context);
    _jspx_th_c_if_2.setParent(null);
    // Tests DEVICE_TYPE, not the DeviceType variable used for the HEAD scripts.
    _jspx_th_c_if_2.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_2 = _jspx_th_c_if_2.doStartTag();
    if (_jspx_eval_c_if_2 != Tag.SKIP_BODY) {
      do {
        out.write("</TR><TR>");
        int evalDoAfterBody = _jspx_th_c_if_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_2);
    return false;
  }

  /**
   * When ${edasRights.target.givenName.writeable} is true, writes a hidden input
   * eDir$target$givenName holding the current value and a script that passes givenName and
   * uih_mvStringEditor to addToNotificationList. The editor helper for this row receives the
   * negation of the same expression as readonly, so the hidden field appears exactly when the
   * editor is editable.
   */
  private boolean _jspx_meth_c_if_3(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_3 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_3.setPageContext(_jspx_page_context);
    _jspx_th_c_if_3.setParent(null);
    _jspx_th_c_if_3.setTest("${edasRights.target.givenName.writeable}");
    int _jspx_eval_c_if_3 = _jspx_th_c_if_3.doStartTag();
    if (_jspx_eval_c_if_3 != Tag.SKIP_BODY) {
      do {
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$givenName\" value=\"");
        // The value attribute is filled by the nested c:out, and the closing quote and script are
        // written after it returns.
        if (_jspx_meth_c_out_2(_jspx_th_c_if_3, _jspx_page_context))
          return true;
        out.write("\" >\n            <SCRIPT>addToNotificationList('givenName', 'uih_mvStringEditor');</SCRIPT>\n         ");
        int evalDoAfterBody = _jspx_th_c_if_3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_3);
    return false;
  }

  /**
   * Writes ${eDir$target$givenName} with escapeXml true, so characters such as &, <, > and quotes
   * become entities and cannot end the value attribute early. For example, a value a"b is written
   * as a&#034;b.
   */
  private boolean _jspx_meth_c_out_2(JspTag _jspx_th_c_if_3, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_2 = (OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    // The parent is the writeable-check c:if, cast from the JspTag the caller passes.
    _jspx_th_c_out_2.setParent((Tag) _jspx_th_c_if_3);
    _jspx_th_c_out_2.setValue("${eDir$target$givenName}");
    _jspx_th_c_out_2.setEscapeXml("true");
    _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_2);
    return false;
  }

  /**
   * Selects $edasXml/edas/givenName and stores the node set as the request attribute
   * MVStringEditor_xmlNodeSet. Every row stores under that same name, so this node set lasts only
   * until the next row's x:set replaces it. That is why the call sits directly before this row's
   * editor.
   */
  private boolean _jspx_meth_x_set_0(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:set
    SetTag _jspx_th_x_set_0 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag")) : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
    _jspx_th_x_set_0.setPageContext(_jspx_page_context);
    _jspx_th_x_set_0.setParent(null);
    _jspx_th_x_set_0.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_0.setSelect("$edasXml/edas/givenName");
    // Request scope, rather than the x:set default of page scope.
    _jspx_th_x_set_0.setScope("request");
    _jspx_th_x_set_0.doStartTag();
    if (_jspx_th_x_set_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_0);
    return false;
  }

  /**
   * givenName editor named _givenName, with maxLength 32, minLength 1, and enforceUnique and
   * ignoreCase set to true. readonly is the negation of the writeable expression that the c:if
   * above tested.
   */
  private boolean _jspx_meth_iman_mved_0(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mved
    iManMvedTag _jspx_th_iman_mved_0 = (iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag")) : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_iman_mved_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_0.setParent(null);
    _jspx_th_iman_mved_0.setMaxLength("32");
    // An EL string the tag evaluates itself. For example, when the givenName right is writeable
    // this resolves to false, and when it is not writeable it resolves to true.
    _jspx_th_iman_mved_0.setReadonly("${!edasRights.target.givenName.writeable}");
    _jspx_th_iman_mved_0.setEnforceUnique("true");
    _jspx_th_iman_mved_0.setIgnoreCase("true");
    _jspx_th_iman_mved_0.setMinLength("1");
    // This is the same name that onInit passes to mvFocus, so renaming it means updating the
    // script too.
    _jspx_th_iman_mved_0.setName("_givenName");
    _jspx_th_iman_mved_0.doStartTag();
    if (_jspx_th_iman_mved_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_0);
    return false;
  }

  /**
   * Captures the givenName mode into the page variable mode. The c:set has no value attribute, so
   * it takes the text its body produces, which is the nested x:out. The mode control called next
   * reads ${mode}, and the next row's c:set overwrites it.
   */
  private boolean _jspx_meth_c_set_0(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_0.setPageContext(_jspx_page_context);
    _jspx_th_c_set_0.setParent(null);
    _jspx_th_c_set_0.setVar("mode");
    int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
    // SKIP_BODY would end the tag without running the body. Any other result runs the x:out below.
    if (_jspx_eval_c_set_0 != Tag.SKIP_BODY) {
      // Any result other than EVAL_BODY_INCLUDE means buffered evaluation. The body's output is
      // redirected into a new BodyContent so the x:out text goes to the c:set instead of the page.
      if (_jspx_eval_c_set_0 != Tag.EVAL_BODY_INCLUDE) {
        _jspx_th_c_set_0.setBodyContent((BodyContent) _jspx_page_context.pushBody());
        _jspx_th_c_set_0.doInitBody();
      }
      do {
        // A true result from x:out means SKIP_PAGE. Returning here skips popBody, and the page
        // stops anyway.
        if (_jspx_meth_x_out_0(_jspx_th_c_set_0, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Restores the enclosing writer, matching the pushBody above. Otherwise later output would
      // keep going into the BodyContent.
      if (_jspx_eval_c_set_0 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    // The c:set stores the captured body text under mode when doEndTag runs.
    if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_0);
    return false;
  }

  private boolean _jspx_meth_x_out_0(JspTag _jspx_th_c_set_0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:out
    ExprTag _jspx_th_x_out_0 = (ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_0.setPageContext(_jspx_page_context);
    _jspx_th_x_out_0.setParent((Tag) _jspx_th_c_set_0);
    _jspx_th_x_out_0.setSelect("$edasXml/edas/givenName/@mode");
    _jspx_th_x_out_0.doStartTag();
    if (_jspx_th_x_out_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_0);
    return false;
  }

  /**
   * Writes the mode control _givenName_mode with value ${mode} and multi true. ${mode} holds the
   * text the c:set just captured, so moving this call above that c:set would make it read whatever
   * mode held before.
   */
  private boolean _jspx_meth_iman_mooMode_0(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mooMode
    iManMooModeTag _jspx_th_iman_mooMode_0 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag")) : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_0.setParent(null);
    _jspx_th_iman_mooMode_0.setName("_givenName_mode");
    // Evaluated by the tag itself. At this point mode holds the value of the givenName @mode
    // attribute.
    _jspx_th_iman_mooMode_0.setValue("${mode}");
    _jspx_th_iman_mooMode_0.setMulti("true");
    _jspx_th_iman_mooMode_0.doStartTag();
    if (_jspx_th_iman_mooMode_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_0);
    return false;
  }

  /**
   * Label for the sn row, from ${snDisplayName}, written with the value-only c:out pool.
   */
  private boolean _jspx_meth_c_out_3(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_3 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent(null);
    _jspx_th_c_out_3.setValue("${snDisplayName}");
    _jspx_th_c_out_3.doStartTag();
    if (_jspx_th_c_out_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_3);
    return false;
  }

  /**
   * Pocket row break for the sn row. On pocket devices it writes </TR><TR> after the label cell so
   * the sn editor drops to its own row.
   */
  private boolean _jspx_meth_c_if_4(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_4 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_4.setPageContext(_jspx_page_context);
    _jspx_th_c_if_4.setParent(null);
    _jspx_th_c_if_4.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_4 = _jspx_th_c_if_4.doStartTag();
    if (_jspx_eval_c_if_4 != Tag.SKIP_BODY) {
      do {
        out.write("</TR><TR>");
        int evalDoAfterBody = _jspx_th_c_if_4.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_4);
    return false;
  }

  /**
   * When ${edasRights.target.sn.writeable} is true, writes the hidden eDir$target$sn input and
   * registers sn with addToNotificationList under uih_mvStringEditor. When it is false, neither is
   * written and the _sn editor is made read-only.
   */
  private boolean _jspx_meth_c_if_5(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_5 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_5.setPageContext(_jspx_page_context);
    _jspx_th_c_if_5.setParent(null);
    _jspx_th_c_if_5.setTest("${edasRights.target.sn.writeable}");
    int _jspx_eval_c_if_5 = _jspx_th_c_if_5.doStartTag();
    if (_jspx_eval_c_if_5 != Tag.SKIP_BODY) {
      do {
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$sn\" value=\"");
        // The nested c:out fills the value between the quotes that this method writes around it.
        if (_jspx_meth_c_out_4(_jspx_th_c_if_5, _jspx_page_context))
          return true;
        out.write("\" >\n            <SCRIPT>addToNotificationList('sn', 'uih_mvStringEditor');</SCRIPT>\n         ");
        int evalDoAfterBody = _jspx_th_c_if_5.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_5);
    return false;
  }

  /**
   * Writes ${eDir$target$sn} escaped into the hidden input's value attribute. Escaping keeps a
   * quote in the surname from ending the attribute.
   */
  private boolean _jspx_meth_c_out_4(JspTag _jspx_th_c_if_5, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_4 = (OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_4.setPageContext(_jspx_page_context);
    _jspx_th_c_out_4.setParent((Tag) _jspx_th_c_if_5);
    _jspx_th_c_out_4.setValue("${eDir$target$sn}");
    _jspx_th_c_out_4.setEscapeXml("true");
    _jspx_th_c_out_4.doStartTag();
    if (_jspx_th_c_out_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_4);
    return false;
  }

  /**
   * Replaces MVStringEditor_xmlNodeSet in request scope with the nodes at $edasXml/edas/sn,
   * directly ahead of the _sn editor. The givenName node set stored by the previous row is lost at
   * this point.
   */
  private boolean _jspx_meth_x_set_1(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:set
    SetTag _jspx_th_x_set_1 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag")) : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
    _jspx_th_x_set_1.setPageContext(_jspx_page_context);
    _jspx_th_x_set_1.setParent(null);
    _jspx_th_x_set_1.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_1.setSelect("$edasXml/edas/sn");
    _jspx_th_x_set_1.setScope("request");
    _jspx_th_x_set_1.doStartTag();
    if (_jspx_th_x_set_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_1);
    return false;
  }



  /**
   * sn editor named _sn, with maxLength 64, minLength 1, enforceUnique and ignoreCase. It uses the
   * same pool and setters as the givenName editor, so a reused handler gets all six attributes
   * replaced. This is the editor that isPageValid's mvGetValueCount check looks at.
   */
  private boolean _jspx_meth_iman_mved_1(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  com.novell.emframe.tags.iManMvedTag
    com.novell.emframe.tags.iManMvedTag _jspx_th_com_novell_emframe_iManMvedTag_0 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag")) : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_com_novell_emframe_iManMvedTag_0.setPageContext(_jspx_page_context);
    _jspx_th_com_novell_emframe_iManMvedTag_0.setParent(null);
    _jspx_th_com_novell_emframe_iManMvedTag_0.setMaxLength("64");
    // Read-only exactly when the hidden eDir$target$sn field was not written.
    _jspx_th_com_novell_emframe_iManMvedTag_0.setReadonly("${!edasRights.target.sn.writeable}");
    _jspx_th_com_novell_emframe_iManMvedTag_0.setEnforceUnique("true");
    _jspx_th_com_novell_emframe_iManMvedTag_0.setIgnoreCase("true");
    _jspx_th_com_novell_emframe_iManMvedTag_0.setMinLength("1");
    _jspx_th_com_novell_emframe_iManMvedTag_0.setName("_sn");
    _jspx_th_com_novell_emframe_iManMvedTag_0.doStartTag();
    if (_jspx_th_com_novell_emframe_iManMvedTag_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_com_novell_emframe_iManMvedTag_0);
    return false;
  }

  /**
   * Captures the sn mode into the shared page variable mode through the nested x:out, in the same
   * way as the givenName row. It replaces the givenName value before the _sn_mode control reads
   * it.
   */
  private boolean _jspx_meth_c_set_1(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  core:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_1 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_1.setPageContext(_jspx_page_context);
    _jspx_th_c_set_1.setParent(null);
    _jspx_th_c_set_1.setVar("mode");
    int _jspx_eval_c_set_1 = _jspx_th_c_set_1.doStartTag();
    if (_jspx_eval_c_set_1 != Tag.SKIP_BODY) {
      // A buffered start result gets a fresh BodyContent, so the captured text starts empty on
      // every request.
      if (_jspx_eval_c_set_1 != Tag.EVAL_BODY_INCLUDE) {
        _jspx_th_c_set_1.setBodyContent((BodyContent) _jspx_page_context.pushBody());
        _jspx_th_c_set_1.doInitBody();
      }
      do {
        if (_jspx_meth_x_out_1(_jspx_th_c_set_1, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Pops exactly the BodyContent pushed above, so the page writer is back in place before
      // doEndTag stores the value.
      if (_jspx_eval_c_set_1 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_1);
    return false;
  }

  private boolean _jspx_meth_x_out_1(JspTag _jspx_th_c_set_1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_0 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_0.setPageContext(_jspx_page_context);
    _jspx_th_x_out_0.setParent((Tag) _jspx_th_c_set_1);
    _jspx_th_x_out_0.setSelect("$edasXml/edas/sn/@mode");
    _jspx_th_x_out_0.doStartTag();
    if (_jspx_th_x_out_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_0);
    return false;
  }

  /**
   * Writes the mode control _sn_mode from ${mode}, which the c:set above has just set to the sn
   * mode attribute's value.
   */
  private boolean _jspx_meth_iman_mooMode_1(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  com.novell.emframe.tags.iManMooModeTag
    com.novell.emframe.tags.iManMooModeTag _jspx_th_com_novell_emframe_iManMooModeTag_0 = (com.novell.emframe.tags.iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag")) : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_com_novell_emframe_iManMooModeTag_0.setPageContext(_jspx_page_context);
    _jspx_th_com_novell_emframe_iManMooModeTag_0.setParent(null);
    _jspx_th_com_novell_emframe_iManMooModeTag_0.setName("_sn_mode");
    _jspx_th_com_novell_emframe_iManMooModeTag_0.setValue("${mode}");
    _jspx_th_com_novell_emframe_iManMooModeTag_0.setMulti("true");
    _jspx_th_com_novell_emframe_iManMooModeTag_0.doStartTag();
    if (_jspx_th_com_novell_emframe_iManMooModeTag_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_com_novell_emframe_iManMooModeTag_0);
    return false;
  }

  /**
   * Label for the displayName row, from ${displayNameDisplayName}.
   */
  private boolean _jspx_meth_c_out_5(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  core:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent(null);
    _jspx_th_c_out_3.setValue("${displayNameDisplayName}");
    _jspx_th_c_out_3.doStartTag();
    if (_jspx_th_c_out_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_3);
    return false;
  }

  /**
   * Pocket row break for the displayName row. It writes </TR><TR> only when DEVICE_TYPE is pocket.
   */
  private boolean _jspx_meth_c_if_6(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  core:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_0.setPageContext(_jspx_page_context);
    _jspx_th_c_if_0.setParent(null);
    _jspx_th_c_if_0.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
    if (_jspx_eval_c_if_0 != Tag.SKIP_BODY) {
      do {
        out.write("</TR><TR>");
        int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
    return false;
  }

  /**
   * When the displayName right is writeable, writes the hidden eDir$target$displayName input and
   * registers displayName with addToNotificationList under uih_mvStringEditor.
   */
  private boolean _jspx_meth_c_if_7(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  core:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_2 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_2.setPageContext(_jspx_page_context);
    _jspx_th_c_if_2.setParent(null);
    _jspx_th_c_if_2.setTest("${edasRights.target.displayName.writeable}");
    int _jspx_eval_c_if_2 = _jspx_th_c_if_2.doStartTag();
    if (_jspx_eval_c_if_2 != Tag.SKIP_BODY) {
      do {
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$displayName\" value=\"");
        if (_jspx_meth_c_out_6(_jspx_th_c_if_2, _jspx_page_context))
          return true;
        out.write("\" >\n            <SCRIPT>addToNotificationList('displayName', 'uih_mvStringEditor');</SCRIPT>\n         ");
        int evalDoAfterBody = _jspx_th_c_if_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_2);
    return false;
  }

  /**
   * Writes ${eDir$target$displayName} escaped into the hidden input value. A display name such as
   * A&B becomes A&amp;B.
   */
  private boolean _jspx_meth_c_out_6(JspTag _jspx_th_c_if_2, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  core:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent((Tag) _jspx_th_c_if_2);
    _jspx_th_c_out_2.setValue("${eDir$target$displayName}");
    _jspx_th_c_out_2.setEscapeXml("true");
    _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_2);
    return false;
  }

  /**
   * Stores the nodes at $edasXml/edas/displayName as MVStringEditor_xmlNodeSet in request scope,
   * replacing the sn node set, right before the displayName editor.
   */
  private boolean _jspx_meth_x_set_2(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:set
    SetTag _jspx_th_x_set_0 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag")) : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
    _jspx_th_x_set_0.setPageContext(_jspx_page_context);
    _jspx_th_x_set_0.setParent(null);
    _jspx_th_x_set_0.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_0.setSelect("$edasXml/edas/displayName");
    _jspx_th_x_set_0.setScope("request");
    _jspx_th_x_set_0.doStartTag();
    if (_jspx_th_x_set_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_0);
    return false;
  }

  /**
   * displayName editor named _displayName. It is the only editor given minLength 0, and its
   * maxLength of 127 is longer than that of every other editor except l and preferredLanguage
   * (128). It is unique ignoring case and read-only unless the displayName right is writeable.
   */
  private boolean _jspx_meth_iman_mved_2(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  com.novell.emframe.tags.iManMvedTag
    com.novell.emframe.tags.iManMvedTag _jspx_th_com_novell_emframe_iManMvedTag_1 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag")) : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_com_novell_emframe_iManMvedTag_1.setPageContext(_jspx_page_context);
    _jspx_th_com_novell_emframe_iManMvedTag_1.setParent(null);
    _jspx_th_com_novell_emframe_iManMvedTag_1.setMaxLength("127");
    _jspx_th_com_novell_emframe_iManMvedTag_1.setReadonly("${!edasRights.target.displayName.writeable}");
    _jspx_th_com_novell_emframe_iManMvedTag_1.setEnforceUnique("true");
    _jspx_th_com_novell_emframe_iManMvedTag_1.setIgnoreCase("true");
    // The value is 0 here, whereas the other editors that set minLength use 1.
    _jspx_th_com_novell_emframe_iManMvedTag_1.setMinLength("0");
    _jspx_th_com_novell_emframe_iManMvedTag_1.setName("_displayName");
    _jspx_th_com_novell_emframe_iManMvedTag_1.doStartTag();
    if (_jspx_th_com_novell_emframe_iManMvedTag_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_com_novell_emframe_iManMvedTag_1);
    return false;
  }

  /**
   * Captures the displayName mode into mode through the nested x:out, replacing the sn row's value
   * before the _displayName_mode control runs.
   */
  private boolean _jspx_meth_c_set_2(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  core:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_3 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_3.setPageContext(_jspx_page_context);
    _jspx_th_c_set_3.setParent(null);
    _jspx_th_c_set_3.setVar("mode");
    int _jspx_eval_c_set_3 = _jspx_th_c_set_3.doStartTag();
    if (_jspx_eval_c_set_3 != Tag.SKIP_BODY) {
      // For a buffered result the nested x:out writes into the pushed BodyContent rather than into
      // the table.
      if (_jspx_eval_c_set_3 != Tag.EVAL_BODY_INCLUDE) {
        _jspx_th_c_set_3.setBodyContent((BodyContent) _jspx_page_context.pushBody());
        _jspx_th_c_set_3.doInitBody();
      }
      do {
        if (_jspx_meth_x_out_2(_jspx_th_c_set_3, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_3 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_c_set_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_3);
    return false;
  }

  private boolean _jspx_meth_x_out_2(JspTag _jspx_th_c_set_3, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_2 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_2.setPageContext(_jspx_page_context);
    _jspx_th_x_out_2.setParent((Tag) _jspx_th_c_set_3);
    _jspx_th_x_out_2.setSelect("$edasXml/edas/displayName/@mode");
    _jspx_th_x_out_2.doStartTag();
    if (_jspx_th_x_out_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_2);
    return false;
  }

  /**
   * Writes the mode control _displayName_mode with multi true, reading the mode value captured
   * just before.
   */
  private boolean _jspx_meth_iman_mooMode_2(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  com.novell.emframe.tags.iManMooModeTag
    com.novell.emframe.tags.iManMooModeTag _jspx_th_com_novell_emframe_iManMooModeTag_1 = (com.novell.emframe.tags.iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag")) : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_com_novell_emframe_iManMooModeTag_1.setPageContext(_jspx_page_context);
    _jspx_th_com_novell_emframe_iManMooModeTag_1.setParent(null);
    _jspx_th_com_novell_emframe_iManMooModeTag_1.setName("_displayName_mode");
    _jspx_th_com_novell_emframe_iManMooModeTag_1.setValue("${mode}");
    _jspx_th_com_novell_emframe_iManMooModeTag_1.setMulti("true");
    _jspx_th_com_novell_emframe_iManMooModeTag_1.doStartTag();
    if (_jspx_th_com_novell_emframe_iManMooModeTag_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_com_novell_emframe_iManMooModeTag_1);
    return false;
  }



  /**
   * Label for the initials row, from ${initialsDisplayName}.
   */
  private boolean _jspx_meth_c_out_7(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_7 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag  == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag  = class$("org.apache.taglibs.standard.tag.el.core.OutTag" )) : class$org$apache$taglibs$standard$tag$el$core$OutTag );
    _jspx_th_c_out_7.setPageContext(_jspx_page_context);
    _jspx_th_c_out_7.setParent(null);
    _jspx_th_c_out_7.setValue("${initialsDisplayName}");
    _jspx_th_c_out_7.doStartTag();
    if (_jspx_th_c_out_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_7);
    return false;
  }

  /**
   * Pocket row break for the initials row. It is skipped, writing nothing, when DEVICE_TYPE is
   * anything other than pocket.
   */
  private boolean _jspx_meth_c_if_8(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_8 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag  == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag  = class$("org.apache.taglibs.standard.tag.el.core.IfTag" )) : class$org$apache$taglibs$standard$tag$el$core$IfTag );
    _jspx_th_c_if_8.setPageContext(_jspx_page_context);
    _jspx_th_c_if_8.setParent(null);
    _jspx_th_c_if_8.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_8 = _jspx_th_c_if_8.doStartTag();
    if (_jspx_eval_c_if_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("</TR><TR>");
        int evalDoAfterBody = _jspx_th_c_if_8.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_8);
    return false;
  }

  /**
   * When the initials right is writeable, writes the hidden eDir$target$initials input and
   * registers initials with addToNotificationList under uih_mvStringEditor.
   */
  private boolean _jspx_meth_c_if_9(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_9 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag  == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag  = class$("org.apache.taglibs.standard.tag.el.core.IfTag" )) : class$org$apache$taglibs$standard$tag$el$core$IfTag );
    _jspx_th_c_if_9.setPageContext(_jspx_page_context);
    _jspx_th_c_if_9.setParent(null);
    _jspx_th_c_if_9.setTest("${edasRights.target.initials.writeable}");
    int _jspx_eval_c_if_9 = _jspx_th_c_if_9.doStartTag();
    if (_jspx_eval_c_if_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$initials\" value=\"");
        if (_jspx_meth_c_out_8(_jspx_th_c_if_9, _jspx_page_context))
          return true;
        out.write("\" >\n            <SCRIPT>addToNotificationList('initials', 'uih_mvStringEditor');</SCRIPT>\n         ");
        int evalDoAfterBody = _jspx_th_c_if_9.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_9);
    return false;
  }

  /**
   * Writes ${eDir$target$initials} with escapeXml true into the hidden value attribute. Its parent
   * is the writeable check.
   */
  private boolean _jspx_meth_c_out_8(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_9, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_8 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag  == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag  = class$("org.apache.taglibs.standard.tag.el.core.OutTag" )) : class$org$apache$taglibs$standard$tag$el$core$OutTag );
    _jspx_th_c_out_8.setPageContext(_jspx_page_context);
    _jspx_th_c_out_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_9);
    _jspx_th_c_out_8.setValue("${eDir$target$initials}");
    _jspx_th_c_out_8.setEscapeXml("true");
    _jspx_th_c_out_8.doStartTag();
    if (_jspx_th_c_out_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_8);
    return false;
  }

  /**
   * Stores $edasXml/edas/initials as the request attribute MVStringEditor_xmlNodeSet, replacing
   * the displayName node set, ahead of the initials editor.
   */
  private boolean _jspx_meth_x_set_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:set
    org.apache.taglibs.standard.tag.common.xml.SetTag _jspx_th_x_set_3 = (org.apache.taglibs.standard.tag.common.xml.SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag  == null ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag  = class$("org.apache.taglibs.standard.tag.common.xml.SetTag" )) : class$org$apache$taglibs$standard$tag$common$xml$SetTag );
    _jspx_th_x_set_3.setPageContext(_jspx_page_context);
    _jspx_th_x_set_3.setParent(null);
    _jspx_th_x_set_3.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_3.setSelect("$edasXml/edas/initials");
    _jspx_th_x_set_3.setScope("request");
    _jspx_th_x_set_3.doStartTag();
    if (_jspx_th_x_set_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_3);
    return false;
  }

  /**
   * initials editor named _initials. Its maxLength of 8 is the smallest on the page, and it has
   * minLength 1, enforceUnique and ignoreCase. For example, a nine-character value is over the
   * limit of 8 passed to the tag.
   */
  private boolean _jspx_meth_iman_mved_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mved
    com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_3 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag  == null ? (class$com$novell$emframe$tags$iManMvedTag  = class$("com.novell.emframe.tags.iManMvedTag" )) : class$com$novell$emframe$tags$iManMvedTag );
    _jspx_th_iman_mved_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_3.setParent(null);
    _jspx_th_iman_mved_3.setMaxLength("8");
    // Read-only when the initials right is not writeable, which is also the case in which no
    // hidden eDir$target$initials field was written.
    _jspx_th_iman_mved_3.setReadonly("${!edasRights.target.initials.writeable}");
    _jspx_th_iman_mved_3.setEnforceUnique("true");
    _jspx_th_iman_mved_3.setIgnoreCase("true");
    _jspx_th_iman_mved_3.setMinLength("1");
    _jspx_th_iman_mved_3.setName("_initials");
    _jspx_th_iman_mved_3.doStartTag();
    if (_jspx_th_iman_mved_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_3);
    return false;
  }

  /**
   * Captures the initials mode into mode through the nested x:out, replacing the displayName
   * value.
   */
  private boolean _jspx_meth_c_set_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_3 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag  == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag  = class$("org.apache.taglibs.standard.tag.el.core.SetTag" )) : class$org$apache$taglibs$standard$tag$el$core$SetTag );
    _jspx_th_c_set_3.setPageContext(_jspx_page_context);
    _jspx_th_c_set_3.setParent(null);
    _jspx_th_c_set_3.setVar("mode");
    int _jspx_eval_c_set_3 = _jspx_th_c_set_3.doStartTag();
    // SKIP_BODY leaves the body unrun, and otherwise x:out supplies the value.
    if (_jspx_eval_c_set_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        _jspx_th_c_set_3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) _jspx_page_context.pushBody());
        _jspx_th_c_set_3.doInitBody();
      }
      do {
        if (_jspx_meth_x_out_3(_jspx_th_c_set_3, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_3.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Restores the table writer before doEndTag, so nothing later lands in the c:set's buffer.
      if (_jspx_eval_c_set_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_c_set_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_3);
    return false;
  }

  private boolean _jspx_meth_x_out_3(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_3 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag  == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag  = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag" )) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag );
    _jspx_th_x_out_3.setPageContext(_jspx_page_context);
    _jspx_th_x_out_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_3);
    _jspx_th_x_out_3.setSelect("$edasXml/edas/initials/@mode");
    _jspx_th_x_out_3.doStartTag();
    if (_jspx_th_x_out_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_3);
    return false;
  }

  /**
   * Writes the mode control _initials_mode, reading the initials mode captured just before.
   */
  private boolean _jspx_meth_iman_mooMode_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mooMode
    com.novell.emframe.tags.iManMooModeTag _jspx_th_iman_mooMode_3 = (com.novell.emframe.tags.iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag  == null ? (class$com$novell$emframe$tags$iManMooModeTag  = class$("com.novell.emframe.tags.iManMooModeTag" )) : class$com$novell$emframe$tags$iManMooModeTag );
    _jspx_th_iman_mooMode_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_3.setParent(null);
    _jspx_th_iman_mooMode_3.setName("_initials_mode");
    _jspx_th_iman_mooMode_3.setValue("${mode}");
    _jspx_th_iman_mooMode_3.setMulti("true");
    _jspx_th_iman_mooMode_3.doStartTag();
    if (_jspx_th_iman_mooMode_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_3);
    return false;
  }

  /**
   * Label for the title row, from ${titleDisplayName}.
   */
  private boolean _jspx_meth_c_out_9(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_9 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag  == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag  = class$("org.apache.taglibs.standard.tag.el.core.OutTag" )) : class$org$apache$taglibs$standard$tag$el$core$OutTag );
    _jspx_th_c_out_9.setPageContext(_jspx_page_context);
    _jspx_th_c_out_9.setParent(null);
    _jspx_th_c_out_9.setValue("${titleDisplayName}");
    _jspx_th_c_out_9.doStartTag();
    if (_jspx_th_c_out_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_9);
    return false;
  }

  /**
   * Pocket row break for the title row. It writes </TR><TR> when DEVICE_TYPE equals pocket.
   */
  private boolean _jspx_meth_c_if_10(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_10 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag  == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag  = class$("org.apache.taglibs.standard.tag.el.core.IfTag" )) : class$org$apache$taglibs$standard$tag$el$core$IfTag );
    _jspx_th_c_if_10.setPageContext(_jspx_page_context);
    _jspx_th_c_if_10.setParent(null);
    _jspx_th_c_if_10.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_10 = _jspx_th_c_if_10.doStartTag();
    if (_jspx_eval_c_if_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("</TR><TR>");
        int evalDoAfterBody = _jspx_th_c_if_10.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_10);
    return false;
  }

  /**
   * When the title right is writeable, writes the hidden eDir$target$title input and registers
   * title with addToNotificationList under uih_mvStringEditor.
   */
  private boolean _jspx_meth_c_if_11(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_11 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag  == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag  = class$("org.apache.taglibs.standard.tag.el.core.IfTag" )) : class$org$apache$taglibs$standard$tag$el$core$IfTag );
    _jspx_th_c_if_11.setPageContext(_jspx_page_context);
    _jspx_th_c_if_11.setParent(null);
    _jspx_th_c_if_11.setTest("${edasRights.target.title.writeable}");
    int _jspx_eval_c_if_11 = _jspx_th_c_if_11.doStartTag();
    if (_jspx_eval_c_if_11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$title\" value=\"");
        if (_jspx_meth_c_out_10(_jspx_th_c_if_11, _jspx_page_context))
          return true;
        out.write("\" >\n            <SCRIPT>addToNotificationList('title', 'uih_mvStringEditor');</SCRIPT>\n         ");
        int evalDoAfterBody = _jspx_th_c_if_11.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_11);
    return false;
  }

  /**
   * Writes ${eDir$target$title} escaped into the hidden input value.
   */
  private boolean _jspx_meth_c_out_10(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_11, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_10 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag  == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag  = class$("org.apache.taglibs.standard.tag.el.core.OutTag" )) : class$org$apache$taglibs$standard$tag$el$core$OutTag );
    _jspx_th_c_out_10.setPageContext(_jspx_page_context);
    _jspx_th_c_out_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_11);
    _jspx_th_c_out_10.setValue("${eDir$target$title}");
    _jspx_th_c_out_10.setEscapeXml("true");
    _jspx_th_c_out_10.doStartTag();
    if (_jspx_th_c_out_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_10);
    return false;
  }

  /**
   * Stores the title node set, $edasXml/edas/title, under MVStringEditor_xmlNodeSet in request
   * scope, replacing the initials node set.
   */
  private boolean _jspx_meth_x_set_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:set
    org.apache.taglibs.standard.tag.common.xml.SetTag _jspx_th_x_set_4 = (org.apache.taglibs.standard.tag.common.xml.SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag  == null ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag  = class$("org.apache.taglibs.standard.tag.common.xml.SetTag" )) : class$org$apache$taglibs$standard$tag$common$xml$SetTag );
    _jspx_th_x_set_4.setPageContext(_jspx_page_context);
    _jspx_th_x_set_4.setParent(null);
    _jspx_th_x_set_4.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_4.setSelect("$edasXml/edas/title");
    _jspx_th_x_set_4.setScope("request");
    _jspx_th_x_set_4.doStartTag();
    if (_jspx_th_x_set_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_4);
    return false;
  }



  /**
   * title editor named _title, with maxLength 64, minLength 1, enforceUnique and ignoreCase. It is
   * read-only unless the title right is writeable.
   */
  private boolean _jspx_meth_iman_mved_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mved
    com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_4 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag")) : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_iman_mved_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_4.setParent(null);
    _jspx_th_iman_mved_4.setMaxLength("64");
    _jspx_th_iman_mved_4.setReadonly("${!edasRights.target.title.writeable}");
    _jspx_th_iman_mved_4.setEnforceUnique("true");
    _jspx_th_iman_mved_4.setIgnoreCase("true");
    _jspx_th_iman_mved_4.setMinLength("1");
    _jspx_th_iman_mved_4.setName("_title");
    _jspx_th_iman_mved_4.doStartTag();
    // Same SKIP_PAGE test as elsewhere, using the short Tag name.
    if (_jspx_th_iman_mved_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_4);
    return false;
  }

  /**
   * Captures the title mode into mode. The body writer is kept in out when it is pushed, but the
   * capture works the same way as in the other rows.
   */
  private boolean _jspx_meth_c_set_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_4 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_4.setPageContext(_jspx_page_context);
    _jspx_th_c_set_4.setParent(null);
    _jspx_th_c_set_4.setVar("mode");
    int _jspx_eval_c_set_4 = _jspx_th_c_set_4.doStartTag();
    if (_jspx_eval_c_set_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // 1 is Tag.EVAL_BODY_INCLUDE. Any other result that is not SKIP_BODY is buffered.
      if (_jspx_eval_c_set_4 != 1) {
        // pushBody returns the new BodyContent, which is stored in out and then handed to the
        // c:set as its body content. The casts to BodyTag give the same calls as in the other
        // c:set helpers.
        out = _jspx_page_context.pushBody();
        ((javax.servlet.jsp.tagext.BodyTag)_jspx_th_c_set_4).setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        ((javax.servlet.jsp.tagext.BodyTag)_jspx_th_c_set_4).doInitBody();
      }
      do {
        if (_jspx_meth_x_out_4((javax.servlet.jsp.tagext.JspTag)_jspx_th_c_set_4, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_4.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Pops the BodyContent only on the buffered path, matching the condition of the push.
      if (_jspx_eval_c_set_4 != 1) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_c_set_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_4);
    return false;
  }

  private boolean _jspx_meth_x_out_4(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_4 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_4.setPageContext(_jspx_page_context);
    _jspx_th_x_out_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_4);
    _jspx_th_x_out_4.setSelect("$edasXml/edas/title/@mode");
    _jspx_th_x_out_4.doStartTag();
    if (_jspx_th_x_out_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_4);
    return false;
  }

  /**
   * Writes the mode control _title_mode, reading the title row's mode just captured.
   */
  private boolean _jspx_meth_iman_mooMode_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mooMode
    com.novell.emframe.tags.iManMooModeTag _jspx_th_iman_mooMode_4 = (com.novell.emframe.tags.iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag")) : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_4.setParent(null);
    _jspx_th_iman_mooMode_4.setName("_title_mode");
    _jspx_th_iman_mooMode_4.setValue("${mode}");
    _jspx_th_iman_mooMode_4.setMulti("true");
    _jspx_th_iman_mooMode_4.doStartTag();
    if (_jspx_th_iman_mooMode_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_4);
    return false;
  }

  /**
   * Label for the l row, from ${lDisplayName}.
   */
  private boolean _jspx_meth_c_out_11(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_11 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_11.setPageContext(_jspx_page_context);
    _jspx_th_c_out_11.setParent(null);
    _jspx_th_c_out_11.setValue("${lDisplayName}");
    _jspx_th_c_out_11.doStartTag();
    if (_jspx_th_c_out_11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_11);
    return false;
  }

  /**
   * Pocket row break for the l row. It writes </TR><TR> when DEVICE_TYPE equals pocket.
   */
  private boolean _jspx_meth_c_if_12(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_12 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_12.setPageContext(_jspx_page_context);
    _jspx_th_c_if_12.setParent(null);
    _jspx_th_c_if_12.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_12 = _jspx_th_c_if_12.doStartTag();
    if (_jspx_eval_c_if_12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("</TR><TR>");
        int evalDoAfterBody = _jspx_th_c_if_12.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_12);
    return false;
  }

  /**
   * When the l right is writeable, writes the hidden eDir$target$l input and registers l with
   * addToNotificationList under uih_mvStringEditor.
   */
  private boolean _jspx_meth_c_if_13(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_13 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_13.setPageContext(_jspx_page_context);
    _jspx_th_c_if_13.setParent(null);
    _jspx_th_c_if_13.setTest("${edasRights.target.l.writeable}");
    int _jspx_eval_c_if_13 = _jspx_th_c_if_13.doStartTag();
    if (_jspx_eval_c_if_13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$l\" value=\"");
        // The c:if is passed to the nested helper as a JspTag so it can become that helper's
        // parent.
        if (_jspx_meth_c_out_12((javax.servlet.jsp.tagext.JspTag)_jspx_th_c_if_13, _jspx_page_context))
          return true;
        out.write("\" >\n            <SCRIPT>addToNotificationList('l', 'uih_mvStringEditor');</SCRIPT>\n         ");
        int evalDoAfterBody = _jspx_th_c_if_13.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_13.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_13);
    return false;
  }

  /**
   * Writes ${eDir$target$l} escaped into the hidden input value.
   */
  private boolean _jspx_meth_c_out_12(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_12 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_12.setPageContext(_jspx_page_context);
    _jspx_th_c_out_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_13);
    _jspx_th_c_out_12.setValue("${eDir$target$l}");
    _jspx_th_c_out_12.setEscapeXml("true");
    _jspx_th_c_out_12.doStartTag();
    if (_jspx_th_c_out_12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_12);
    return false;
  }

  /**
   * Stores $edasXml/edas/l as MVStringEditor_xmlNodeSet in request scope, replacing the title node
   * set, just before the l editor.
   */
  private boolean _jspx_meth_x_set_5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:set
    org.apache.taglibs.standard.tag.common.xml.SetTag _jspx_th_x_set_5 = (org.apache.taglibs.standard.tag.common.xml.SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag")) : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
    _jspx_th_x_set_5.setPageContext(_jspx_page_context);
    _jspx_th_x_set_5.setParent(null);
    _jspx_th_x_set_5.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_5.setSelect("$edasXml/edas/l");
    _jspx_th_x_set_5.setScope("request");
    _jspx_th_x_set_5.doStartTag();
    if (_jspx_th_x_set_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_5);
    return false;
  }

  /**
   * l editor named _l. It has maxLength 128, the largest on the page alongside preferredLanguage,
   * plus minLength 1, enforceUnique and ignoreCase, and is read-only unless the l right is
   * writeable.
   */
  private boolean _jspx_meth_iman_mved_5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mved
    com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_5 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag")) : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_iman_mved_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_5.setParent(null);
    _jspx_th_iman_mved_5.setMaxLength("128");
    _jspx_th_iman_mved_5.setReadonly("${!edasRights.target.l.writeable}");
    _jspx_th_iman_mved_5.setEnforceUnique("true");
    _jspx_th_iman_mved_5.setIgnoreCase("true");
    _jspx_th_iman_mved_5.setMinLength("1");
    _jspx_th_iman_mved_5.setName("_l");
    _jspx_th_iman_mved_5.doStartTag();
    if (_jspx_th_iman_mved_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_5);
    return false;
  }

  /**
   * Captures the l mode into mode through the nested x:out. The BodyContent is kept in out between
   * push and pop.
   */
  private boolean _jspx_meth_c_set_5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_5 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_5.setPageContext(_jspx_page_context);
    _jspx_th_c_set_5.setParent(null);
    _jspx_th_c_set_5.setVar("mode");
    int _jspx_eval_c_set_5 = _jspx_th_c_set_5.doStartTag();
    if (_jspx_eval_c_set_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // 1 is Tag.EVAL_BODY_INCLUDE, so only buffered results push a body.
      if (_jspx_eval_c_set_5 != 1) {
        out = _jspx_page_context.pushBody();
        ((javax.servlet.jsp.tagext.BodyTag)_jspx_th_c_set_5).setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        ((javax.servlet.jsp.tagext.BodyTag)_jspx_th_c_set_5).doInitBody();
      }
      do {
        if (_jspx_meth_x_out_5((javax.servlet.jsp.tagext.JspTag)_jspx_th_c_set_5, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_5.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Balances the pushBody above, so the writer stack is back to the page writer before
      // doEndTag.
      if (_jspx_eval_c_set_5 != 1) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_c_set_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_5);
    return false;
  }

  private boolean _jspx_meth_x_out_5(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_5 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_5.setPageContext(_jspx_page_context);
    _jspx_th_x_out_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_5);
    _jspx_th_x_out_5.setSelect("$edasXml/edas/l/@mode");
    _jspx_th_x_out_5.doStartTag();
    if (_jspx_th_x_out_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_5);
    return false;
  }

  /**
   * Writes the mode control _l_mode, reading the l mode just captured.
   */
  private boolean _jspx_meth_iman_mooMode_5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mooMode
    com.novell.emframe.tags.iManMooModeTag _jspx_th_iman_mooMode_5 = (com.novell.emframe.tags.iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag")) : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_5.setParent(null);
    _jspx_th_iman_mooMode_5.setName("_l_mode");
    _jspx_th_iman_mooMode_5.setValue("${mode}");
    _jspx_th_iman_mooMode_5.setMulti("true");
    _jspx_th_iman_mooMode_5.doStartTag();
    if (_jspx_th_iman_mooMode_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_5);
    return false;
  }



  /**
   * Label for the preferredLanguage row, from ${preferredLanguageDisplayName}. It lands inside the
   * HTML comment opened in _jspService.
   */
  private boolean _jspx_meth_c_out_13(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    pageContext.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_13 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
            : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_13.setPageContext(_jspx_page_context);
    _jspx_th_c_out_13.setParent(null);
    _jspx_th_c_out_13.setValue("${preferredLanguageDisplayName}");
    _jspx_th_c_out_13.doStartTag();
    if (_jspx_th_c_out_13.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_13);
    return false;
  }

  /**
   * Pocket row break for the preferredLanguage row. The writer is named jspCTX here but is the
   * same page writer. IterationTag.EVAL_BODY_AGAIN is the same constant that BodyTag inherits.
   */
  private boolean _jspx_meth_c_if_14(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter jspCTX = pageContext.getOut();
    //  c:if
    IfTag _jspx_th_c_if_14 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
            : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_14.setPageContext(_jspx_page_context);
    _jspx_th_c_if_14.setParent(null);
    _jspx_th_c_if_14.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_14 = _jspx_th_c_if_14.doStartTag();
    if (_jspx_eval_c_if_14 != Tag.SKIP_BODY) {
      do {
        jspCTX.write("</TR><TR>");
        int evalDoAfterBody = _jspx_th_c_if_14.doAfterBody();
        if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_14.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_14);
    return false;
  }

  /**
   * When the preferredLanguage right is writeable, writes the hidden eDir$target$preferredLanguage
   * input and its addToNotificationList script. Both land inside the surrounding HTML comment.
   */
  private boolean _jspx_meth_c_if_15(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter jspCTX = pageContext.getOut();
    //  c:if
    IfTag _jspx_th_c_if_15 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
            : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_15.setPageContext(_jspx_page_context);
    _jspx_th_c_if_15.setParent(null);
    _jspx_th_c_if_15.setTest("${edasRights.target.preferredLanguage.writeable}");
    int _jspx_eval_c_if_15 = _jspx_th_c_if_15.doStartTag();
    if (_jspx_eval_c_if_15 != Tag.SKIP_BODY) {
      do {
        jspCTX.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$preferredLanguage\" value=\"");
        if (_jspx_meth_c_out_14(_jspx_th_c_if_15, _jspx_page_context))
          return true;
        jspCTX.write("\" >\n            <SCRIPT>addToNotificationList('preferredLanguage', 'uih_mvStringEditor');</SCRIPT>\n         ");
        int evalDoAfterBody = _jspx_th_c_if_15.doAfterBody();
        if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_15.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_15);
    return false;
  }

  /**
   * Writes ${eDir$target$preferredLanguage} escaped into the hidden input value.
   */
  private boolean _jspx_meth_c_out_14(JspTag _jspx_th_c_if_15, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    pageContext.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_14 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
            : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_14.setPageContext(_jspx_page_context);
    _jspx_th_c_out_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_15);
    _jspx_th_c_out_14.setValue("${eDir$target$preferredLanguage}");
    _jspx_th_c_out_14.setEscapeXml("true");
    _jspx_th_c_out_14.doStartTag();
    if (_jspx_th_c_out_14.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_14);
    return false;
  }

  /**
   * Stores $edasXml/edas/preferredLanguage under MVStringEditor_xmlNodeSet in request scope. This
   * still replaces the l node set, even though the row is hidden in the browser.
   */
  private boolean _jspx_meth_x_set_6(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    pageContext.getOut();
    //  x:set
    SetTag _jspx_th_x_set_6 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null
            ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag"))
            : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
    _jspx_th_x_set_6.setPageContext(_jspx_page_context);
    _jspx_th_x_set_6.setParent(null);
    _jspx_th_x_set_6.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_6.setSelect("$edasXml/edas/preferredLanguage");
    _jspx_th_x_set_6.setScope("request");
    _jspx_th_x_set_6.doStartTag();
    if (_jspx_th_x_set_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_6);
    return false;
  }

  /**
   * preferredLanguage editor named _preferredLanguage, with maxLength 128, minLength 1,
   * enforceUnique and ignoreCase, read-only unless the right is writeable. Its output sits inside
   * the HTML comment.
   */
  private boolean _jspx_meth_iman_mved_6(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    pageContext.getOut();
    //  iman:mved
    iManMvedTag _jspx_th_iman_mved_6 = (iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null
            ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag"))
            : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_iman_mved_6.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_6.setParent(null);
    _jspx_th_iman_mved_6.setMaxLength("128");
    _jspx_th_iman_mved_6.setReadonly("${!edasRights.target.preferredLanguage.writeable}");
    _jspx_th_iman_mved_6.setEnforceUnique("true");
    _jspx_th_iman_mved_6.setIgnoreCase("true");
    _jspx_th_iman_mved_6.setMinLength("1");
    _jspx_th_iman_mved_6.setName("_preferredLanguage");
    _jspx_th_iman_mved_6.doStartTag();
    if (_jspx_th_iman_mved_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_6);
    return false;
  }

  /**
   * Captures the preferredLanguage mode into mode. The ou row's c:set replaces it before any
   * visible row reads it.
   */
  private boolean _jspx_meth_c_set_6(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter jspCTX = pageContext.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_6 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag"))
            : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_6.setPageContext(_jspx_page_context);
    _jspx_th_c_set_6.setParent(null);
    _jspx_th_c_set_6.setVar("mode");
    int _jspx_eval_c_set_6 = _jspx_th_c_set_6.doStartTag();
    if (_jspx_eval_c_set_6 != Tag.SKIP_BODY) {
      // A buffered result pushes a body, so the x:out text is captured rather than written into
      // the comment.
      if (_jspx_eval_c_set_6 != Tag.EVAL_BODY_INCLUDE) {
        _jspx_th_c_set_6.setBodyContent((BodyContent) pageContext.pushBody());
        _jspx_th_c_set_6.doInitBody();
      }
      do {
        if (_jspx_meth_x_out_6(_jspx_th_c_set_6, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_6.doAfterBody();
        if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Restores the page writer into jspCTX, balancing the push above.
      if (_jspx_eval_c_set_6 != Tag.EVAL_BODY_INCLUDE) {
        jspCTX = pageContext.popBody();
      }
    }
    if (_jspx_th_c_set_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_6);
    return false;
  }

  private boolean _jspx_meth_x_out_6(JspTag _jspx_th_c_set_6, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    pageContext.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_6 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null
            ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag"))
            : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_6.setPageContext(_jspx_page_context);
    _jspx_th_x_out_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_6);
    _jspx_th_x_out_6.setSelect("$edasXml/edas/preferredLanguage/@mode");
    _jspx_th_x_out_6.doStartTag();
    if (_jspx_th_x_out_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_6);
    return false;
  }

  /**
   * Writes the mode control _preferredLanguage_mode, which is rendered inside the HTML comment.
   */
  private boolean _jspx_meth_iman_mooMode_6(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    pageContext.getOut();
    //  iman:mooMode
    iManMooModeTag _jspx_th_iman_mooMode_6 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null
            ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag"))
            : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_6.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_6.setParent(null);
    _jspx_th_iman_mooMode_6.setName("_preferredLanguage_mode");
    _jspx_th_iman_mooMode_6.setValue("${mode}");
    _jspx_th_iman_mooMode_6.setMulti("true");
    _jspx_th_iman_mooMode_6.doStartTag();
    if (_jspx_th_iman_mooMode_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_6);
    return false;
  }

  /**
   * Label for the ou row, from ${ouDisplayName}, which is the first label after the HTML comment
   * closes.
   */
  private boolean _jspx_meth_c_out_15(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    pageContext.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_15 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
            : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_15.setPageContext(_jspx_page_context);
    _jspx_th_c_out_15.setParent(null);
    _jspx_th_c_out_15.setValue("${ouDisplayName}");
    _jspx_th_c_out_15.doStartTag();
    if (_jspx_th_c_out_15.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_15);
    return false;
  }

  /**
   * Pocket row break for the ou row. It writes </TR><TR> when DEVICE_TYPE is pocket.
   */
  private boolean _jspx_meth_c_if_16(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter jspCTX = pageContext.getOut();
    //  c:if
    IfTag _jspx_th_c_if_16 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
            : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_16.setPageContext(_jspx_page_context);
    _jspx_th_c_if_16.setParent(null);
    _jspx_th_c_if_16.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_16 = _jspx_th_c_if_16.doStartTag();
    if (_jspx_eval_c_if_16 != Tag.SKIP_BODY) {
      do {
        jspCTX.write("</TR><TR>");
        int evalDoAfterBody = _jspx_th_c_if_16.doAfterBody();
        if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_16.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_16);
    return false;
  }

  /**
   * When the ou right is writeable, writes the hidden eDir$target$ou input and registers ou with
   * addToNotificationList under uih_mvStringEditor.
   */
  private boolean _jspx_meth_c_if_17(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter jspCTX = pageContext.getOut();
    //  c:if
    IfTag _jspx_th_c_if_17 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
            : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_17.setPageContext(_jspx_page_context);
    _jspx_th_c_if_17.setParent(null);
    _jspx_th_c_if_17.setTest("${edasRights.target.ou.writeable}");
    int _jspx_eval_c_if_17 = _jspx_th_c_if_17.doStartTag();
    if (_jspx_eval_c_if_17 != Tag.SKIP_BODY) {
      do {
        jspCTX.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$ou\" value=\"");
        if (_jspx_meth_c_out_16(_jspx_th_c_if_17, _jspx_page_context))
          return true;
        jspCTX.write("\" >\n            <SCRIPT>addToNotificationList('ou', 'uih_mvStringEditor');</SCRIPT>\n         ");
        int evalDoAfterBody = _jspx_th_c_if_17.doAfterBody();
        if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_17.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_17);
    return false;
  }

  /**
   * Writes ${eDir$target$ou} escaped into the hidden input value.
   */
  private boolean _jspx_meth_c_out_16(JspTag _jspx_th_c_if_17, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    pageContext.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_16 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
            : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_16.setPageContext(_jspx_page_context);
    _jspx_th_c_out_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_17);
    _jspx_th_c_out_16.setValue("${eDir$target$ou}");
    _jspx_th_c_out_16.setEscapeXml("true");
    _jspx_th_c_out_16.doStartTag();
    if (_jspx_th_c_out_16.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_16);
    return false;
  }

  /**
   * Stores $edasXml/edas/ou under MVStringEditor_xmlNodeSet in request scope, replacing the
   * preferredLanguage node set.
   */
  private boolean _jspx_meth_x_set_7(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    pageContext.getOut();
    //  x:set
    SetTag _jspx_th_x_set_7 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null
            ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag"))
            : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
    _jspx_th_x_set_7.setPageContext(_jspx_page_context);
    _jspx_th_x_set_7.setParent(null);
    _jspx_th_x_set_7.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_7.setSelect("$edasXml/edas/ou");
    _jspx_th_x_set_7.setScope("request");
    _jspx_th_x_set_7.doStartTag();
    if (_jspx_th_x_set_7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_7);
    return false;
  }



  /**
   * ou editor named _ou, with maxLength 64, minLength 1, enforceUnique and ignoreCase. It is the
   * last editor served by the pool that also sets minLength.
   */
  private boolean _jspx_meth_iman_mved_7(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
//  iman:mved
    iManMvedTag _jspx_th_iman_mved_7 = (iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag")) : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_iman_mved_7.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_7.setParent(null);
    _jspx_th_iman_mved_7.setMaxLength("64");
    _jspx_th_iman_mved_7.setReadonly("${!edasRights.target.ou.writeable}");
    _jspx_th_iman_mved_7.setEnforceUnique("true");
    _jspx_th_iman_mved_7.setIgnoreCase("true");
    _jspx_th_iman_mved_7.setMinLength("1");
    _jspx_th_iman_mved_7.setName("_ou");
    _jspx_th_iman_mved_7.doStartTag();
    // 5 is Tag.SKIP_PAGE.
    if (_jspx_th_iman_mved_7.doEndTag() == 5) {
      return true;
    }
    _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_7);
    return false;
  }

  /**
   * Captures the ou mode into mode. The numeric literals below are the standard tag constants.
   */
  private boolean _jspx_meth_c_set_7(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_7 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_7.setPageContext(_jspx_page_context);
    _jspx_th_c_set_7.setParent(null);
    _jspx_th_c_set_7.setVar("mode");
    int _jspx_eval_c_set_7 = _jspx_th_c_set_7.doStartTag();
    // 0 is Tag.SKIP_BODY.
    if (_jspx_eval_c_set_7 != 0) {
      // 1 is Tag.EVAL_BODY_INCLUDE, so a body is pushed only for buffered evaluation.
      if (_jspx_eval_c_set_7 != 1) {
        _jspx_th_c_set_7.setBodyContent((BodyContent) _jspx_page_context.pushBody());
        _jspx_th_c_set_7.doInitBody();
      }
      int evalDoAfterBody;
      // Loops while doAfterBody returns 2, which is EVAL_BODY_AGAIN. This is the same control flow
      // as the break form used in the other helpers.
      do {
        if (_jspx_meth_x_out_7(_jspx_th_c_set_7, _jspx_page_context))
          return true;
        evalDoAfterBody = _jspx_th_c_set_7.doAfterBody();
      } while (evalDoAfterBody == 2);
      if (_jspx_eval_c_set_7 != 1) {
        out = _jspx_page_context.popBody();
      }
    }
    // 5 is SKIP_PAGE, and the value is stored under mode when doEndTag runs.
    if (_jspx_th_c_set_7.doEndTag() == 5) {
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_7);
    return false;
  }

  private boolean _jspx_meth_x_out_7(JspTag _jspx_th_c_set_7, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
//  x:out
    ExprTag _jspx_th_x_out_7 = (ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_7.setPageContext(_jspx_page_context);
    _jspx_th_x_out_7.setParent((Tag) _jspx_th_c_set_7);
    _jspx_th_x_out_7.setSelect("$edasXml/edas/ou/@mode");
    _jspx_th_x_out_7.doStartTag();
    if (_jspx_th_x_out_7.doEndTag() == 5) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_7);
    return false;
  }

  /**
   * Writes the mode control _ou_mode from the ou mode just captured.
   */
  private boolean _jspx_meth_iman_mooMode_7(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
//  iman:mooMode
    iManMooModeTag _jspx_th_iman_mooMode_7 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag")) : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_7.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_7.setParent(null);
    _jspx_th_iman_mooMode_7.setName("_ou_mode");
    _jspx_th_iman_mooMode_7.setValue("${mode}");
    _jspx_th_iman_mooMode_7.setMulti("true");
    _jspx_th_iman_mooMode_7.doStartTag();
    if (_jspx_th_iman_mooMode_7.doEndTag() == 5) {
      return true;
    }
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_7);
    return false;
  }

  /**
   * Label for the telephoneNumber row, from ${telephoneNumberDisplayName}.
   */
  private boolean _jspx_meth_c_out_17(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
//  c:out
    OutTag _jspx_th_c_out_17 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_17.setPageContext(_jspx_page_context);
    _jspx_th_c_out_17.setParent(null);
    _jspx_th_c_out_17.setValue("${telephoneNumberDisplayName}");
    _jspx_th_c_out_17.doStartTag();
    if (_jspx_th_c_out_17.doEndTag() == 5) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_17);
    return false;
  }

  /**
   * Pocket row break for the telephoneNumber row. 0 is SKIP_BODY, 2 is EVAL_BODY_AGAIN and 5 is
   * SKIP_PAGE.
   */
  private boolean _jspx_meth_c_if_18(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:if
    IfTag _jspx_th_c_if_18 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_18.setPageContext(_jspx_page_context);
    _jspx_th_c_if_18.setParent(null);
    _jspx_th_c_if_18.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_18 = _jspx_th_c_if_18.doStartTag();
    if (_jspx_eval_c_if_18 != 0) {
      int evalDoAfterBody;
      do {
        out.write("</TR><TR>");
        evalDoAfterBody = _jspx_th_c_if_18.doAfterBody();
      } while (evalDoAfterBody == 2);
    }
    if (_jspx_th_c_if_18.doEndTag() == 5) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_18);
    return false;
  }

  /**
   * When the telephoneNumber right is writeable, writes the hidden eDir$target$telephoneNumber
   * input and registers telephoneNumber with addToNotificationList under uih_mvStringEditor.
   */
  private boolean _jspx_meth_c_if_19(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:if
    IfTag _jspx_th_c_if_19 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_19.setPageContext(_jspx_page_context);
    _jspx_th_c_if_19.setParent(null);
    _jspx_th_c_if_19.setTest("${edasRights.target.telephoneNumber.writeable}");
    int _jspx_eval_c_if_19 = _jspx_th_c_if_19.doStartTag();
    if (_jspx_eval_c_if_19 != 0) {
      int evalDoAfterBody;
      do {
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$telephoneNumber\" value=\"");
        if (_jspx_meth_c_out_18(_jspx_th_c_if_19, _jspx_page_context))
          return true;
        out.write("\" >\n            <SCRIPT>addToNotificationList('telephoneNumber', 'uih_mvStringEditor');</SCRIPT>\n         ");
        // The body repeats only while doAfterBody returns 2, so a conditional tag writes it once.
        evalDoAfterBody = _jspx_th_c_if_19.doAfterBody();
      } while (evalDoAfterBody == 2);
    }
    if (_jspx_th_c_if_19.doEndTag() == 5) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_19);
    return false;
  }

  /**
   * Writes ${eDir$target$telephoneNumber} escaped into the hidden input value.
   */
  private boolean _jspx_meth_c_out_18(JspTag _jspx_th_c_if_19, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
//  c:out
    OutTag _jspx_th_c_out_18 = (OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_18.setPageContext(_jspx_page_context);
    _jspx_th_c_out_18.setParent((Tag) _jspx_th_c_if_19);
    _jspx_th_c_out_18.setValue("${eDir$target$telephoneNumber}");
    _jspx_th_c_out_18.setEscapeXml("true");
    _jspx_th_c_out_18.doStartTag();
    if (_jspx_th_c_out_18.doEndTag() == 5) {
      return true;
    }
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_18);
    return false;
  }

  /**
   * Stores $edasXml/edas/telephoneNumber under MVStringEditor_xmlNodeSet in request scope,
   * replacing the ou node set.
   */
  private boolean _jspx_meth_x_set_8(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
//  x:set
    SetTag _jspx_th_x_set_8 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag")) : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
    _jspx_th_x_set_8.setPageContext(_jspx_page_context);
    _jspx_th_x_set_8.setParent(null);
    _jspx_th_x_set_8.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_8.setSelect("$edasXml/edas/telephoneNumber");
    _jspx_th_x_set_8.setScope("request");
    _jspx_th_x_set_8.doStartTag();
    if (_jspx_th_x_set_8.doEndTag() == 5) {
      return true;
    }
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_8);
    return false;
  }

  /**
   * telephoneNumber editor named _telephoneNumber, with maxLength 64 and enforceUnique. It comes
   * from the pool that sets neither minLength nor ignoreCase, so those attributes are left at
   * whatever the tag uses when they are not set.
   */
  private boolean _jspx_meth_iman_mved_8(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
//  iman:mved
    iManMvedTag _jspx_th_iman_mved_8 = (iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_maxLength_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag")) : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_iman_mved_8.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_8.setParent(null);
    _jspx_th_iman_mved_8.setMaxLength("64");
    // Read-only unless the telephoneNumber right is writeable.
    _jspx_th_iman_mved_8.setReadonly("${!edasRights.target.telephoneNumber.writeable}");
    _jspx_th_iman_mved_8.setEnforceUnique("true");
    _jspx_th_iman_mved_8.setName("_telephoneNumber");
    _jspx_th_iman_mved_8.doStartTag();
    if (_jspx_th_iman_mved_8.doEndTag() == 5) {
      return true;
    }
    _jspx_tagPool_iman_mved_readonly_name_maxLength_enforceUnique_nobody.reuse(_jspx_th_iman_mved_8);
    return false;
  }

  /**
   * Captures the telephoneNumber mode into mode, using the same numeric constants as the ou row.
   */
  private boolean _jspx_meth_c_set_8(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_8 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_8.setPageContext(_jspx_page_context);
    _jspx_th_c_set_8.setParent(null);
    _jspx_th_c_set_8.setVar("mode");
    int _jspx_eval_c_set_8 = _jspx_th_c_set_8.doStartTag();
    if (_jspx_eval_c_set_8 != 0) {
      if (_jspx_eval_c_set_8 != 1) {
        _jspx_th_c_set_8.setBodyContent((BodyContent) _jspx_page_context.pushBody());
        _jspx_th_c_set_8.doInitBody();
      }
      int evalDoAfterBody;
      do {
        if (_jspx_meth_x_out_8(_jspx_th_c_set_8, _jspx_page_context))
          return true;
        evalDoAfterBody = _jspx_th_c_set_8.doAfterBody();
      } while (evalDoAfterBody == 2);
      if (_jspx_eval_c_set_8 != 1) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_c_set_8.doEndTag() == 5) {
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_8);
    return false;
  }

  private boolean _jspx_meth_x_out_8(JspTag _jspx_th_c_set_8, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
//  x:out
    ExprTag _jspx_th_x_out_8 = (ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_8.setPageContext(_jspx_page_context);
    _jspx_th_x_out_8.setParent((Tag) _jspx_th_c_set_8);
    _jspx_th_x_out_8.setSelect("$edasXml/edas/telephoneNumber/@mode");
    _jspx_th_x_out_8.doStartTag();
    if (_jspx_th_x_out_8.doEndTag() == 5) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_8);
    return false;
  }

  /**
   * Writes the mode control _telephoneNumber_mode from the telephoneNumber mode just captured.
   */
  private boolean _jspx_meth_iman_mooMode_8(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
//  iman:mooMode
    iManMooModeTag _jspx_th_iman_mooMode_8 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag")) : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_8.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_8.setParent(null);
    _jspx_th_iman_mooMode_8.setName("_telephoneNumber_mode");
    _jspx_th_iman_mooMode_8.setValue("${mode}");
    _jspx_th_iman_mooMode_8.setMulti("true");
    _jspx_th_iman_mooMode_8.doStartTag();
    if (_jspx_th_iman_mooMode_8.doEndTag() == 5) {
      return true;
    }
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_8);
    return false;
  }



    /**
     * Label for the facsimileTelephoneNumber row, from ${facsimileTelephoneNumberDisplayName}.
     */
    private boolean _jspx_meth_c_out_19(PageContext _jspx_page_context) throws Throwable {
         PageContext         pageContext = _jspx_page_context;
         _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_19 = (org.apache.taglibs.standard.tag.el.core.OutTag)_jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
        _jspx_th_c_out_19.setPageContext(_jspx_page_context);
        _jspx_th_c_out_19.setParent(null);
        _jspx_th_c_out_19.setValue("${facsimileTelephoneNumberDisplayName}");
        _jspx_th_c_out_19.doStartTag();
        if (_jspx_th_c_out_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_19);
        return false;
    }

    /**
     * Pocket row break for the facsimileTelephoneNumber row. It writes </TR><TR> when DEVICE_TYPE
     * equals pocket.
     */
    private boolean _jspx_meth_c_if_20(PageContext _jspx_page_context) throws Throwable {
         PageContext         pageContext = _jspx_page_context;
         JspWriter           out         = _jspx_page_context.getOut();
        //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_20 = (org.apache.taglibs.standard.tag.el.core.IfTag)_jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
        _jspx_th_c_if_20.setPageContext(_jspx_page_context);
        _jspx_th_c_if_20.setParent(null);
        _jspx_th_c_if_20.setTest("${DEVICE_TYPE=='pocket'}");
        int _jspx_eval_c_if_20 = _jspx_th_c_if_20.doStartTag();
        if (_jspx_eval_c_if_20 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("</TR><TR>");
                int evalDoAfterBody = _jspx_th_c_if_20.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_if_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_20);
        return false;
    }

    /**
     * When the facsimileTelephoneNumber right is writeable, writes the hidden
     * eDir$target$facsimileTelephoneNumber input and its addToNotificationList script.
     */
    private boolean _jspx_meth_c_if_21(PageContext _jspx_page_context) throws Throwable {
         PageContext         pageContext = _jspx_page_context;
         JspWriter           out         = _jspx_page_context.getOut();
        //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_21 = (org.apache.taglibs.standard.tag.el.core.IfTag)_jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
        _jspx_th_c_if_21.setPageContext(_jspx_page_context);
        _jspx_th_c_if_21.setParent(null);
        _jspx_th_c_if_21.setTest("${edasRights.target.facsimileTelephoneNumber.writeable}");
        int _jspx_eval_c_if_21 = _jspx_th_c_if_21.doStartTag();
        if (_jspx_eval_c_if_21 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$facsimileTelephoneNumber\" value=\"");
                if (_jspx_meth_c_out_20(_jspx_th_c_if_21, _jspx_page_context))
                    return true;
                out.write("\" >\n            <SCRIPT>addToNotificationList('facsimileTelephoneNumber', 'uih_mvStringEditor');</SCRIPT>\n         ");
                int evalDoAfterBody = _jspx_th_c_if_21.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_if_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_21);
        return false;
    }

    /**
     * Writes ${eDir$target$facsimileTelephoneNumber} escaped into the hidden input value.
     */
    private boolean _jspx_meth_c_out_20(JspTag _jspx_th_c_if_21, PageContext _jspx_page_context) throws Throwable {
         PageContext         pageContext = _jspx_page_context;
         _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_20 = (org.apache.taglibs.standard.tag.el.core.OutTag)_jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
        _jspx_th_c_out_20.setPageContext(_jspx_page_context);
        _jspx_th_c_out_20.setParent((Tag) _jspx_th_c_if_21);
        _jspx_th_c_out_20.setValue("${eDir$target$facsimileTelephoneNumber}");
        _jspx_th_c_out_20.setEscapeXml("true");
        _jspx_th_c_out_20.doStartTag();
        if (_jspx_th_c_out_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_20);
        return false;
    }

    /**
     * Stores $edasXml/edas/facsimileTelephoneNumber under MVStringEditor_xmlNodeSet in request
     * scope, replacing the telephoneNumber node set.
     */
    private boolean _jspx_meth_x_set_9(PageContext _jspx_page_context) throws Throwable {
         PageContext         pageContext = _jspx_page_context;
         _jspx_page_context.getOut();
        //  x:set
        org.apache.taglibs.standard.tag.common.xml.SetTag _jspx_th_x_set_9 = (org.apache.taglibs.standard.tag.common.xml.SetTag)_jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag")) : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
        _jspx_th_x_set_9.setPageContext(_jspx_page_context);
        _jspx_th_x_set_9.setParent(null);
        _jspx_th_x_set_9.setVar("MVStringEditor_xmlNodeSet");
        _jspx_th_x_set_9.setSelect("$edasXml/edas/facsimileTelephoneNumber");
        _jspx_th_x_set_9.setScope("request");
        _jspx_th_x_set_9.doStartTag();
        if (_jspx_th_x_set_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_9);
        return false;
    }

    /**
     * facsimileTelephoneNumber editor named _facsimileTelephoneNumber, with maxLength 64 and
     * enforceUnique. It shares its pool and setters with the telephoneNumber editor and is
     * read-only unless its right is writeable.
     */
    private boolean _jspx_meth_iman_mved_9(PageContext _jspx_page_context) throws Throwable {
         PageContext         pageContext = _jspx_page_context;
         _jspx_page_context.getOut();
        //  iman:mved
        com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_9 = (com.novell.emframe.tags.iManMvedTag)_jspx_tagPool_iman_mved_readonly_name_maxLength_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag")) : class$com$novell$emframe$tags$iManMvedTag);
        _jspx_th_iman_mved_9.setPageContext(_jspx_page_context);
        _jspx_th_iman_mved_9.setParent(null);
        _jspx_th_iman_mved_9.setMaxLength("64");
        _jspx_th_iman_mved_9.setReadonly("${!edasRights.target.facsimileTelephoneNumber.writeable}");
        _jspx_th_iman_mved_9.setEnforceUnique("true");
        _jspx_th_iman_mved_9.setName("_facsimileTelephoneNumber");
        _jspx_th_iman_mved_9.doStartTag();
        if (_jspx_th_iman_mved_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_mved_readonly_name_maxLength_enforceUnique_nobody.reuse(_jspx_th_iman_mved_9);
        return false;
    }

    /**
     * Captures the fax mode into mode. The pushed BodyContent is assigned to out before it is
     * handed to the tag.
     */
    private boolean _jspx_meth_c_set_9(PageContext _jspx_page_context) throws Throwable {
         PageContext         pageContext = _jspx_page_context;
         JspWriter           out         = _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_9 = (org.apache.taglibs.standard.tag.el.core.SetTag)_jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
        _jspx_th_c_set_9.setPageContext(_jspx_page_context);
        _jspx_th_c_set_9.setParent(null);
        _jspx_th_c_set_9.setVar("mode");
        int _jspx_eval_c_set_9 = _jspx_th_c_set_9.doStartTag();
        if (_jspx_eval_c_set_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_c_set_9 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                // out now refers to the BodyContent, which is the writer the nested x:out's page
                // context also returns.
                out = pageContext.pushBody();
                _jspx_th_c_set_9.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                _jspx_th_c_set_9.doInitBody();
            }
            do {
                if (_jspx_meth_x_out_9(_jspx_th_c_set_9, _jspx_page_context))
                    return true;
                int evalDoAfterBody = _jspx_th_c_set_9.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            // Restores the page writer, balancing the push.
            if (_jspx_eval_c_set_9 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = pageContext.popBody();
        }
        if (_jspx_th_c_set_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_9);
        return false;
    }

    private boolean _jspx_meth_x_out_9(JspTag _jspx_th_c_set_9, PageContext _jspx_page_context) throws Throwable {
         PageContext         pageContext = _jspx_page_context;
         _jspx_page_context.getOut();
        //  x:out
        org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_9 = (org.apache.taglibs.standard.tag.el.xml.ExprTag)_jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
        _jspx_th_x_out_9.setPageContext(_jspx_page_context);
        _jspx_th_x_out_9.setParent((Tag) _jspx_th_c_set_9);
        _jspx_th_x_out_9.setSelect("$edasXml/edas/facsimileTelephoneNumber/@mode");
        _jspx_th_x_out_9.doStartTag();
        if (_jspx_th_x_out_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_9);
        return false;
    }

    /**
     * Writes the mode control _facsimileTelephoneNumber_mode from the fax mode just captured.
     */
    private boolean _jspx_meth_iman_mooMode_9(PageContext _jspx_page_context) throws Throwable {
         PageContext         pageContext = _jspx_page_context;
         _jspx_page_context.getOut();
        //  iman:mooMode
        com.novell.emframe.tags.iManMooModeTag _jspx_th_iman_mooMode_9 = (com.novell.emframe.tags.iManMooModeTag)_jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag")) : class$com$novell$emframe$tags$iManMooModeTag);
        _jspx_th_iman_mooMode_9.setPageContext(_jspx_page_context);
        _jspx_th_iman_mooMode_9.setParent(null);
        _jspx_th_iman_mooMode_9.setName("_facsimileTelephoneNumber_mode");
        _jspx_th_iman_mooMode_9.setValue("${mode}");
        _jspx_th_iman_mooMode_9.setMulti("true");
        _jspx_th_iman_mooMode_9.doStartTag();
        if (_jspx_th_iman_mooMode_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_9);
        return false;
    }

    /**
     * Label for the mail row, from ${mailDisplayName}.
     */
    private boolean _jspx_meth_c_out_21(PageContext _jspx_page_context) throws Throwable {
         PageContext         pageContext = _jspx_page_context;
         _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_21 = (org.apache.taglibs.standard.tag.el.core.OutTag)_jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
        _jspx_th_c_out_21.setPageContext(_jspx_page_context);
        _jspx_th_c_out_21.setParent(null);
        _jspx_th_c_out_21.setValue("${mailDisplayName}");
        _jspx_th_c_out_21.doStartTag();
        if (_jspx_th_c_out_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_21);
        return false;
    }

    /**
     * Pocket row break for the mail row. It writes </TR><TR> when DEVICE_TYPE equals pocket.
     */
    private boolean _jspx_meth_c_if_22(PageContext _jspx_page_context) throws Throwable {
         PageContext         pageContext = _jspx_page_context;
         JspWriter           out         = _jspx_page_context.getOut();
        //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_22 = (org.apache.taglibs.standard.tag.el.core.IfTag)_jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
        _jspx_th_c_if_22.setPageContext(_jspx_page_context);
        _jspx_th_c_if_22.setParent(null);
        _jspx_th_c_if_22.setTest("${DEVICE_TYPE=='pocket'}");
        int _jspx_eval_c_if_22 = _jspx_th_c_if_22.doStartTag();
        if (_jspx_eval_c_if_22 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("</TR><TR>");
                int evalDoAfterBody = _jspx_th_c_if_22.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_if_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_22);
        return false;
    }

    /**
     * When the mail right is writeable, writes the hidden eDir$target$mail input and registers
     * mail with addToNotificationList under uih_mvStringEditor.
     */
    private boolean _jspx_meth_c_if_23(PageContext _jspx_page_context) throws Throwable {
         PageContext         pageContext = _jspx_page_context;
         JspWriter           out         = _jspx_page_context.getOut();
        //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_23 = (org.apache.taglibs.standard.tag.el.core.IfTag)_jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
        _jspx_th_c_if_23.setPageContext(_jspx_page_context);
        _jspx_th_c_if_23.setParent(null);
        _jspx_th_c_if_23.setTest("${edasRights.target.mail.writeable}");
        int _jspx_eval_c_if_23 = _jspx_th_c_if_23.doStartTag();
        if (_jspx_eval_c_if_23 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$mail\" value=\"");
                if (_jspx_meth_c_out_22(_jspx_th_c_if_23, _jspx_page_context))
                    return true;
                out.write("\" >\n            <SCRIPT>addToNotificationList('mail', 'uih_mvStringEditor');</SCRIPT>\n         ");
                int evalDoAfterBody = _jspx_th_c_if_23.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_if_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_23);
        return false;
    }

    /**
     * Writes ${eDir$target$mail} escaped into the hidden input value, so a quote in an address
     * cannot end the attribute.
     */
    private boolean _jspx_meth_c_out_22(JspTag _jspx_th_c_if_23, PageContext _jspx_page_context) throws Throwable {
         PageContext         pageContext = _jspx_page_context;
         _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_22 = (org.apache.taglibs.standard.tag.el.core.OutTag)_jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
        _jspx_th_c_out_22.setPageContext(_jspx_page_context);
        _jspx_th_c_out_22.setParent((Tag) _jspx_th_c_if_23);
        _jspx_th_c_out_22.setValue("${eDir$target$mail}");
        _jspx_th_c_out_22.setEscapeXml("true");
        _jspx_th_c_out_22.doStartTag();
        if (_jspx_th_c_out_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_22);
        return false;
    }

    /**
     * Stores $edasXml/edas/mail under MVStringEditor_xmlNodeSet in request scope, replacing the
     * fax node set, right before the _mail editor.
     */
    private boolean _jspx_meth_x_set_10(PageContext _jspx_page_context) throws Throwable {
         PageContext         pageContext = _jspx_page_context;
         _jspx_page_context.getOut();
        //  x:set
        org.apache.taglibs.standard.tag.common.xml.SetTag _jspx_th_x_set_10 = (org.apache.taglibs.standard.tag.common.xml.SetTag)_jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag")) : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
        _jspx_th_x_set_10.setPageContext(_jspx_page_context);
        _jspx_th_x_set_10.setParent(null);
        _jspx_th_x_set_10.setVar("MVStringEditor_xmlNodeSet");
        _jspx_th_x_set_10.setSelect("$edasXml/edas/mail");
        _jspx_th_x_set_10.setScope("request");
        _jspx_th_x_set_10.doStartTag();
        if (_jspx_th_x_set_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_10);
        return false;
    }



	// Renders the mail-field tag
	private boolean _jspx_meth_iman_mved_10(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:mved
		iManMvedTag _jspx_th_iman_mved_10 = (iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_maxLength_ignoreCase_enforceUnique_nobody.get(iManMvedTag.class);
		_jspx_th_iman_mved_10.setPageContext(_jspx_page_context);
		_jspx_th_iman_mved_10.setParent(null);
		// 64 characters, with enforceUnique and ignoreCase set to true and no minLength.
		_jspx_th_iman_mved_10.setMaxLength("64");
		// Read-only exactly when the hidden eDir$target$mail field above was not written.
		_jspx_th_iman_mved_10.setReadonly("${!edasRights.target.mail.writeable}");
		_jspx_th_iman_mved_10.setEnforceUnique("true");
		_jspx_th_iman_mved_10.setIgnoreCase("true");
		_jspx_th_iman_mved_10.setName("_mail");
		int _jspx_eval_iman_mved_10 = _jspx_th_iman_mved_10.doStartTag();
		if (_jspx_th_iman_mved_10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_mved_readonly_name_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_10);
		return false;
	}

	// Sets "mode" from the mode attribute of the mail element
	private boolean _jspx_meth_c_set_10(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  c:set
		org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_10 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
		_jspx_th_c_set_10.setPageContext(_jspx_page_context);
		_jspx_th_c_set_10.setParent(null);
		_jspx_th_c_set_10.setVar("mode");
		int _jspx_eval_c_set_10 = _jspx_th_c_set_10.doStartTag();
		// SKIP_BODY skips the x:out. A buffered result pushes a fresh BodyContent for it to write
		// into.
		if (_jspx_eval_c_set_10 != Tag.SKIP_BODY) {
			if (_jspx_eval_c_set_10 != Tag.EVAL_BODY_INCLUDE) {
				_jspx_th_c_set_10.setBodyContent((BodyContent) pageContext.pushBody());
				_jspx_th_c_set_10.doInitBody();
			}
			do {
				if (_jspx_meth_x_out_10(_jspx_th_c_set_10, _jspx_page_context))
					return true;
				int evalDoAfterBody = _jspx_th_c_set_10.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			// Pops the BodyContent pushed above before doEndTag stores the captured text as mode.
			if (_jspx_eval_c_set_10 != Tag.EVAL_BODY_INCLUDE)
				out = pageContext.popBody();
		}
		if (_jspx_th_c_set_10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_10);
		return false;
	}

	private boolean _jspx_meth_x_out_10(JspTag _jspx_th_c_set_10,
			PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  x:out
		ExprTag _jspx_th_x_out_10 = (ExprTag) _jspx_tagPool_x_out_select_nobody.get(ExprTag.class);
		_jspx_th_x_out_10.setPageContext(_jspx_page_context);
		_jspx_th_x_out_10.setParent((Tag) _jspx_th_c_set_10);
		_jspx_th_x_out_10.setSelect("$edasXml/edas/mail/@mode");
		int _jspx_eval_x_out_10 = _jspx_th_x_out_10.doStartTag();
		if (_jspx_th_x_out_10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_10);
		return false;
	}

	// Renders the mail mode control
	private boolean _jspx_meth_iman_mooMode_10(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:mooMode
		iManMooModeTag _jspx_th_iman_mooMode_10 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(iManMooModeTag.class);
		_jspx_th_iman_mooMode_10.setPageContext(_jspx_page_context);
		_jspx_th_iman_mooMode_10.setParent(null);
		_jspx_th_iman_mooMode_10.setName("_mail_mode");
		// At this point mode holds the mail row's value, set by the c:set immediately before.
		_jspx_th_iman_mooMode_10.setValue("${mode}");
		_jspx_th_iman_mooMode_10.setMulti("true");
		int _jspx_eval_iman_mooMode_10 = _jspx_th_iman_mooMode_10.doStartTag();
		if (_jspx_th_iman_mooMode_10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_10);
		return false;
	}

	// Writes the description display name
	private boolean _jspx_meth_c_out_23(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  c:out
		OutTag _jspx_th_c_out_23 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTag.class);
		_jspx_th_c_out_23.setPageContext(_jspx_page_context);
		_jspx_th_c_out_23.setParent(null);
		// It uses the value-only c:out pool, the same as the other labels.
		_jspx_th_c_out_23.setValue("${descriptionDisplayName}");
		int _jspx_eval_c_out_23 = _jspx_th_c_out_23.doStartTag();
		if (_jspx_th_c_out_23.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_23);
		return false;
	}

	// Starts a new table row on pocket devices
	private boolean _jspx_meth_c_if_24(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  c:if
		IfTag _jspx_th_c_if_24 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
		_jspx_th_c_if_24.setPageContext(_jspx_page_context);
		_jspx_th_c_if_24.setParent(null);
		// The same pocket test as every other row. Other devices get no break, and the cells stay
		// beside the label.
		_jspx_th_c_if_24.setTest("${DEVICE_TYPE=='pocket'}");
		int _jspx_eval_c_if_24 = _jspx_th_c_if_24.doStartTag();
		if (_jspx_eval_c_if_24 != Tag.SKIP_BODY) {
			do {
				out.write("</TR><TR>");
				int evalDoAfterBody = _jspx_th_c_if_24.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_c_if_24.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_24);
		return false;
	}

	// Writes the hidden description field when the description is writeable
	private boolean _jspx_meth_c_if_25(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  c:if
		IfTag _jspx_th_c_if_25 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
		_jspx_th_c_if_25.setPageContext(_jspx_page_context);
		_jspx_th_c_if_25.setParent(null);
		// True only when the description right is writeable. The description editor's readonly
		// uses the negation of this same expression.
		_jspx_th_c_if_25.setTest("${edasRights.target.description.writeable}");
		int _jspx_eval_c_if_25 = _jspx_th_c_if_25.doStartTag();
		if (_jspx_eval_c_if_25 != Tag.SKIP_BODY) {
			do {
				// The body is written in several pieces, but it produces the same hidden input and
				// notification script text as the other rows' writeable checks.
				out
						.write("\n");
				out
						.write("            <INPUT type=\"hidden\" name=\"eDir$target$description\" value=\"");
				// The nested c:out fills the value attribute. A true result means SKIP_PAGE and
				// stops the page.
				if (_jspx_meth_c_out_24(_jspx_th_c_if_25, _jspx_page_context))
					return true;
				out
						.write("\" >\n");
				out
						.write("            <SCRIPT>addToNotificationList('description', 'uih_mvStringEditor');</SCRIPT>\n");
				out.write("         ");
				int evalDoAfterBody = _jspx_th_c_if_25.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_c_if_25.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_25);
		return false;
	}

	/**
	 * Writes ${eDir$target$description} escaped into the hidden input value. Its parent is the
	 * description writeable check.
	 */
	private boolean _jspx_meth_c_out_24(JspTag _jspx_th_c_if_25,
			PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  c:out
		OutTag _jspx_th_c_out_24 = (OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(OutTag.class);
		_jspx_th_c_out_24.setPageContext(_jspx_page_context);
		_jspx_th_c_out_24.setParent((Tag) _jspx_th_c_if_25);
		_jspx_th_c_out_24.setValue("${eDir$target$description}");
		_jspx_th_c_out_24.setEscapeXml("true");
		int _jspx_eval_c_out_24 = _jspx_th_c_out_24.doStartTag();
		if (_jspx_th_c_out_24.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_24);
		return false;
	}

	// Stores the description nodes in request scope for the string editor
	private boolean _jspx_meth_x_set_11(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  x:set
		SetTag _jspx_th_x_set_11 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(SetTag.class);
		// This replaces the mail node set, which was the last one any other row stored.
		_jspx_th_x_set_11.setPageContext(_jspx_page_context);
		_jspx_th_x_set_11.setParent(null);
		_jspx_th_x_set_11.setVar("MVStringEditor_xmlNodeSet");
		_jspx_th_x_set_11.setSelect("$edasXml/edas/description");
		_jspx_th_x_set_11.setScope("request");
		int _jspx_eval_x_set_11 = _jspx_th_x_set_11.doStartTag();
		if (_jspx_th_x_set_11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_11);
		return false;
	}

	/**
	 * description editor named _description, with maxLength 64, enforceUnique and ignoreCase, and
	 * no minLength. It shares its pool and setters with the mail editor and is read-only unless
	 * the description right is writeable.
	 */
	private boolean _jspx_meth_iman_mved_11(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:mved
		iManMvedTag _jspx_th_iman_mved_11 = (iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_maxLength_ignoreCase_enforceUnique_nobody.get(iManMvedTag.class);
		_jspx_th_iman_mved_11.setPageContext(_jspx_page_context);
		_jspx_th_iman_mved_11.setParent(null);
		_jspx_th_iman_mved_11.setMaxLength("64");
		_jspx_th_iman_mved_11
				.setReadonly("${!edasRights.target.description.writeable}");
		_jspx_th_iman_mved_11.setEnforceUnique("true");
		_jspx_th_iman_mved_11.setIgnoreCase("true");
		_jspx_th_iman_mved_11.setName("_description");
		int _jspx_eval_iman_mved_11 = _jspx_th_iman_mved_11.doStartTag();
		if (_jspx_th_iman_mved_11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_mved_readonly_name_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_11);
		return false;
	}

	// Sets "mode" from the mode attribute of the description element
	private boolean _jspx_meth_c_set_11(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  c:set
		org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_11 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
		_jspx_th_c_set_11.setPageContext(_jspx_page_context);
		_jspx_th_c_set_11.setParent(null);
		_jspx_th_c_set_11.setVar("mode");
		int _jspx_eval_c_set_11 = _jspx_th_c_set_11.doStartTag();
		if (_jspx_eval_c_set_11 != Tag.SKIP_BODY) {
			// For buffered evaluation the x:out's output is captured in a new BodyContent rather
			// than written into the table.
			if (_jspx_eval_c_set_11 != Tag.EVAL_BODY_INCLUDE) {
				_jspx_th_c_set_11.setBodyContent((BodyContent) pageContext.pushBody());
				_jspx_th_c_set_11.doInitBody();
			}
			do {
				if (_jspx_meth_x_out_11(_jspx_th_c_set_11, _jspx_page_context))
					return true;
				int evalDoAfterBody = _jspx_th_c_set_11.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			// Restores the page writer before doEndTag. This is the last c:set on the page, so
			// mode keeps the description value afterwards.
			if (_jspx_eval_c_set_11 != Tag.EVAL_BODY_INCLUDE)
				out = pageContext.popBody();
		}
		if (_jspx_th_c_set_11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_11);
		return false;
	}

	private boolean _jspx_meth_x_out_11(JspTag _jspx_th_c_set_11,
			PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  x:out
		ExprTag _jspx_th_x_out_11 = (ExprTag) _jspx_tagPool_x_out_select_nobody.get(ExprTag.class);
		_jspx_th_x_out_11.setPageContext(_jspx_page_context);
		_jspx_th_x_out_11.setParent((Tag) _jspx_th_c_set_11);
		_jspx_th_x_out_11.setSelect("$edasXml/edas/description/@mode");
		int _jspx_eval_x_out_11 = _jspx_th_x_out_11.doStartTag();
		if (_jspx_th_x_out_11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_11);
		return false;
	}

	// Renders the description mode control
	private boolean _jspx_meth_iman_mooMode_11(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:mooMode
		iManMooModeTag _jspx_th_iman_mooMode_11 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(iManMooModeTag.class);
		_jspx_th_iman_mooMode_11.setPageContext(_jspx_page_context);
		_jspx_th_iman_mooMode_11.setParent(null);
		_jspx_th_iman_mooMode_11.setName("_description_mode");
		// mode holds the description value captured by the c:set just before.
		_jspx_th_iman_mooMode_11.setValue("${mode}");
		_jspx_th_iman_mooMode_11.setMulti("true");
		int _jspx_eval_iman_mooMode_11 = _jspx_th_iman_mooMode_11.doStartTag();
		if (_jspx_th_iman_mooMode_11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_11);
		return false;
	}

    // The class literal helper that the lazily filled class$... fields above call.
    static Class class$(String name) {
        // Loads the class by name with Class.forName. A ClassNotFoundException is turned into
        // NoClassDefFoundError with the same message; that is an Error, so it needs no declaration
        // and reaches the catch block in _jspService as a Throwable.
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
