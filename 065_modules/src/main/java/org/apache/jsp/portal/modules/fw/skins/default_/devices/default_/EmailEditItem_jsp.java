/*
 * Renders an HTML form for editing one email event's subject, message, extra addresses and
 * address-override flag, filling the fields from request attributes and posting them to "webacc".
 * _jspService writes the page top to bottom, mixing fixed markup with helper methods that each
 * take a tag handler from a pool made in _jspInit, run it and hand it back. A helper returning
 * true means its tag asked to skip the rest of the page, so the service returns at once; the pools
 * are released in _jspDestroy. Request values pass through encodeHtml and localized strings
 * through JSPConduit.toHTML before they reach the output.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.tags.iManBarTag;
import com.novell.emframe.tags.iManButtonTag;
import com.novell.emframe.tags.iManStringtableTag;
import com.novell.emframe.tags.iManeMFrameScriptsTag;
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
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.tag.el.core.OutTag;

public final class EmailEditItem_jsp extends HttpJspBase
    implements JspSourceDependent {


    /**
     * Paths of the three tag library descriptors this page depends on, reported through
     * getDependants under the JspSourceDependent contract; the Vector is sized for exactly the
     * three entries the static block adds.
     */
    private static java.util.Vector _jspx_dependants;

    static {
        _jspx_dependants = new java.util.Vector(3);
        _jspx_dependants.add("/WEB-INF/iman.tld");
        _jspx_dependants.add("/WEB-INF/c.tld");
        _jspx_dependants.add("/WEB-INF/x.tld");
    }

    /**
     * One pool per tag and attribute set; both OK and Cancel buttons draw from the single
     * onClick/key pool declared below, and both string tables share this one.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;

    public EmailEditItem_jsp() {
    }

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Each pool is built from this servlet's config; this must run before _jspService, because
     * every helper calls get on a pool and would fail on a null field.
     */
    public void _jspInit() {
        _jspx_tagPool_iman_stringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_bar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_button_onClick_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases every pooled handler; no helper may run after this, since the pools are no longer
     * usable.
     */
    public void _jspDestroy() {
        _jspx_tagPool_iman_stringtable_bundle_nobody.release();
        _jspx_tagPool_c_out_value_nobody.release();
        _jspx_tagPool_iman_eMFrameScripts_nobody.release();
        _jspx_tagPool_iman_bar_nobody.release();
        _jspx_tagPool_iman_button_onClick_key_nobody.release();
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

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
            // Arguments are no error page URL, a session, an 8192-character buffer and autoflush;
            // the buffer is what lets the catch block discard output that has not yet been
            // flushed.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

out.write("\n\n");


// The conduit comes from the request, and both string tables are named before any c.string lookup
// further down.
JSPConduit c = JSPConduit.getJSPConduit(request);
c.stringTable("DevResources");
c.stringTable("FwResources");


    out.write("\n\n\n\n\n\n");
    // A true result means the tag ended with SKIP_PAGE; returning here drops all later output,
    // while the finally block below still releases the page context.
    if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
    out.write('\n');
    if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
    out.write("\n\n<HTML>\n<HEAD>\n   <LINK rel=\"stylesheet\" href=\"");
    // The c:out tag writes the evaluated ContextPath expression, so the stylesheet link becomes
    // that path followed by /portal/modules/dev/css/hf_style.css.
    if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
    out.write("/portal/modules/dev/css/hf_style.css\">\n   ");

      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      // onExit overwrites the hidden EmailAction field with "Cancel" before submitting, while
      // onApplyAndExit submits with its default "UpdateEvent"; both look the form up by the name
      // SMTPServerForm written just below, so renaming the form breaks both buttons.
      out.write("\n\n      <SCRIPT>\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function onExit()\n   {\n      var form = document.SMTPServerForm;\n      form.EmailAction.value=\"Cancel\";\n      form.submit();\n   }\n\n   function onApplyAndExit()\n   {\n      var form = document.SMTPServerForm;\n      form.submit();\n   }\n\n\n   </SCRIPT>\n   </HEAD>\n   <BODY>\n      ");

        // The cast throws ClassCastException if the attribute holds a non-String; that lands in
        // the catch block and goes to handlePageException.
        String taskId = (String)request.getAttribute("taskId");
      
      out.write("\n      <FORM name=\"SMTPServerForm\" method=\"POST\" action=\"webacc\">\n        <input type=\"hidden\" name=\"taskId\" value=\"");
      // The hidden taskId, EmailAction and eventID fields carry the page's identity and intended
      // action back to the server on submit.
      out.print(encodeHtml(taskId));
      out.write("\" />\n        <input type=\"hidden\" name=\"EmailAction\" value=\"UpdateEvent\" />\n        <input type=\"hidden\" name=\"eventID\" value=\"");
      out.print(encodeHtml(request.getAttribute("eventID")));
      out.write("\" />\n\n<div class=\"smalltext\" style=\"margin-bottom: 1em\">\n\t     <a href=\"#\" title=\"Link: Task Notification\" onClick=\"onExit(); return false;\" target=\"_self\">");
      // Localized text and request data take different escape paths: bundle strings through
      // JSPConduit.toHTML, request attributes through encodeHtml.
      out.print(JSPConduit.toHTML(c.string("Task.Event.ConfigHeader")));
      out.write("</a>\n            <img src=\"/nps/portal/modules/dev/images/breadspace.gif\" width=\"17\" height=\"9\" border=\"0\" align=\"absmiddle\" alt=\"\">");
      out.print(encodeHtml(request.getAttribute("eventID")));
      out.write("</div>\n\n         ");

            //Include the TaskHeader_inc.jsp for the task specific info.
            c.set("TaskHeader.title", JSPConduit.toHTML(c.string("Task.Event.ConfigHeader2")) + encodeHtml(request.getAttribute("eventID")));
            // Both header values must be set on the conduit before the include below, because the
            // included page runs during that call against the same request.
            c.set("TaskHeader.iconUrl", "dev/bullet_default_16.gif");
         
      out.write("\n         ");
      // The final true flushes the writer before including, so everything written up to here has
      // left the buffer and can no longer be cleared by the catch block if a later step fails.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\n\n          <div class=\"formdescriptextml0\"  style=\"width: 70%\">");
      out.print(JSPConduit.toHTML(c.string("Task.Event.ConfigInstructions2")));
      out.write("</div>\n\n\t\t<div id=\"tab1\" style=\"display: block\" class=\"margintop3\">\n\t\t\t<div class=\"margintop1\">\n\t\t\t\t<table border=\"0\" cellspacing=\"5\" cellpadding=\"0\">\n\t\t\t\t\t<tr>\n\t\t\t\t\t\t<td class=\"smalltext\" valign=\"top\">");
      out.print(JSPConduit.toHTML(c.string("Task.Event.EventSubject")));
      out.write("</td>\n\t\t\t\t\t\t<td class=\"smalltext\"><textarea name=\"eventSubject\" rows=\"4\" cols=\"50\">");
      // Escaping the stored subject keeps any "</textarea>" or markup in it from closing the field
      // early; the message textarea below relies on the same escaping.
      out.print(encodeHtml(request.getAttribute("eventSubject")));
      out.write("</textarea></td>\n\t\t\t\t\t</tr>\n\t\t\t\t\t<tr>\n\t\t\t\t\t\t<td class=\"smalltext\" valign=\"top\">");
      out.print(JSPConduit.toHTML(c.string("Task.Event.EventMessage")));
      out.write("</td>\n\t\t\t\t\t\t<td class=\"smalltext\"><textarea name=\"eventMessage\" rows=\"4\" cols=\"50\">");
      out.print(encodeHtml(request.getAttribute("eventMessage")));
      out.write("</textarea></td>\n\t\t\t\t\t</tr>\n\t\t\t\t\t<tr>\n\t\t\t\t\t\t<td class=\"smalltext\">");
      out.print(JSPConduit.toHTML(c.string("Task.Event.EventAdditionalAddr")));
      out.write("</td>\n\t\t\t\t\t\t<td class=\"smalltext\"><input type=\"text\" name=\"eventAddrs\" size=\"60\" value=\"");
      // The address list is escaped so a quote inside it cannot end the value attribute.
      out.print(encodeHtml(request.getAttribute("eventAddrs")));
      out.write("\"</td>\n\t\t\t\t\t</tr>\n                    <tr>\n                        <td class=\"smalltext\" valign=\"middle\"></td>\n                        <td class=\"smalltext\">\n                            <div class=\"textblue1\">");
      out.print(JSPConduit.toHTML(c.string("Task.Event.ConfigAddrInstruction")));
      out.write("</div>\n                        </td>\n                    </tr>\n                    <tr>\n\t\t\t\t\t\t<td class=\"smalltext\"></td>\n                        ");

                        // The box is pre-checked only when the attribute equals "true" in any
                        // letter case: "TRUE" checks it, while null, "yes" or "1" leave it clear.
                        String sOverride = (String)request.getAttribute("eventAddrOverride");
                        if (sOverride!=null && sOverride.equalsIgnoreCase("true")) {
                        
      // The checkbox has no value attribute, so a browser submits "on" when it is checked and
      // omits the field entirely when it is not.
      out.write("\n                                <td class=\"smalltext\"><input type=\"checkbox\" checked name=\"eventAddrOverride\">");
      out.print(JSPConduit.toHTML(c.string("Task.Event.EventOverrideCheckbox")));
      out.write("</td>\n                              ");
 }
                        else
                        {
                        
      // This branch writes the same label as the one above and differs only in lacking the checked
      // attribute.
      out.write("\n                                <td class=\"smalltext\"><input type=\"checkbox\" name=\"eventAddrOverride\">");
      out.print(JSPConduit.toHTML(c.string("Task.Event.EventOverrideCheckbox")));
      out.write("</td>\n                              ");
}
      out.write("\n\t\t\t\t\t</tr>\n\t\t\t\t</table>\n\t\t\t</div>\n\t\t</div>\n\n\n         ");
      // The bar tag comes first, then the two buttons inside buttondiv; each helper can still end
      // the page early.
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write("\n         <div id=\"buttondiv\" style=\"display: block\">\n            ");
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("\n            ");
      if (_jspx_meth_iman_button_1(_jspx_page_context))
        return;
      // The how-to table is fixed sample text apart from its three localized labels; its markup
      // examples are pre-escaped as &lt; and &gt; so they display instead of being parsed.
      out.write("\n         </div>\n         <br/>\n         <br/>\n\n         <table border=\"1\">\n            <tr>\n                <td class=\"smalltext\" colspan=\"2\">");
      out.print(JSPConduit.toHTML(c.string("Task.Event.HowTo")));
      out.write("</td>\n            </tr>\n            <tr>\n                <td class=\"smalltext\">");
      out.print(JSPConduit.toHTML(c.string("Task.Event.HowToAddElement")));
      out.write("</td>\n                <td class=\"smalltext\">&lt;install&gt;<br/>\n                                      &#160;&lt;module&gt;<br/>\n                                      &#160;&lt;/module&gt;<br/>\n                                      &#160;&lt;email-event&gt;<br/>\n\t\t                              &#160;&#160;&lt;id><font color=\"red\">SampleEvent</font>&lt;/id&gt;<br/>\n                                      &#160;&#160;&lt;resource-properties-file&gt;SampleTaskStrings&lt;/resource-properties-file&gt;<br/>\n\t\t                              &#160;&#160;&lt;display-name-key&gt;SampleEventKey&lt;/display-name-key&gt;<br/>\n                                      &#160;&#160;&lt;description-key&gt;SampleEventDescriptionKey&lt;/description-key&gt;<br/>\n\t                                  &#160;&lt;/email-event&gt;<br/>\n                                      &lt;/install&gt;<br/>\n                </td>\n            </tr>                                              \n            <tr>\n                <td class=\"smalltext\">");
      out.print(JSPConduit.toHTML(c.string("Task.Event.HowToSendEvent")));
      out.write("</td>\n                <td class=\"smalltext\">// construct event<br/>\n                                      String eventID = \"<font color=\"red\">SampleEvent</font>\";<br/>\n                                      EmailEvent event = new EmailEvent(context, eventID, null); <br/>\n                                      <br/>\n                                      // post this event   <br/>\n                                      EmailEventService.postEventEmail(event); <br/>\n                </td>\n            </tr>\n        </table>\n\n         \n    </FORM>\n   </BODY>\n</HTML>\n");
        } catch (Throwable t) {
            // SkipPageException ends the page quietly; any other throwable clears whatever output
            // is still buffered and is handed to the page context's exception handling.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on every exit path, including the early returns after a helper reports
            // SKIP_PAGE.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

  /**
   * Every helper follows the same steps: take a handler from its pool, bind the page context, set
   * a null parent because the tag is not nested, set its attributes, then run start and end; the
   * start result is unused because the tag has no body. Only a handler that finishes without
   * SKIP_PAGE is given back to the pool.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    iManStringtableTag _jspx_th_iman_stringtable_0 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(iManStringtableTagClass == null ? (iManStringtableTagClass = classForName("com.novell.emframe.tags.iManStringtableTag")) : iManStringtableTagClass);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    // This helper and the next differ only in the bundle named, FwResources here and DevResources
    // there.
    _jspx_th_iman_stringtable_0.setBundle("FwResources");
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    iManStringtableTag _jspx_th_iman_stringtable_1 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(iManStringtableTagClass == null ? (iManStringtableTagClass = classForName("com.novell.emframe.tags.iManStringtableTag")) : iManStringtableTagClass);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("DevResources");
    int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_0 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null ? (outTagClass = classForName("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    // The value is passed as an expression string, so it is evaluated when the tag runs rather
    // than here.
    _jspx_th_c_out_0.setValue("${ContextPath}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * The scripts tag takes no attributes and writes its output into the HEAD section, just before
   * the page's own SCRIPT block.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(iManeMFrameScriptsTagClass == null ? (iManeMFrameScriptsTagClass = classForName("com.novell.emframe.tags.iManeMFrameScriptsTag")) : iManeMFrameScriptsTagClass);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * The bar tag takes no attributes and renders between the settings table and the button row.
   */
  private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:bar
    iManBarTag _jspx_th_iman_bar_0 = (iManBarTag) _jspx_tagPool_iman_bar_nobody.get(iManBarTagClass == null ? (iManBarTagClass = classForName("com.novell.emframe.tags.iManBarTag")) : iManBarTagClass);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    iManButtonTag _jspx_th_iman_button_0 = (iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(iManButtonTagClass == null ? (iManButtonTagClass = classForName("com.novell.emframe.tags.iManButtonTag")) : iManButtonTagClass);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    // The OK key pairs with onApplyAndExit, which submits the form with EmailAction still set to
    // "UpdateEvent".
    _jspx_th_iman_button_0.setKey("OK");
    _jspx_th_iman_button_0.setOnClick("onApplyAndExit();");
    int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
    return false;
  }

  private boolean _jspx_meth_iman_button_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    iManButtonTag _jspx_th_iman_button_1 = (iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(iManButtonTagClass == null ? (iManButtonTagClass = classForName("com.novell.emframe.tags.iManButtonTag")) : iManButtonTagClass);
    _jspx_th_iman_button_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_1.setParent(null);
    // The Cancel key pairs with onExit, which switches EmailAction to "Cancel" before submitting.
    _jspx_th_iman_button_1.setKey("Cancel");
    _jspx_th_iman_button_1.setOnClick("onExit();");
    int _jspx_eval_iman_button_1 = _jspx_th_iman_button_1.doStartTag();
    if (_jspx_th_iman_button_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_1);
    return false;
  }

  /**
   * Static caches shared by all instances of this page; each stays null until the first helper
   * needing that class runs.
   */
  static Class iManStringtableTagClass;
  static Class outTagClass;
  static Class iManeMFrameScriptsTagClass;
  static Class iManBarTagClass;
  static Class iManButtonTagClass;
  /**
   * Escapes the five characters that can end an HTML text node or a quoted attribute value. A null
   * value becomes the four letters "null" through String.valueOf, so a missing request attribute
   * shows as that text rather than as an empty field. Example: the input a<b & "c" becomes a&lt;b
   * &amp; &quot;c&quot;.
   */
  private static String encodeHtml(Object value) {
    String s = String.valueOf(value);
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      switch (ch) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(ch);
      }
    }
    return sb.toString();
  }
  /**
   * A missing class becomes a NoClassDefFoundError carrying the original exception as its cause;
   * the outer catch passes that error, or anything else thrown, on unchanged through rethrow.
   */
  static Class classForName(String className) {
    try {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }
  /**
   * The unchecked cast to T lets a checked Throwable leave a method that declares nothing checked;
   * the RuntimeException return type lets callers write "throw rethrow(t)" so no statement follows
   * it, though the method never actually returns.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { 
    throw (T) t;
  }
}
