/*
 * Renders an asynchronous-progress dialog fragment. The fragment is a stylesheet tag, a
 * dialog-scripts tag, then a dialog tag whose body holds a message area, a row of twenty progress
 * cells, an estimated-time span, a stop link with an image, and hidden error sections. One tag
 * handler pool per tag class is created in _jspInit and released in _jspDestroy. Each write helper
 * borrows a handler from its pool, sets its page context, parent and attributes, runs the start
 * and end calls, and hands the handler back. A helper returns true when a tag's doEndTag asks to
 * skip the rest of the page, and every caller then returns at once.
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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.TagHandlerPool;

public final class AsyncSupport_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Lists the tag library descriptor this page depends on, so the container can tell when the page
   * is out of date; getDependants returns this same vector.
   */
  private static java.util.Vector dependants = new java.util.Vector(1);
  static {
    dependants.add("/WEB-INF/iman.tld");
  }

  public java.util.List getDependants() {
    return dependants;
  }


  /**
   * One pool per tag class, so handlers of different classes never mix; all four stay null until
   * _jspInit runs, and each helper relies on that having happened.
   */
  private TagHandlerPool stylesheetTagPool;
  private TagHandlerPool dialogScriptsTagPool;
  private TagHandlerPool dialogTagPool;
  private TagHandlerPool stringTagPool;

  public void _jspInit() {
    stylesheetTagPool =
      TagHandlerPool.getTagHandlerPool(getServletConfig());
    dialogScriptsTagPool =
      TagHandlerPool.getTagHandlerPool(getServletConfig());
    dialogTagPool =
      TagHandlerPool.getTagHandlerPool(getServletConfig());
    stringTagPool =
      TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Hands pooled handlers back for release when the servlet is taken out of service; no helper may
   * use the pools after this.
   */
  public void _jspDestroy() {
    stylesheetTagPool.release();
    dialogScriptsTagPool.release();
    dialogTagPool.release();
    stringTagPool.release();

  }

  /**
   * Writes the three top-level tags in order, with a newline between them, stopping early when any
   * of them requests SKIP_PAGE.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter pageOut = null;

    PageContext jspPageContext = null;

    try {
      factory = JspFactory.getDefaultFactory();
      

      response.setContentType("text/html");
      // Arguments: no error-page URL, the page takes part in a session, an 8192-byte output
      // buffer, and auto-flush on.
      pageContext = factory.getPageContext(this, request, response,
      			null, true, 8192, true);
      jspPageContext = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();

      // Keeps the page-level writer so the error path clears that buffer rather than a body writer
      // pushed by a nested tag.
      pageOut = out;
    
      out.write('\n');
      out.write('\n');

		
	// A true result means the tag asked to skip the page, so nothing more is written; the finally
	// block still releases the page context.
	if (writeStylesheetTag((PageContext)jspPageContext)) {
		return;
	}

      out.write('\n');

		
	if (writeDialogScriptsTag((PageContext)jspPageContext)) {
		return;
	}

      out.write('\n');

		
	if (writeDialogTag((PageContext)jspPageContext)) {
		return;
	}

      out.write('\n');
    } catch (Throwable t) {
      // SkipPageException is the normal signal for a deliberate early stop and is swallowed. Any
      // other throwable discards the buffered output, then goes to handlePageException. The
      // buffer-size check is there because clearBuffer on an unbuffered writer throws IOException.
      if (!(t instanceof SkipPageException)){
        out = pageOut;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early returns, so the page context is always given back
      // to the factory.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
  /**
   * The stylesheet tag has no body and no attributes; its parent is null because it sits at the
   * top level. On SKIP_PAGE it returns before the reuse call.
   */
  private boolean writeStylesheetTag(javax.servlet.jsp.PageContext pageContext)
                throws Throwable {

    JspWriter out = pageContext.getOut();

    // The class is looked up by name on first use and cached in a static field, so later requests
    // skip Class.forName.
    com.novell.emframe.tags.iManStylesheetTag _jspx_th_iman_stylesheet_0 = (com.novell.emframe.tags.iManStylesheetTag) stylesheetTagPool.get(stylesheetTagClass == null ? stylesheetTagClass = classForName("com.novell.emframe.tags.iManStylesheetTag") : stylesheetTagClass);
    _jspx_th_iman_stylesheet_0.setPageContext(pageContext);
    _jspx_th_iman_stylesheet_0.setParent(null);
    _jspx_th_iman_stylesheet_0.doStartTag();
    if (_jspx_th_iman_stylesheet_0.doEndTag() == Tag.SKIP_PAGE)
      return true;

    stylesheetTagPool.reuse(_jspx_th_iman_stylesheet_0);

    return false;
  }
  private boolean writeDialogScriptsTag(javax.servlet.jsp.PageContext pageContext)
                throws Throwable {

    JspWriter out = pageContext.getOut();

    com.novell.emframe.tags.iManDialogScriptsTag _jspx_th_iman_dialogScripts_0 = (com.novell.emframe.tags.iManDialogScriptsTag) dialogScriptsTagPool.get(dialogScriptsTagClass == null ? dialogScriptsTagClass = classForName("com.novell.emframe.tags.iManDialogScriptsTag") : dialogScriptsTagClass);
    _jspx_th_iman_dialogScripts_0.setPageContext(pageContext);
    _jspx_th_iman_dialogScripts_0.setParent(null);
    _jspx_th_iman_dialogScripts_0.doStartTag();
    if (_jspx_th_iman_dialogScripts_0.doEndTag() == Tag.SKIP_PAGE)
      return true;

    dialogScriptsTagPool.reuse(_jspx_th_iman_dialogScripts_0);

    return false;
  }
  /**
   * The dialog is configured with the id "asyncProgress", a size of 400 by 190, and two colour
   * strings, then runs a full body-tag lifecycle around the progress markup.
   */
  private boolean writeDialogTag(javax.servlet.jsp.PageContext pageContext)
                throws Throwable {

    JspWriter out = pageContext.getOut();

    com.novell.emframe.tags.iManDialogTag _jspx_th_iman_dialog_0 = (com.novell.emframe.tags.iManDialogTag) dialogTagPool.get(dialogTagClass == null ? dialogTagClass = classForName("com.novell.emframe.tags.iManDialogTag") : dialogTagClass);
    _jspx_th_iman_dialog_0.setPageContext(pageContext);
    _jspx_th_iman_dialog_0.setParent(null);
    _jspx_th_iman_dialog_0.setId("asyncProgress");
    _jspx_th_iman_dialog_0.setWidth("400");
    _jspx_th_iman_dialog_0.setHeight("190");
    _jspx_th_iman_dialog_0.setDialogColor("efeeec");
    _jspx_th_iman_dialog_0.setTitleBarColor("458ab9");
    int _jspx_eval_iman_dialog_0 = _jspx_th_iman_dialog_0.doStartTag();
    // SKIP_BODY omits the body entirely. EVAL_BODY_INCLUDE writes the body straight to the current
    // writer. Any other result pushes a BodyContent, so the body is buffered for the tag, and
    // doInitBody runs once before the first pass.
    if (_jspx_eval_iman_dialog_0 != Tag.SKIP_BODY) {
      if (_jspx_eval_iman_dialog_0 != Tag.EVAL_BODY_INCLUDE) {
        out = pageContext.pushBody();
        _jspx_th_iman_dialog_0.setBodyContent((BodyContent)out);
        _jspx_th_iman_dialog_0.doInitBody();
      }
      // The body is written again for as long as doAfterBody returns EVAL_BODY_AGAIN; any other
      // value ends the loop after one more pass.
      do {
        out.write("\n   <BR>\n   <DIV id=progressMessage>");

			
		// Each nested string tag gets the dialog handler as its parent, and a SKIP_PAGE from it
		// makes this method return true immediately.
		if (writeStringTag0((JspTag)_jspx_th_iman_dialog_0, (PageContext)pageContext)) {
			return true;
		}

        // The twenty cells have ids progress1 through progress20, so client script can address
        // each one by id.
        out.write("</DIV>\n\n   <TABLE><TR><TD bgcolor=\"#000000\">\n      <TABLE bgcolor=\"#ffffff\">\n         <TR>\n            <TD id=progress1>&nbsp;&nbsp;</TD>\n            <TD id=progress2>&nbsp;&nbsp;</TD>\n            <TD id=progress3>&nbsp;&nbsp;</TD>\n            <TD id=progress4>&nbsp;&nbsp;</TD>\n            <TD id=progress5>&nbsp;&nbsp;</TD>\n            <TD id=progress6>&nbsp;&nbsp;</TD>\n            <TD id=progress7>&nbsp;&nbsp;</TD>\n            <TD id=progress8>&nbsp;&nbsp;</TD>\n            <TD id=progress9>&nbsp;&nbsp;</TD>\n            <TD id=progress10>&nbsp;&nbsp;</TD>\n            <TD id=progress11>&nbsp;&nbsp;</TD>\n            <TD id=progress12>&nbsp;&nbsp;</TD>\n            <TD id=progress13>&nbsp;&nbsp;</TD>\n            <TD id=progress14>&nbsp;&nbsp;</TD>\n            <TD id=progress15>&nbsp;&nbsp;</TD>\n            <TD id=progress16>&nbsp;&nbsp;</TD>\n            <TD id=progress17>&nbsp;&nbsp;</TD>\n            <TD id=progress18>&nbsp;&nbsp;</TD>\n            <TD id=progress19>&nbsp;&nbsp;</TD>\n            <TD id=progress20>&nbsp;&nbsp;</TD>\n");
        out.write("         </TR>\n      </TABLE>\n   </TD></TR></TABLE>\n\n   <SPAN id=estimatedTime></SPAN><BR><BR>\n\n   <A href=\"#\" onClick=\"closeButtonPressed();\"><IMG id=\"buttonAtBottom\" alt=\"");

			
		if (writeStringTag1((JspTag)_jspx_th_iman_dialog_0, (PageContext)pageContext)) {
			return true;
		}

        // The alt and title attributes both come from the key "Button.Stop.alt", through two
        // separate string-tag calls.
        out.write("\" title=\"");

			
		if (writeStringTag2((JspTag)_jspx_th_iman_dialog_0, (PageContext)pageContext)) {
			return true;
		}

        // The modules path is looked up across all scopes and written in front of the image path.
        Object modulesPath = pageContext.findAttribute("ModulesPath");
        out.write("\" src=\"");
        // A missing attribute writes nothing, so src starts with "/dev/images/". With ModulesPath
        // "/m", src becomes "/m/dev/images/" followed by the output of the fourth string tag.
        out.write(modulesPath == null ? "" : modulesPath.toString());
        out.write("/dev/images/");

			
		if (writeStringTag3((JspTag)_jspx_th_iman_dialog_0, (PageContext)pageContext)) {
			return true;
		}

        out.write("\" border=0></A><BR><BR>\n\n   <DIV id=errorHeader style=\"display:none\"><BR><BR>");

			
		if (writeStringTag4((JspTag)_jspx_th_iman_dialog_0, (PageContext)pageContext)) {
			return true;
		}

        // Both error sections start with display:none, so they are hidden until something changes
        // that style.
        out.write("</DIV>\n   <DIV id=errorMessages style=\"width:95%; display:none\"></DIV>\n      ");
        int evalDoAfterBody = _jspx_th_iman_dialog_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Pops the body only under the same condition that pushed it, which restores the enclosing
      // writer for the rest of the page.
      if (_jspx_eval_iman_dialog_0 != Tag.EVAL_BODY_INCLUDE)
        pageContext.popBody();
    }
    // doEndTag runs even when the body was skipped; the handler goes back to the pool only when
    // the page continues.
    if (_jspx_th_iman_dialog_0.doEndTag() == Tag.SKIP_PAGE)
      return true;

    dialogTagPool.reuse(_jspx_th_iman_dialog_0);

    return false;
  }
  /**
   * The string tag is given the key "Progress.beginingUpdate". It shares the page context, whose
   * current writer is the pushed BodyContent while the dialog is buffering its body.
   */
  private boolean writeStringTag0(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_dialog_0, javax.servlet.jsp.PageContext pageContext)
                throws Throwable {

    JspWriter out = pageContext.getOut();

    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) stringTagPool.get(stringTagClass == null ? stringTagClass = classForName("com.novell.emframe.tags.iManStringTag") : stringTagClass);
    _jspx_th_iman_string_0.setPageContext(pageContext);
    _jspx_th_iman_string_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_dialog_0);
    _jspx_th_iman_string_0.setKey("Progress.beginingUpdate");
    _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == Tag.SKIP_PAGE)
      return true;

    stringTagPool.reuse(_jspx_th_iman_string_0);

    return false;
  }
  private boolean writeStringTag1(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_dialog_0, javax.servlet.jsp.PageContext pageContext)
                throws Throwable {

    JspWriter out = pageContext.getOut();

    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_1 = (com.novell.emframe.tags.iManStringTag) stringTagPool.get(stringTagClass == null ? stringTagClass = classForName("com.novell.emframe.tags.iManStringTag") : stringTagClass);
    _jspx_th_iman_string_1.setPageContext(pageContext);
    _jspx_th_iman_string_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_dialog_0);
    _jspx_th_iman_string_1.setKey("Button.Stop.alt");
    _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == Tag.SKIP_PAGE)
      return true;

    stringTagPool.reuse(_jspx_th_iman_string_1);

    return false;
  }
  private boolean writeStringTag2(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_dialog_0, javax.servlet.jsp.PageContext pageContext)
                throws Throwable {

    JspWriter out = pageContext.getOut();

    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_2 = (com.novell.emframe.tags.iManStringTag) stringTagPool.get(stringTagClass == null ? stringTagClass = classForName("com.novell.emframe.tags.iManStringTag") : stringTagClass);
    _jspx_th_iman_string_2.setPageContext(pageContext);
    _jspx_th_iman_string_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_dialog_0);
    _jspx_th_iman_string_2.setKey("Button.Stop.alt");
    _jspx_th_iman_string_2.doStartTag();
    if (_jspx_th_iman_string_2.doEndTag() == Tag.SKIP_PAGE)
      return true;

    stringTagPool.reuse(_jspx_th_iman_string_2);

    return false;
  }
  private boolean writeStringTag3(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_dialog_0, javax.servlet.jsp.PageContext pageContext)
                throws Throwable {

    JspWriter out = pageContext.getOut();

    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_3 = (com.novell.emframe.tags.iManStringTag) stringTagPool.get(stringTagClass == null ? stringTagClass = classForName("com.novell.emframe.tags.iManStringTag") : stringTagClass);
    _jspx_th_iman_string_3.setPageContext(pageContext);
    _jspx_th_iman_string_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_dialog_0);
    _jspx_th_iman_string_3.setKey("Button.Stop.image");
    _jspx_th_iman_string_3.doStartTag();
    if (_jspx_th_iman_string_3.doEndTag() == Tag.SKIP_PAGE)
      return true;

    stringTagPool.reuse(_jspx_th_iman_string_3);

    return false;
  }
  /**
   * Writes the text for the key "Progress.errors" inside the hidden error header.
   */
  private boolean writeStringTag4(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_dialog_0, javax.servlet.jsp.PageContext pageContext)
                throws Throwable {

    JspWriter out = pageContext.getOut();

    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_4 = (com.novell.emframe.tags.iManStringTag) stringTagPool.get(stringTagClass == null ? stringTagClass = classForName("com.novell.emframe.tags.iManStringTag") : stringTagClass);
    _jspx_th_iman_string_4.setPageContext(pageContext);
    _jspx_th_iman_string_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_dialog_0);
    _jspx_th_iman_string_4.setKey("Progress.errors");
    _jspx_th_iman_string_4.doStartTag();
    if (_jspx_th_iman_string_4.doEndTag() == Tag.SKIP_PAGE)
      return true;

    stringTagPool.reuse(_jspx_th_iman_string_4);

    return false;
  }
  /**
   * Class objects for the four tag types, each null until its first lookup in a write helper.
   */
  static java.lang.Class stylesheetTagClass;
  static java.lang.Class dialogScriptsTagClass;
  static java.lang.Class dialogTagClass;
  static java.lang.Class stringTagClass;
  /**
   * Turns ClassNotFoundException into a NoClassDefFoundError with the original exception as its
   * cause, so a missing tag class reaches _jspService's catch as an Error.
   */
  static java.lang.Class classForName(java.lang.String name) {
    try {
      return java.lang.Class.forName(name);
    } catch (java.lang.ClassNotFoundException e) {
      throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(e);
    }
  }
}
