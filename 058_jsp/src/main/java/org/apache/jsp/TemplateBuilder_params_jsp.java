/*
 * Renders an HTML form with one table row per name in the request attribute
 * attributesNeedingParams, plus hidden fields that carry the task state forward. Each row holds a
 * multi-value editor tag, and page script copies every editor's values into a hidden
 * "mv<name>Data" field on submit. _jspService writes the page top to bottom and hands each JSTL or
 * iMan tag to a private helper. Each helper borrows a handler from its pool, runs the tag
 * lifecycle, and returns true if the tag asks to skip the rest of the page, in which case
 * _jspService returns at once. The row loop shares state with the editor tags through the request
 * attributes mvedName and mvedColor, which it sets just before invoking the choose helper.
 */
package org.apache.jsp;

import com.novell.emframe.tags.iManIncludeTag;
import com.novell.emframe.tags.iManMvedHeaderTag;
import com.novell.emframe.tags.iManMvedTag;
import com.novell.webaccess.common.JSPConduit;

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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.common.core.ChooseTag;
import org.apache.taglibs.standard.tag.common.core.OtherwiseTag;
import org.apache.taglibs.standard.tag.el.core.ForEachTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.core.SetTag;
import org.apache.taglibs.standard.tag.el.core.WhenTag;

public class TemplateBuilder_params_jsp extends HttpJspBase {


    private static Vector _jspx_includes;

    public TemplateBuilder_params_jsp() {
    }

    public List getIncludes() {
        return _jspx_includes;
    }

    /**
     * Each pool holds handlers for one tag with one fixed set of attributes; helpers take a
     * handler with get and give it back with reuse. There are two iManMvedTag pools because one
     * use sets size and the other does not.
     */
    private TagHandlerPool _jspx_tagPool_iman_mvedScripts = new TagHandlerPool();
    private TagHandlerPool _jspx_tagPool_c_forEach_var_items = new TagHandlerPool();
    private TagHandlerPool _jspx_tagPool_c_out_value = new TagHandlerPool();
    private TagHandlerPool _jspx_tagPool_c_choose = new TagHandlerPool();
    private TagHandlerPool _jspx_tagPool_c_when_test = new TagHandlerPool();
    private TagHandlerPool _jspx_tagPool_iman_mved_objectTypeName_name_bgColor = new TagHandlerPool();
    private TagHandlerPool _jspx_tagPool_c_otherwise = new TagHandlerPool();
    private TagHandlerPool _jspx_tagPool_c_set_var_value_scope = new TagHandlerPool();
    private TagHandlerPool _jspx_tagPool_iman_mved_size_objectTypeName_name_bgColor = new TagHandlerPool();
    private TagHandlerPool _jspx_tagPool_iman_include_page = new TagHandlerPool();

    /**
     * Releases every tag handler pool when the servlet is taken out of service, so pooled handlers
     * are freed along with it.
     */
    public void _jspDestroy() {
        _jspx_tagPool_iman_mvedScripts.release();
        _jspx_tagPool_c_forEach_var_items.release();
        _jspx_tagPool_c_out_value.release();
        _jspx_tagPool_c_choose.release();
        _jspx_tagPool_c_when_test.release();
        _jspx_tagPool_iman_mved_objectTypeName_name_bgColor.release();
        _jspx_tagPool_c_otherwise.release();
        _jspx_tagPool_c_set_var_value_scope.release();
        _jspx_tagPool_iman_mved_size_objectTypeName_name_bgColor.release();
        _jspx_tagPool_iman_include_page.release();
    }

    /**
     * Builds the page in a fixed order: HEAD with scripts, then the FORM with hidden fields and
     * one row per attribute, then the footer include. Any tag helper returning true ends the
     * response early.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // Asks for a session, an 8192-character buffer and autoflush, with no error page URL,
            // so errors go through handlePageException below.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write("\r\n");
            
   // The conduit comes from the request and serves every var, string, set, path and URL lookup
   // below.
   JSPConduit c = JSPConduit.getJSPConduit(request);
   // These calls come before every c.string lookup on the page, so they must stay ahead of the
   // TITLE output.
   c.stringTable("DevResources");
   c.stringTable("FwResources");

            out.write("\r\n\r\n");
            out.write("\r\n");
            out.write('\r');
            out.write('\n');
            out.write('\r');
            out.write('\n');
            out.write('<');
            out.write('H');
            out.write('T');
            out.write('M');
            out.write('L');
            out.write('>');
            out.write('\r');
            out.write('\n');
            out.write('<');
            out.write('H');
            out.write('E');
            out.write('A');
            out.write('D');
            out.write('>');
            out.write('\r');
            out.write('\n');
            out.write("   ");
            out.write("<TITLE>");
            out.print(c.string("ProductName"));
            out.write("</TITLE>");
            out.write('\r');
            out.write('\n');
            out.write("   ");
            out.write("<LINK rel='stylesheet' href='");
            out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
            out.write("'>");
            out.write('\r');
            out.write('\n');
            out.write("   ");
            // Both includes run with flush set to true, so all output up to this point is sent to
            // the client. Once that happens, the catch block's clearBuffer can no longer discard
            // it.
            JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
            out.write("\r\n");
            out.write("   ");
            JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
            out.write("\r\n\r\n");
            out.write("   ");
            // The mvedScripts tag writes into HEAD, ahead of the editor tags in the rows that are
            // emitted later in the body.
            if (_jspx_meth_iman_mvedScripts_0(pageContext)) {
                return;
            }
            out.write("\r\n\r\n");
            out.write("   ");
            out.write("<SCRIPT LANGUAGE=\"JavaScript\">");
            out.write("\r\n      function isPageValid()");
            out.write("\r\n      {");
            out.write("\r\n         var form = document.forms[0];");
            out.write("\r\n\r\n         ");
            // Writes one script line per attribute inside isPageValid, which the FORM's onsubmit
            // calls before posting.
            if (_jspx_meth_c_forEach_0(pageContext)) {
                return;
            }
            out.write("\r\n");
            out.write("\r\n         return true;");
            out.write("\r\n      }");
            out.write("\r\n");
            out.write("\r\n      function init()");
            out.write("\r\n      {");
            // The three button flags are combined with bitwise OR into a single argument.
            out.write("\r\n         parent.setFooterButtons(parent.nextButton | parent.backButton | parent.cancelButton);");
            out.write("\r\n         parent.setHeader(\"");
            
            // Calls equals on the returned value, so the mode variable must be present.
            // "developer" selects the TemplateBuilder title and any other mode selects the
            // TaskBuilder title.
            if (c.var("mode").equals("developer")) {
               out.print(c.string("TemplateBuilder.title"));
            }
            else {
               out.print(c.string("TaskBuilder.title"));
            }

            out.write("\", \"");
            out.print(c.string("TaskBuilder.FormatOptions"));
            out.write("\");");
            out.write("\r\n         returnFromOS();");
            out.write("\r\n      }");
            out.write("\r\n   ");
            out.write("</SCRIPT>");
            out.write("\r\n");
            out.write("\r\n   ");
            out.write("<STYLE>");
            out.write("\r\n      select {width:200px; font-size:10px; font-face:Helvetica,Arial};");
            out.write("\r\n   ");
            out.write("</STYLE>");
            out.write('\r');
            out.write('\n');
            out.write('<');
            out.write('/');
            out.write('H');
            out.write('E');
            out.write('A');
            out.write('D');
            out.write('>');
            out.write('\r');
            out.write('\n');
            out.write('\r');
            out.write('\n');
            out.write('<');
            out.write('b');
            out.write('o');
            out.write('d');
            out.write('y');
            out.write(' ');
            out.write('t');
            out.write('e');
            out.write('x');
            out.write('t');
            out.write('=');
            out.write('\"');
            out.write('#');
            out.write('0');
            out.write('0');
            out.write('0');
            out.write('0');
            out.write('0');
            out.write('0');
            out.write('\"');
            out.write(' ');
            out.write('b');
            out.write('g');
            out.write('c');
            out.write('o');
            out.write('l');
            out.write('o');
            out.write('r');
            out.write('=');
            out.write('\"');
            out.write('#');
            out.write('f');
            out.write('f');
            out.write('f');
            out.write('f');
            out.write('f');
            out.write('f');
            out.write('\"');
            out.write(' ');
            out.write('o');
            out.write('n');
            out.write('L');
            out.write('o');
            out.write('a');
            out.write('d');
            out.write('=');
            out.write('\"');
            out.write('i');
            out.write('n');
            out.write('i');
            out.write('t');
            out.write('(');
            out.write(')');
            out.write(';');
            out.write('\"');
            out.write('>');
            out.write('\r');
            out.write('\n');
            out.write('<');
            out.write('F');
            out.write('O');
            out.write('R');
            out.write('M');
            out.write(' ');
            out.write('n');
            out.write('a');
            out.write('m');
            out.write('e');
            out.write('=');
            out.write('\"');
            out.write('f');
            out.write('o');
            out.write('r');
            out.write('m');
            out.write('\"');
            out.write(' ');
            out.write('m');
            out.write('e');
            out.write('t');
            out.write('h');
            out.write('o');
            out.write('d');
            out.write('=');
            out.write('p');
            out.write('o');
            out.write('s');
            out.write('t');
            out.write(' ');
            out.write('a');
            out.write('c');
            out.write('t');
            out.write('i');
            out.write('o');
            out.write('n');
            out.write('=');
            out.write('\"');
            out.write('w');
            out.write('e');
            out.write('b');
            out.write('a');
            out.write('c');
            out.write('c');
            out.write('\"');
            out.write(' ');
            out.write('o');
            out.write('n');
            out.write('s');
            out.write('u');
            out.write('b');
            out.write('m');
            out.write('i');
            out.write('t');
            out.write('=');
            out.write('\"');
            out.write('i');
            out.write('s');
            out.write('P');
            out.write('a');
            out.write('g');
            out.write('e');
            out.write('V');
            out.write('a');
            out.write('l');
            out.write('i');
            out.write('d');
            out.write('(');
            out.write(')');
            out.write(';');
            out.write('\"');
            out.write(' ');
            out.write('>');
            out.write('\r');
            out.write('\n');
            out.write("\r\n   ");
            out.write("\r\n   ");
            // Request-derived values pass through JSPConduit.toHTML before being placed inside the
            // quoted attribute values.
            out.write("<INPUT type=hidden name=\"taskId\" value=\"");
            out.print(JSPConduit.toHTML(c.var("taskId")));
            out.write("\">");
            out.write('\r');
            out.write('\n');
            out.write("   ");
            // The next state is fixed, unlike the other hidden fields, which echo conduit
            // variables.
            out.write("<INPUT type=hidden name=\"nextState\" value=\"WriteTemplate\">");
            out.write('\r');
            out.write('\n');
            out.write("   ");
            out.write("<INPUT type=hidden name=\"objectTypeName\" value=\"");
            out.print(JSPConduit.toHTML(c.var("objectTypeName")));
            out.write("\">");
            out.write("\r\n\r\n   ");
            
   // Stores the merge target in the conduit and reads it back a few lines below. For example, mode
   // "developer" gives "fw.TemplateBuilder_created", and any other mode gives
   // "fw.TemplateBuilder_preview".
   if (c.var("mode").equals("developer")) {
      c.set("nextMerge", "fw.TemplateBuilder_created");
   }
   else {
      c.set("nextMerge", "fw.TemplateBuilder_preview");
   }

            out.write("\r\n\r\n   ");
            out.write("<INPUT type=hidden name=\"merge\" value=\"");
            // Printed without toHTML; the value is always one of the two constants set just above.
            out.print(c.var("nextMerge"));
            out.write("\">");
            out.write('\r');
            out.write('\n');
            out.write("   ");
            out.write("<INPUT type=hidden name=\"error\" value=\"dev.GenErr\">");
            out.write('\r');
            out.write('\n');
            out.write("   ");
            out.write("<INPUT type=hidden name=\"pluginType\" value=\"");
            out.print(JSPConduit.toHTML(c.var("pluginType")));
            out.write("\">");
            out.write('\r');
            out.write('\n');
            out.write("   ");
            out.write("<INPUT type=hidden name=\"client\" value=\"");
            out.print(JSPConduit.toHTML(c.var("client")));
            out.write("\">");
            out.write('\r');
            out.write('\n');
            out.write("   ");
            out.write("<INPUT type=hidden name=\"layout\" value=\"");
            out.print(JSPConduit.toHTML(c.var("layout")));
            out.write("\">");
            out.write('\r');
            out.write('\n');
            out.write("   ");
            out.write("<INPUT type=hidden name=\"mode\" value=\"");
            out.print(JSPConduit.toHTML(c.var("mode")));
            out.write("\">");
            out.write("\r\n");
            out.write("\r\n   ");
            out.write("<DIV class=smalltext2C>");
            out.print(c.string("TaskBuilder.ParagadgetmsInstructions"));
            out.write("</DIV>");
            out.write("<BR>");
            out.write("\r\n");
            out.write("\r\n   ");
            out.write("<TABLE>");
            out.write("\r\n      ");
            out.write("<TR bgcolor=\"#FFFFFF\">");
            out.write("\r\n        ");
            out.write("<TD>");
            out.write("<font face=\"Trebuchet MS,Helvetica,Arial\" size=\"-1\">");
            out.write("<B>");
            out.print(c.string("TaskBuilder.AttributeName"));
            out.write("</B>");
            out.write("</font>");
            out.write("</TD>");
            out.write("\r\n        ");
            out.write("<TD>");
            out.write("<font face=\"Trebuchet MS,Helvetica,Arial\" size=\"-1\">");
            out.write("<B>");
            out.print(c.string("TaskBuilder.AvailableValues"));
            out.write("</B>");
            out.write("</font>");
            out.write("</td>");
            out.write("\r\n      ");
            out.write("</TR>");
            out.write("\r\n");
            out.write("\r\n      ");

// Both attributes must be set as String arrays before this page runs. displayNames must have at
// least as many entries as attributesNeedingParams, since the loop indexes both with the same i.
String[] attributesNeedingParams = (String[])request.getAttribute("attributesNeedingParams");
String[] displayNames = (String[])request.getAttribute("displayNames");
for (int i = 0; i < attributesNeedingParams.length; i++) {
   // Alternates row shading: i = 0 gives "white", i = 1 gives "#efeee9", i = 2 gives "white", and
   // so on.
   String color = (i % 2 == 1) ? "#efeee9" : "white" ;

            out.write("\r\n         ");
            out.write("<TR bgColor=\"");
            out.print(color);
            out.write("\">");
            out.write("\r\n            ");
            out.write("<TD>");
            out.print(displayNames[i]);
            out.write("</TD>");
            out.write("\r\n            ");
            out.write("<TD>");
            out.write("\r\n               ");

   // For an attribute "Title", this sets mvedName to "mvTitle". That matches the hidden field
   // "mvTitleData" written below and the script line form.mvTitleData.value =
   // mvGetValuesAsPack("mvTitle"). All three names must keep the same "mv" prefix.
   request.setAttribute("mvedName", "mv" + attributesNeedingParams[i]);

            out.write("\r\n               ");

   // Must be set before the choose helper runs, because the editor tag reads "${mvedColor}" when
   // it executes. Setting it later would give the editor the previous row's color.
   request.setAttribute("mvedColor",""+color);

            out.write("\r\n\r\n               ");
            // Chooses which editor variant to render for this row, based on DeviceType.
            if (_jspx_meth_c_choose_0(pageContext)) {
                return;
            }
            out.write("\r\n\r\n               ");
            // The submit script fills this field; its name must stay "mv" + attribute + "Data" to
            // match the forEach output.
            out.write("<input type=\"hidden\" name=\"mv");
            out.print(attributesNeedingParams[i]);
            out.write("Data\"/>");
            out.write("\r\n            ");
            out.write("</TD>");
            out.write("\r\n         ");
            out.write("</TR>");
            out.write("\r\n      ");
 }

            out.write("\r\n\r\n   ");
            out.write("</TABLE>");
            out.write("\r\n   ");
            out.write("<BR>");
            out.write("<BR>");
            out.write("\r\n\r\n");
            out.write('<');
            out.write('/');
            out.write('F');
            out.write('O');
            out.write('R');
            out.write('M');
            out.write('>');
            out.write('\r');
            out.write('\n');
            // The footer is included after the FORM closes, through the iman:include tag rather
            // than c.getPath with JspRuntimeLibrary.include as in HEAD.
            if (_jspx_meth_iman_include_0(pageContext)) {
                return;
            }
            out.write("\r\n");
            out.write('<');
            out.write('/');
            out.write('B');
            out.write('O');
            out.write('D');
            out.write('Y');
            out.write('>');
            out.write('\r');
            out.write('\n');
            out.write('<');
            out.write('/');
            out.write('H');
            out.write('T');
            out.write('M');
            out.write('L');
            out.write('>');
        } catch (Throwable t) {
            // Restores the top-level writer in case a nested writer was current when the error
            // occurred. Only output that is still buffered is discarded.
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Hands the throwable to the page context. Without a page context, the throwable is
            // not reported here.
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Runs on every path, including early returns when a tag asks to skip the page, so the
            // page context is always returned to the factory.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

  /**
   * Runs the bodiless mvedScripts tag with no parent. It returns true only when doEndTag answers
   * SKIP_PAGE, and the handler goes back to its pool only on the normal path.
   */
  private boolean _jspx_meth_iman_mvedScripts_0(PageContext _jspx_page_context)
          throws Throwable {
      _jspx_page_context.getOut();
      //  iman:mvedScripts
      iManMvedHeaderTag _jspx_th_iman_mvedScripts_0 = (iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts.get(iManMvedHeaderTag.class);
      _jspx_th_iman_mvedScripts_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_mvedScripts_0.setParent(null);
      _jspx_th_iman_mvedScripts_0.doStartTag();
      if (_jspx_th_iman_mvedScripts_0.doEndTag() == Tag.SKIP_PAGE)
          return true;
      _jspx_tagPool_iman_mvedScripts.reuse(_jspx_th_iman_mvedScripts_0);
      return false;
  }

  /**
   * Loops over the array found under the name attributesNeedingParams, exposing each entry as
   * "item". For each entry it writes one assignment line, so an array {"A", "B"} yields
   * form.mvAData.value = mvGetValuesAsPack("mvA"); followed by the same line for "B".
   */
  private boolean _jspx_meth_c_forEach_0(PageContext _jspx_page_context)
          throws Throwable {
      JspWriter out = _jspx_page_context.getOut();
      //  c:forEach
      ForEachTag _jspx_th_c_forEach_0 = (ForEachTag) _jspx_tagPool_c_forEach_var_items.get(ForEachTag.class);
      _jspx_th_c_forEach_0.setPageContext(_jspx_page_context);
      _jspx_th_c_forEach_0.setParent(null);
      _jspx_th_c_forEach_0.setItems("${attributesNeedingParams}");
      _jspx_th_c_forEach_0.setVar("item");
      // ForEachTag receives doCatch and doFinally. The finally block returns the handler to its
      // pool, even when a nested c:out returns true and exits early.
      try {
          int _jspx_eval_c_forEach_0 = _jspx_th_c_forEach_0.doStartTag();
          // An empty array makes doStartTag return SKIP_BODY, so no script lines are written and
          // isPageValid just returns true.
          if (_jspx_eval_c_forEach_0 != Tag.SKIP_BODY) {
              do {
                  out.write("\r\n            form.mv");
                  if (_jspx_meth_c_out_0(_jspx_th_c_forEach_0, _jspx_page_context))
                      return true;
                  out.write("Data.value = mvGetValuesAsPack(\"mv");
                  if (_jspx_meth_c_out_1(_jspx_th_c_forEach_0, _jspx_page_context))
                      return true;
                  out.write("\");\r\n         ");
                  // The body repeats while doAfterBody returns EVAL_BODY_AGAIN, which it does as
                  // long as items remain.
                  int evalDoAfterBody = _jspx_th_c_forEach_0.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                      break;
              } while (true);
          }
          if (_jspx_th_c_forEach_0.doEndTag() == Tag.SKIP_PAGE)
              return true;
      } catch (Throwable _jspx_exception) {
          _jspx_th_c_forEach_0.doCatch(_jspx_exception);
      } finally {
          _jspx_th_c_forEach_0.doFinally();
          _jspx_tagPool_c_forEach_var_items.reuse(_jspx_th_c_forEach_0);
      }
      return false;
  }

  /**
   * Writes the current loop item. Its parent is the forEach handler, so "${item}" resolves to that
   * loop's variable. JSTL c:out escapes XML characters by default.
   */
  private boolean _jspx_meth_c_out_0(Tag _jspx_th_c_forEach_0, PageContext _jspx_page_context)
          throws Throwable {
      _jspx_page_context.getOut();
      //  c:out
      OutTag _jspx_th_c_out_0 = (OutTag) _jspx_tagPool_c_out_value.get(OutTag.class);
      _jspx_th_c_out_0.setPageContext(_jspx_page_context);
      _jspx_th_c_out_0.setParent(_jspx_th_c_forEach_0);
      _jspx_th_c_out_0.setValue("${item}");
      _jspx_th_c_out_0.doStartTag();
      if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE)
          return true;
      _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_0);
      return false;
  }

  /**
   * Same as _jspx_meth_c_out_0; it is called a second time so the item name appears inside the
   * mvGetValuesAsPack argument as well.
   */
  private boolean _jspx_meth_c_out_1(Tag _jspx_th_c_forEach_0, PageContext _jspx_page_context)
          throws Throwable {
      _jspx_page_context.getOut();
      //  c:out
      OutTag _jspx_th_c_out_1 = (OutTag) _jspx_tagPool_c_out_value.get(OutTag.class);
      _jspx_th_c_out_1.setPageContext(_jspx_page_context);
      _jspx_th_c_out_1.setParent(_jspx_th_c_forEach_0);
      _jspx_th_c_out_1.setValue("${item}");
      _jspx_th_c_out_1.doStartTag();
      if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE)
          return true;
      _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_1);
      return false;
  }

  /**
   * Runs the choose body, which tries the when branch and then the otherwise branch. Both are
   * parented to this handler, so only the first branch that matches writes its body.
   */
  private boolean _jspx_meth_c_choose_0(PageContext _jspx_page_context)
          throws Throwable {
      JspWriter out = _jspx_page_context.getOut();
      //  c:choose
      ChooseTag _jspx_th_c_choose_0 = (ChooseTag) _jspx_tagPool_c_choose.get(ChooseTag.class);
      _jspx_th_c_choose_0.setPageContext(_jspx_page_context);
      _jspx_th_c_choose_0.setParent(null);

      int _jspx_eval_c_choose_0 = _jspx_th_c_choose_0.doStartTag();
      if (_jspx_eval_c_choose_0 != Tag.SKIP_BODY) {
          do {
              out.write("\r\n                  ");
              if (_jspx_meth_c_when_0(_jspx_th_c_choose_0, _jspx_page_context))
                  return true;
              out.write("\r\n                  ");
              if (_jspx_meth_c_otherwise_0(_jspx_th_c_choose_0, _jspx_page_context))
                  return true;
              out.write("\r\n               ");
              // A choose body runs once; the loop ends as soon as doAfterBody returns anything
              // other than EVAL_BODY_AGAIN.
              int evalDoAfterBody = _jspx_th_c_choose_0.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                  break;
          } while (true);
      }
      if (_jspx_th_c_choose_0.doEndTag() == Tag.SKIP_PAGE)
          return true;
      _jspx_tagPool_c_choose.reuse(_jspx_th_c_choose_0);
      return false;
  }

  /**
   * Renders the editor without a size when the scoped variable DeviceType equals 'browser'. When
   * the test is false, doStartTag skips the body and the choose falls through to otherwise.
   */
  private boolean _jspx_meth_c_when_0(Tag _jspx_th_c_choose_0, PageContext _jspx_page_context)
          throws Throwable {
      JspWriter out = _jspx_page_context.getOut();
      //  c:when
      WhenTag _jspx_th_c_when_0 = (WhenTag) _jspx_tagPool_c_when_test.get(WhenTag.class);
      _jspx_th_c_when_0.setPageContext(_jspx_page_context);
      _jspx_th_c_when_0.setParent(_jspx_th_c_choose_0);
      // The test is an EL string that the tag evaluates against scoped variables at run time.
      _jspx_th_c_when_0.setTest("${DeviceType=='browser'}");
      int _jspx_eval_c_when_0 = _jspx_th_c_when_0.doStartTag();
      if (_jspx_eval_c_when_0 != Tag.SKIP_BODY) {
          do {
              out.write("\r\n                     ");
              if (_jspx_meth_iman_mved_0(_jspx_th_c_when_0, _jspx_page_context))
                  return true;
              out.write("\r\n                  ");
              int evalDoAfterBody = _jspx_th_c_when_0.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                  break;
          } while (true);
      }
      if (_jspx_th_c_when_0.doEndTag() == Tag.SKIP_PAGE)
          return true;
      _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_0);
      return false;
  }

  /**
   * Renders one multi-value editor for the browser case. Its name and background color are EL
   * strings that resolve to the request attributes mvedName and mvedColor set in the row loop.
   */
  private boolean _jspx_meth_iman_mved_0(Tag _jspx_th_c_when_0, PageContext _jspx_page_context)
          throws Throwable {
      _jspx_page_context.getOut();
      //  iman:mved
      iManMvedTag _jspx_th_iman_mved_0 = (iManMvedTag) _jspx_tagPool_iman_mved_objectTypeName_name_bgColor.get(iManMvedTag.class);
      _jspx_th_iman_mved_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_mved_0.setParent(_jspx_th_c_when_0);
      _jspx_th_iman_mved_0.setName("${mvedName}");
      _jspx_th_iman_mved_0.setBgColor("${mvedColor}");
      _jspx_th_iman_mved_0.setObjectTypeName("*");
      _jspx_th_iman_mved_0.doStartTag();
      if (_jspx_th_iman_mved_0.doEndTag() == Tag.SKIP_PAGE)
          return true;
      _jspx_tagPool_iman_mved_objectTypeName_name_bgColor.reuse(_jspx_th_iman_mved_0);
      return false;
  }

  /**
   * Runs only when the when test failed. It first sets OS.Windowed and then renders the sized
   * editor, and that order keeps the flag in place before the editor tag executes.
   */
  private boolean _jspx_meth_c_otherwise_0(Tag _jspx_th_c_choose_0, PageContext _jspx_page_context)
          throws Throwable {
      JspWriter out = _jspx_page_context.getOut();
      //  c:otherwise
      OtherwiseTag _jspx_th_c_otherwise_0 = (OtherwiseTag) _jspx_tagPool_c_otherwise.get(OtherwiseTag.class);
      _jspx_th_c_otherwise_0.setPageContext(_jspx_page_context);
      _jspx_th_c_otherwise_0.setParent(_jspx_th_c_choose_0);
      int _jspx_eval_c_otherwise_0 = _jspx_th_c_otherwise_0.doStartTag();
      if (_jspx_eval_c_otherwise_0 != Tag.SKIP_BODY) {
          do {
              out.write("\r\n                     ");
              if (_jspx_meth_c_set_0(_jspx_th_c_otherwise_0, _jspx_page_context))
                  return true;
              out.write("\r\n                     ");
              if (_jspx_meth_iman_mved_1(_jspx_th_c_otherwise_0, _jspx_page_context))
                  return true;
              out.write("\r\n                  ");
              int evalDoAfterBody = _jspx_th_c_otherwise_0.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                  break;
          } while (true);
      }
      if (_jspx_th_c_otherwise_0.doEndTag() == Tag.SKIP_PAGE)
          return true;
      _jspx_tagPool_c_otherwise.reuse(_jspx_th_c_otherwise_0);
      return false;
  }

  /**
   * Stores the string "true" under OS.Windowed in request scope. It stays set for every later row
   * and include in the same request.
   */
  private boolean _jspx_meth_c_set_0(Tag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
          throws Throwable {
      _jspx_page_context.getOut();
      //  c:set
      SetTag _jspx_th_c_set_0 = (SetTag) _jspx_tagPool_c_set_var_value_scope.get(SetTag.class);
      _jspx_th_c_set_0.setPageContext(_jspx_page_context);
      _jspx_th_c_set_0.setParent(_jspx_th_c_otherwise_0);
      _jspx_th_c_set_0.setVar("OS.Windowed");
      _jspx_th_c_set_0.setValue("true");
      _jspx_th_c_set_0.setScope("request");
      _jspx_th_c_set_0.doStartTag();
      if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE)
          return true;
      _jspx_tagPool_c_set_var_value_scope.reuse(_jspx_th_c_set_0);
      return false;
  }

  /**
   * Same as the browser editor except for the added size of "3". It uses a separate pool because
   * its attribute set differs.
   */
  private boolean _jspx_meth_iman_mved_1(Tag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
          throws Throwable {
      _jspx_page_context.getOut();
      //  iman:mved
      iManMvedTag _jspx_th_iman_mved_1 = (iManMvedTag) _jspx_tagPool_iman_mved_size_objectTypeName_name_bgColor.get(iManMvedTag.class);
      _jspx_th_iman_mved_1.setPageContext(_jspx_page_context);
      _jspx_th_iman_mved_1.setParent(_jspx_th_c_otherwise_0);
      _jspx_th_iman_mved_1.setName("${mvedName}");
      _jspx_th_iman_mved_1.setBgColor("${mvedColor}");
      _jspx_th_iman_mved_1.setObjectTypeName("*");
      _jspx_th_iman_mved_1.setSize("3");
      _jspx_th_iman_mved_1.doStartTag();
      if (_jspx_th_iman_mved_1.doEndTag() == Tag.SKIP_PAGE)
          return true;
      _jspx_tagPool_iman_mved_size_objectTypeName_name_bgColor.reuse(_jspx_th_iman_mved_1);
      return false;
  }

  /**
   * Includes the footer page. The path is passed to the tag as written, relative and without
   * c.getPath.
   */
  private boolean _jspx_meth_iman_include_0(PageContext _jspx_page_context)
          throws Throwable {
      _jspx_page_context.getOut();
      //  iman:include
      iManIncludeTag _jspx_th_iman_include_0 = (iManIncludeTag) _jspx_tagPool_iman_include_page.get(iManIncludeTag.class);
      _jspx_th_iman_include_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_include_0.setParent(null);
      _jspx_th_iman_include_0.setPage("dev/OSFooter_inc.jsp");
      _jspx_th_iman_include_0.doStartTag();
      if (_jspx_th_iman_include_0.doEndTag() == Tag.SKIP_PAGE)
          return true;
      _jspx_tagPool_iman_include_page.reuse(_jspx_th_iman_include_0);
      return false;
  }

}
