/*
 * Renders an HTML editor for a list of timestamp values: a listbox of entries read from an XML
 * node set, plus add, remove and edit icons that call client-side script functions. _jspService
 * first loads two string bundles. It then checks whether the request's packed target object is a
 * container and writes that flag, with the read-only and single-valued settings, into a script
 * block. Finally it fills the listbox by iterating the node set and picks the icon cells from the
 * two settings. Every tag handler is borrowed from a per-tag pool created in _jspInit and released
 * in _jspDestroy; each helper method drives one handler through its lifecycle and returns true
 * when the rest of the page must be skipped. Nested body tags share a one-element counter array so
 * the loop's catch block can unwind any bodies left pushed.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;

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

public final class TimestampEditor_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Tag library descriptor paths this page depends on, filled once in the static block. The Vector
   * is sized for exactly its four entries.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    _jspx_dependants = new java.util.Vector(4);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
    _jspx_dependants.add("/WEB-INF/fmt.tld");
  }

  /**
   * Returns the shared descriptor list itself rather than a copy, so the Jasper runtime sees the
   * same four paths for every instance.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Pool of iman:stringtable handlers that take a bundle attribute and no body, used by both
   * stringtable helpers; this and every pool below stay null until _jspInit runs.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  /**
   * Pool for the single x:forEach loop over the timestamp value nodes. Its handler is returned in
   * the loop's finally block, so it goes back even when the page returns early from inside the
   * loop.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_x_forEach_select;
  /**
   * Shared by the three c:set helpers that capture secs, replica and eventid; each takes and
   * returns its own handler on every loop pass.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var;
  /**
   * Serves all seven x:out helpers, both those nested inside c:set or fmt:parseNumber bodies and
   * those writing option labels straight to the page.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_x_out_select_nobody;
  /**
   * Holds the fmt:parseNumber handler that stores rawDate on each loop pass.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_fmt_parseNumber_var;
  /**
   * Serves the eight iman:string helpers that write the icons' alt texts by key.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
  /**
   * Serves the eight iman:spacer helpers, one run after each icon link.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_spacer_nobody;

  /**
   * Creates each pool from this servlet's config. It must run before _jspService, because every
   * helper calls get on a pool and a null pool would throw NullPointerException.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_x_forEach_select = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_set_var = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_x_out_select_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_fmt_parseNumber_var = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_string_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_spacer_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers held by every pool; once this has run, no request should reach
   * _jspService, since the helpers would take handlers from released pools.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle_nobody.release();
    _jspx_tagPool_x_forEach_select.release();
    _jspx_tagPool_c_set_var.release();
    _jspx_tagPool_x_out_select_nobody.release();
    _jspx_tagPool_fmt_parseNumber_var.release();
    _jspx_tagPool_iman_string_key_nobody.release();
    _jspx_tagPool_iman_spacer_nobody.release();
  }

  /**
   * Builds the page for one request in a fixed order: bundles, container lookup, script settings,
   * listbox rows, then the icon cells chosen by the read-only and single-valued flags. Whenever a
   * helper returns true, this method returns at once and the rest of the page is not written.
   * Throwables other than SkipPageException go to the page context's error handling after the
   * unflushed buffer is cleared.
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
      response.setContentType("text/html;charset=utf-8");
      // Requests a page context that uses the session, has an 8192-byte buffer and flushes
      // automatically when full; the session is read later for the ModulesPath attribute.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
      // The DevResources and FwResources stringtable tags run before any iman:string tag on the
      // page. A true result means a tag asked to skip the page, so nothing more is written.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write('\n');
      out.write('\n');
      out.write('\n');

    // This task context is also used inside the loop below to pack each option value, so it must
    // stay in scope for the whole listbox.
    TaskContext taskContext = eMFrameFactory.getTaskContext(request);
    boolean isContainer = false;
    // Resolves the first target named by the packed eDir$target parameter through the NDSNamespace
    // API object held by the authentication broker. Any step can throw, and any Throwable is
    // caught below, so the page still renders with isContainer left false.
    try {
        String targetPack = request.getParameter("eDir$target");
        String[] targets = eMFrameUtils.unpack(targetPack, taskContext);
        ObjectEntry treeOE = (ObjectEntry)taskContext.getAuthenticationBroker().getAPIObject("NDSNamespace");
        NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();
        // Only the first unpacked target is examined; further targets in the packed value do not
        // affect the flag.
        ObjectEntry objectEntry = ns.getObjectEntry(targets[0]);
        isContainer = objectEntry.getObjectType().isContainer();
    }
    catch (Throwable e) {
        // Catching Throwable rather than Exception keeps even errors from stopping the page; the
        // throwable goes to D.log and isContainer keeps its false default.
        D.log(e);
    }

      // Seeds the client script state: editingIndex starts at -1 and the three settings follow.
      // readOnly and singleValued are printed verbatim, so they form valid script literals only
      // when the attributes hold values such as true or false.
      out.write("\n\n<SCRIPT>\n   var editingIndex = -1;\n   var isTargetContainer = ");
      out.print(isContainer);
      out.write(";\n   var readOnly = ");
      // findAttribute searches page, request, session and application scope in that order, so a
      // page-scope value wins over a request-scope one with the same name.
      out.print((String)pageContext.findAttribute("TimestampEditor_readOnly"));
      out.write(";\n   var singleValued = ");
      out.print((String)pageContext.findAttribute("TimestampEditor_singleValued"));
      out.write(";\n</SCRIPT>\n<SCRIPT src=\"");
      // The script path and every icon path are built from the session's ModulesPath attribute. If
      // the attribute is missing, the text null is printed in its place.
      out.print((Object) session.getAttribute("ModulesPath"));
      out.write("/fw/javascripts/TimestampEditorScripts.js\"></SCRIPT>\n\n\n<TABLE cellpadding=\"0\" cellspacing=\"0\">\n   <TR>\n      <TD>\n         <SELECT name=\"Timestamp_Editor\" id=\"Timestamp_Editor\" size=10 style=\"WIDTH: 350px; height:175px;\">\n         ");
      //  x:forEach
      org.apache.taglibs.standard.tag.common.xml.ForEachTag _jspx_th_x_forEach_0 = (org.apache.taglibs.standard.tag.common.xml.ForEachTag) _jspx_tagPool_x_forEach_select.get(org.apache.taglibs.standard.tag.common.xml.ForEachTag.class);
      _jspx_th_x_forEach_0.setPageContext(_jspx_page_context);
      _jspx_th_x_forEach_0.setParent(null);
      // Iterates each value child of the node set held in the TimestampEditor_xmlNodeSet variable.
      // With no such nodes the body is skipped and the listbox is written empty.
      _jspx_th_x_forEach_0.setSelect("$TimestampEditor_xmlNodeSet/value");
      // Counts the bodies that nested body tags have pushed during one pass. The helpers increment
      // it when they push a body, and the catch block below pops that many to restore the page
      // writer.
      int[] _jspx_push_body_count_x_forEach_0 = new int[] { 0 };
      try {
        // doStartTag positions the loop on the first node; SKIP_BODY means there is nothing to
        // list.
        int _jspx_eval_x_forEach_0 = _jspx_th_x_forEach_0.doStartTag();
        if (_jspx_eval_x_forEach_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write("\n            ");
            // The three c:set helpers store the current node's seconds, replica and event texts as
            // page variables secs, replica and eventid. They must run before the scriptlet below
            // reads them, and a true result from any of them aborts the page.
            if (_jspx_meth_c_set_0(_jspx_th_x_forEach_0, _jspx_page_context, _jspx_push_body_count_x_forEach_0))
              return;
            out.write("\n            ");
            if (_jspx_meth_c_set_1(_jspx_th_x_forEach_0, _jspx_page_context, _jspx_push_body_count_x_forEach_0))
              return;
            out.write("\n            ");
            if (_jspx_meth_c_set_2(_jspx_th_x_forEach_0, _jspx_page_context, _jspx_push_body_count_x_forEach_0))
              return;
            out.write("\n            ");
            // Stores the numeric value of the node's seconds text in the rawDate variable, on the
            // same pass as the c:set captures.
            if (_jspx_meth_fmt_parseNumber_0(_jspx_th_x_forEach_0, _jspx_page_context, _jspx_push_body_count_x_forEach_0))
              return;
            out.write(" \n            \n            ");

            // These read back the strings the c:set tags just stored, so each pass sees the
            // current node's values rather than the previous node's.
            String secs = (String)pageContext.findAttribute("secs");
            String replica = (String)pageContext.findAttribute("replica");
            String eventid = (String)pageContext.findAttribute("eventid");
            // Packs the three values into one option value in the order seconds, replica, event.
            // For a node with seconds 1000, replica 2 and event 7, the array passed in is {"1000",
            // "2", "7"}.
            String pack = eMFrameUtils.pack(new String[] {secs, replica, eventid}, taskContext);
            
      // The option text repeats the same three fields separated by " - ", so that node shows as
      // 1000 - 2 - 7 while its value carries the packed form.
      out.write("\n\n            <OPTION value=\"");
      out.print(pack);
      out.write('"');
      out.write('>');
      if (_jspx_meth_x_out_4(_jspx_th_x_forEach_0, _jspx_page_context, _jspx_push_body_count_x_forEach_0))
        return;
      out.write(' ');
      out.write('-');
      out.write(' ');
      if (_jspx_meth_x_out_5(_jspx_th_x_forEach_0, _jspx_page_context, _jspx_push_body_count_x_forEach_0))
        return;
      out.write(' ');
      out.write('-');
      out.write(' ');
      if (_jspx_meth_x_out_6(_jspx_th_x_forEach_0, _jspx_page_context, _jspx_push_body_count_x_forEach_0))
        return;
      out.write("\n         ");
      // doAfterBody moves to the next node; any result other than EVAL_BODY_AGAIN ends the loop
      // after the last node.
      int evalDoAfterBody = _jspx_th_x_forEach_0.doAfterBody();
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
      } while (true);
    }
    // SKIP_PAGE from the loop's end tag stops the page here; the finally block still returns the
    // handler to its pool.
    if (_jspx_th_x_forEach_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
    }
      } catch (Throwable _jspx_exception) {
        // Pops exactly as many bodies as nested tags left pushed when a throwable cut them short,
        // so out again points at the writer beneath them before the rest of the page is written.
        while (_jspx_push_body_count_x_forEach_0[0]-- > 0)
          out = _jspx_page_context.popBody();
        // ForEachTag receives the throwable through doCatch, which may rethrow it to the outer
        // catch.
        _jspx_th_x_forEach_0.doCatch(_jspx_exception);
      } finally {
        // doFinally always runs and the handler is returned to the pool, whether the loop ended
        // normally, returned early or threw.
        _jspx_th_x_forEach_0.doFinally();
        _jspx_tagPool_x_forEach_select.reuse(_jspx_th_x_forEach_0);
      }
      out.write("\n         </SELECT>\n      </TD>\n\n\t\t");

			// The same two attributes printed into the script are read again to choose the icon
			// cells. The comparisons ignore case, so TRUE, true and True all match, while any
			// other text, such as false, selects the else branch.
			String readOnly = (String)pageContext.findAttribute("TimestampEditor_readOnly");
			String singleValued = (String)pageContext.findAttribute("TimestampEditor_singleValued");

			// A read-only list gets only an edit icon; its first argument is true and its second
			// repeats the single-valued flag.
			if (readOnly.equalsIgnoreCase("TRUE")) {
				if (singleValued.equalsIgnoreCase("TRUE")) {
			
      // Read-only and single-valued: one edit link calling editTimestampItem(true, true), with its
      // alt text from key Widgets.editItem.
      out.write("\n    \t  \t\t\t<TD valign=\"top\"><A href=\"javascript:editTimestampItem(true, true)\"><IMG alt=\"");
      if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
      out.write("\" src=\"");
      out.print((Object) session.getAttribute("ModulesPath"));
      out.write("/dev/images/iconedit.gif\" border=\"0\"></A>");
      if (_jspx_meth_iman_spacer_0(_jspx_page_context))
        return;
      out.write("</TD>\n\t\t");
}
			else {
			
      // Read-only and multi-valued: the same edit link, but with false as the second argument.
      out.write("      \t\t\n\t\t\t\t\t<TD valign=\"top\"><A href=\"javascript:editTimestampItem(true, false)\"><IMG alt=\"");
      if (_jspx_meth_iman_string_1(_jspx_page_context))
        return;
      out.write("\" src=\"");
      out.print((Object) session.getAttribute("ModulesPath"));
      out.write("/dev/images/iconedit.gif\" border=\"0\"></A>");
      if (_jspx_meth_iman_spacer_1(_jspx_page_context))
        return;
      out.write("</TD>\n\t\t");
}
			}
			else {
				// An editable list gets add, remove and edit icons in that order. The
				// single-valued case passes true to addTimestampItem and gives the add image the
				// name addIcon.
				if (singleValued.equalsIgnoreCase("TRUE")) {
			
      out.write("\n    \t  \t\t\t<TD valign=\"top\"><A href=\"javascript:addTimestampItem(true)\"><IMG name=\"addIcon\" alt=\"");
      if (_jspx_meth_iman_string_2(_jspx_page_context))
        return;
      out.write("\" src=\"");
      out.print((Object) session.getAttribute("ModulesPath"));
      out.write("/dev/images/iconadd.gif\" border=\"0\"></a>");
      if (_jspx_meth_iman_spacer_2(_jspx_page_context))
        return;
      // In both editable cases the remove link calls deleteTimestampItem with no arguments.
      out.write("</TD>\n\t  \t\t\t\t<TD valign=\"top\"><A href=\"javascript:deleteTimestampItem()\"><IMG alt=\"");
      if (_jspx_meth_iman_string_3(_jspx_page_context))
        return;
      out.write("\" src=\"");
      out.print((Object) session.getAttribute("ModulesPath"));
      out.write("/dev/images/iconremove.gif\" border=\"0\"></A>");
      if (_jspx_meth_iman_spacer_3(_jspx_page_context))
        return;
      // The edit link passes false as its first argument because the list is editable, and true as
      // its second because it is single-valued.
      out.write("</TD>\t\t\t\t\n\t\t\t\t\t<TD valign=\"top\"><A href=\"javascript:editTimestampItem(false, true)\"><IMG alt=\"");
      if (_jspx_meth_iman_string_4(_jspx_page_context))
        return;
      out.write("\" src=\"");
      out.print((Object) session.getAttribute("ModulesPath"));
      out.write("/dev/images/iconedit.gif\" border=\"0\"></A>");
      if (_jspx_meth_iman_spacer_4(_jspx_page_context))
        return;
      out.write("</TD>\n\t\t");
}
			else {
			
      // Editable and multi-valued: add passes false and the add image has no name, followed by the
      // same remove link and an edit link with both arguments false.
      out.write("      \t\t\n\t      \t\t\t<TD valign=\"top\"><A href=\"javascript:addTimestampItem(false)\"><IMG alt=\"");
      if (_jspx_meth_iman_string_5(_jspx_page_context))
        return;
      out.write("\" src=\"");
      out.print((Object) session.getAttribute("ModulesPath"));
      out.write("/dev/images/iconadd.gif\" border=\"0\"></a>");
      if (_jspx_meth_iman_spacer_5(_jspx_page_context))
        return;
      out.write("</TD>\n\t  \t\t\t\t<TD valign=\"top\"><A href=\"javascript:deleteTimestampItem()\"><IMG alt=\"");
      if (_jspx_meth_iman_string_6(_jspx_page_context))
        return;
      out.write("\" src=\"");
      out.print((Object) session.getAttribute("ModulesPath"));
      out.write("/dev/images/iconremove.gif\" border=\"0\"></A>");
      if (_jspx_meth_iman_spacer_6(_jspx_page_context))
        return;
      out.write("</TD>\t\t\t\t\n\t\t\t\t\t<TD valign=\"top\"><A href=\"javascript:editTimestampItem(false, false)\"><IMG alt=\"");
      if (_jspx_meth_iman_string_7(_jspx_page_context))
        return;
      out.write("\" src=\"");
      out.print((Object) session.getAttribute("ModulesPath"));
      out.write("/dev/images/iconedit.gif\" border=\"0\"></A>");
      if (_jspx_meth_iman_spacer_7(_jspx_page_context))
        return;
      out.write("</TD>\n\t\t");
}
			}
			
      // Closes the row and table after whichever branch ran, so all four branches end with the
      // same markup.
      out.write("\n   </TR>\n</TABLE>\n\n\n");
    } catch (Throwable t) {
      // SkipPageException only signals that the page ended early, so it is not handled as an
      // error.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Discards output still in the buffer so the error handling does not follow a half-written
        // page; output that has already been flushed cannot be taken back.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // handlePageException forwards to the page's error handling or rethrows. The null check
        // covers a failure before the page context was obtained.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including early returns, so each page context that was obtained is
      // given back; it is skipped when the factory itself was never obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs an iman:stringtable tag with bundle DevResources and no body. Returns true when doEndTag
   * asks to skip the page; the handler then is not returned to the pool, and the caller stops the
   * page.
   */
  private boolean _jspx_meth_iman_stringtable_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("DevResources");
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Same steps as the DevResources helper but for bundle FwResources; it is called right after
   * that helper.
   */
  private boolean _jspx_meth_iman_stringtable_1(javax.servlet.jsp.PageContext _jspx_page_context)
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

  /**
   * Runs c:set with var secs inside the loop. When doStartTag asks for a buffered body, this
   * pushes a new body onto the page context and counts it in the shared counter, so the nested
   * x:out writes the seconds text into that body for c:set to store. After the body it pops the
   * writer and decrements the counter. Returns true on SKIP_PAGE from itself or from the nested
   * x:out.
   */
  private boolean _jspx_meth_c_set_0(javax.servlet.jsp.tagext.JspTag _jspx_th_x_forEach_0, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_x_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
    _jspx_th_c_set_0.setPageContext(_jspx_page_context);
    _jspx_th_c_set_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_x_forEach_0);
    _jspx_th_c_set_0.setVar("secs");
    int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
    if (_jspx_eval_c_set_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_push_body_count_x_forEach_0[0]++;
        _jspx_th_c_set_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_c_set_0.doInitBody();
      }
      do {
        if (_jspx_meth_x_out_0(_jspx_th_c_set_0, _jspx_page_context, _jspx_push_body_count_x_forEach_0))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
      _jspx_push_body_count_x_forEach_0[0]--;
    }
    if (_jspx_th_c_set_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_0);
    return false;
  }

  /**
   * Writes the current node's seconds text. Because it takes out from the page context after c:set
   * pushed its body, the text lands in that body rather than on the page.
   */
  private boolean _jspx_meth_x_out_0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_0, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_x_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_0 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_0.setPageContext(_jspx_page_context);
    _jspx_th_x_out_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_0);
    _jspx_th_x_out_0.setSelect("./seconds");
    int _jspx_eval_x_out_0 = _jspx_th_x_out_0.doStartTag();
    if (_jspx_th_x_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_0);
    return false;
  }

  /**
   * Same pattern as the secs helper, capturing the node's replica text into var replica.
   */
  private boolean _jspx_meth_c_set_1(javax.servlet.jsp.tagext.JspTag _jspx_th_x_forEach_0, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_x_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_1 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
    _jspx_th_c_set_1.setPageContext(_jspx_page_context);
    _jspx_th_c_set_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_x_forEach_0);
    _jspx_th_c_set_1.setVar("replica");
    int _jspx_eval_c_set_1 = _jspx_th_c_set_1.doStartTag();
    if (_jspx_eval_c_set_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_push_body_count_x_forEach_0[0]++;
        _jspx_th_c_set_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_c_set_1.doInitBody();
      }
      do {
        if (_jspx_meth_x_out_1(_jspx_th_c_set_1, _jspx_page_context, _jspx_push_body_count_x_forEach_0))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
      _jspx_push_body_count_x_forEach_0[0]--;
    }
    if (_jspx_th_c_set_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_1);
    return false;
  }

  /**
   * x:out for ./replica, nested in the replica c:set so that its output becomes that variable's
   * value.
   */
  private boolean _jspx_meth_x_out_1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_1, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_x_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_1 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_1.setPageContext(_jspx_page_context);
    _jspx_th_x_out_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_1);
    _jspx_th_x_out_1.setSelect("./replica");
    int _jspx_eval_x_out_1 = _jspx_th_x_out_1.doStartTag();
    if (_jspx_th_x_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_1);
    return false;
  }

  /**
   * Captures the node's event text with the same push-and-count steps. The variable is named
   * eventid while the element selected is event, and the scriptlet reads eventid.
   */
  private boolean _jspx_meth_c_set_2(javax.servlet.jsp.tagext.JspTag _jspx_th_x_forEach_0, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_x_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_2 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
    _jspx_th_c_set_2.setPageContext(_jspx_page_context);
    _jspx_th_c_set_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_x_forEach_0);
    _jspx_th_c_set_2.setVar("eventid");
    int _jspx_eval_c_set_2 = _jspx_th_c_set_2.doStartTag();
    if (_jspx_eval_c_set_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_push_body_count_x_forEach_0[0]++;
        _jspx_th_c_set_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_c_set_2.doInitBody();
      }
      do {
        if (_jspx_meth_x_out_2(_jspx_th_c_set_2, _jspx_page_context, _jspx_push_body_count_x_forEach_0))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_2.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
      _jspx_push_body_count_x_forEach_0[0]--;
    }
    if (_jspx_th_c_set_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_2);
    return false;
  }

  /**
   * x:out for ./event, whose text becomes the value of eventid.
   */
  private boolean _jspx_meth_x_out_2(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_2, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_x_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_2 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_2.setPageContext(_jspx_page_context);
    _jspx_th_x_out_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_2);
    _jspx_th_x_out_2.setSelect("./event");
    int _jspx_eval_x_out_2 = _jspx_th_x_out_2.doStartTag();
    if (_jspx_th_x_out_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_2);
    return false;
  }

  /**
   * Runs fmt:parseNumber with var rawDate. It feeds the tag the node's seconds text as its body
   * through the same push-and-count steps the c:set helpers use, and returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_fmt_parseNumber_0(javax.servlet.jsp.tagext.JspTag _jspx_th_x_forEach_0, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_x_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:parseNumber
    org.apache.taglibs.standard.tag.el.fmt.ParseNumberTag _jspx_th_fmt_parseNumber_0 = (org.apache.taglibs.standard.tag.el.fmt.ParseNumberTag) _jspx_tagPool_fmt_parseNumber_var.get(org.apache.taglibs.standard.tag.el.fmt.ParseNumberTag.class);
    _jspx_th_fmt_parseNumber_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_parseNumber_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_x_forEach_0);
    _jspx_th_fmt_parseNumber_0.setVar("rawDate");
    int _jspx_eval_fmt_parseNumber_0 = _jspx_th_fmt_parseNumber_0.doStartTag();
    if (_jspx_eval_fmt_parseNumber_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_fmt_parseNumber_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_push_body_count_x_forEach_0[0]++;
        _jspx_th_fmt_parseNumber_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_fmt_parseNumber_0.doInitBody();
      }
      do {
        if (_jspx_meth_x_out_3(_jspx_th_fmt_parseNumber_0, _jspx_page_context, _jspx_push_body_count_x_forEach_0))
          return true;
        int evalDoAfterBody = _jspx_th_fmt_parseNumber_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_fmt_parseNumber_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
      _jspx_push_body_count_x_forEach_0[0]--;
    }
    if (_jspx_th_fmt_parseNumber_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_parseNumber_var.reuse(_jspx_th_fmt_parseNumber_0);
    return false;
  }

  /**
   * x:out for ./seconds nested in parseNumber; its output is the text that tag parses.
   */
  private boolean _jspx_meth_x_out_3(javax.servlet.jsp.tagext.JspTag _jspx_th_fmt_parseNumber_0, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_x_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_3 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_3.setPageContext(_jspx_page_context);
    _jspx_th_x_out_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_fmt_parseNumber_0);
    _jspx_th_x_out_3.setSelect("./seconds");
    int _jspx_eval_x_out_3 = _jspx_th_x_out_3.doStartTag();
    if (_jspx_th_x_out_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_3);
    return false;
  }

  /**
   * Writes the node's seconds text as the first part of the option label. Its parent is the loop
   * tag and no body is pushed, so the text goes to the page rather than into a variable.
   */
  private boolean _jspx_meth_x_out_4(javax.servlet.jsp.tagext.JspTag _jspx_th_x_forEach_0, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_x_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_4 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_4.setPageContext(_jspx_page_context);
    _jspx_th_x_out_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_x_forEach_0);
    _jspx_th_x_out_4.setSelect("./seconds");
    int _jspx_eval_x_out_4 = _jspx_th_x_out_4.doStartTag();
    if (_jspx_th_x_out_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_4);
    return false;
  }

  /**
   * Writes the replica text as the middle part of the option label, between the two " - "
   * separators.
   */
  private boolean _jspx_meth_x_out_5(javax.servlet.jsp.tagext.JspTag _jspx_th_x_forEach_0, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_x_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_5 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_5.setPageContext(_jspx_page_context);
    _jspx_th_x_out_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_x_forEach_0);
    _jspx_th_x_out_5.setSelect("./replica");
    int _jspx_eval_x_out_5 = _jspx_th_x_out_5.doStartTag();
    if (_jspx_th_x_out_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_5);
    return false;
  }

  /**
   * Writes the event text as the last part of the option label.
   */
  private boolean _jspx_meth_x_out_6(javax.servlet.jsp.tagext.JspTag _jspx_th_x_forEach_0, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_x_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_6 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_6.setPageContext(_jspx_page_context);
    _jspx_th_x_out_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_x_forEach_0);
    _jspx_th_x_out_6.setSelect("./event");
    int _jspx_eval_x_out_6 = _jspx_th_x_out_6.doStartTag();
    if (_jspx_th_x_out_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_6);
    return false;
  }

  /**
   * Writes the text for key Widgets.editItem as the alt of the read-only, single-valued edit icon;
   * a true result stops the page.
   */
  private boolean _jspx_meth_iman_string_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    _jspx_th_iman_string_0.setKey("Widgets.editItem");
    int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  /**
   * Runs an iman:spacer after the read-only, single-valued edit link. Like every spacer helper, it
   * sets no attributes and has no parent tag.
   */
  private boolean _jspx_meth_iman_spacer_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:spacer
    com.novell.emframe.tags.iManSpacerTag _jspx_th_iman_spacer_0 = (com.novell.emframe.tags.iManSpacerTag) _jspx_tagPool_iman_spacer_nobody.get(com.novell.emframe.tags.iManSpacerTag.class);
    _jspx_th_iman_spacer_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_spacer_0.setParent(null);
    int _jspx_eval_iman_spacer_0 = _jspx_th_iman_spacer_0.doStartTag();
    if (_jspx_th_iman_spacer_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_spacer_nobody.reuse(_jspx_th_iman_spacer_0);
    return false;
  }

  /**
   * Alt text from Widgets.editItem for the read-only, multi-valued edit icon.
   */
  private boolean _jspx_meth_iman_string_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_1.setParent(null);
    _jspx_th_iman_string_1.setKey("Widgets.editItem");
    int _jspx_eval_iman_string_1 = _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
    return false;
  }

  /**
   * Spacer after the read-only, multi-valued edit link.
   */
  private boolean _jspx_meth_iman_spacer_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:spacer
    com.novell.emframe.tags.iManSpacerTag _jspx_th_iman_spacer_1 = (com.novell.emframe.tags.iManSpacerTag) _jspx_tagPool_iman_spacer_nobody.get(com.novell.emframe.tags.iManSpacerTag.class);
    _jspx_th_iman_spacer_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_spacer_1.setParent(null);
    int _jspx_eval_iman_spacer_1 = _jspx_th_iman_spacer_1.doStartTag();
    if (_jspx_th_iman_spacer_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_spacer_nobody.reuse(_jspx_th_iman_spacer_1);
    return false;
  }

  /**
   * Alt text from Widgets.addItem for the editable, single-valued add icon named addIcon.
   */
  private boolean _jspx_meth_iman_string_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_2 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_2.setParent(null);
    _jspx_th_iman_string_2.setKey("Widgets.addItem");
    int _jspx_eval_iman_string_2 = _jspx_th_iman_string_2.doStartTag();
    if (_jspx_th_iman_string_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
    return false;
  }

  /**
   * Spacer after the single-valued add link.
   */
  private boolean _jspx_meth_iman_spacer_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:spacer
    com.novell.emframe.tags.iManSpacerTag _jspx_th_iman_spacer_2 = (com.novell.emframe.tags.iManSpacerTag) _jspx_tagPool_iman_spacer_nobody.get(com.novell.emframe.tags.iManSpacerTag.class);
    _jspx_th_iman_spacer_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_spacer_2.setParent(null);
    int _jspx_eval_iman_spacer_2 = _jspx_th_iman_spacer_2.doStartTag();
    if (_jspx_th_iman_spacer_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_spacer_nobody.reuse(_jspx_th_iman_spacer_2);
    return false;
  }

  /**
   * Alt text from Widgets.removeItem for the single-valued remove icon.
   */
  private boolean _jspx_meth_iman_string_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_3 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_3.setParent(null);
    _jspx_th_iman_string_3.setKey("Widgets.removeItem");
    int _jspx_eval_iman_string_3 = _jspx_th_iman_string_3.doStartTag();
    if (_jspx_th_iman_string_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
    return false;
  }

  /**
   * Spacer after the single-valued remove link.
   */
  private boolean _jspx_meth_iman_spacer_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:spacer
    com.novell.emframe.tags.iManSpacerTag _jspx_th_iman_spacer_3 = (com.novell.emframe.tags.iManSpacerTag) _jspx_tagPool_iman_spacer_nobody.get(com.novell.emframe.tags.iManSpacerTag.class);
    _jspx_th_iman_spacer_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_spacer_3.setParent(null);
    int _jspx_eval_iman_spacer_3 = _jspx_th_iman_spacer_3.doStartTag();
    if (_jspx_th_iman_spacer_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_spacer_nobody.reuse(_jspx_th_iman_spacer_3);
    return false;
  }

  /**
   * Alt text from Widgets.editItem for the editable, single-valued edit icon.
   */
  private boolean _jspx_meth_iman_string_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_4 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_4.setParent(null);
    _jspx_th_iman_string_4.setKey("Widgets.editItem");
    int _jspx_eval_iman_string_4 = _jspx_th_iman_string_4.doStartTag();
    if (_jspx_th_iman_string_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
    return false;
  }

  /**
   * Spacer after that edit link, the last cell of the editable single-valued row.
   */
  private boolean _jspx_meth_iman_spacer_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:spacer
    com.novell.emframe.tags.iManSpacerTag _jspx_th_iman_spacer_4 = (com.novell.emframe.tags.iManSpacerTag) _jspx_tagPool_iman_spacer_nobody.get(com.novell.emframe.tags.iManSpacerTag.class);
    _jspx_th_iman_spacer_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_spacer_4.setParent(null);
    int _jspx_eval_iman_spacer_4 = _jspx_th_iman_spacer_4.doStartTag();
    if (_jspx_th_iman_spacer_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_spacer_nobody.reuse(_jspx_th_iman_spacer_4);
    return false;
  }

  /**
   * Alt text from Widgets.addItem for the editable, multi-valued add icon.
   */
  private boolean _jspx_meth_iman_string_5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_5 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_5.setParent(null);
    _jspx_th_iman_string_5.setKey("Widgets.addItem");
    int _jspx_eval_iman_string_5 = _jspx_th_iman_string_5.doStartTag();
    if (_jspx_th_iman_string_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_5);
    return false;
  }

  /**
   * Spacer after the multi-valued add link.
   */
  private boolean _jspx_meth_iman_spacer_5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:spacer
    com.novell.emframe.tags.iManSpacerTag _jspx_th_iman_spacer_5 = (com.novell.emframe.tags.iManSpacerTag) _jspx_tagPool_iman_spacer_nobody.get(com.novell.emframe.tags.iManSpacerTag.class);
    _jspx_th_iman_spacer_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_spacer_5.setParent(null);
    int _jspx_eval_iman_spacer_5 = _jspx_th_iman_spacer_5.doStartTag();
    if (_jspx_th_iman_spacer_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_spacer_nobody.reuse(_jspx_th_iman_spacer_5);
    return false;
  }

  /**
   * Alt text from Widgets.removeItem for the multi-valued remove icon.
   */
  private boolean _jspx_meth_iman_string_6(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_6 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_6.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_6.setParent(null);
    _jspx_th_iman_string_6.setKey("Widgets.removeItem");
    int _jspx_eval_iman_string_6 = _jspx_th_iman_string_6.doStartTag();
    if (_jspx_th_iman_string_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_6);
    return false;
  }

  /**
   * Spacer after the multi-valued remove link.
   */
  private boolean _jspx_meth_iman_spacer_6(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:spacer
    com.novell.emframe.tags.iManSpacerTag _jspx_th_iman_spacer_6 = (com.novell.emframe.tags.iManSpacerTag) _jspx_tagPool_iman_spacer_nobody.get(com.novell.emframe.tags.iManSpacerTag.class);
    _jspx_th_iman_spacer_6.setPageContext(_jspx_page_context);
    _jspx_th_iman_spacer_6.setParent(null);
    int _jspx_eval_iman_spacer_6 = _jspx_th_iman_spacer_6.doStartTag();
    if (_jspx_th_iman_spacer_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_spacer_nobody.reuse(_jspx_th_iman_spacer_6);
    return false;
  }

  /**
   * Alt text from Widgets.editItem for the editable, multi-valued edit icon.
   */
  private boolean _jspx_meth_iman_string_7(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_7 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_7.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_7.setParent(null);
    _jspx_th_iman_string_7.setKey("Widgets.editItem");
    int _jspx_eval_iman_string_7 = _jspx_th_iman_string_7.doStartTag();
    if (_jspx_th_iman_string_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_7);
    return false;
  }

  /**
   * Spacer after the multi-valued edit link, the last tag run in that branch.
   */
  private boolean _jspx_meth_iman_spacer_7(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:spacer
    com.novell.emframe.tags.iManSpacerTag _jspx_th_iman_spacer_7 = (com.novell.emframe.tags.iManSpacerTag) _jspx_tagPool_iman_spacer_nobody.get(com.novell.emframe.tags.iManSpacerTag.class);
    _jspx_th_iman_spacer_7.setPageContext(_jspx_page_context);
    _jspx_th_iman_spacer_7.setParent(null);
    int _jspx_eval_iman_spacer_7 = _jspx_th_iman_spacer_7.doStartTag();
    if (_jspx_th_iman_spacer_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_spacer_nobody.reuse(_jspx_th_iman_spacer_7);
    return false;
  }
}
