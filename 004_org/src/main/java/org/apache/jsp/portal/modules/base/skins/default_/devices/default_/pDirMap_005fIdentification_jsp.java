/*
 * Renders an HTML form page that shows and edits one record's identification attributes:
 * Host_Server, CN (otherName), L, OU, O, Description and a volume/path pair. _jspService writes
 * the page in order, reading values through a JSPConduit and from an XML document parsed into the
 * page variable edasXml. It delegates each JSTL or custom tag to a private helper that borrows a
 * handler from a pool built in _jspInit. Any helper that returns true makes _jspService return at
 * once, which ends the output. Read and write rights decide whether each field gets editing
 * controls, DISABLED markers and client-side notification registration, and the Task.moo value
 * decides whether mode selectors or the CN editor appear.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.Tag;

/**
 * Servlet for this page, built on the Jasper HttpJspBase runtime. It implements
 * JspSourceDependent, so getDependants can report the tag library descriptors the page relies on.
 * Instances keep no per-request state in fields; the only fields are the shared dependants list
 * and the tag handler pools, which live from _jspInit to _jspDestroy.
 */
public final class pDirMap_005fIdentification_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Static list of the three tag library descriptor paths, filled once by the static block below
   * and shared by every instance of the class.
   */
  private static java.util.Vector _jspx_dependants;
  static {
    // The initial capacity of 3 matches the three paths added right after it.
    _jspx_dependants = new java.util.Vector(3);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  /**
   * Each pool hands out handlers of one tag used with one fixed attribute set. A handler taken
   * with get is given back with reuse only after its doEndTag completes normally. The fields stay
   * null until _jspInit runs.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_x_parse_xml_var_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stylesheet_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_uihandlerTools_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_pageScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mvedScripts_mode_nobody;
  /**
   * This pool serves every c:if on the page, the inline Host_Server test and c_if_0 through
   * c_if_12 alike, because they all set only the test attribute.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_x_out_select_nobody;
  /**
   * Kept apart from the escapeXml pool below because those c:out tags also set escapeXml, so their
   * attribute sets differ.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_x_set_var_select_scope_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var_value_scope_nobody;
  /**
   * Serves the single iman:mved tag; the pool name spells out every attribute that tag sets in
   * _jspx_meth_iman_mved_0.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mved_size_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody;
  /**
   * Serves the two c:set tags that set only var and take their value from a body, unlike the
   * var/value/scope pool above.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mooMode_value_name_multi_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_os_typeFilter_showSubClasses_history_control_nobody;

  /**
   * Returns the static list itself, not a copy, so every caller sees the same three descriptor
   * paths.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Builds all 16 pools from this servlet's config. It must run before _jspService, because every
   * tag helper calls get on these fields and would fail on a null pool.
   */
  public void _jspInit() {
    _jspx_tagPool_x_parse_xml_var_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_stylesheet_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_uihandlerTools_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_pageScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mvedScripts_mode_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_if_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_x_out_select_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_escapeXml_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_x_set_var_select_scope_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_set_var_value_scope_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mved_size_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_set_var = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_string_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_os_typeFilter_showSubClasses_history_control_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each of the 16 pools built in _jspInit. After this no helper may borrow a handler
   * again.
   */
  public void _jspDestroy() {
    _jspx_tagPool_x_parse_xml_var_nobody.release();
    _jspx_tagPool_iman_stylesheet_nobody.release();
    _jspx_tagPool_iman_uihandlerTools_nobody.release();
    _jspx_tagPool_iman_pageScripts_nobody.release();
    _jspx_tagPool_iman_mvedScripts_mode_nobody.release();
    _jspx_tagPool_c_if_test.release();
    _jspx_tagPool_x_out_select_nobody.release();
    _jspx_tagPool_c_out_value_nobody.release();
    _jspx_tagPool_c_out_value_escapeXml_nobody.release();
    _jspx_tagPool_x_set_var_select_scope_nobody.release();
    _jspx_tagPool_c_set_var_value_scope_nobody.release();
    _jspx_tagPool_iman_mved_size_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody.release();
    _jspx_tagPool_c_set_var.release();
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.release();
    _jspx_tagPool_iman_string_key_nobody.release();
    _jspx_tagPool_iman_os_typeFilter_showSubClasses_history_control_nobody.release();
  }

  /**
   * Writes the whole page in document order: the head with scripts, then one table row per
   * attribute, then the footer include. Every tag helper is called as "if (helper(...)) return;",
   * so a SKIP_PAGE from any tag stops the output there. The return still passes through the
   * finally block, so the page context is released on that path too.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // All locals start as null so the catch and finally blocks can tell how far setup got before a
    // failure.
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
      // The content type and UTF-8 charset are set before getPageContext obtains the writer, since
      // a charset set after the writer is created would not apply to it.
      response.setContentType("text/html;charset=utf-8");
      // The arguments give no error page URL, a required session, an 8192-character buffer and
      // auto-flush. That is why session is non-null below and why the catch can clear up to 8192
      // buffered characters.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the page's own writer so the catch block can go back to it even if out was swapped
      // for a body buffer when the failure happened.
      _jspx_out = out;

      out.write('\n');
    
      // The three string tables are loaded before the first c.string lookup below (ProductName in
      // the title), keeping that order for every later c.string call.
      JSPConduit c = JSPConduit.getJSPConduit(request);
      c.stringTable("DevResources");
      c.stringTable("BaseResources");
      c.stringTable("FwResources");
      out.write("\n\n\n\n");
      // The parse must come before every x:out and x:set that selects from $edasXml, since they
      // all read the edasXml variable it creates. If it returns true, the page ends with only the
      // leading newlines written.
      if (_jspx_meth_x_parse_0(_jspx_page_context))
        return;
      out.write("\n\n<HTML>\n<HEAD>\n   <TITLE>");
      out.print(c.string("ProductName"));
      out.write("</TITLE>\n   ");
      // The stylesheet, UI handler tools and page scripts tags take no attributes; each writes its
      // own markup into the head at this point.
      if (_jspx_meth_iman_stylesheet_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_uihandlerTools_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_pageScripts_0(_jspx_page_context))
        return;
      out.write("\n\n   ");
      // Each include passes flush true, so the buffer is flushed and the response committed before
      // the included page runs. After the first include, the catch block can only clear what was
      // written since the last flush.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
      out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditorScripts_inc.jsp"), out, true);
      out.write("\n\n   ");
      // Always emits the mved script block in "mvsel" mode. _jspx_meth_c_if_0 may then add a
      // second block in "mvie" mode for browser devices.
      if (_jspx_meth_iman_mvedScripts_0(_jspx_page_context))
        return;
      out.write("\n\n   ");
      if (_jspx_meth_c_if_0(_jspx_page_context))
        return;
      // Starts the onInit and isPageValid functions. Their bodies are filled in only when Task.moo
      // equals "false", because only then is the CN multi-value editor "_CN" placed on the page.
      out.write("\n\n   <SCRIPT language=\"JavaScript\">\n      function onInit()\n      {\n         var form=document.forms[0];\n\n         ");
 // The same "false" test guards the CN row further down, so onInit only loads "_CN" when that
 // editor exists.
 if (c.var("Task.moo").equals("false")) {
      out.write("\n            mvLoadFromPack(\"_CN\", \"");
      // otherName is passed through JSPConduit.toScript before being placed between the double
      // quotes of a script string argument to mvLoadFromPack.
      out.print( JSPConduit.toScript( c.var("otherName") ) );
      out.write("\");   // init for OtherName (CN)\n         ");
 } 
      out.write("\n       }\n\n      function isPageValid() // called when user leaves this page or applys changes\n      {\n         var form=document.forms[0];\n         ");
 // Mirrors the onInit test. On leaving the page, the hidden otherName field is overwritten with
 // the editor's packed values, so the posted otherName reflects the user's edits and not the value
 // written into the hidden field at render time.
 if (c.var("Task.moo").equals("false")) {
      out.write("\n            form.otherName.value = mvGetValuesAsPack(\"_CN\" );   // exit for OtherName (CN)\n         ");
 }
      // isPageValid returns whatever notifyAllOfExit returns. The form posts to "webacc" and
      // onInit runs on body load.
      out.write("\n\n         return notifyAllOfExit();\n      }\n   </SCRIPT>\n</HEAD>\n\n<BODY onLoad=\"onInit();\">\n<FORM name=\"form\" method=post action=\"webacc\">\n   ");
      // The message bar and BookVars includes sit inside the form, ahead of the attribute table.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      out.write('\n');
      out.write('	');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
      out.write("\n\n   <!---- UI Created by UiHandlers ---->\n\n      <TABLE class=\"mediumtext\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n      <TR><TD height=9></TD></TR>\n         <!-- Host Server -->\n         <TR>\n            <TD align=left>\n               ");
      // The label comes from the Host_ServerDisplayName value, not from a string table key as the
      // Path labels do.
      out.print(c.var("Host_ServerDisplayName"));
      out.write(":&nbsp;\n            </TD>\n            ");

            // On a "pocket" device the label cell's row is closed and a new one opened, so the
            // label sits above its input. For example, the output becomes
            // "<TD>label</TD></TR><TR><TD>input" and not one row holding both cells.
            if (session.getAttribute("DeviceType").equals("pocket")) 
            {
	    
      out.write("</TR><TR>");

            }
            
      out.write("\n            <TD>\n             <INPUT name=\"eDir$target$Host_Server\" type=hidden value=\"");
      // The hidden field carries the current Host_Server value through JSPConduit.formatMessage,
      // with c.var("toHtml") as the first argument and the value as the only element of the array.
      // It is written whether or not the user has write rights.
      out.print(JSPConduit.formatMessage(c.var("toHtml"), new String[] {c.var("eDir$target$Host_Server")}));
      out.write("\">\n            ");
      //  c:if
      org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_1 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
      // The c:if below runs inline in _jspService instead of in a helper. Its parent is null
      // because it is a top-level tag.
      _jspx_th_c_if_1.setPageContext(_jspx_page_context);
      _jspx_th_c_if_1.setParent(null);
      // The Host_Server editing controls are shown only when the Host_Server attribute is
      // writeable. That matches the Host_Server.writeable test used for its notification
      // script below.
      _jspx_th_c_if_1.setTest("${edasRights.target.Host_Server.writeable}");
      // doStartTag evaluates the test and returns SKIP_BODY when Host_Server is not writeable, so
      // read-only users get no text box or object selector.
      int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();
      if (_jspx_eval_c_if_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\n               <INPUT type=text name=\"_Host_Server\" value=\"");
          // The text box value is the Host_Server value selected from edasXml. If that x:out ends
          // the page, this method returns before the c:if handler is given back to its pool.
          if (_jspx_meth_x_out_0(_jspx_th_c_if_1, _jspx_page_context))
            return;
          out.write("\" size=");
          // The width comes from two string-table entries, UI.textboxSize for the size attribute
          // and UI.textboxPixel for the CSS pixel width. The Path fields use the same two keys
          // through iman:string.
          out.print(c.string("UI.textboxSize"));
          out.write(" style=\"width:");
          out.print(c.string("UI.textboxPixel"));
          out.write("\">\n               ");
          // OS.Control and OS.TypeFilter are set before the OS_inc.jsp include, which follows
          // them. Their values name the _Host_Server text box and the "NCP Server" filter.
          c.set("OS.Control", "_Host_Server");
          c.set("OS.TypeFilter", "NCP Server");
          out.write("\n\t\t\t  ");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
          out.write("\n\t\t\t  ");
          // The body repeats only while doAfterBody returns EVAL_BODY_AGAIN; any other result
          // leaves the loop.
          int evalDoAfterBody = _jspx_th_c_if_1.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // The handler goes back to the pool only when doEndTag does not ask to skip the rest of the
      // page.
      if (_jspx_th_c_if_1.doEndTag() == Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_1);
      out.write("\n            </TD>\n            <TD valign=top>\n               ");
 // The Host_Server mode selector appears only when Task.moo is "true". ModeSelector.name is set to
 // "_Host_Server_mode" before the include.
 if (c.var("Task.moo").equals("true")) { 
         c.set("ModeSelector.name", "_Host_Server_mode"); 
      out.write("&nbsp;&nbsp;");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
 } 
      // window.uiObject_Host_Server is created in the script before c_if_2 may register
      // Host_Server, and the next script block sets its bounds and type.
      out.write("\n            </TD>\n         </TR>\n         <SCRIPT>\n\t\t   window.uiObject_Host_Server = new UiObject();\n\t\t   ");
      if (_jspx_meth_c_if_2(_jspx_page_context))
        return;
      // Host_Server is described to the client as a string with no lower or upper bound (both
      // null).
      out.write("\n\t\t</SCRIPT>\n\t\t<SCRIPT>\n\t\t   window.uiObject_Host_Server.m_lowerBound = null;\n\t\t   window.uiObject_Host_Server.m_upperBound = null;\n\t\t   window.uiObject_Host_Server.m_type = \"string\";\n\t\t</SCRIPT>\n      <TR><TD height=9></TD></TR>\n         <!-- CN -->\n         ");
 // The whole CN row is written only when Task.moo is "false", matching the onInit and isPageValid
 // code that refers to "_CN".
 if (c.var("Task.moo").equals("false")) { 
      out.write("\n         <TR>\n            <TD align=left>\n               ");
      out.print(c.string("otherName"));
      out.write(":&nbsp;\n            </TD>\n            ");

            // Same pocket-device row break as for Host_Server, here for the CN row.
            if (session.getAttribute("DeviceType").equals("pocket")) 
            {
	    
      out.write("</TR><TR>");

            }
            
      out.write("\n            <TD>\n               <INPUT name='otherName' type=hidden value=\"");
      // The hidden otherName field starts with the formatted current value. isPageValid later
      // replaces it with the packed editor values.
      out.print(JSPConduit.formatMessage(c.var("toHtml"), new String[] {c.var("otherName")}));
      out.write("\">\n               ");
         // The MVStringEditor_* keys are shared by every multi-value row, so each row sets all of
         // them again before its own include. Here CN gets the name _CN, 1 to 64 characters,
         // case-insensitive comparison and unique values.
         c.set("MVStringEditor_name", "_CN"); 
         c.set("MVStringEditor_minLength", "1"); 
         c.set("MVStringEditor_maxLength", "64"); 
         c.set("MVStringEditor_ignoreCase", "true"); 
         c.set("MVStringEditor_enforceUnique", "true"); 
 // The editor is made read-only when the rights value is "R" or "NONE". Any other value makes the
 // editor writeable.
 if (c.var("otherNameRights").equals("R") || c.var("otherNameRights").equals("NONE")) { 
            c.set("MVStringEditor_readonly", "true"); 
 } else { 
            c.set("MVStringEditor_readonly", "false"); 
 } 
      out.write("\n               ");
      // The include comes after all MVStringEditor_* keys for CN, including
      // MVStringEditor_readonly, have been set.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\n            </TD>\n            <TD valign=top>\n               ");
 // The ModeSelectorMV include is reached only when Task.moo equals "true".
 if (c.var("Task.moo").equals("true")) { 
            c.set("ModeSelectorMV.name", "_CN_mode"); 
      out.write("&nbsp;&nbsp;");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
 } 
      out.write("\n            </TD>\n         </TR>\n         \n         <TR><TD height=9></TD></TR>\n         ");
 } 
      // L row; its label comes from LDisplayName.
      out.write("\n\n         <!-- L -->\n         <TR>\n            <TD align=left>\n               ");
      out.print( c.var("LDisplayName") );
      out.write(":&nbsp;\n            </TD>\n            ");

            // Same pocket-device row break, for the L row.
            if (session.getAttribute("DeviceType").equals("pocket")) 
            {
	    
      out.write("</TR><TR>");

            }
            
      out.write("\n            <TD>\n               <INPUT name=\"eDir$target$L\" type=hidden value=\"");
      // Hidden field for L, formatted through JSPConduit.formatMessage with c.var("toHtml") as the
      // first argument, like Host_Server.
      out.print(JSPConduit.formatMessage(c.var("toHtml"), new String[] {c.var("eDir$target$L")}));
      out.write("\">\n               ");
         c.set("MVStringEditor_name", "_L"); 
         // L also passes its current value as MVStringEditor_xml and allows up to 128 characters,
         // against 64 for CN, OU and O.
         c.set("MVStringEditor_xml", c.var("eDir$target$L")); 
         c.set("MVStringEditor_minLength", "1"); 
         c.set("MVStringEditor_maxLength", "128"); 
         c.set("MVStringEditor_ignoreCase", "true"); 
         c.set("MVStringEditor_enforceUnique", "true"); 
 // Read-only is chosen from eDirRights$target$L. A worked case: "NONE" sets
 // MVStringEditor_readonly to "true", while a value such as "RW" sets it to "false".
 if (c.var("eDirRights$target$L").equals("R") || c.var("eDirRights$target$L").equals("NONE")) { 
            c.set("MVStringEditor_readonly", "true"); 
 } else { 
            c.set("MVStringEditor_readonly", "false"); 
 } 
      out.write("\n               ");
      // Uses the MVStringEditor_* values just set for L, which replace the ones left by the
      // previous row.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\n            </TD>\n            <TD valign=top>\n               ");
 // The mode selector for L is named "_L_mode" and is shown only when Task.moo is "true".
 if (c.var("Task.moo").equals("true")) { 
            c.set("ModeSelectorMV.name", "_L_mode"); 
      out.write("&nbsp;&nbsp;");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
 } 
      // window.uiObject_L is created before c_if_3 may register L for notification.
      out.write("\n            </TD>\n         </TR>\n         <SCRIPT>\n\t\t   window.uiObject_L = new UiObject();\n\t\t   ");
      // Registration uses the edasRights EL value, while the read-only flag above uses
      // eDirRights$target$L; the two come from different sources.
      if (_jspx_meth_c_if_3(_jspx_page_context))
        return;
      out.write("\n\t\t</SCRIPT>\n      <TR><TD height=9></TD></TR>\n         <!-- OU -->\n         <TR>\n            <TD align=left>\n               ");
      // OU row; its label comes from OUDisplayName.
      out.print( c.var("OUDisplayName") );
      out.write(":&nbsp;\n            </TD>\n            ");

            // Same pocket-device row break, for the OU row.
            if (session.getAttribute("DeviceType").equals("pocket")) 
            {
	    
      out.write("</TR><TR>");

            }
            
      out.write("\n            <TD>\n               <INPUT name=\"eDir$target$OU\" type=hidden value=\"");
      // Hidden field for OU, formatted the same way as the L field.
      out.print(JSPConduit.formatMessage(c.var("toHtml"), new String[] {c.var("eDir$target$OU")}));
      out.write("\">\n               ");
         // OU editor settings: name _OU, its current value as MVStringEditor_xml, 1 to 64
         // characters, case-insensitive and unique.
         c.set("MVStringEditor_name", "_OU"); 
         c.set("MVStringEditor_xml", c.var("eDir$target$OU")); 
         c.set("MVStringEditor_minLength", "1"); 
         c.set("MVStringEditor_maxLength", "64"); 
         c.set("MVStringEditor_ignoreCase", "true"); 
         c.set("MVStringEditor_enforceUnique", "true"); 
 // "R" or "NONE" in eDirRights$target$OU makes the OU editor read-only; any other value leaves it
 // editable.
 if (c.var("eDirRights$target$OU").equals("R") || c.var("eDirRights$target$OU").equals("NONE")) { 
            c.set("MVStringEditor_readonly", "true"); 
 } else { 
            c.set("MVStringEditor_readonly", "false"); 
 } 
      out.write("\n               ");
      // Uses the MVStringEditor_* values just set for OU, which replace the ones left by the L
      // row.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\n            </TD>\n            <TD valign=top>\n               ");
 // The OU mode selector is named "_OU_mode" and is shown only when Task.moo is "true".
 if (c.var("Task.moo").equals("true")) { 
            c.set("ModeSelectorMV.name", "_OU_mode"); 
      out.write("&nbsp;&nbsp;");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
 } 
      out.write("\n            </TD>\n         </TR>\n         <SCRIPT>\n\t\t   window.uiObject_OU = new UiObject();\n\t\t   ");
      // Registers OU for notification only when edasRights.target.OU.writeable holds.
      if (_jspx_meth_c_if_4(_jspx_page_context))
        return;
      out.write("\n\t\t</SCRIPT>\n      <TR><TD height=9></TD></TR>\n         <!-- O -->\n         <TR>\n            <TD align=left>\n               ");
      // O row; its label comes from ODisplayName.
      out.print( c.var("ODisplayName") );
      out.write(":&nbsp;\n            </TD>\n            ");

            // Same pocket-device row break, for the O row.
            if (session.getAttribute("DeviceType").equals("pocket")) 
            {
	    
      out.write("</TR><TR>");

            }
            
      out.write("\n            <TD>\n               <INPUT name=\"eDir$target$O\" type=hidden value=\"");
      // Hidden field for O, formatted the same way as the L and OU fields.
      out.print(JSPConduit.formatMessage(c.var("toHtml"), new String[] {c.var("eDir$target$O")}));
      out.write("\">\n               ");
         // O editor settings: name _O, its current value as MVStringEditor_xml, 1 to 64
         // characters, case-insensitive and unique.
         c.set("MVStringEditor_name", "_O"); 
         c.set("MVStringEditor_xml", c.var("eDir$target$O")); 
         c.set("MVStringEditor_minLength", "1"); 
         c.set("MVStringEditor_maxLength", "64"); 
         c.set("MVStringEditor_ignoreCase", "true"); 
         c.set("MVStringEditor_enforceUnique", "true"); 
 // "R" or "NONE" in eDirRights$target$O makes the O editor read-only.
 if (c.var("eDirRights$target$O").equals("R") || c.var("eDirRights$target$O").equals("NONE")) { 
            c.set("MVStringEditor_readonly", "true"); 
 } else { 
            c.set("MVStringEditor_readonly", "false"); 
 } 
      out.write("\n               ");
      // Uses the MVStringEditor_* values just set for O, which replace the ones left by the OU
      // row.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\n            </TD>\n            <TD valign=top>\n               ");
 // The O mode selector is named "_O_mode" and is shown only when Task.moo is "true".
 if (c.var("Task.moo").equals("true")) { 
            c.set("ModeSelectorMV.name", "_O_mode"); 
      out.write("&nbsp;&nbsp;");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
 } 
      out.write("\n            </TD>\n         </TR>\n         <SCRIPT>\n\t\t   window.uiObject_O = new UiObject();\n\t\t   ");
      // Registers O for notification only when edasRights.target.O.writeable holds.
      if (_jspx_meth_c_if_5(_jspx_page_context))
        return;
      // These writes add only whitespace between the O row and the Description row.
      out.write("\n\t\t</SCRIPT>\n      <TR><TD height=9></TD></TR>\n      ");
      out.write("\n      ");
      out.write("\n      ");
      out.write("\n      <TR>\n         <TD align=left>\n            ");
      // The Description label comes from the DescriptionDisplayName EL value through c:out.
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write(":&nbsp;&nbsp;\n         </TD>\n        ");

            // Same pocket-device row break, for the Description row.
            if (session.getAttribute("DeviceType").equals("pocket")) 
            {
	    
      out.write("</TR><TR>");

            }
            
      out.write("\n\n         <TD>\n            ");
      // When Description is writeable, c_if_6 adds a hidden field holding the escaped current
      // value and registers Description with 'uih_mvStringEditor'.
      if (_jspx_meth_c_if_6(_jspx_page_context))
        return;
      out.write("\n\n            ");
      // Puts the Description node set in request scope and sets MVStringEditor_bigEditBox to
      // "true" before the mved tag runs, so both request attributes exist when it starts.
      if (_jspx_meth_x_set_0(_jspx_page_context))
        return;
      out.write("\n            ");
      if (_jspx_meth_c_set_0(_jspx_page_context))
        return;
      out.write("\n            ");
      // Writes the Description multi-value editor. Its read-only state comes from the negated
      // writeable flag, not from an eDirRights value as in the L, OU and O rows.
      if (_jspx_meth_iman_mved_0(_jspx_page_context))
        return;
      out.write("\n         </TD>\n         <TD valign=top>\n            ");
      // The page variable "mode" must be set from Description/@mode just before iman:mooMode reads
      // ${mode}. The Path row later overwrites the same variable for its own selector.
      if (_jspx_meth_c_set_1(_jspx_page_context))
        return;
      out.write("\n            ");
      if (_jspx_meth_iman_mooMode_0(_jspx_page_context))
        return;
      out.write("\n         </TD>\n      </TR>\n      <SCRIPT>\n\t\t   window.uiObject_Description = new UiObject();\n\t\t   ");
      // window.uiObject_Description exists before c_if_7 may register Description with
      // 'uih_textarea'.
      if (_jspx_meth_c_if_7(_jspx_page_context))
        return;
      out.write("\n\t\t</SCRIPT>\n      <TR><TD height=9></TD></TR>\n      \n      ");
      out.write("\n\t<TR>\n      <TD align=\"left\">\n         ");
      // Path volume label, from the PathUiHandlerVolume string key.
      if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n   ");

            // Same pocket-device row break, for the Path volume row.
            if (session.getAttribute("DeviceType").equals("pocket")) 
            {
	    
      out.write("</TR><TR>");

            }
            
      out.write("\n      <TD>\n         ");
      // The hidden eDir$target$Path field is written only for a writeable Path.
      if (_jspx_meth_c_if_8(_jspx_page_context))
        return;
      // _PathType carries Path/value/type from edasXml in a hidden field.
      out.write("\n         <INPUT type=\"hidden\" name=\"_PathType\" value=\"");
      if (_jspx_meth_x_out_2(_jspx_page_context))
        return;
      // The size and pixel width come from the UI.textboxSize and UI.textboxPixel string keys, as
      // for the Host_Server text box.
      out.write("\" >\n         <INPUT type=\"text\" size=\"");
      if (_jspx_meth_iman_string_1(_jspx_page_context))
        return;
      out.write("\" style=\"width:");
      if (_jspx_meth_iman_string_2(_jspx_page_context))
        return;
      out.write("\" name=\"_PathVolume\" value=\"");
      // The volume box shows Path/value/volume from edasXml.
      if (_jspx_meth_x_out_3(_jspx_page_context))
        return;
      // The value attribute is closed and a space added before c_if_9 may append DISABLED. A
      // writeable Path yields value="x" >, a read-only one yields value="x" DISABLED>.
      out.write('"');
      out.write(' ');
      if (_jspx_meth_c_if_9(_jspx_page_context))
        return;
      out.write(">\n\t\t      \t\t");
      // The volume object selector, bound to _PathVolume, appears only for a writeable Path.
      if (_jspx_meth_c_if_10(_jspx_page_context))
        return;
      out.write("\n\t  </TD>\n\t</TR>\n\t<TR><TD height=\"9\"></TD></TR>\n\t \n\t  <TR>\n\t   \t<TD align=\"left\">\n\t        ");
      // Path label, from the PathUiHandlerPath string key.
      if (_jspx_meth_iman_string_3(_jspx_page_context))
        return;
      out.write(":\n\t    </TD>\n\t  ");

            // Same pocket-device row break, for the Path row.
            if (session.getAttribute("DeviceType").equals("pocket")) 
            {
	    
      out.write("</TR><TR>");

            }
            
      out.write("\n\t    <TD>\n\t         <INPUT type=\"text\" size=\"");
      // The path box uses the same size and width keys as the volume box above.
      if (_jspx_meth_iman_string_4(_jspx_page_context))
        return;
      out.write("\" style=\"width:");
      if (_jspx_meth_iman_string_5(_jspx_page_context))
        return;
      out.write("\" name=\"_PathPath\" value=\"");
      // The path box shows Path/value/path from edasXml. Its closing quote, space and optional
      // DISABLED follow the same pattern as the volume box.
      if (_jspx_meth_x_out_4(_jspx_page_context))
        return;
      out.write('"');
      out.write(' ');
      if (_jspx_meth_c_if_11(_jspx_page_context))
        return;
      out.write(">\n\t    </TD>\n\t\t<TD valign=\"top\">\n\t\t   ");
      // Replaces the "mode" value left by the Description row with Path/@mode before the
      // _Path_mode selector reads it.
      if (_jspx_meth_c_set_2(_jspx_page_context))
        return;
      out.write("\n\t\t      ");
      if (_jspx_meth_iman_mooMode_1(_jspx_page_context))
        return;
      out.write("\n\t\t</TD>\n     </TR>\n\t   <SCRIPT>\n\t      window.uiObject_Path = new UiObject();\n\t      ");
      // window.uiObject_Path is created before c_if_12 may register Path with 'uih_dirMapPath'.
      if (_jspx_meth_c_if_12(_jspx_page_context))
        return;
      out.write("\n\t   </SCRIPT>\n      </TABLE>\n\n\n</FORM>\n");
      // The OSFooter include is written after the form closes and before the body ends.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        // Writes go back to the page's own writer, since out may still point at a body buffer
        // pushed by a c:set helper.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after a SKIP_PAGE, so the page context is
      // always handed back to the factory that supplied it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Parses the EL value ${edas} into the page variable edasXml, which every later x:out and x:set
   * selects from. It has no body, so the doStartTag result is not used. It returns true, without
   * returning the handler to its pool, when doEndTag asks to skip the rest of the page.
   */
  private boolean _jspx_meth_x_parse_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:parse
    org.apache.taglibs.standard.tag.el.xml.ParseTag _jspx_th_x_parse_0 = (org.apache.taglibs.standard.tag.el.xml.ParseTag) _jspx_tagPool_x_parse_xml_var_nobody.get(org.apache.taglibs.standard.tag.el.xml.ParseTag.class);
    _jspx_th_x_parse_0.setPageContext(_jspx_page_context);
    _jspx_th_x_parse_0.setParent(null);
    _jspx_th_x_parse_0.setXml("${edas}");
    _jspx_th_x_parse_0.setVar("edasXml");
    int _jspx_eval_x_parse_0 = _jspx_th_x_parse_0.doStartTag();
    if (_jspx_th_x_parse_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_parse_xml_var_nobody.reuse(_jspx_th_x_parse_0);
    return false;
  }

  /**
   * Runs iman:stylesheet with no attributes. Like every helper here it returns true only on
   * SKIP_PAGE and gives the handler back otherwise.
   */
  private boolean _jspx_meth_iman_stylesheet_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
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
   * Runs iman:uihandlerTools with no attributes in the page head, following the same pool and
   * SKIP_PAGE pattern.
   */
  private boolean _jspx_meth_iman_uihandlerTools_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:uihandlerTools
    com.novell.emframe.tags.iManUiHandlerToolsTag _jspx_th_iman_uihandlerTools_0 = (com.novell.emframe.tags.iManUiHandlerToolsTag) _jspx_tagPool_iman_uihandlerTools_nobody.get(com.novell.emframe.tags.iManUiHandlerToolsTag.class);
    _jspx_th_iman_uihandlerTools_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_uihandlerTools_0.setParent(null);
    int _jspx_eval_iman_uihandlerTools_0 = _jspx_th_iman_uihandlerTools_0.doStartTag();
    if (_jspx_th_iman_uihandlerTools_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_uihandlerTools_nobody.reuse(_jspx_th_iman_uihandlerTools_0);
    return false;
  }

  /**
   * Runs iman:pageScripts with no attributes, right after the UI handler tools tag.
   */
  private boolean _jspx_meth_iman_pageScripts_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:pageScripts
    com.novell.emframe.tags.iManPageScriptsTag _jspx_th_iman_pageScripts_0 = (com.novell.emframe.tags.iManPageScriptsTag) _jspx_tagPool_iman_pageScripts_nobody.get(com.novell.emframe.tags.iManPageScriptsTag.class);
    _jspx_th_iman_pageScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_pageScripts_0.setParent(null);
    int _jspx_eval_iman_pageScripts_0 = _jspx_th_iman_pageScripts_0.doStartTag();
    if (_jspx_th_iman_pageScripts_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_pageScripts_nobody.reuse(_jspx_th_iman_pageScripts_0);
    return false;
  }

  /**
   * Runs iman:mvedScripts in "mvsel" mode. It shares its pool with _jspx_meth_iman_mvedScripts_1,
   * because both set only the mode attribute.
   */
  private boolean _jspx_meth_iman_mvedScripts_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mvedScripts
    com.novell.emframe.tags.iManMvedHeaderTag _jspx_th_iman_mvedScripts_0 = (com.novell.emframe.tags.iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts_mode_nobody.get(com.novell.emframe.tags.iManMvedHeaderTag.class);
    _jspx_th_iman_mvedScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mvedScripts_0.setParent(null);
    _jspx_th_iman_mvedScripts_0.setMode("mvsel");
    int _jspx_eval_iman_mvedScripts_0 = _jspx_th_iman_mvedScripts_0.doStartTag();
    if (_jspx_th_iman_mvedScripts_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mvedScripts_mode_nobody.reuse(_jspx_th_iman_mvedScripts_0);
    return false;
  }

  /**
   * The test ${DeviceType=='browser'} is resolved by EL across the page, request, session and
   * application scopes. The pocket checks in _jspService instead read DeviceType from the session
   * only.
   */
  private boolean _jspx_meth_c_if_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_0.setPageContext(_jspx_page_context);
    _jspx_th_c_if_0.setParent(null);
    _jspx_th_c_if_0.setTest("${DeviceType=='browser'}");
    int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
    if (_jspx_eval_c_if_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n      ");
        // A true result from the nested tag is passed up unchanged, so _jspService also stops, and
        // this c:if handler is not returned to its pool.
        if (_jspx_meth_iman_mvedScripts_1(_jspx_th_c_if_0, _jspx_page_context))
          return true;
        out.write("\n   ");
        int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
    return false;
  }

  /**
   * Runs the nested iman:mvedScripts in "mvie" mode, with the enclosing c:if handler as its parent
   * so the tag can reach its surrounding tag.
   */
  private boolean _jspx_meth_iman_mvedScripts_1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mvedScripts
    com.novell.emframe.tags.iManMvedHeaderTag _jspx_th_iman_mvedScripts_1 = (com.novell.emframe.tags.iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts_mode_nobody.get(com.novell.emframe.tags.iManMvedHeaderTag.class);
    _jspx_th_iman_mvedScripts_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_mvedScripts_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_0);
    _jspx_th_iman_mvedScripts_1.setMode("mvie");
    int _jspx_eval_iman_mvedScripts_1 = _jspx_th_iman_mvedScripts_1.doStartTag();
    if (_jspx_th_iman_mvedScripts_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mvedScripts_mode_nobody.reuse(_jspx_th_iman_mvedScripts_1);
    return false;
  }

  /**
   * Writes Host_Server/value from edasXml inside the c:if_1 body as the text box value. x:out
   * escapes XML characters by default, so the value stays inside its quoted attribute.
   */
  private boolean _jspx_meth_x_out_0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_0 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_0.setPageContext(_jspx_page_context);
    _jspx_th_x_out_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_1);
    _jspx_th_x_out_0.setSelect("$edasXml/edas/Host_Server/value");
    int _jspx_eval_x_out_0 = _jspx_th_x_out_0.doStartTag();
    if (_jspx_th_x_out_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_0);
    return false;
  }

  /**
   * Writes the Host_Server notification and action handler registrations only when
   * edasRights.target.Host_Server.writeable holds. The same test guards the text box, so both
   * appear together.
   */
  private boolean _jspx_meth_c_if_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_2 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_2.setPageContext(_jspx_page_context);
    _jspx_th_c_if_2.setParent(null);
    _jspx_th_c_if_2.setTest("${edasRights.target.Host_Server.writeable}");
    int _jspx_eval_c_if_2 = _jspx_th_c_if_2.doStartTag();
    if (_jspx_eval_c_if_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t      addToNotificationList('Host_Server', 'uih_textfield');\n\t\t      addActionHandler('Host_Server', 'uiah_textfield');\n\t\t   ");
        int evalDoAfterBody = _jspx_th_c_if_2.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_2);
    return false;
  }

  /**
   * Adds L to the notification list with 'uih_mvStringEditor' only when L is writeable according
   * to edasRights.
   */
  private boolean _jspx_meth_c_if_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_3 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_3.setPageContext(_jspx_page_context);
    _jspx_th_c_if_3.setParent(null);
    _jspx_th_c_if_3.setTest("${edasRights.target.L.writeable}");
    int _jspx_eval_c_if_3 = _jspx_th_c_if_3.doStartTag();
    if (_jspx_eval_c_if_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t      addToNotificationList('L', 'uih_mvStringEditor');\n\t\t   ");
        int evalDoAfterBody = _jspx_th_c_if_3.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_3);
    return false;
  }

  /**
   * Same as the L registration, for OU.
   */
  private boolean _jspx_meth_c_if_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_4 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_4.setPageContext(_jspx_page_context);
    _jspx_th_c_if_4.setParent(null);
    _jspx_th_c_if_4.setTest("${edasRights.target.OU.writeable}");
    int _jspx_eval_c_if_4 = _jspx_th_c_if_4.doStartTag();
    if (_jspx_eval_c_if_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t      addToNotificationList('OU', 'uih_mvStringEditor');\n\t\t   ");
        int evalDoAfterBody = _jspx_th_c_if_4.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_4);
    return false;
  }

  /**
   * Same as the L registration, for O.
   */
  private boolean _jspx_meth_c_if_5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_5 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_5.setPageContext(_jspx_page_context);
    _jspx_th_c_if_5.setParent(null);
    _jspx_th_c_if_5.setTest("${edasRights.target.O.writeable}");
    int _jspx_eval_c_if_5 = _jspx_th_c_if_5.doStartTag();
    if (_jspx_eval_c_if_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t      addToNotificationList('O', 'uih_mvStringEditor');\n\t\t   ");
        int evalDoAfterBody = _jspx_th_c_if_5.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_5);
    return false;
  }

  /**
   * Writes the Description label. It takes a handler from the value-only c:out pool, which is
   * separate from the escapeXml pool.
   */
  private boolean _jspx_meth_c_out_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    _jspx_th_c_out_0.setValue("${DescriptionDisplayName}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * For a writeable Description, writes the hidden eDir$target$Description field and the
   * notification script in one body. If the nested c:out ends the page, the method returns true
   * before this handler is reused.
   */
  private boolean _jspx_meth_c_if_6(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_6 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_6.setPageContext(_jspx_page_context);
    _jspx_th_c_if_6.setParent(null);
    _jspx_th_c_if_6.setTest("${edasRights.target.Description.writeable}");
    int _jspx_eval_c_if_6 = _jspx_th_c_if_6.doStartTag();
    if (_jspx_eval_c_if_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n               <INPUT type=\"hidden\" name=\"eDir$target$Description\" value=\"");
        if (_jspx_meth_c_out_1(_jspx_th_c_if_6, _jspx_page_context))
          return true;
        out.write("\" >\n               <SCRIPT>addToNotificationList('Description', 'uih_mvStringEditor');</SCRIPT>\n            ");
        int evalDoAfterBody = _jspx_th_c_if_6.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_6);
    return false;
  }

  /**
   * Writes ${eDir$target$Description} with escapeXml set to "true" explicitly, so quotes and angle
   * brackets cannot close the hidden field's value attribute.
   */
  private boolean _jspx_meth_c_out_1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_6);
    _jspx_th_c_out_1.setValue("${eDir$target$Description}");
    _jspx_th_c_out_1.setEscapeXml("true");
    int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * Stores the Description node set from edasXml as MVStringEditor_xmlNodeSet in request scope,
   * not the default page scope, so it is visible to anything else handling the same request.
   */
  private boolean _jspx_meth_x_set_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:set
    org.apache.taglibs.standard.tag.common.xml.SetTag _jspx_th_x_set_0 = (org.apache.taglibs.standard.tag.common.xml.SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(org.apache.taglibs.standard.tag.common.xml.SetTag.class);
    _jspx_th_x_set_0.setPageContext(_jspx_page_context);
    _jspx_th_x_set_0.setParent(null);
    _jspx_th_x_set_0.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_0.setSelect("$edasXml/edas/Description");
    _jspx_th_x_set_0.setScope("request");
    int _jspx_eval_x_set_0 = _jspx_th_x_set_0.doStartTag();
    if (_jspx_th_x_set_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_0);
    return false;
  }

  /**
   * Sets MVStringEditor_bigEditBox to the string "true" in request scope, before the mved tag
   * runs.
   */
  private boolean _jspx_meth_c_set_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var_value_scope_nobody.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
    _jspx_th_c_set_0.setPageContext(_jspx_page_context);
    _jspx_th_c_set_0.setParent(null);
    _jspx_th_c_set_0.setVar("MVStringEditor_bigEditBox");
    _jspx_th_c_set_0.setValue("true");
    _jspx_th_c_set_0.setScope("request");
    int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
    if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var_value_scope_nobody.reuse(_jspx_th_c_set_0);
    return false;
  }

  /**
   * Configures the Description editor: "mvsel" mode, name _Description, 1 to 1024 characters,
   * unique and case-insensitive, bigger box, size 4. Its read-only state is the negation of
   * edasRights.target.Description.writeable.
   */
  private boolean _jspx_meth_iman_mved_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mved
    com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_0 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_size_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody.get(com.novell.emframe.tags.iManMvedTag.class);
    _jspx_th_iman_mved_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_0.setParent(null);
    _jspx_th_iman_mved_0.setMode("mvsel");
    _jspx_th_iman_mved_0.setMaxLength("1024");
    _jspx_th_iman_mved_0.setReadonly("${!edasRights.target.Description.writeable}");
    _jspx_th_iman_mved_0.setEnforceUnique("true");
    _jspx_th_iman_mved_0.setIgnoreCase("true");
    _jspx_th_iman_mved_0.setMinLength("1");
    _jspx_th_iman_mved_0.setName("_Description");
    _jspx_th_iman_mved_0.setBiggerBox("true");
    _jspx_th_iman_mved_0.setSize("4");
    int _jspx_eval_iman_mved_0 = _jspx_th_iman_mved_0.doStartTag();
    if (_jspx_th_iman_mved_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mved_size_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody.reuse(_jspx_th_iman_mved_0);
    return false;
  }

  /**
   * Sets the page variable "mode" from its body. When doStartTag asks for a buffered body,
   * pushBody installs a BodyContent. The nested x:out then writes into it, because it fetches
   * getOut after the push, and doEndTag stores the captured text. popBody restores the page writer
   * afterwards.
   */
  private boolean _jspx_meth_c_set_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_1 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
    _jspx_th_c_set_1.setPageContext(_jspx_page_context);
    _jspx_th_c_set_1.setParent(null);
    _jspx_th_c_set_1.setVar("mode");
    int _jspx_eval_c_set_1 = _jspx_th_c_set_1.doStartTag();
    if (_jspx_eval_c_set_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        _jspx_th_c_set_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) _jspx_page_context.pushBody());
        _jspx_th_c_set_1.doInitBody();
      }
      do {
        if (_jspx_meth_x_out_1(_jspx_th_c_set_1, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_1);
    return false;
  }

  /**
   * Selects the mode attribute of the Description node in edasXml, and writes it into the body
   * buffer of the enclosing c:set.
   */
  private boolean _jspx_meth_x_out_1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_1 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_1.setPageContext(_jspx_page_context);
    _jspx_th_x_out_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_1);
    _jspx_th_x_out_1.setSelect("$edasXml/edas/Description/@mode");
    int _jspx_eval_x_out_1 = _jspx_th_x_out_1.doStartTag();
    if (_jspx_th_x_out_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_1);
    return false;
  }

  /**
   * Writes the _Description_mode selector with multi "true". Its value ${mode} is read when it
   * runs, so it must follow _jspx_meth_c_set_1.
   */
  private boolean _jspx_meth_iman_mooMode_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mooMode
    com.novell.emframe.tags.iManMooModeTag _jspx_th_iman_mooMode_0 = (com.novell.emframe.tags.iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(com.novell.emframe.tags.iManMooModeTag.class);
    _jspx_th_iman_mooMode_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_0.setParent(null);
    _jspx_th_iman_mooMode_0.setName("_Description_mode");
    _jspx_th_iman_mooMode_0.setValue("${mode}");
    _jspx_th_iman_mooMode_0.setMulti("true");
    int _jspx_eval_iman_mooMode_0 = _jspx_th_iman_mooMode_0.doStartTag();
    if (_jspx_th_iman_mooMode_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_0);
    return false;
  }

  /**
   * Registers Description with 'uih_textarea' when it is writeable, in the script block after
   * window.uiObject_Description is created.
   */
  private boolean _jspx_meth_c_if_7(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_7 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_7.setPageContext(_jspx_page_context);
    _jspx_th_c_if_7.setParent(null);
    _jspx_th_c_if_7.setTest("${edasRights.target.Description.writeable}");
    int _jspx_eval_c_if_7 = _jspx_th_c_if_7.doStartTag();
    if (_jspx_eval_c_if_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t      addToNotificationList('Description', 'uih_textarea');\n\t\t   ");
        int evalDoAfterBody = _jspx_th_c_if_7.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_7);
    return false;
  }

  /**
   * Writes the string for the PathUiHandlerVolume key as the volume label.
   */
  private boolean _jspx_meth_iman_string_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    _jspx_th_iman_string_0.setKey("PathUiHandlerVolume");
    int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  /**
   * For a writeable Path, writes the hidden eDir$target$Path field whose value comes from
   * _jspx_meth_c_out_2.
   */
  private boolean _jspx_meth_c_if_8(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_8 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_8.setPageContext(_jspx_page_context);
    _jspx_th_c_if_8.setParent(null);
    _jspx_th_c_if_8.setTest("${edasRights.target.Path.writeable}");
    int _jspx_eval_c_if_8 = _jspx_th_c_if_8.doStartTag();
    if (_jspx_eval_c_if_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$Path\" value=\"");
        if (_jspx_meth_c_out_2(_jspx_th_c_if_8, _jspx_page_context))
          return true;
        out.write("\">\n         ");
        int evalDoAfterBody = _jspx_th_c_if_8.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_8);
    return false;
  }

  /**
   * Writes ${eDir$target$Path} with escapeXml "true", so it is safe to place inside the quoted
   * value attribute.
   */
  private boolean _jspx_meth_c_out_2(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_8, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_8);
    _jspx_th_c_out_2.setValue("${eDir$target$Path}");
    _jspx_th_c_out_2.setEscapeXml("true");
    int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_2);
    return false;
  }

  /**
   * Writes Path/value/type from edasXml into the hidden _PathType field. This runs whether or not
   * Path is writeable.
   */
  private boolean _jspx_meth_x_out_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_2 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_2.setPageContext(_jspx_page_context);
    _jspx_th_x_out_2.setParent(null);
    _jspx_th_x_out_2.setSelect("$edasXml/edas/Path/value/type");
    int _jspx_eval_x_out_2 = _jspx_th_x_out_2.doStartTag();
    if (_jspx_th_x_out_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_2);
    return false;
  }

  /**
   * Writes the UI.textboxSize string as the size of the volume box.
   */
  private boolean _jspx_meth_iman_string_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_1.setParent(null);
    _jspx_th_iman_string_1.setKey("UI.textboxSize");
    int _jspx_eval_iman_string_1 = _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
    return false;
  }

  /**
   * Writes the UI.textboxPixel string as the CSS width of the volume box.
   */
  private boolean _jspx_meth_iman_string_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_2 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_2.setParent(null);
    _jspx_th_iman_string_2.setKey("UI.textboxPixel");
    int _jspx_eval_iman_string_2 = _jspx_th_iman_string_2.doStartTag();
    if (_jspx_th_iman_string_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
    return false;
  }

  /**
   * Writes Path/value/volume from edasXml as the volume box value.
   */
  private boolean _jspx_meth_x_out_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_3 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_3.setPageContext(_jspx_page_context);
    _jspx_th_x_out_3.setParent(null);
    _jspx_th_x_out_3.setSelect("$edasXml/edas/Path/value/volume");
    int _jspx_eval_x_out_3 = _jspx_th_x_out_3.doStartTag();
    if (_jspx_th_x_out_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_3);
    return false;
  }

  /**
   * Adds the DISABLED attribute to the volume box when Path is not writeable. The test is the
   * negation of the one used by c_if_8, c_if_10 and c_if_12.
   */
  private boolean _jspx_meth_c_if_9(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_9 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_9.setPageContext(_jspx_page_context);
    _jspx_th_c_if_9.setParent(null);
    _jspx_th_c_if_9.setTest("${!edasRights.target.Path.writeable}");
    int _jspx_eval_c_if_9 = _jspx_th_c_if_9.doStartTag();
    if (_jspx_eval_c_if_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("DISABLED");
        int evalDoAfterBody = _jspx_th_c_if_9.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_9);
    return false;
  }

  /**
   * Adds the volume object selector only for a writeable Path, so a DISABLED box never gets a
   * selector.
   */
  private boolean _jspx_meth_c_if_10(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_10 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_10.setPageContext(_jspx_page_context);
    _jspx_th_c_if_10.setParent(null);
    _jspx_th_c_if_10.setTest("${edasRights.target.Path.writeable}");
    int _jspx_eval_c_if_10 = _jspx_th_c_if_10.doStartTag();
    if (_jspx_eval_c_if_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t      \t\t   ");
        if (_jspx_meth_iman_os_0(_jspx_th_c_if_10, _jspx_page_context))
          return true;
        out.write("\n\t\t      \t\t");
        int evalDoAfterBody = _jspx_th_c_if_10.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_10.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_10);
    return false;
  }

  /**
   * Configures the object selector for the _PathVolume control with a "Volume" type filter,
   * history on and subclasses hidden. Its parent is the enclosing c:if.
   */
  private boolean _jspx_meth_iman_os_0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_10, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:os
    com.novell.emframe.tags.iManOSTag _jspx_th_iman_os_0 = (com.novell.emframe.tags.iManOSTag) _jspx_tagPool_iman_os_typeFilter_showSubClasses_history_control_nobody.get(com.novell.emframe.tags.iManOSTag.class);
    _jspx_th_iman_os_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_os_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_10);
    _jspx_th_iman_os_0.setTypeFilter("Volume");
    _jspx_th_iman_os_0.setControl("_PathVolume");
    _jspx_th_iman_os_0.setHistory("true");
    _jspx_th_iman_os_0.setShowSubClasses("false");
    int _jspx_eval_iman_os_0 = _jspx_th_iman_os_0.doStartTag();
    if (_jspx_th_iman_os_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_os_typeFilter_showSubClasses_history_control_nobody.reuse(_jspx_th_iman_os_0);
    return false;
  }

  /**
   * Writes the string for the PathUiHandlerPath key as the label of the path row.
   */
  private boolean _jspx_meth_iman_string_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_3 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_3.setParent(null);
    _jspx_th_iman_string_3.setKey("PathUiHandlerPath");
    int _jspx_eval_iman_string_3 = _jspx_th_iman_string_3.doStartTag();
    if (_jspx_th_iman_string_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
    return false;
  }

  /**
   * Writes the UI.textboxSize string as the size of the path box, the same key the volume box
   * uses.
   */
  private boolean _jspx_meth_iman_string_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_4 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_4.setParent(null);
    _jspx_th_iman_string_4.setKey("UI.textboxSize");
    int _jspx_eval_iman_string_4 = _jspx_th_iman_string_4.doStartTag();
    if (_jspx_th_iman_string_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
    return false;
  }

  /**
   * Writes the UI.textboxPixel string as the CSS width of the path box.
   */
  private boolean _jspx_meth_iman_string_5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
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
   * Writes Path/value/path from edasXml as the path box value.
   */
  private boolean _jspx_meth_x_out_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_4 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_4.setPageContext(_jspx_page_context);
    _jspx_th_x_out_4.setParent(null);
    _jspx_th_x_out_4.setSelect("$edasXml/edas/Path/value/path");
    int _jspx_eval_x_out_4 = _jspx_th_x_out_4.doStartTag();
    if (_jspx_th_x_out_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_4);
    return false;
  }

  /**
   * Adds DISABLED to the path box under the same negated test as the volume box, so both boxes are
   * enabled or disabled together.
   */
  private boolean _jspx_meth_c_if_11(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_11 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_11.setPageContext(_jspx_page_context);
    _jspx_th_c_if_11.setParent(null);
    _jspx_th_c_if_11.setTest("${!edasRights.target.Path.writeable}");
    int _jspx_eval_c_if_11 = _jspx_th_c_if_11.doStartTag();
    if (_jspx_eval_c_if_11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("DISABLED");
        int evalDoAfterBody = _jspx_th_c_if_11.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_11.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_11);
    return false;
  }

  private boolean _jspx_meth_c_set_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_2 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
    _jspx_th_c_set_2.setPageContext(_jspx_page_context);
    _jspx_th_c_set_2.setParent(null);
    _jspx_th_c_set_2.setVar("mode");
    int _jspx_eval_c_set_2 = _jspx_th_c_set_2.doStartTag();
    if (_jspx_eval_c_set_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        _jspx_th_c_set_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) _jspx_page_context.pushBody());
        _jspx_th_c_set_2.doInitBody();
      }
      do {
        if (_jspx_meth_x_out_5(_jspx_th_c_set_2, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_2.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_c_set_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_2);
    return false;
  }

  /**
   * Selects the mode attribute of the Path node in edasXml, and writes it into the body buffer of
   * the enclosing c:set.
   */
  private boolean _jspx_meth_x_out_5(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_5 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_5.setPageContext(_jspx_page_context);
    _jspx_th_x_out_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_2);
    _jspx_th_x_out_5.setSelect("$edasXml/edas/Path/@mode");
    int _jspx_eval_x_out_5 = _jspx_th_x_out_5.doStartTag();
    if (_jspx_th_x_out_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_5);
    return false;
  }

  /**
   * Writes the _Path_mode selector with multi "true". It reads the "mode" value just set for Path.
   */
  private boolean _jspx_meth_iman_mooMode_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mooMode
    com.novell.emframe.tags.iManMooModeTag _jspx_th_iman_mooMode_1 = (com.novell.emframe.tags.iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(com.novell.emframe.tags.iManMooModeTag.class);
    _jspx_th_iman_mooMode_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_1.setParent(null);
    _jspx_th_iman_mooMode_1.setName("_Path_mode");
    _jspx_th_iman_mooMode_1.setValue("${mode}");
    _jspx_th_iman_mooMode_1.setMulti("true");
    int _jspx_eval_iman_mooMode_1 = _jspx_th_iman_mooMode_1.doStartTag();
    if (_jspx_th_iman_mooMode_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_1);
    return false;
  }

  /**
   * Registers Path with 'uih_dirMapPath' when it is writeable, inside the script that creates
   * window.uiObject_Path.
   */
  private boolean _jspx_meth_c_if_12(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_12 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_12.setPageContext(_jspx_page_context);
    _jspx_th_c_if_12.setParent(null);
    _jspx_th_c_if_12.setTest("${edasRights.target.Path.writeable}");
    int _jspx_eval_c_if_12 = _jspx_th_c_if_12.doStartTag();
    if (_jspx_eval_c_if_12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n\t         addToNotificationList('Path', 'uih_dirMapPath');\n\t      ");
        int evalDoAfterBody = _jspx_th_c_if_12.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_12.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_12);
    return false;
  }
}
