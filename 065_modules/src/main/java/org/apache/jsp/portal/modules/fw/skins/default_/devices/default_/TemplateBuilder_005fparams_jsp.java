/*
 * Renders an HTML form page in which each attribute named in the request attribute
 * "attributesNeedingParams" gets a table row holding a multi-valued editor tag, plus JavaScript
 * that packs every editor's values into a hidden field before the form posts to "webacc".
 * _jspService writes the page top to bottom: head, included script fragments, the mved script
 * header, the packing function, hidden state fields, one row per attribute, then a footer include.
 * Each tag handler is taken from a per-field TagHandlerPool created in _jspInit and released in
 * _jspDestroy, so _jspInit must run before any request. Every helper returns true when a tag's
 * doEndTag yields SKIP_PAGE, and the service method then returns at once without writing more. The
 * JSPConduit for the request supplies localized strings, paths and request variables throughout.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * One instance serves all requests, so the pools are its only shared state; everything per request
 * lives in locals, request attributes and the page context.
 */
public final class TemplateBuilder_005fparams_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Tag library descriptors this page depends on, filled once in the static initializer and handed
   * out by getDependants.
   */
  private static Vector dependants;
  static {
    dependants = new Vector(2);
    dependants.add("/WEB-INF/c.tld");
    dependants.add("/WEB-INF/iman.tld");
  }
  /**
   * Each pool hands out and takes back handlers of one tag class; a handler goes back through
   * reuse only when its tag ends without SKIP_PAGE, except in writeForEach, which returns it in a
   * finally block.
   */
  private TagHandlerPool mvedScriptsPool;
  private TagHandlerPool forEachPool;
  private TagHandlerPool outPool;
  private TagHandlerPool choosePool;
  private TagHandlerPool whenPool;
  private TagHandlerPool mvedPool;
  private TagHandlerPool otherwisePool;
  private TagHandlerPool setPool;
  /**
   * Holds the same iManMvedTag class as mvedPool, but only for the variant that calls setSize;
   * keeping the pools apart means a handler whose size was set is never handed to
   * writeBrowserMved, which never sets size.
   */
  private TagHandlerPool mvedSizePool;
  private TagHandlerPool includePool;

  /**
   * Returns the shared static vector itself, so callers see both descriptor paths added above.
   */
  public List getDependants() {
    return dependants;
  }

  /**
   * Builds every pool from this servlet's config; the helpers dereference the pools without null
   * checks, so this must precede any call to _jspService.
   */
  public void _jspInit() {
    mvedScriptsPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    forEachPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    outPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    choosePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    whenPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    mvedPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    otherwisePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    setPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    mvedSizePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    includePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers each pool holds; the pools are not rebuilt afterwards, so no request may
   * be served after this.
   */
  public void _jspDestroy() {
    mvedScriptsPool.release();
    forEachPool.release();
    outPool.release();
    choosePool.release();
    whenPool.release();
    mvedPool.release();
    otherwisePool.release();
    setPool.release();
    mvedSizePool.release();
    includePool.release();
  }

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
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Asks for no error page URL, a session, an 8192-character buffer and autoflush; the buffer
      // is what lets the catch block discard output not yet sent.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

   // The conduit built from this request is the source of every localized string, URL and request
   // variable written below.
   JSPConduit c = JSPConduit.getJSPConduit(request);
   // Both string tables are named before the first c.string lookup, which comes right after.
   c.stringTable("DevResources");
   c.stringTable("FwResources");

      out.write("\n\n\n\n\n<HTML>\n<HEAD>\n   <TITLE>");
      out.print( c.string("ProductName"));
      out.write("</TITLE>\n   <LINK rel='stylesheet' href='");
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/css/hf_style.css").toString());
      out.write("'>\n   ");
      // Both fragments are resolved through c.getPath and included with flushing on, so their
      // output lands between the stylesheet link and the mved script header.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\n\n   ");
      // A true result means the header tag ended the page, so nothing after it is written.
      if (writeMvedScripts(_jspx_page_context)) return;
      out.write("\n\n   <SCRIPT LANGUAGE=\"JavaScript\">\n      function isPageValid()\n      {\n         var form = document.forms[0];\n\n         ");
      // The loop emits one JavaScript statement per attribute; for item "Phone" it writes
      // form.mvPhoneData.value = mvGetValuesAsPack("mvPhone"), which targets the hidden input
      // written for that same attribute in the table rows below.
      if (writeForEach(_jspx_page_context)) return;
      out.write("\n\n         return true;\n      }\n\n      function init()\n      {\n         parent.setFooterButtons(parent.nextButton | parent.backButton | parent.cancelButton);\n         parent.setHeader(\"");
 // Only the exact value "developer" for the request variable mode selects TemplateBuilder.title;
 // any other value selects TaskBuilder.title.
 if(c.var("mode").equals("developer")){ 
      out.print( c.string("TemplateBuilder.title"));
 } else { 
      out.print( c.string("TaskBuilder.title"));
 } 
      out.write("\", \"");
      out.print( c.string("TaskBuilder.FormatOptions"));
      // The form posts to "webacc" and calls isPageValid on submit, which is where the
      // per-attribute packing runs.
      out.write("\");\n         returnFromOS();\n      }\n   </SCRIPT>\n\n   <STYLE>\n      select {width:200px; font-size:10px; font-face:Helvetica,Arial};\n   </STYLE>\n</HEAD>\n\n<body text=\"#000000\" bgcolor=\"#ffffff\" onLoad=\"init();\">\n<FORM name=\"form\" method=post action=\"webacc\" onsubmit=\"isPageValid();\" >\n\n   ");
      out.write("\n   <INPUT type=hidden name=\"taskId\" value=\"");
      // Request variables echoed into hidden value attributes pass through JSPConduit.toHTML
      // before being printed.
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("\">\n   <INPUT type=hidden name=\"nextState\" value=\"WriteTemplate\">\n   <INPUT type=hidden name=\"objectTypeName\" value=\"");
      out.print(JSPConduit.toHTML(c.var("objectTypeName")));
      out.write("\">\n\n   ");
 // Same mode test as the title: "developer" sets nextMerge to fw.TemplateBuilder_created, any
 // other mode to fw.TemplateBuilder_preview; the value is stored on the conduit and read back for
 // the merge field.
 if(c.var("mode").equals("developer")){ c.set("nextMerge", "fw.TemplateBuilder_created"); } else { c.set("nextMerge", "fw.TemplateBuilder_preview"); } 
      out.write("\n\n   <INPUT type=hidden name=\"merge\" value=\"");
      out.print(c.var("nextMerge"));
      out.write("\">\n   <INPUT type=hidden name=\"error\" value=\"dev.GenErr\">\n   <INPUT type=hidden name=\"pluginType\" value=\"");
      out.print(JSPConduit.toHTML(c.var("pluginType")));
      out.write("\">\n   <INPUT type=hidden name=\"client\" value=\"");
      out.print(JSPConduit.toHTML(c.var("client")));
      out.write("\">\n   <INPUT type=hidden name=\"layout\" value=\"");
      out.print(JSPConduit.toHTML(c.var("layout")));
      out.write("\">\n   <INPUT type=hidden name=\"mode\" value=\"");
      out.print(JSPConduit.toHTML(c.var("mode")));
      out.write("\">\n\n   <DIV class=instructions>");
      out.print(c.string("TaskBuilder.ParagadgetmsInstructions"));
      out.write("</DIV><BR>\n\n   <TABLE>\n      <TR bgcolor=\"#FFFFFF\">\n        <TD><font face=\"Trebuchet MS,Helvetica,Arial\" size=\"-1\"><B>");
      out.print(c.string("TaskBuilder.AttributeName"));
      out.write("</B></font></TD>\n        <TD><font face=\"Trebuchet MS,Helvetica,Arial\" size=\"-1\"><B>");
      out.print(c.string("TaskBuilder.AvailableValues"));
      out.write("</B></font></td>\n      </TR>\n\n      ");

         // Both arrays are request attributes set before this page runs; the loop needs atts to be
         // non-null and dns to be at least as long, with dns[i] the label shown for atts[i].
         String atts[] = (String[]) request.getAttribute("attributesNeedingParams");
         String dns[] = (String[]) request.getAttribute("displayNames");

         for (int i=0; i < atts.length; i++) {
            // Alternating row shading: i=0 gives white, i=1 gives #efeee9, i=2 gives white again,
            // so odd rows are shaded.
            String color = (i%2 == 1) ? "#efeee9":"white";

      out.write("\n         <TR bgColor=\"");
      out.print(color);
      out.write("\">\n            <TD>");
      out.print(dns[i]);
      out.write("</TD>\n            <TD>\n               ");
      // The mved tags read their name and colour through ${mvedName} and ${mvedColor}, so these
      // request attributes are overwritten for each row just before writeChoose; atts[i] "Phone"
      // gives "mvPhone".
      request.setAttribute("mvedName", new StringBuffer().append("mv").append(atts[i]).toString());
      out.write("\n               ");
      request.setAttribute("mvedColor", new StringBuffer().append("").append(color).toString());
      out.write("\n\n               ");
      if (writeChoose(_jspx_page_context)) return;
      // The name mv<attribute>Data matches the field that the isPageValid statements fill, so the
      // packed values travel with the post.
      out.write("\n\n               <input type=\"hidden\" name=\"mv");
      out.print( atts[i]);
      out.write("Data\"/>\n            </TD>\n         </TR>\n      ");

         }

      out.write("\n\n   </TABLE>\n   <BR><BR>\n\n</FORM>\n");
      // The footer include runs after the form is closed but before the body ends.
      if (writeInclude(_jspx_page_context)) return;
      out.write("\n</BODY>\n</HTML>");
    } catch (Throwable t) {
      // SkipPageException is a normal early stop and is swallowed; any other throwable first
      // clears whatever is still buffered and is then handed to the page context's exception
      // handler.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including early returns after SKIP_PAGE, so the page context always
      // goes back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs the iManMvedHeaderTag with no parent and no body; the doStartTag result is ignored and
   * only doEndTag decides whether the page stops.
   */
  private boolean writeMvedScripts(PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
      //  com.novell.emframe.tags:mvedScripts
      com.novell.emframe.tags.iManMvedHeaderTag _jspx_th_com_novell_emframe_tags_mvedScripts_0 = (com.novell.emframe.tags.iManMvedHeaderTag) mvedScriptsPool.get(com.novell.emframe.tags.iManMvedHeaderTag.class);
      _jspx_th_com_novell_emframe_tags_mvedScripts_0.setPageContext(pageContext);
      _jspx_th_com_novell_emframe_tags_mvedScripts_0.setParent(null);
      int _jspx_eval_com_novell_emframe_tags_mvedScripts_0 = _jspx_th_com_novell_emframe_tags_mvedScripts_0.doStartTag();
      if (_jspx_th_com_novell_emframe_tags_mvedScripts_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      mvedScriptsPool.reuse(_jspx_th_com_novell_emframe_tags_mvedScripts_0);
      return false;
  }

  /**
   * Iterates over ${attributesNeedingParams}, exposing each element as "item", and repeats the
   * body while doAfterBody returns EVAL_BODY_AGAIN; finally calls doFinally and returns the
   * handler to its pool on every path, including the early return true.
   */
  private boolean writeForEach(PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();
      //  c:forEach
      org.apache.taglibs.standard.tag.el.core.ForEachTag _jspx_th_c_forEach_0 = (org.apache.taglibs.standard.tag.el.core.ForEachTag) forEachPool.get(org.apache.taglibs.standard.tag.el.core.ForEachTag.class);
      _jspx_th_c_forEach_0.setPageContext(pageContext);
      _jspx_th_c_forEach_0.setParent(null);
      _jspx_th_c_forEach_0.setItems("${attributesNeedingParams}");
      _jspx_th_c_forEach_0.setVar("item");
      // Counts body-content pushes so the catch block can unwind the writer; nothing in this body
      // pushes one, so it stays 0.
      int[] _jspx_push_body_count_c_forEach_0 = new int[] { 0 };
      try {
        int _jspx_eval_c_forEach_0 = _jspx_th_c_forEach_0.doStartTag();
        if (_jspx_eval_c_forEach_0 != Tag.SKIP_BODY) {
          do {
            out.write("\n            form.mv");
            if (writeOutFirst(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) return true;
            out.write("Data.value = mvGetValuesAsPack(\"mv");
            if (writeOutSecond(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) return true;
            out.write("\");\n         ");
            int evalDoAfterBody = _jspx_th_c_forEach_0.doAfterBody();
            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_c_forEach_0.doEndTag() == Tag.SKIP_PAGE) {
          return true;
        }
        return false;
      } catch (Throwable _jspx_exception) {
        // Pops one body per recorded push, restoring out to the enclosing writer before doCatch
        // sees the exception.
        while (_jspx_push_body_count_c_forEach_0[0]-- > 0)
          out = pageContext.popBody();
        _jspx_th_c_forEach_0.doCatch(_jspx_exception);
      } finally {
        _jspx_th_c_forEach_0.doFinally();
        forEachPool.reuse(_jspx_th_c_forEach_0);
      }
      // Reached only when doCatch returned without rethrowing, so the rest of the page is still
      // written.
      return false;
  }

  /**
   * Writes the current loop element through c:out, which escapes XML characters by default; the
   * forEach is set as parent so ${item} resolves to the loop variable.
   */
  private boolean writeOutFirst(JspTag parent,
                         PageContext pageContext,
                         int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
      //  c:out
      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) outPool.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
      _jspx_th_c_out_0.setPageContext(pageContext);
      _jspx_th_c_out_0.setParent((Tag) parent);
      _jspx_th_c_out_0.setValue("${item}");
      _jspx_th_c_out_0.doStartTag();
      if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      outPool.reuse(_jspx_th_c_out_0);
      return false;
  }

  /**
   * Same as writeOutFirst with its own handler; both draw from outPool, which works because the
   * first handler is back in the pool before this one is fetched.
   */
  private boolean writeOutSecond(JspTag parent,
                         PageContext pageContext,
                         int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
      //  c:out
      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) outPool.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
      _jspx_th_c_out_1.setPageContext(pageContext);
      _jspx_th_c_out_1.setParent((Tag) parent);
      _jspx_th_c_out_1.setValue("${item}");
      _jspx_th_c_out_1.doStartTag();
      if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      outPool.reuse(_jspx_th_c_out_1);
      return false;
  }

  /**
   * Top-level choose; the when and otherwise tags consult this parent, so for each row only one of
   * the two bodies produces output.
   */
  private boolean writeChoose(PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();
      //  c:choose
      org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_choose_0 = (org.apache.taglibs.standard.tag.common.core.ChooseTag) choosePool.get(org.apache.taglibs.standard.tag.common.core.ChooseTag.class);
      _jspx_th_c_choose_0.setPageContext(pageContext);
      _jspx_th_c_choose_0.setParent(null);
      int _jspx_eval_c_choose_0 = _jspx_th_c_choose_0.doStartTag();
      if (_jspx_eval_c_choose_0 != Tag.SKIP_BODY) {
        do {
          out.write("\n                  ");
          if (writeWhen(_jspx_th_c_choose_0, _jspx_page_context)) return true;
          out.write("\n                  ");
          if (writeOtherwise(_jspx_th_c_choose_0, _jspx_page_context)) return true;
          out.write("\n               ");
          int evalDoAfterBody = _jspx_th_c_choose_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_c_choose_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      choosePool.reuse(_jspx_th_c_choose_0);
      return false;
  }

  /**
   * The test ${DeviceType=='browser'} is evaluated against scoped attributes; when true, the plain
   * editor is rendered for the current row.
   */
  private boolean writeWhen(JspTag parent,
                         PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();
      //  c:when
      org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_when_0 = (org.apache.taglibs.standard.tag.el.core.WhenTag) whenPool.get(org.apache.taglibs.standard.tag.el.core.WhenTag.class);
      _jspx_th_c_when_0.setPageContext(pageContext);
      _jspx_th_c_when_0.setParent((Tag) parent);
      _jspx_th_c_when_0.setTest("${DeviceType=='browser'}");
      int _jspx_eval_c_when_0 = _jspx_th_c_when_0.doStartTag();
      if (_jspx_eval_c_when_0 != Tag.SKIP_BODY) {
        do {
          out.write("\n                     ");
          if (writeBrowserMved(_jspx_th_c_when_0, _jspx_page_context)) return true;
          out.write("\n                  ");
          int evalDoAfterBody = _jspx_th_c_when_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_c_when_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      whenPool.reuse(_jspx_th_c_when_0);
      return false;
  }

  /**
   * Uses the row's name and colour attributes and objectTypeName "*", with no size set.
   */
  private boolean writeBrowserMved(JspTag parent,
                         PageContext pageContext)
          throws Throwable {
      //  com.novell.emframe.tags:mved
      com.novell.emframe.tags.iManMvedTag _jspx_th_com_novell_emframe_tags_mved_0 = (com.novell.emframe.tags.iManMvedTag) mvedPool.get(com.novell.emframe.tags.iManMvedTag.class);
      _jspx_th_com_novell_emframe_tags_mved_0.setPageContext(pageContext);
      _jspx_th_com_novell_emframe_tags_mved_0.setParent((Tag) parent);
      _jspx_th_com_novell_emframe_tags_mved_0.setName("${mvedName}");
      _jspx_th_com_novell_emframe_tags_mved_0.setBgColor("${mvedColor}");
      _jspx_th_com_novell_emframe_tags_mved_0.setObjectTypeName("*");
      int _jspx_eval_com_novell_emframe_tags_mved_0 = _jspx_th_com_novell_emframe_tags_mved_0.doStartTag();
      if (_jspx_th_com_novell_emframe_tags_mved_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      mvedPool.reuse(_jspx_th_com_novell_emframe_tags_mved_0);
      return false;
  }

  /**
   * Its body runs only when the when test above was false; it marks the request as windowed and
   * then renders the sized editor.
   */
  private boolean writeOtherwise(JspTag parent,
                         PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();
      //  c:otherwise
      org.apache.taglibs.standard.tag.common.core.OtherwiseTag _jspx_th_c_otherwise_0 = (org.apache.taglibs.standard.tag.common.core.OtherwiseTag) otherwisePool.get(org.apache.taglibs.standard.tag.common.core.OtherwiseTag.class);
      _jspx_th_c_otherwise_0.setPageContext(pageContext);
      _jspx_th_c_otherwise_0.setParent((Tag) parent);
      int _jspx_eval_c_otherwise_0 = _jspx_th_c_otherwise_0.doStartTag();
      if (_jspx_eval_c_otherwise_0 != Tag.SKIP_BODY) {
        do {
          out.write("\n                     ");
          // The set must come first so OS.Windowed is already in request scope when the sized
          // editor runs; it stays set for later rows and for the footer include.
          if (writeSet(_jspx_th_c_otherwise_0, _jspx_page_context)) return true;
          out.write("\n                     ");
          if (writeWindowedMved(_jspx_th_c_otherwise_0, _jspx_page_context)) return true;
          out.write("\n                  ");
          int evalDoAfterBody = _jspx_th_c_otherwise_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_c_otherwise_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      otherwisePool.reuse(_jspx_th_c_otherwise_0);
      return false;
  }

  /**
   * Stores the string "true" under OS.Windowed in request scope, not a Boolean.
   */
  private boolean writeSet(JspTag parent,
                         PageContext pageContext)
          throws Throwable {
      //  c:set
      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = (org.apache.taglibs.standard.tag.el.core.SetTag) setPool.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
      _jspx_th_c_set_0.setPageContext(pageContext);
      _jspx_th_c_set_0.setParent((Tag) parent);
      _jspx_th_c_set_0.setVar("OS.Windowed");
      _jspx_th_c_set_0.setValue("true");
      _jspx_th_c_set_0.setScope("request");
      _jspx_th_c_set_0.doStartTag();
      if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      setPool.reuse(_jspx_th_c_set_0);
      return false;
  }

  /**
   * Same attributes as writeBrowserMved plus setSize("3"), drawn from its own pool so sized and
   * unsized handlers never mix.
   */
  private boolean writeWindowedMved(JspTag parent,
                         PageContext pageContext)
          throws Throwable {
      //  com.novell.emframe.tags:mved
      com.novell.emframe.tags.iManMvedTag _jspx_th_com_novell_emframe_tags_mved_1 = (com.novell.emframe.tags.iManMvedTag) mvedSizePool.get(com.novell.emframe.tags.iManMvedTag.class);
      _jspx_th_com_novell_emframe_tags_mved_1.setPageContext(pageContext);
      _jspx_th_com_novell_emframe_tags_mved_1.setParent((Tag) parent);
      _jspx_th_com_novell_emframe_tags_mved_1.setName("${mvedName}");
      _jspx_th_com_novell_emframe_tags_mved_1.setBgColor("${mvedColor}");
      _jspx_th_com_novell_emframe_tags_mved_1.setObjectTypeName("*");
      _jspx_th_com_novell_emframe_tags_mved_1.setSize("3");
      int _jspx_eval_com_novell_emframe_tags_mved_1 = _jspx_th_com_novell_emframe_tags_mved_1.doStartTag();
      if (_jspx_th_com_novell_emframe_tags_mved_1.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      mvedSizePool.reuse(_jspx_th_com_novell_emframe_tags_mved_1);
      return false;
  }

  /**
   * Includes dev/OSFooter_inc.jsp through iManIncludeTag with no parent; as with the other tags, a
   * SKIP_PAGE end stops the page before the closing tags are written.
   */
  private boolean writeInclude(PageContext pageContext)
          throws Throwable {
      //  com.novell.emframe.tags:include
      com.novell.emframe.tags.iManIncludeTag _jspx_th_com_novell_emframe_tags_include_2 = (com.novell.emframe.tags.iManIncludeTag) includePool.get(com.novell.emframe.tags.iManIncludeTag.class);
      _jspx_th_com_novell_emframe_tags_include_2.setPageContext(pageContext);
      _jspx_th_com_novell_emframe_tags_include_2.setParent(null);
      _jspx_th_com_novell_emframe_tags_include_2.setPage("dev/OSFooter_inc.jsp");
      int _jspx_eval_com_novell_emframe_tags_include_2 = _jspx_th_com_novell_emframe_tags_include_2.doStartTag();
      if (_jspx_th_com_novell_emframe_tags_include_2.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      includePool.reuse(_jspx_th_com_novell_emframe_tags_include_2);
      return false;
  }
}
