/*
 * Renders an HTML form page that shows attribute names and class names in two selection lists,
 * marks each entry that also appears in a matching customized list, and lets the user open an edit
 * window for the selected entry. _jspInit creates one tag handler pool per tag and attribute
 * combination. _jspService writes the page in document order, and each private helper takes one
 * body-less tag from its pool, runs it against the shared page context and hands it back. A helper
 * returns true when its tag asks to skip the rest of the page, and _jspService then returns at
 * once. _jspDestroy releases the pools when the servlet is taken out of service.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Extending HttpJspBase routes servlet init, service and destroy to _jspInit, _jspService and
 * _jspDestroy. Implementing JspSourceDependent lets the container ask, through getDependants,
 * which tag library descriptor files this page depends on.
 */
public final class AttributeNamer_jsp extends HttpJspBase
    implements JspSourceDependent {

    /**
     * Holds the paths of the two tag library descriptor files the page uses; the static
     * initializer below fills it once.
     */
    private static java.util.Vector _jspx_dependants;

    static {
        // Capacity 2 matches the two entries added next.
        _jspx_dependants = new java.util.Vector(2);
        _jspx_dependants.add("/WEB-INF/iman.tld");
        _jspx_dependants.add("/WEB-INF/c.tld");
    }

    /**
     * Returns the shared vector itself, not a copy, so a caller that modifies the list changes
     * what every later call returns.
     */
    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Each pool holds reusable handler instances for one tag with one attribute set: a handler is
     * taken with get, configured, run and handed back with reuse. Several pools serve more than
     * one use site. The c:out pool serves seven helpers, the iman:string pool six and the
     * iman:button pool three.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stylesheet_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mvedScripts_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
    /**
     * Shared by all four c:forEach loops, so while an outer loop runs, its nested loop holds a
     * second handler taken from this same pool.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_forEach_var_items;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_choose;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_when_test;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_cancelBtn_nobody;

    /**
     * Runs before the first request is served. Every pool field must be set here, because
     * _jspService and the helpers call get on them without null checks.
     */
    public void _jspInit() {
        _jspx_tagPool_iman_stringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_string_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_stylesheet_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_mvedScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_forEach_var_items = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_choose = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_when_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_button_onClick_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_bar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_cancelBtn_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases each of the twelve pools built in _jspInit; nothing may take handlers from them
     * after this.
     */
    public void _jspDestroy() {
        _jspx_tagPool_iman_stringtable_bundle_nobody.release();
        _jspx_tagPool_iman_string_key_nobody.release();
        _jspx_tagPool_iman_stylesheet_nobody.release();
        _jspx_tagPool_iman_eMFrameScripts_nobody.release();
        _jspx_tagPool_iman_mvedScripts_nobody.release();
        _jspx_tagPool_c_out_value_nobody.release();
        _jspx_tagPool_c_forEach_var_items.release();
        _jspx_tagPool_c_choose.release();
        _jspx_tagPool_c_when_test.release();
        _jspx_tagPool_iman_button_onClick_key_nobody.release();
        _jspx_tagPool_iman_bar_nobody.release();
        _jspx_tagPool_iman_cancelBtn_nobody.release();
    }

    /**
     * Writes the whole page for one request. It sets up the page context and registers string
     * tables, then writes the head with its script and includes the task header. Next it builds
     * both selection lists and finishes with the button row. Any failure lands in the outer catch,
     * and the page context is released in finally on every path.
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
            // Set before the page context and its writer are created, so the charset is fixed
            // before any output is buffered.
            response.setContentType("text/html;charset=utf-8");
            // Arguments are this servlet, the request and response, no error page URL, a required
            // session, an 8192-character buffer, and auto-flush on, so a full buffer is flushed
            // instead of raising an error.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Keeps the original writer, because out can be replaced while bodies are pushed; the
            // outer catch restores it from here before clearing the buffer.
            _jspx_out = out;

      out.write("\n\n\n\n");

   // The conduit is fetched from the request and used below for string tables, for task header
   // values, for a resource lookup and for resolving the include path.
   com.novell.webaccess.common.JSPConduit jspc =
      com.novell.webaccess.common.JSPConduit.getJSPConduit(request);

// Three bundles are registered on the conduit. DevResources and FwResources are also named to the
// two iman:stringtable tags that follow, while BaseResources appears only here.
jspc.stringTable("DevResources");
jspc.stringTable("BaseResources");
jspc.stringTable("FwResources");

      out.write('\n');
      out.write('\n');
      // Each helper returns true only when its tag's doEndTag asks to skip the page. Returning
      // here stops all further output, and the finally block still releases the page context.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write("\n\n<HTML>\n<HEAD>\n   <TITLE>");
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
      // The page script works in two ways. On browsers whose appVersion contains MSIE,
      // detectBrowser attaches double-click handlers to both select elements. Otherwise
      // sortAttrList or sortClassList rebuilds every option with the same text and value,
      // unselected, and adds a double-click listener to each. The two dialog functions read the
      // current selection and do nothing when selectedIndex is -1.
      out.write("\n\n   <SCRIPT>\n        function detectBrowser(){\n            var iePos = navigator.appVersion.indexOf('MSIE');\n                if (iePos != -1){\n                    document.form.attrNoDisplay.attachEvent('ondblclick',showAttrDialog);\n                    document.form.classNoDisplay.attachEvent('ondblclick',showClassDialog);\n                }\n                else{\n                    var attrOpt = document.form.attrNoDisplay.options;\n                    var classOpt = document.form.classNoDisplay.options;\n\n                    sortAttrList(attrOpt);\n                    sortClassList(classOpt);\n                }\n        }\n\n        function sortAttrList(x)\n        {\n            sortedArray = new Array();\n\n            for (var i=0; i<x.length; i++) {\n                sortedArray[i] = new Array(x[i].text, x[i].value, false, false);\n            }\n\n            for (var i=0; i<x.length; i++) {\n                x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n                x[i].addEventListener(\"dblclick\",showAttrDialog, false);\n                x[i].selected = sortedArray[i][3];\n            }\n\n            return;\n        }\n\n        function sortClassList(x)\n        {\n            sortedArray = new Array();\n\n            for (var i=0; i<x.length; i++) {\n                sortedArray[i] = new Array(x[i].text, x[i].value, false, false);\n            }\n\n            for (var i=0; i<x.length; i++) {\n                x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n                x[i].addEventListener(\"dblclick\",showClassDialog, false);\n                x[i].selected = sortedArray[i][3];\n            }\n\n            return;\n        }\n\n      function showAttrDialog(event)\n      {\n         var select = document.form.attrNoDisplay;\n         var index = select.selectedIndex;\n         if(index!=-1)\n         {\n            var attrName = select.options[index].value;\n\n            var url = \"frameservice?taskId=");
      // The task id is written into the dialog URL through c:out, which escapes XML special
      // characters by default. With task id 42 and option value cn, showAttrDialog opens
      // frameservice?taskId=42&nextState=showEditDlg&add=true&attributeName=cn&type=attribute in a
      // 540 by 625 window named EnterValues.
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write("&nextState=showEditDlg&add=true&attributeName=\"+attrName + \"&type=attribute\";\n            window.open(url, \"EnterValues\", \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=540,height=625\");\n         }\n      }\n\n      function showClassDialog(event)\n      {\n         var select = document.form.classNoDisplay;\n         var index = select.selectedIndex;\n         if(index!=-1)\n         {\n            var attrName = select.options[index].value;\n\n            var url = \"frameservice?taskId=");
      // Same task id for the class dialog, whose URL differs only in type=objectType. Both dialogs
      // open in the same named window, so a second open reuses that window instead of adding
      // another.
      if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
      out.write("&nextState=showEditDlg&add=true&attributeName=\"+attrName + \"&type=objectType\";\n            window.open(url, \"EnterValues\", \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=540,height=625\");\n         }\n      }\n\n      function onExit()\n      {\n         document.form.submit();\n      }\n   </SCRIPT>\n\n</HEAD>\n<BODY onLoad=\"detectBrowser()\";>\n<FORM name=\"form\">\n   <INPUT type=\"hidden\" name=\"taskId\" value=\"");
      // Third use of the task id, this time as the hidden field sent when onExit submits the form.
      // nextState is fixed to write, while classNames and attributeNames are written without
      // values.
      if (_jspx_meth_c_out_2(_jspx_page_context))
        return;
      out.write("\">\n   <INPUT type=\"hidden\" name=\"nextState\" value=\"write\">\n   <INPUT type=\"hidden\" name=\"classNames\">\n   <INPUT type=\"hidden\" name=\"attributeNames\">\n\n   ");
 
// The header values are stored on the conduit before the include below runs. The title text comes
// from jspc.string with a resource key; the icon and help paths are fixed strings.
jspc.set("TaskHeader.title", jspc.string("CustomSchemaName.title"));
jspc.set("TaskHeader.iconUrl", "dev/bullet_default_16.gif");
jspc.set("TaskHeader.helpFile", "base/schemaobjectdisplaynames.html");
      out.write("\n   ");
      // The path is resolved through jspc.getPath. The final true flushes this page's buffered
      // output before the include, so the header follows the markup already written.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspc.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("  <BR/>\n\n   <DIV class=\"instructions\">");
      // The instructions text, the list heading and the list width all come from resource keys
      // through iman:string tags.
      if (_jspx_meth_iman_string_1(_jspx_page_context))
        return;
      out.write("</DIV><BR>\n\n<TABLE>\n      <TR>\n         <TD>");
      if (_jspx_meth_iman_string_2(_jspx_page_context))
        return;
      out.write("</TD>\n      </TR>\n      <TR>\n         <TD>\n         \t\n            <SELECT name=\"attrNoDisplay\" size=\"10\" style=\"width:");
      // The UI.textboxPixel value is written straight after width: inside the style attribute, so
      // that resource value has to read as a CSS width there.
      if (_jspx_meth_iman_string_3(_jspx_page_context))
        return;
      out.write("\">\n               ");
      //  c:forEach
      org.apache.taglibs.standard.tag.el.core.ForEachTag _jspx_th_c_forEach_0 = (org.apache.taglibs.standard.tag.el.core.ForEachTag) _jspx_tagPool_c_forEach_var_items.get(org.apache.taglibs.standard.tag.el.core.ForEachTag.class);
      // Outer loop over the attributes collection, exposing each entry as item. Its parent is null
      // because it sits at the top level of the page.
      _jspx_th_c_forEach_0.setPageContext(_jspx_page_context);
      _jspx_th_c_forEach_0.setParent(null);
      _jspx_th_c_forEach_0.setItems("${attributes}");
      _jspx_th_c_forEach_0.setVar("item");
      // Counts body writers pushed inside this loop, so the catch can pop exactly that many and
      // restore out. It is an array so the helpers it is passed to could change it in place.
      int[] _jspx_push_body_count_c_forEach_0 = new int[] { 0 };
      try {
        // SKIP_BODY here means the collection yields no entries, so no OPTION elements are written
        // and the closing SELECT follows directly.
        int _jspx_eval_c_forEach_0 = _jspx_th_c_forEach_0.doStartTag();
        if (_jspx_eval_c_forEach_0 != Tag.SKIP_BODY) {
          // Each pass writes one OPTION element. doAfterBody returns EVAL_BODY_AGAIN while entries
          // remain, and the loop breaks on any other result.
          do {
            out.write("\n               \t\t");
 // prefix shown in front of items that have a customized name
 String id = ""; 
            // The inner loop scans the whole customizedAttributes collection for every attribute,
            // so n attributes against m customized names cost n times m comparisons. id starts as
            // an empty string for each attribute, so a mark never carries over to the next item.
            out.write("\n               \t  ");
            //  c:forEach
            org.apache.taglibs.standard.tag.el.core.ForEachTag _jspx_th_c_forEach_1 = (org.apache.taglibs.standard.tag.el.core.ForEachTag) _jspx_tagPool_c_forEach_var_items.get(org.apache.taglibs.standard.tag.el.core.ForEachTag.class);
            _jspx_th_c_forEach_1.setPageContext(_jspx_page_context);
            // The inner loop names the outer loop as its parent and uses the var customizedItem, a
            // name distinct from item, so the test below can see both values.
            _jspx_th_c_forEach_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_forEach_0);
            _jspx_th_c_forEach_1.setItems("${customizedAttributes}");
            _jspx_th_c_forEach_1.setVar("customizedItem");
            int[] _jspx_push_body_count_c_forEach_1 = new int[] { 0 };
            try {
              int _jspx_eval_c_forEach_1 = _jspx_th_c_forEach_1.doStartTag();
              if (_jspx_eval_c_forEach_1 != Tag.SKIP_BODY) {
                do {
                  out.write("\n               \t     ");
                  //  c:choose
                  org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_choose_0 = (org.apache.taglibs.standard.tag.common.core.ChooseTag) _jspx_tagPool_c_choose.get(org.apache.taglibs.standard.tag.common.core.ChooseTag.class);
                  // A choose handler is taken from the pool on every inner pass and handed back
                  // after its doEndTag, so one pooled instance can serve every pass.
                  _jspx_th_c_choose_0.setPageContext(_jspx_page_context);
                  _jspx_th_c_choose_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_forEach_1);
                  int _jspx_eval_c_choose_0 = _jspx_th_c_choose_0.doStartTag();
                  if (_jspx_eval_c_choose_0 != Tag.SKIP_BODY) {
                    do {
                      out.write("\n               \t       ");
                      //  c:when
                      org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_when_0 = (org.apache.taglibs.standard.tag.el.core.WhenTag) _jspx_tagPool_c_when_test.get(org.apache.taglibs.standard.tag.el.core.WhenTag.class);
                      _jspx_th_c_when_0.setPageContext(_jspx_page_context);
                      // Making the choose tag the parent lets the when tag coordinate with it. The
                      // test uses EL ==, so two equal strings match even when they are distinct
                      // objects.
                      _jspx_th_c_when_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_0);
                      _jspx_th_c_when_0.setTest("${item==customizedItem}");
                      int _jspx_eval_c_when_0 = _jspx_th_c_when_0.doStartTag();
                      if (_jspx_eval_c_when_0 != Tag.SKIP_BODY) {
                        do {
                          out.write("                     \n\t\t\t\t\t\t\t");
 // Example: attributes [cn, mail, title] with customizedAttributes [mail] give options labelled
 // cn, *mail and title, each with its plain name as value. A name listed twice in the customized
 // list still gets a single asterisk, because id is assigned, not appended.
 id = "*"; 
                          out.write("      \t\t         \t          \n                       ");
                          // The do/while leaves on the first doAfterBody that does not return
                          // EVAL_BODY_AGAIN, so the when body is written at most once per check.
                          int evalDoAfterBody = _jspx_th_c_when_0.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      // SKIP_PAGE from any nested end tag ends the request here, and the finally
                      // blocks of the enclosing loops still hand their handlers back.
                      if (_jspx_th_c_when_0.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_0);
                      out.write("    \t       \n               \t     ");
                      int evalDoAfterBody = _jspx_th_c_choose_0.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_c_choose_0.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  _jspx_tagPool_c_choose.reuse(_jspx_th_c_choose_0);
                  out.write("\n               \t  ");
                  int evalDoAfterBody = _jspx_th_c_forEach_1.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_c_forEach_1.doEndTag() == Tag.SKIP_PAGE)
                return;
            } catch (Throwable _jspx_exception) {
              // Pops any body writers pushed during this loop so that out points at the page
              // writer again, then passes the exception to the loop tag's doCatch.
              while (_jspx_push_body_count_c_forEach_1[0]-- > 0)
                out = _jspx_page_context.popBody();
              _jspx_th_c_forEach_1.doCatch(_jspx_exception);
            } finally {
              // Runs even after a return or an exception, so the inner loop handler always goes
              // back to the shared pool and can be taken again for the next outer item.
              _jspx_th_c_forEach_1.doFinally();
              _jspx_tagPool_c_forEach_var_items.reuse(_jspx_th_c_forEach_1);
            }
            // The value attribute holds the plain item and the label is id followed by the item.
            // Both item writes go through c:out, so markup characters in a name are escaped.
            out.write("\n                  <OPTION value=\"");
            if (_jspx_meth_c_out_3(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
              return;
            out.write('"');
            out.write('>');
            // id is printed directly without escaping; in this loop it is only ever an empty
            // string or an asterisk.
            out.print(id);
            if (_jspx_meth_c_out_4(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
              return;
            out.write("\n               ");
            int evalDoAfterBody = _jspx_th_c_forEach_0.doAfterBody();
            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        // An end tag that answers SKIP_PAGE stops the page, and the finally block below still
        // returns this handler to its pool.
        if (_jspx_th_c_forEach_0.doEndTag() == Tag.SKIP_PAGE)
          return;
      } catch (Throwable _jspx_exception) {
        while (_jspx_push_body_count_c_forEach_0[0]-- > 0)
          out = _jspx_page_context.popBody();
        _jspx_th_c_forEach_0.doCatch(_jspx_exception);
      } finally {
        // The handler goes back to the pool whether the loop ended normally, returned early or
        // threw.
        _jspx_th_c_forEach_0.doFinally();
        _jspx_tagPool_c_forEach_var_items.reuse(_jspx_th_c_forEach_0);
      }
      // Closes the first list and adds its Modify button; the second table repeats the same layout
      // for classes.
      out.write("\n            </SELECT>\n         </TD>\n         <TD valign=\"top\">\n            ");
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("\n         </TD>\n      </TR>\n   </TABLE><BR>\n\n   <TABLE>\n      <TR>\n         <TD>");
      if (_jspx_meth_iman_string_4(_jspx_page_context))
        return;
      out.write("</TD>\n      </TR>\n      <TR>\n         <TD>\n            <SELECT name=\"classNoDisplay\" size=\"10\" style=\"width:");
      if (_jspx_meth_iman_string_5(_jspx_page_context))
        return;
      out.write("\">\n               ");
      //  c:forEach
      org.apache.taglibs.standard.tag.el.core.ForEachTag _jspx_th_c_forEach_2 = (org.apache.taglibs.standard.tag.el.core.ForEachTag) _jspx_tagPool_c_forEach_var_items.get(org.apache.taglibs.standard.tag.el.core.ForEachTag.class);
      _jspx_th_c_forEach_2.setPageContext(_jspx_page_context);
      _jspx_th_c_forEach_2.setParent(null);
      // Same structure as the attribute list, now over classes, with each entry compared against
      // customizedClasses.
      _jspx_th_c_forEach_2.setItems("${classes}");
      _jspx_th_c_forEach_2.setVar("item");
      int[] _jspx_push_body_count_c_forEach_2 = new int[] { 0 };
      try {
        int _jspx_eval_c_forEach_2 = _jspx_th_c_forEach_2.doStartTag();
        if (_jspx_eval_c_forEach_2 != Tag.SKIP_BODY) {
          do {
            out.write("\n                    ");
 // prefix shown in front of items that have a customized name
 String id = ""; 
            out.write("\n               \t  ");
            //  c:forEach
            org.apache.taglibs.standard.tag.el.core.ForEachTag _jspx_th_c_forEach_3 = (org.apache.taglibs.standard.tag.el.core.ForEachTag) _jspx_tagPool_c_forEach_var_items.get(org.apache.taglibs.standard.tag.el.core.ForEachTag.class);
            _jspx_th_c_forEach_3.setPageContext(_jspx_page_context);
            _jspx_th_c_forEach_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_forEach_2);
            // Each class is checked against every entry of customizedClasses, and id is again
            // reset to empty for every class.
            _jspx_th_c_forEach_3.setItems("${customizedClasses}");
            _jspx_th_c_forEach_3.setVar("customizedItem");
            int[] _jspx_push_body_count_c_forEach_3 = new int[] { 0 };
            try {
              int _jspx_eval_c_forEach_3 = _jspx_th_c_forEach_3.doStartTag();
              if (_jspx_eval_c_forEach_3 != Tag.SKIP_BODY) {
                do {
                  out.write("\n               \t     ");
                  //  c:choose
                  org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_choose_1 = (org.apache.taglibs.standard.tag.common.core.ChooseTag) _jspx_tagPool_c_choose.get(org.apache.taglibs.standard.tag.common.core.ChooseTag.class);
                  _jspx_th_c_choose_1.setPageContext(_jspx_page_context);
                  _jspx_th_c_choose_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_forEach_3);
                  int _jspx_eval_c_choose_1 = _jspx_th_c_choose_1.doStartTag();
                  if (_jspx_eval_c_choose_1 != Tag.SKIP_BODY) {
                    do {
                      out.write("\n               \t       ");
                      //  c:when
                      org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_when_1 = (org.apache.taglibs.standard.tag.el.core.WhenTag) _jspx_tagPool_c_when_test.get(org.apache.taglibs.standard.tag.el.core.WhenTag.class);
                      _jspx_th_c_when_1.setPageContext(_jspx_page_context);
                      _jspx_th_c_when_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_1);
                      _jspx_th_c_when_1.setTest("${item==customizedItem}");
                      int _jspx_eval_c_when_1 = _jspx_th_c_when_1.doStartTag();
                      if (_jspx_eval_c_when_1 != Tag.SKIP_BODY) {
                        do {
                          out.write("                     \n\t\t\t\t\t\t\t");
 // The class prefix is an asterisk followed by a space, unlike the attribute prefix. A customized
 // class user is therefore labelled "* user", while a customized attribute mail is labelled
 // "*mail".
 id = "* "; 
                          out.write("      \t\t         \t          \n                       ");
                          int evalDoAfterBody = _jspx_th_c_when_1.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_c_when_1.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_1);
                      out.write("    \t       \n               \t     ");
                      int evalDoAfterBody = _jspx_th_c_choose_1.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_c_choose_1.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  _jspx_tagPool_c_choose.reuse(_jspx_th_c_choose_1);
                  out.write("\n               \t  ");
                  int evalDoAfterBody = _jspx_th_c_forEach_3.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_c_forEach_3.doEndTag() == Tag.SKIP_PAGE)
                return;
            } catch (Throwable _jspx_exception) {
              while (_jspx_push_body_count_c_forEach_3[0]-- > 0)
                out = _jspx_page_context.popBody();
              _jspx_th_c_forEach_3.doCatch(_jspx_exception);
            } finally {
              _jspx_th_c_forEach_3.doFinally();
              _jspx_tagPool_c_forEach_var_items.reuse(_jspx_th_c_forEach_3);
            }
            out.write("\n                  <OPTION value=\"");
            if (_jspx_meth_c_out_5(_jspx_th_c_forEach_2, _jspx_page_context, _jspx_push_body_count_c_forEach_2))
              return;
            // Unlike the attribute option, a space comes before >, which does not change how the
            // OPTION element is read.
            out.write("\" ");
            out.write('>');
            out.print(id);
            if (_jspx_meth_c_out_6(_jspx_th_c_forEach_2, _jspx_page_context, _jspx_push_body_count_c_forEach_2))
              return;
            out.write("\n               ");
            int evalDoAfterBody = _jspx_th_c_forEach_2.doAfterBody();
            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_c_forEach_2.doEndTag() == Tag.SKIP_PAGE)
          return;
      } catch (Throwable _jspx_exception) {
        while (_jspx_push_body_count_c_forEach_2[0]-- > 0)
          out = _jspx_page_context.popBody();
        _jspx_th_c_forEach_2.doCatch(_jspx_exception);
      } finally {
        _jspx_th_c_forEach_2.doFinally();
        _jspx_tagPool_c_forEach_var_items.reuse(_jspx_th_c_forEach_2);
      }
      out.write("\n            </SELECT>\n         </TD>\n         <TD valign=\"top\">\n            ");
      // Modify button for the class list, written into the cell beside it.
      if (_jspx_meth_iman_button_1(_jspx_page_context))
        return;
      out.write("\n         </TD>\n      </TR>\n   </TABLE>\n\n\n   <BR>\n   ");
      // Closing row: a bar, the OK button that submits the form, then the cancel button. Each of
      // them can end the page early in the same way as every other tag.
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_button_2(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_cancelBtn_0(_jspx_page_context))
        return;
      out.write("\n\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException only signals that output should stop, so it is ignored. Any other
      // failure restores the original writer, drops output not yet flushed, and passes the
      // throwable to the page context's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // out is null when the failure came before the page context supplied a writer. A buffer
        // size of 0 means an unbuffered writer with nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Returns the page context to the factory on every path, including the early returns after
      // SKIP_PAGE. The null check covers the case where no factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs the stringtable tag with bundle DevResources. When doEndTag answers SKIP_PAGE it returns
   * true and leaves the handler out of the pool; otherwise it hands the handler back with reuse
   * and returns false. The doStartTag result goes unused because the tag has no body.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("DevResources");
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Same steps for bundle FwResources, using a handler from the pool that the DevResources tag has
   * just given back.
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
    if (_jspx_th_iman_stringtable_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * Writes the ProductName resource string into the TITLE element.
   */
  private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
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
   * Writes the stylesheet tag's output into HEAD; no attributes are set on it.
   */
  private boolean _jspx_meth_iman_stylesheet_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stylesheet
    com.novell.emframe.tags.iManStylesheetTag _jspx_th_iman_stylesheet_0 = (com.novell.emframe.tags.iManStylesheetTag) _jspx_tagPool_iman_stylesheet_nobody.get(com.novell.emframe.tags.iManStylesheetTag.class);
    _jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stylesheet_0.setParent(null);
    int _jspx_eval_iman_stylesheet_0 = _jspx_th_iman_stylesheet_0.doStartTag();
    if (_jspx_th_iman_stylesheet_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stylesheet_nobody.reuse(_jspx_th_iman_stylesheet_0);
    return false;
  }

  /**
   * Writes the eMFrameScripts tag's output into HEAD, ahead of the page's own SCRIPT block.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * Runs the mvedScripts tag, whose handler class is iManMvedHeaderTag, from the pool kept for
   * that tag name.
   */
  private boolean _jspx_meth_iman_mvedScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mvedScripts
    com.novell.emframe.tags.iManMvedHeaderTag _jspx_th_iman_mvedScripts_0 = (com.novell.emframe.tags.iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts_nobody.get(com.novell.emframe.tags.iManMvedHeaderTag.class);
    _jspx_th_iman_mvedScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mvedScripts_0.setParent(null);
    int _jspx_eval_iman_mvedScripts_0 = _jspx_th_iman_mvedScripts_0.doStartTag();
    if (_jspx_th_iman_mvedScripts_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mvedScripts_nobody.reuse(_jspx_th_iman_mvedScripts_0);
    return false;
  }

  /**
   * Writes ${taskId} at top level, inside the attribute dialog URL. The EL looks the name up in
   * page, request, session and application scope in that order, and a missing value writes an
   * empty string.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    _jspx_th_c_out_0.setValue("${taskId}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Writes the same ${taskId} inside the class dialog URL.
   */
  private boolean _jspx_meth_c_out_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent(null);
    _jspx_th_c_out_1.setValue("${taskId}");
    int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * Writes ${taskId} into the hidden taskId form field.
   */
  private boolean _jspx_meth_c_out_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent(null);
    _jspx_th_c_out_2.setValue("${taskId}");
    int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_2);
    return false;
  }

  /**
   * Key CustomSchemaName.mainInstructions fills the instructions DIV.
   */
  private boolean _jspx_meth_iman_string_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_1.setParent(null);
    _jspx_th_iman_string_1.setKey("CustomSchemaName.mainInstructions");
    int _jspx_eval_iman_string_1 = _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
    return false;
  }

  /**
   * Heading text above the attribute list.
   */
  private boolean _jspx_meth_iman_string_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_2 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_2.setParent(null);
    _jspx_th_iman_string_2.setKey("CustomSchemaName.attributes");
    int _jspx_eval_iman_string_2 = _jspx_th_iman_string_2.doStartTag();
    if (_jspx_th_iman_string_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
    return false;
  }

  /**
   * Width for the attribute list; the class list uses the same key in _jspx_meth_iman_string_5.
   */
  private boolean _jspx_meth_iman_string_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_3 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_3.setParent(null);
    _jspx_th_iman_string_3.setKey("UI.textboxPixel");
    int _jspx_eval_iman_string_3 = _jspx_th_iman_string_3.doStartTag();
    if (_jspx_th_iman_string_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
    return false;
  }

  /**
   * Writes ${item} as the OPTION value. The parent is the outer attribute loop passed in, and
   * ${item} resolves to that loop's current entry because the loop exposes its var as a page
   * attribute.
   */
  private boolean _jspx_meth_c_out_3(javax.servlet.jsp.tagext.JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_forEach_0);
    _jspx_th_c_out_3.setValue("${item}");
    int _jspx_eval_c_out_3 = _jspx_th_c_out_3.doStartTag();
    if (_jspx_th_c_out_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_3);
    return false;
  }

  /**
   * Writes the same ${item} again as the visible label, right after the id prefix printed by
   * _jspService.
   */
  private boolean _jspx_meth_c_out_4(javax.servlet.jsp.tagext.JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_4 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_4.setPageContext(_jspx_page_context);
    _jspx_th_c_out_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_forEach_0);
    _jspx_th_c_out_4.setValue("${item}");
    int _jspx_eval_c_out_4 = _jspx_th_c_out_4.doStartTag();
    if (_jspx_th_c_out_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_4);
    return false;
  }

  /**
   * Modify button for attributes. Its onClick passes the string 'attribute', but showAttrDialog
   * reads only the list's selected index, so a click with nothing selected does nothing.
   */
  private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    _jspx_th_iman_button_0.setKey("Modify");
    _jspx_th_iman_button_0.setOnClick("showAttrDialog('attribute')");
    int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
    return false;
  }

  /**
   * Heading text above the class list.
   */
  private boolean _jspx_meth_iman_string_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_4 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_4.setParent(null);
    _jspx_th_iman_string_4.setKey("CustomSchemaName.objectClasses");
    int _jspx_eval_iman_string_4 = _jspx_th_iman_string_4.doStartTag();
    if (_jspx_th_iman_string_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
    return false;
  }

  /**
   * Width for the class list, from the same key as the attribute list, so both lists come out
   * equally wide.
   */
  private boolean _jspx_meth_iman_string_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_5 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_5.setParent(null);
    _jspx_th_iman_string_5.setKey("UI.textboxPixel");
    int _jspx_eval_iman_string_5 = _jspx_th_iman_string_5.doStartTag();
    if (_jspx_th_iman_string_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_5);
    return false;
  }

  /**
   * Option value for the class list, parented to the outer class loop so that ${item} is the
   * current class.
   */
  private boolean _jspx_meth_c_out_5(javax.servlet.jsp.tagext.JspTag _jspx_th_c_forEach_2, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_2)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_5 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_5.setPageContext(_jspx_page_context);
    _jspx_th_c_out_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_forEach_2);
    _jspx_th_c_out_5.setValue("${item}");
    int _jspx_eval_c_out_5 = _jspx_th_c_out_5.doStartTag();
    if (_jspx_th_c_out_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_5);
    return false;
  }

  /**
   * Visible class label, written after an id prefix that is either empty or an asterisk and a
   * space.
   */
  private boolean _jspx_meth_c_out_6(javax.servlet.jsp.tagext.JspTag _jspx_th_c_forEach_2, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_2)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_6 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_6.setPageContext(_jspx_page_context);
    _jspx_th_c_out_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_forEach_2);
    _jspx_th_c_out_6.setValue("${item}");
    int _jspx_eval_c_out_6 = _jspx_th_c_out_6.doStartTag();
    if (_jspx_th_c_out_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_6);
    return false;
  }

  /**
   * Modify button for classes. A click opens the edit window with type=objectType for the selected
   * class, or does nothing when no class is selected.
   */
  private boolean _jspx_meth_iman_button_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_1 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_1.setParent(null);
    _jspx_th_iman_button_1.setKey("Modify");
    _jspx_th_iman_button_1.setOnClick("showClassDialog('objectType')");
    int _jspx_eval_iman_button_1 = _jspx_th_iman_button_1.doStartTag();
    if (_jspx_th_iman_button_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_1);
    return false;
  }

  /**
   * Separator bar written before the buttons; no attributes are set on it.
   */
  private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:bar
    com.novell.emframe.tags.iManBarTag _jspx_th_iman_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iman_bar_nobody.get(com.novell.emframe.tags.iManBarTag.class);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  /**
   * OK button calling onExit, which submits the form named form. The FORM tag gives no action or
   * method, so the browser sends a GET to the current page URL with the hidden fields and the
   * selected list values.
   */
  private boolean _jspx_meth_iman_button_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_2 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_2.setParent(null);
    _jspx_th_iman_button_2.setKey("OK");
    _jspx_th_iman_button_2.setOnClick("onExit()");
    int _jspx_eval_iman_button_2 = _jspx_th_iman_button_2.doStartTag();
    if (_jspx_th_iman_button_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_2);
    return false;
  }

  /**
   * Cancel button rendered entirely by its tag, with no attributes set here.
   */
  private boolean _jspx_meth_iman_cancelBtn_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:cancelBtn
    com.novell.emframe.tags.iManCancelBtnTag _jspx_th_iman_cancelBtn_0 = (com.novell.emframe.tags.iManCancelBtnTag) _jspx_tagPool_iman_cancelBtn_nobody.get(com.novell.emframe.tags.iManCancelBtnTag.class);
    _jspx_th_iman_cancelBtn_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_cancelBtn_0.setParent(null);
    int _jspx_eval_iman_cancelBtn_0 = _jspx_th_iman_cancelBtn_0.doStartTag();
    if (_jspx_th_iman_cancelBtn_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_cancelBtn_nobody.reuse(_jspx_th_iman_cancelBtn_0);
    return false;
  }
}
