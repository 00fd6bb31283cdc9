package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.tags.iManBarTag;
import com.novell.emframe.tags.iManButtonTag;
import com.novell.emframe.tags.iManStringTag;
import com.novell.emframe.tags.iManTaskHeaderTag;
import com.novell.emframe.tags.iManWizardHeaderTag;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Renders one page's tags. Each helper returns true when a tag's doEndTag asks to skip the rest of
 * the page, and false to carry on, so a caller must stop writing as soon as it gets true.
 */
public final class iManTagLibraryDemo_jsp extends HttpJspBase implements JspSourceDependent
{
  /**
   * Each pool holds handlers for one tag with one fixed set of attributes, as the field names
   * show. The three iman:taskHeader helpers draw from three separate pools because each sets a
   * different attribute set.
   */
  private TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
  private TagHandlerPool _jspx_tagPool_c_set_var;
  private TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;
  private TagHandlerPool _jspx_tagPool_iman_taskHeader_title_nobody;
  private TagHandlerPool _jspx_tagPool_iman_taskHeader_title_iconUrl_nobody;
  private TagHandlerPool _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_iconUrl_nobody;
  private TagHandlerPool _jspx_tagPool_iman_wizardHeader_title_subtitle_instruction_iconUrl_helpFile_nobody;
  private TagHandlerPool _jspx_tagPool_iman_bar_nobody;
  /**
   * These start null and are filled on first use in each helper's pool lookup; after that the
   * cached Class is used.
   */
  static Class class$com$novell$emframe$tags$iManStringTag;
  static Class class$com$novell$emframe$tags$iManTaskHeaderTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$SetTag;
  static Class class$com$novell$emframe$tags$iManButtonTag;
  static Class class$com$novell$emframe$tags$iManWizardHeaderTag;
  static Class class$com$novell$emframe$tags$iManBarTag;

  /**
   * Sets the page variable "text" to the JavaScript alert('…'); with the localized
   * SDKTagLib.Button.AddReplica string inside the quotes. _jspx_meth_iman_button_2 refers to it as
   * ${text}, so this must run before that button.
   */
  private boolean _jspx_meth_c_set_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_2 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_2.setPageContext(_jspx_page_context);
    _jspx_th_c_set_2.setParent(null);
    _jspx_th_c_set_2.setVar("text");
    int _jspx_eval_c_set_2 = _jspx_th_c_set_2.doStartTag();
    // SKIP_BODY leaves the body out entirely. EVAL_BODY_INCLUDE writes it straight to the current
    // writer. Any other result buffers it for the tag.
    if (_jspx_eval_c_set_2 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_2 != BodyTag.EVAL_BODY_INCLUDE) {
        // Swaps out for a BodyContent so the body text is collected by c:set instead of going to
        // the page. The popBody below must pair with this, or later output stays captured.
        out = _jspx_page_context.pushBody();
        _jspx_th_c_set_2.setBodyContent((BodyContent) out);
        _jspx_th_c_set_2.doInitBody();
      }
      // Writes the body again only while doAfterBody returns EVAL_BODY_AGAIN.
      do {
        out.write("alert('");
        // The nested iman:string gets its writer from the same page context, so after pushBody its
        // text lands in the buffer between the quotes. If the nested tag asks to skip the page,
        // this returns at once.
        if (_jspx_meth_iman_string_14(_jspx_th_c_set_2, _jspx_page_context))
          return true;
        out.write('\'');
        out.write(')');
        out.write(';');
        int evalDoAfterBody = _jspx_th_c_set_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Pops only when a body was pushed above. The include case wrote directly and has nothing to
      // pop.
      if (_jspx_eval_c_set_2 != BodyTag.EVAL_BODY_INCLUDE)
        _jspx_page_context.popBody();
    }
    // On SKIP_PAGE the handler is not handed back to its pool. The same holds if any call above
    // throws.
    if (_jspx_th_c_set_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    // The handler goes back to the pool only after doEndTag finishes, so the pool never gets one
    // that is still in use.
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_2);
    return false;
  }

  /**
   * Runs iman:string as a child of the c:set body from _jspx_meth_c_set_2. The parent comes in as
   * a JspTag and is cast to Tag for setParent.
   */
  private boolean _jspx_meth_iman_string_14(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_14 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_14.setPageContext(_jspx_page_context);
    // Links this tag to the enclosing c:set. The top-level helpers pass null here.
    _jspx_th_iman_string_14.setParent((Tag) _jspx_th_c_set_2);
    _jspx_th_iman_string_14.setKey("SDKTagLib.Button.AddReplica");
    int _jspx_eval_iman_string_14 = _jspx_th_iman_string_14.doStartTag();
    if (_jspx_th_iman_string_14.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_14);
    return false;
  }

  private boolean _jspx_meth_iman_button_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    iManButtonTag _jspx_th_iman_button_2 = (iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(class$com$novell$emframe$tags$iManButtonTag == null ? (class$com$novell$emframe$tags$iManButtonTag = class$("com.novell.emframe.tags.iManButtonTag")) : class$com$novell$emframe$tags$iManButtonTag);
    _jspx_th_iman_button_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_2.setParent(null);
    _jspx_th_iman_button_2.setKey("AddReplica");
    // Passes the literal text "${text}". Turning it into the alert script stored by
    // _jspx_meth_c_set_2 is left to the tag.
    _jspx_th_iman_button_2.setOnClick("${text}");
    int _jspx_eval_iman_button_2 = _jspx_th_iman_button_2.doStartTag();
    if (_jspx_th_iman_button_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_2);
    return false;
  }

  private boolean _jspx_meth_iman_string_15(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_15 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_15.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_15.setParent(null);
    // Same key as the string nested in c:set, but this one is top level and writes straight to the
    // page.
    _jspx_th_iman_string_15.setKey("SDKTagLib.Button.AddReplica");
    int _jspx_eval_iman_string_15 = _jspx_th_iman_string_15.doStartTag();
    if (_jspx_th_iman_string_15.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_15);
    return false;
  }

  private boolean _jspx_meth_iman_string_16(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_16 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_16.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_16.setParent(null);
    _jspx_th_iman_string_16.setKey("SDKTagLib.Button.AvailableButtons");
    int _jspx_eval_iman_string_16 = _jspx_th_iman_string_16.doStartTag();
    if (_jspx_th_iman_string_16.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_16);
    return false;
  }

  private boolean _jspx_meth_iman_taskHeader_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:taskHeader
    iManTaskHeaderTag _jspx_th_iman_taskHeader_1 = (iManTaskHeaderTag) _jspx_tagPool_iman_taskHeader_title_nobody.get(class$com$novell$emframe$tags$iManTaskHeaderTag == null ? (class$com$novell$emframe$tags$iManTaskHeaderTag = class$("com.novell.emframe.tags.iManTaskHeaderTag")) : class$com$novell$emframe$tags$iManTaskHeaderTag);
    _jspx_th_iman_taskHeader_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_taskHeader_1.setParent(null);
    _jspx_th_iman_taskHeader_1.setTitle("Hello World");
    int _jspx_eval_iman_taskHeader_1 = _jspx_th_iman_taskHeader_1.doStartTag();
    if (_jspx_th_iman_taskHeader_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_taskHeader_title_nobody.reuse(_jspx_th_iman_taskHeader_1);
    return false;
  }

  private boolean _jspx_meth_iman_taskHeader_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:taskHeader
    iManTaskHeaderTag _jspx_th_iman_taskHeader_2 = (iManTaskHeaderTag) _jspx_tagPool_iman_taskHeader_title_iconUrl_nobody.get(class$com$novell$emframe$tags$iManTaskHeaderTag == null ? (class$com$novell$emframe$tags$iManTaskHeaderTag = class$("com.novell.emframe.tags.iManTaskHeaderTag")) : class$com$novell$emframe$tags$iManTaskHeaderTag);
    _jspx_th_iman_taskHeader_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_taskHeader_2.setParent(null);
    _jspx_th_iman_taskHeader_2.setTitle("Hello World");
    _jspx_th_iman_taskHeader_2.setIconUrl("dir/User.gif");
    int _jspx_eval_iman_taskHeader_2 = _jspx_th_iman_taskHeader_2.doStartTag();
    if (_jspx_th_iman_taskHeader_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_taskHeader_title_iconUrl_nobody.reuse(_jspx_th_iman_taskHeader_2);
    return false;
  }

  private boolean _jspx_meth_iman_taskHeader_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:taskHeader
    iManTaskHeaderTag _jspx_th_iman_taskHeader_3 = (iManTaskHeaderTag) _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_iconUrl_nobody.get(class$com$novell$emframe$tags$iManTaskHeaderTag == null ? (class$com$novell$emframe$tags$iManTaskHeaderTag = class$("com.novell.emframe.tags.iManTaskHeaderTag")) : class$com$novell$emframe$tags$iManTaskHeaderTag);
    _jspx_th_iman_taskHeader_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_taskHeader_3.setParent(null);
    // The title comes from a resource key looked up in the named bundle rather than from literal
    // text. This uses the titleKey/titleBundle/iconUrl pool.
    _jspx_th_iman_taskHeader_3.setTitleKey("CreateUserTaskDisplayName");
    _jspx_th_iman_taskHeader_3.setTitleBundle("BaseResources");
    _jspx_th_iman_taskHeader_3.setIconUrl("dir/User.gif");
    int _jspx_eval_iman_taskHeader_3 = _jspx_th_iman_taskHeader_3.doStartTag();
    if (_jspx_th_iman_taskHeader_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_iconUrl_nobody.reuse(_jspx_th_iman_taskHeader_3);
    return false;
  }

  private boolean _jspx_meth_iman_string_17(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_17 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_17.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_17.setParent(null);
    _jspx_th_iman_string_17.setKey("SDKTagLib.ExampleTag");
    int _jspx_eval_iman_string_17 = _jspx_th_iman_string_17.doStartTag();
    if (_jspx_th_iman_string_17.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_17);
    return false;
  }

  private boolean _jspx_meth_iman_wizardHeader_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:wizardHeader
    iManWizardHeaderTag _jspx_th_iman_wizardHeader_0 = (iManWizardHeaderTag) _jspx_tagPool_iman_wizardHeader_title_subtitle_instruction_iconUrl_helpFile_nobody.get(class$com$novell$emframe$tags$iManWizardHeaderTag == null ? (class$com$novell$emframe$tags$iManWizardHeaderTag = class$("com.novell.emframe.tags.iManWizardHeaderTag")) : class$com$novell$emframe$tags$iManWizardHeaderTag);
    _jspx_th_iman_wizardHeader_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_wizardHeader_0.setParent(null);
    _jspx_th_iman_wizardHeader_0.setTitle("Hello World");
    _jspx_th_iman_wizardHeader_0.setSubtitle("my subtitle:");
    // Unlike the relative "dir/User.gif" in the task headers, this icon path is absolute.
    _jspx_th_iman_wizardHeader_0.setIconUrl("/nps/portal/modules/dev/images/dir/User.gif");
    _jspx_th_iman_wizardHeader_0.setInstruction("My Instructions");
    _jspx_th_iman_wizardHeader_0.setHelpFile("base/schemacreate_attr_wizard_flags.html");
    int _jspx_eval_iman_wizardHeader_0 = _jspx_th_iman_wizardHeader_0.doStartTag();
    if (_jspx_th_iman_wizardHeader_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_wizardHeader_title_subtitle_instruction_iconUrl_helpFile_nobody.reuse(_jspx_th_iman_wizardHeader_0);
    return false;
  }

  private boolean _jspx_meth_iman_string_18(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_18 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_18.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_18.setParent(null);
    _jspx_th_iman_string_18.setKey("SDKTagLib.ExampleTag");
    int _jspx_eval_iman_string_18 = _jspx_th_iman_string_18.doStartTag();
    if (_jspx_th_iman_string_18.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_18);
    return false;
  }

  /**
   * iman:bar takes no attributes, so only the page context and parent are set before it runs.
   */
  private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:bar
    iManBarTag _jspx_th_iman_bar_0 = (iManBarTag) _jspx_tagPool_iman_bar_nobody.get(class$com$novell$emframe$tags$iManBarTag == null ? (class$com$novell$emframe$tags$iManBarTag = class$("com.novell.emframe.tags.iManBarTag")) : class$com$novell$emframe$tags$iManBarTag);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  private boolean _jspx_meth_iman_string_19(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_19 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_19.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_19.setParent(null);
    _jspx_th_iman_string_19.setKey("SDKTagLib.ExampleTag");
    int _jspx_eval_iman_string_19 = _jspx_th_iman_string_19.doStartTag();
    if (_jspx_th_iman_string_19.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_19);
    return false;
  }

  private boolean _jspx_meth_iman_string_20(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_20 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_20.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_20.setParent(null);
    _jspx_th_iman_string_20.setKey("SDKTagLib.Note");
    int _jspx_eval_iman_string_20 = _jspx_th_iman_string_20.doStartTag();
    if (_jspx_th_iman_string_20.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_20);
    return false;
  }

  private boolean _jspx_meth_iman_string_21(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_21 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_21.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_21.setParent(null);
    _jspx_th_iman_string_21.setKey("SDKTagLib.IndepthDoc");
    int _jspx_eval_iman_string_21 = _jspx_th_iman_string_21.doStartTag();
    if (_jspx_th_iman_string_21.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_21);
    return false;
  }

  /**
   * Sets the page variable "myxml" to a fixed two-item XML fragment. The body has no nested tags,
   * so nothing inside it can end the page early.
   */
  private boolean _jspx_meth_c_set_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_3 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_3.setPageContext(_jspx_page_context);
    _jspx_th_c_set_3.setParent(null);
    _jspx_th_c_set_3.setVar("myxml");
    int _jspx_eval_c_set_3 = _jspx_th_c_set_3.doStartTag();
    if (_jspx_eval_c_set_3 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_3 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_c_set_3.setBodyContent((BodyContent) out);
        _jspx_th_c_set_3.doInitBody();
      }
      do {
        // The fragment is written once per body pass. It would be appended again only if
        // doAfterBody returned EVAL_BODY_AGAIN.
        out.write("<values><value>item1</value><value>item2</value></values>");
        int evalDoAfterBody = _jspx_th_c_set_3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Restores the page writer pushed above, so text after this tag goes back to the page.
      if (_jspx_eval_c_set_3 != BodyTag.EVAL_BODY_INCLUDE)
        _jspx_page_context.popBody();
    }
    if (_jspx_th_c_set_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_3);
    return false;
  }

}
