/*
 * Renders an HTML form that lets the user put a list of attributes in order, choose a label layout
 * and tick optional checkboxes, then posts everything to "webacc". On each request, _jspService
 * gets a JSPConduit from the request and loads two string tables. It then writes markup: visible
 * text comes from conduit.string lookups, and hidden fields echo conduit variables. Browser script
 * swaps entries in the attribute list and, on submit, packs their order into a hidden field. The
 * c:if handlers for the optional rows come from a pool that is built in _jspInit and released in
 * _jspDestroy, and mode and pluginType decide the title, the merge target and the order of the
 * layout options.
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
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

public final class TemplateBuilder_005freorder_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Holds the one resource this page depends on, the descriptor for the c: tag library used by the
   * c:if blocks, and is returned unchanged by getDependants.
   */
  private static java.util.Vector dependants;
  static {
    dependants = new java.util.Vector(1);
    dependants.add("/WEB-INF/c.tld");
  }

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * One pool serves all four c:if handlers; it must exist before any request runs, and each get
   * below is matched by a reuse once that tag's doEndTag has run.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test;

  public void _jspInit() {
    // Builds the pool from this servlet's config, so _jspService can rely on it being non-null.
    _jspx_tagPool_c_if_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  public void _jspDestroy() {
    // Releases every handler still held by the pool when the page is taken out of service.
    _jspx_tagPool_c_if_test.release();
  }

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
      response.setContentType("text/html;charset=utf-8");
      // The arguments ask for no error page URL, a session, an 8192-character buffer and
      // auto-flush, so a session is joined or created for every request.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Saves the writer so the catch block can return to it even if out was swapped during the
      // page.
      _jspx_out = out;

      out.write('\n');

// The conduit is looked up from the request, and both tables are loaded before the first
// conduit.string lookup below.
JSPConduit conduit = JSPConduit.getJSPConduit(request);
conduit.stringTable("DevResources");
conduit.stringTable("FwResources");

      out.write("\n\n\n\n<HTML>\n<HEAD>\n   <TITLE>");
      out.print( conduit.string("ProductName") );
      out.write("</TITLE>\n   <LINK rel='stylesheet' href='");
      out.print( conduit.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("'>\n   ");
      // Passing true flushes what has been written so far before the shared script fragment is
      // included.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // swapOptions does nothing when either index is out of range, so the ends of the list and an
      // empty selection are safe: with 5 options and index 0 selected, moveUp passes -1 and 0, and
      // nothing moves; with no selection (-1), moveDown passes 0 and -1, which also fails the
      // check. After a swap, selectedIndex becomes i1, so the highlight follows the moved entry.
      // init sets the footer buttons and then the header, whose first argument is printed by the
      // branch below.
      out.write("\n\n   <SCRIPT LANGUAGE=\"JavaScript\">\n      function isPageValid()\n      {\n         document.form.attributes.value = packSelect(document.form._attributes);\n         return true;\n      }\n\n      function swapOptions(sel, i1, i2)\n      {\n         var o = sel.options;\n         if(i1>=0 && i2>=0 && i1<o.length && i2<o.length)\n         {\n            var tmpVal = o[i1].value;\n            var tmpText = o[i1].text;\n            o[i1].value = o[i2].value;\n            o[i1].text = o[i2].text;\n            o[i2].value = tmpVal;\n            o[i2].text = tmpText;\n            o.selectedIndex = i1;\n         }\n      }\n\n      function moveUp(sel)\n      {\n         swapOptions(sel, sel.selectedIndex-1, sel.selectedIndex);\n      }\n\n      function moveDown(sel)\n      {\n         swapOptions(sel, sel.selectedIndex+1, sel.selectedIndex);\n      }\n      function init()\n      {\n         parent.setFooterButtons(parent.nextButton | parent.backButton | parent.cancelButton);\n         parent.setHeader(\"");
      // Calls equals on the conduit's mode value, so the page expects mode to be set; any value
      // other than "developer" gets the task title.
      if (conduit.var("mode").equals("developer"))  { 
         out.print( conduit.string("TemplateBuilder.title") );
      }
      else  { 
         out.print( conduit.string("TaskBuilder.title") );
      }
      out.write("\", \"");
      out.print( conduit.string("TaskBuilder.FormatOptions") );
      out.write("\");\n      }\n   </SCRIPT>\n\n   <STYLE>\n      select {width:200px; font-size:10px; font-face:Helvetica,Arial};\n   </STYLE>\n</HEAD>\n\n<body text=\"#000000\" bgcolor=\"#ffffff\" onLoad=\"init();\">\n<FORM name=\"form\" method=post action=\"webacc\" onsubmit=\"isPageValid();\" >\n\n<!-- WEBACC VARIABLES -->\n<INPUT type=hidden name=\"taskId\" value=\"");
      out.print( JSPConduit.toHTML(conduit.var("taskId")) );
      out.write("\">\n<INPUT type=hidden name=\"nextState\" value=\"WriteTemplateOrParams\">\n<INPUT type=hidden name=\"objectTypeName\" value=\"");
      out.print( JSPConduit.toHTML(conduit.var("objectTypeName")) );
      out.write("\">\n\n");
      // Stores the merge target in the conduit rather than a local, so the next line reads it back
      // as the variable nextMerge.
      if (conduit.var("mode").equals("developer"))  
         conduit.set("nextMerge", "fw.TemplateBuilder_created");
      else 
         conduit.set("nextMerge", "fw.TemplateBuilder_preview");
      out.write("\n\n<INPUT type=hidden name=\"merge\" value=\"");
      out.print( conduit.var("nextMerge") );
      out.write("\">\n<INPUT type=hidden name=\"error\" value=\"dev.GenErr\">\n<INPUT type=hidden name=\"pluginType\" value=\"");
      out.print( JSPConduit.toHTML(conduit.var("pluginType")) );
      out.write("\">\n<INPUT type=hidden name=\"client\" value=\"");
      out.print( JSPConduit.toHTML(conduit.var("client")) );
      out.write("\">\n<INPUT type=hidden name=\"mode\" value=\"");
      out.print( JSPConduit.toHTML(conduit.var("mode")) );
      out.write("\">\n\n\n<DIV class=instructions>");
      out.print( conduit.string("TaskBuilder.FormatInstructions") );
      out.write("</DIV><BR>\n\n<TABLE>\n   <TR>\n      <TD>");
      out.print( conduit.string("TaskBuilder.AttributeOrder") );
      out.write("</TD>\n   </TR>\n   <TR>\n      <TD>\n         <INPUT type=hidden name=attributes value=\"\">\n         <SELECT size=\"10\" name=\"_attributes\">\n            ");
 // The counter is kept as the string "0" inside the conduit; each pass reads the variable named
 // "attributes." plus the current counter, so a counter of "2" reads "attributes.2", and writes it
 // as both value and text of one option.
 conduit.set("i", "0"); 
      while ( conduit.lt(conduit.var("i"), conduit.var("attributes.count")) )  { 
      out.write("\n            <OPTION value=\"");
      out.print( JSPConduit.toHTML(conduit.var("attributes." + conduit.var("i"))) );
      out.write('"');
      out.write('>');
      out.print( JSPConduit.toHTML(conduit.var("attributes." + conduit.var("i"))) );
      out.write("\n            ");
 // The loop ends only once conduit.lt reports false, so this call must change i on every pass.
 conduit.inc("i");
         } 
      out.write("\n         </SELECT>\n      </TD>\n      <TD>\n         <A href=\"#\" onClick=\"moveUp(document.form._attributes);\"><IMG src=\"");
      out.print( conduit.getModulesUrl() + "/dev/images/up24.gif" );
      out.write("\" border=\"0\" alt=\"");
      out.print( conduit.string("TaskBuilder.MoveUp") );
      out.write("\" title=\"");
      out.print( conduit.string("TaskBuilder.MoveUp") );
      out.write("\"></A><BR>\n         <A href=\"#\" onClick=\"moveDown(document.form._attributes);\"><IMG src=\"");
      out.print( conduit.getModulesUrl() + "/dev/images/down24.gif" );
      out.write("\" border=\"0\" alt=\"");
      out.print( conduit.string("TaskBuilder.MoveDown") );
      out.write("\" title=\"");
      out.print( conduit.string("TaskBuilder.MoveDown") );
      out.write("\"></A>\n      </TD>\n   </TR>\n</TABLE>\n<BR>\n<TABLE>\n   <TR>\n      <TD>");
      out.print( conduit.string("TaskBuilder.Layout") );
      out.write("</TD>\n   </TR>\n   <TR><TD>\n   <SELECT size=\"1\" name=\"layout\">\n   ");
   // A single-row select shows its first option as selected, so "create" defaults to labels on the
   // left and every other pluginType defaults to labels above.
   if (conduit.var("pluginType").equals("create"))  { 
      out.write("\n      <OPTION value=\"left\">");
      out.print( conduit.string("TaskBuilder.LabelsLeftOfControls") );
      out.write("\n      <OPTION value=\"above\">");
      out.print( conduit.string("TaskBuilder.LabelsAboveControls") );
      out.write("\n   ");
   } else { 
      out.write("\n      <OPTION value=\"above\">");
      out.print( conduit.string("TaskBuilder.LabelsAboveControls") );
      out.write("\n      <OPTION value=\"left\">");
      out.print( conduit.string("TaskBuilder.LabelsLeftOfControls") );
      out.write("\n   ");
   }
      out.write("\n   </SELECT>\n   </TD>\n   </TR>\n   <TR><TD>&nbsp;</TD></TR>\n\n\n   ");
      //  c:if
      org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
      _jspx_th_c_if_0.setPageContext(_jspx_page_context);
      _jspx_th_c_if_0.setParent(null);
      _jspx_th_c_if_0.setTest("${pluginType=='create'}");
      int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
      // The body is written at most once here: the do loop repeats only when doAfterBody asks for
      // EVAL_BODY_AGAIN.
      if (_jspx_eval_c_if_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\n      <TR>\n         <TD>");
          out.print( conduit.string("TaskBuilder.ContainerControl") );
          // The numeric option values 0, 1 and 2 are what the form posts as contextControlType;
          // the labels are only display strings.
          out.write("</TD>\n      </TR>\n      <TR>\n         <TD>\n            <SELECT name=\"contextControlType\">\n               <OPTION value=\"0\">");
          out.print( conduit.string("TextfieldUiHandlerName") );
          out.write("\n               <OPTION value=\"1\">");
          out.print( conduit.string("MVSelectDisplayName") );
          out.write("\n               <OPTION value=\"2\">");
          out.print( conduit.string("MVRadioDisplayName") );
          out.write("\n            </SELECT>\n         </TD>\n      </TR>\n      <TR><TD>&nbsp;</TD></TR>\n\n      ");
          //  c:if
          org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_1 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
          _jspx_th_c_if_1.setPageContext(_jspx_page_context);
          // Both inner c:if tags name the outer one as parent, and their own tests read
          // showPasswordCheckbox and showCloneCheckbox from scoped attributes.
          _jspx_th_c_if_1.setParent(_jspx_th_c_if_0);
          _jspx_th_c_if_1.setTest("${showPasswordCheckbox}");
          int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();
          if (_jspx_eval_c_if_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\n         <TR>\n            <TD>\n               <INPUT type=\"checkbox\" name=\"showPassword\" value=\"true\">&nbsp;");
              out.print( conduit.string("TaskBuilder.AddSetPasswordField") );
              out.write("\n            </TD>\n         </TR>\n      ");
              int evalDoAfterBody = _jspx_th_c_if_1.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // Returning here leaves the rest of the page unwritten and skips putting this handler
          // back in the pool, but the finally block still releases the page context.
          if (_jspx_th_c_if_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          // Gives the handler back to the pool only after doEndTag, so the next get may hand out
          // the same instance.
          _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_1);
          out.write("\n\n      ");
          //  c:if
          org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_2 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
          _jspx_th_c_if_2.setPageContext(_jspx_page_context);
          _jspx_th_c_if_2.setParent(_jspx_th_c_if_0);
          _jspx_th_c_if_2.setTest("${showCloneCheckbox}");
          int _jspx_eval_c_if_2 = _jspx_th_c_if_2.doStartTag();
          if (_jspx_eval_c_if_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\n         <TR>\n            <TD>\n               <INPUT type=\"checkbox\" name=\"showClone\" value=\"true\">&nbsp;");
              out.print( conduit.string("TaskBuilder.AddCloneObjectField") );
              out.write("\n            </TD>\n         </TR>\n      ");
              int evalDoAfterBody = _jspx_th_c_if_2.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_c_if_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_2);
          out.write("\n   ");
          int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_c_if_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
      out.write("\n\n\n   ");
      //  c:if
      org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_3 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
      _jspx_th_c_if_3.setPageContext(_jspx_page_context);
      _jspx_th_c_if_3.setParent(null);
      // A separate top-level test: pluginType "page" adds only the showOthername checkbox, while
      // "create" adds the container control block above.
      _jspx_th_c_if_3.setTest("${pluginType=='page'}");
      int _jspx_eval_c_if_3 = _jspx_th_c_if_3.doStartTag();
      if (_jspx_eval_c_if_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\n      <TR>\n         <TD>\n            <INPUT type=\"checkbox\" name=\"showOthername\" value=\"true\">&nbsp;");
          out.print( conduit.string("TaskBuilder.ShowOthername") );
          out.write("\n         </TD>\n      </TR>\n   ");
          int evalDoAfterBody = _jspx_th_c_if_3.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_c_if_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_3);
      // Closes the table, form and document; the layout select and all checkboxes sit inside this
      // form, so they post with it.
      out.write("\n\n\n</TABLE>\n\n<BR><BR>\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException is swallowed so that rendering simply stops; any other error clears
      // buffered output, when a buffer exists, before it is handed to the page context.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early returns after SKIP_PAGE, so the page context is
      // always given back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
