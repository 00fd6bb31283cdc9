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

import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Serves one HTML identification form page; the markup comes from fixed literal writes interleaved
 * with one helper call per custom tag, and the literals and helpers must stay in the order shown
 * for the page to come out well formed.
 */
public final class pInetOrgPerson_005fIdentification_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Pool of stringtable tag handlers that take only a bundle attribute and no body; each handler
   * is taken with get and handed back with reuse, so one instance never serves two tags at once.
   */
  private TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;

  /**
   * Every tag helper returns true when its tag asked to skip the rest of the page; the caller then
   * returns at once, so nothing after that tag is written, and the finally block still releases
   * the page context.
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
      // The content type and charset are set before the page context is created, so they are in
      // place before any output is buffered or committed.
      response.setContentType("text/html;charset=utf-8");
      // Asks for a session, an 8192 character output buffer and auto flush; the buffer is what
      // lets the error path below discard partial output, as long as no more than one buffer's
      // worth has been flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n\n\n\n\n\n");
      // The three stringtable tags run before any visible markup, so the bundles they name are set
      // up before the string and label tags further down read from them.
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
      // This parse step runs before the head and the form rows, so the later set tags that come
      // after it in the row blocks have its result to work on.
      if (_jspx_meth_x_parse_0(_jspx_page_context))
        return;
      out.write("\n\n<HTML>\n<HEAD>\n   <TITLE>");
      if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
      out.write("</TITLE>\n   <LINK rel=\"stylesheet\" href=\"");
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write("/portal/modules/dev/css/hf_style.css\">\n\n   ");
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
      if (_jspx_meth_iman_mvedScripts_0(_jspx_page_context))
        return;
      out.write("\n\n\n   ");
      if (_jspx_meth_c_if_0(_jspx_page_context))
        return;
      // The onInit script puts focus on the "_givenName" field, so an input with that name has to
      // be rendered in one of the rows below, or the call finds nothing to focus.
      out.write("\n\n\n   <SCRIPT>\n      function onInit()\n      {\n         mvFocus(\"_givenName\");\n      }\n\n      function isPageValid()\n      {\n         var form=document.forms[0];\n\n         ");
      // This conditional block is written inside the isPageValid script function, so whatever it
      // emits has to be valid script placed just before the final return of notifyAllOfExit.
      if (_jspx_meth_c_if_1(_jspx_page_context))
        return;
      out.write("\n\n         return notifyAllOfExit();\n      }\n   </SCRIPT>\n</HEAD>\n\n<BODY onLoad=\"onInit();\">\n\n<FORM name=\"form\" method=post action=\"webacc\">\n   ");
      if (_jspx_meth_iman_messagebar_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_bookvars_0(_jspx_page_context))
        return;
      // Each of the following row blocks has the same order: label, two conditionals, set, field
      // editor, then set and mode tag in the right hand cell, followed by a spacer row of height
      // 9. The helper indexes step by one per row for set, mved, mooMode and by two per row for
      // c_out and c_if.
      out.write("\n\n\n\n\n   <TABLE class=\"mediumtext\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_2(_jspx_page_context))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_3(_jspx_page_context))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_0(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_0(_jspx_page_context))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_0(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_0(_jspx_page_context))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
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
      // This row is wrapped in an HTML comment, so the browser does not show it, but every tag in
      // it still runs on the server and can still end the page by returning true.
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
      // Closes the HTML comment opened above; if either marker is moved, rows that should show
      // will be hidden or hidden markup will show.
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\t-->\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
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
      out.write("\n      </TD>\n   </TR>\n\n\n   <TR><TD height=9></TD></TR>\n   </TABLE>\n\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException is an ordinary way for a page to end, so it bypasses the error handling
      // below.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Unsent buffered output is thrown away so a half built page is not mixed with the error
        // response; a zero size buffer has nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The null check matters because a failure during factory or page context setup leaves the
        // context null, and then no error page can be sent.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on both the normal and the early return paths, so the page context obtained above is
      // always handed back to the factory once.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Sets up the string table for the "DevResources" bundle. Returns true only when the tag ends
   * with SKIP_PAGE; in that case the handler is not handed back to the pool.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    // A null parent means this tag is at the top level of the page and is not nested in another
    // tag.
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("DevResources");
    // The start result is ignored because this tag has no body to evaluate.
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // The handler goes back to the pool only after a normal end; if an exception is thrown it
    // propagates and the handler is never returned.
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Same steps as the previous helper, but for the "FwResources" bundle, using the same pool and
   * the same skip page rule.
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
    if (_jspx_th_iman_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

}
