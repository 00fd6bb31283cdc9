/*
 * Renders an HTML form for creating a group object and posts it back to webacc with a create
 * command. _jspService writes the page in one pass: it loads three string tables through
 * JSPConduit, pulls in helper pages through pooled include tags and direct includes, and fills
 * labels from c.string lookups. Each private _jspx_meth helper runs one tag handler taken from a
 * pool that _jspInit sets up and _jspDestroy releases. A helper returns true when its tag asks to
 * skip the rest of the page, and _jspService then returns at once. The emitted script checks the
 * name, the container and the checkbox combination before submitting, and it picks the class name
 * sent with the form.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.tags.iManIncludeTag;
import com.novell.emframe.tags.iManStringTag;
import com.novell.emframe.tags.iManStringtableTag;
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
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;

/**
 * Page servlet whose per-request work is all in _jspService. The tag pools are instance fields, so
 * every request this instance serves shares them.
 */
public final class DGCreateGroup_jsp extends HttpJspBase implements JspSourceDependent {
   /**
    * Paths of the four tag library descriptors this page depends on. The static block fills this
    * once, and getDependants hands it out.
    */
   private static Vector _jspx_dependants;
   /**
    * One handler pool for each tag and attribute set: stringtable with bundle, include with page,
    * if with test, out with value and escapeXml, and string with key. Each pool is created in
    * _jspInit and released in _jspDestroy.
    */
   private TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
   private TagHandlerPool _jspx_tagPool_iman_include_page_nobody;
   private TagHandlerPool _jspx_tagPool_c_if_test;
   private TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
   private TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
   /**
    * Class objects for the five tag handler types. The helpers fill them lazily through class$ on
    * first use and then reuse them; a failed lookup surfaces as NoClassDefFoundError.
    */
   static Class class$com$novell$emframe$tags$iManStringtableTag;
   static Class class$com$novell$emframe$tags$iManIncludeTag;
   static Class class$org$apache$taglibs$standard$tag$el$core$IfTag;
   static Class class$org$apache$taglibs$standard$tag$el$core$OutTag;
   static Class class$com$novell$emframe$tags$iManStringTag;

   /**
    * Lets the JSP container learn which descriptor files this page relies on, so it can tell when
    * they change.
    */
   public List getDependants() {
      return _jspx_dependants;
   }

   /**
    * Runs once before any request is served. The pools must exist before _jspService calls a
    * helper, because every helper calls get on one of them.
    */
   public void _jspInit() {
      this._jspx_tagPool_iman_stringtable_bundle_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_iman_include_page_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_c_if_test = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_c_out_value_escapeXml_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_iman_string_key_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
   }

   /**
    * Releases the handlers each pool still holds when the page is taken out of service. It must
    * follow _jspInit, or these fields are still null.
    */
   public void _jspDestroy() {
      this._jspx_tagPool_iman_stringtable_bundle_nobody.release();
      this._jspx_tagPool_iman_include_page_nobody.release();
      this._jspx_tagPool_c_if_test.release();
      this._jspx_tagPool_c_out_value_escapeXml_nobody.release();
      this._jspx_tagPool_iman_string_key_nobody.release();
   }

   /**
    * Builds the whole response for one request, writing output strictly in document order, so each
    * helper call sits exactly where its tag output belongs in the HTML. A helper returning true
    * makes this method return early, and the finally block still releases the page context.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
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
         // Set before the page context is obtained, so the writer created through it sends UTF-8.
         response.setContentType("text/html;charset=utf-8");
         // Arguments are: no error page URL, a session required, an 8192-character buffer and
         // auto-flush on. The buffer is what lets the catch block discard output not yet sent.
         pageContext = _jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         _jspx_page_context = pageContext;
         application = pageContext.getServletContext();
         config = pageContext.getServletConfig();
         session = pageContext.getSession();
         out = pageContext.getOut();
         _jspx_out = out;
         out.write("\n\n\n\n\n\n\n");
         // The per-request conduit supplies every localized string, variable and include path
         // below. The three string tables are loaded here, ahead of every c.string lookup in the
         // page.
         JSPConduit c = JSPConduit.getJSPConduit(request);
         c.stringTable("DevResources");
         c.stringTable("BaseResources");
         c.stringTable("FwResources");
         // Each of these three writes writes a single newline character (code 10).
         out.write(10);
         out.write(10);
         out.write(10);
         // Runs the stringtable tag with the DevResources bundle, a table also loaded through the
         // conduit just above.
         if (this._jspx_meth_iman_stringtable_0(_jspx_page_context)) {
            return;
         }

         out.write("\n\n<HTML>\n\t<HEAD>\n\t   <TITLE>");
         // The CreateGroup.CreateGroupTitle string is used three times: as the browser title here,
         // and below as the task header title and the icon's alt text.
         out.print(c.string("CreateGroup.CreateGroupTitle"));
         out.write("</TITLE>\n\t\t<LINK rel=\"stylesheet\" href=\"");
         // The stylesheet URL is the conduit's modules URL followed by a fixed path under dev/css.
         out.print((new StringBuffer()).append(c.getModulesUrl()).append("/dev/css/hf_style.css").toString());
         out.write("\" type=\"text/css\">\n\t   ");
         // Four include tags follow, each writing into the HEAD ahead of the inline SCRIPT block.
         // Each one returns early only if its tag ends the page.
         if (this._jspx_meth_iman_include_0(_jspx_page_context)) {
            return;
         }

         out.write("\n\n\n\t   ");
         if (this._jspx_meth_iman_include_1(_jspx_page_context)) {
            return;
         }

         out.write("\n\t   ");
         if (this._jspx_meth_iman_include_2(_jspx_page_context)) {
            return;
         }

         out.write("\n\t   ");
         if (this._jspx_meth_iman_include_3(_jspx_page_context)) {
            return;
         }

         out.write("\n\n\t   <SCRIPT>\n\t      function onInit()\n\t      {\n\t         var form = document.forms[0];\n\t\t\t\t");
         // Inside onInit, this emits a line that pre-checks the dynamic group box when the
         // SelectedClass attribute equals dynamicGroup. The box is rendered later in the body, but
         // onInit runs on load, so the element exists by then.
         if (this._jspx_meth_c_if_0(_jspx_page_context)) {
            return;
         }

         // onExit blocks submission in three cases: an empty name after getValueFromXml, an empty
         // container when the context field is not a radio group, and both checkboxes checked.
         // Otherwise it writes the class name into the hidden field. For example, dynamic checked
         // with nested clear posts dynamicGroup, and both clear posts Group.
         out.write("\t\t\t\t\n\t\t\t\twindow.uiObject_CN.m_type = \"string\";\n\t         form._CN.focus();\n\n\t         returnFromOS();\n\t      }\n\n\t      function onExit()\n\t      {\n\t         var form=document.forms[0];\n\n\t         var success = notifyAllOfExit();\n\t         if(!success)\n\t         {\n\t            return false;\n\t         }\n\n\t         form.eDir$target.value = getValueFromXml(form.eDir$target$CN.value);\n\t         if ((null == form.eDir$target.value) || (form.eDir$target.value.length == 0))\n\t         {\n\t            alert(\"");
         // Each localized message passes through JSPConduit.toScript before it is placed inside
         // the double-quoted alert argument.
         out.print(JSPConduit.toScript(c.string("Creator.InvalidObjectName")));
         out.write("\");\n\t            return false;\n\t         }\n\n\n\t         var containerInput = document.form.eDir$target$createContext.value;\n\t         var radioButton = (form.eDir$target$createContext[0] && form.eDir$target$createContext[0].type == \"radio\");\n\t         if(!radioButton)\n\t         {\n\t            if ((containerInput==null) || (containerInput.length==0))\n\t            {\n\t               alert(\"");
         out.print(JSPConduit.toScript(c.string("Creator.InvalidContainerName")));
         out.write("\");\n\t               return false;\n\t            }\n\t         }\n\n\t\t\t\tif ( form.makeDynamicGroup.checked == true )\n\t\t\t\t{\n\t\t\t\t\tif ( form.makeNestedGroup.checked == true )\n\t\t\t\t\t{\n\t\t\t\t\t\talert(\"");
         out.print(JSPConduit.toScript(c.string("NestedGroup.NestedDynamicGroupClash")));
         // checkDefaultKey makes Enter in either text field run onExit and submit the form when
         // that check passes. It returns false in both branches, so the browser's own Enter
         // submission does not also fire; the form's onSubmit calls onExit as well.
         out.write("\");\n\t\t\t\t\t\treturn false;\n\t\t\t\t\t}\n\t\t\t\t\t\n\t\t\t\t\tform.eDir$target$createClassName.value = \"dynamicGroup\";\n\t\t\t\t}\n\t\t\t\telse\n\t\t\t\t{\n\t\t\t\t\tform.eDir$target$createClassName.value = \"Group\";\n\t\t\t\t}\n\n\t         return true;\n\t      }\n\n\t      var ENABLED_COLOR = \"white\";\n\t      var DISABLED_COLOR = \"#EFEEE9\";\n\n\t      function enableTemplate(control)\n\t      {\n\t         with(document.forms[0])\n\t         {\n\t            var tf = eDir$target$createSourceObjectForClone;\n\t            if (control.checked == true)\n\t            {\n\t               tf.disabled = false;\n\t               tf.style.backgroundColor = ENABLED_COLOR;\n\t            }\n\t            else\n\t            {\n\t               tf.disabled = true;\n\t               tf.value = \"\";\n\t               tf.style.backgroundColor = DISABLED_COLOR;\n\t            }\n\t         }\n\t      }\n\n\t\t   function checkDefaultKey(evt)\n\t      {\n\t         var form = document.forms[0];\n\t         var keyCode = evt.which ? evt.which : evt.keyCode;\n\t         // 13 is the Enter key code\n\t         if (keyCode == 13)\n\t         {\n");
         out.write("\t            if(onExit() != false)\n\t            {\n\t               document.forms[0].submit();\n\t               return false;\n\t            }\n\t            return false;\n\t         }\n\t         return true;\n\t      }\n\t   </SCRIPT>\n\t</HEAD>\n\n\n\t<body text=\"#000000\" bgcolor=\"#ffffff\" onLoad=\"onInit();\">\n\t\t<FORM name=form method=post action=webacc onSubmit=\"return onExit();\">\n\n\n\t\t   <!---- EDAS and System Variables ---->\n\t\t   <INPUT type=hidden name=\"taskId\" \t\t\t\t\t\t\tvalue=\"");
         // taskId is copied from the conduit variables into the post. The remaining hidden fields
         // carry fixed values, and eDir$target and eDir$target$createClassName start empty for
         // onExit to fill.
         out.print(c.var("taskId"));
         out.write("\">\n\t\t   <INPUT type=hidden name=\"eDirCommand\" \t\t\t\t\t\tvalue=\"create\">\n\t\t   <INPUT type=hidden name=\"eDir$target\" \t\t\t\t\t\tvalue=\"\">\n\t\t   <INPUT type=hidden name=\"merge\" \t\t\t\t\t\t\t\tvalue=\"dev.GenConf\">\n\t\t   <INPUT type=hidden name=\"error\" \t\t\t\t\t\t\t\tvalue=\"dev.GenErr\">\n\t\t   <INPUT type=hidden name=\"nextState\" \t\t\t\t\t\tvalue=\"eDasServiceAccess\">\n\t\t\t<INPUT type=hidden name=\"eDir$target$createClassName\"\tvalue=\"\">\n\n\t\t\t");
         // These three values are set before TaskHeader_inc.jsp is included. If they were set
         // after the include, they would not exist yet while that page runs.
         c.set("TaskHeader.title", c.string("CreateGroup.CreateGroupTitle"));
         c.set("TaskHeader.iconUrl", "dir/Group.gif");
         c.set("TaskHeader.iconAlt", c.string("CreateGroup.CreateGroupTitle"));
         out.write("\n\n\t\t   ");
         // Included with flush true, so everything buffered so far is sent before the included
         // page writes. From here on, an error can no longer clear that earlier output.
         JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
         out.write("\n\n\t      <p class=\"instructions\">");
         out.print(c.string("DynamicGroup.CreatePrompt"));
         out.write("</p>\n\n\t\t   <TABLE class=\"mediumtext\" border=\"0\" bgcolor=\"#FFFFFF\" cellpadding=\"0\" cellspacing=\"0\">\n\n\n\t\t\t   ");
         out.write("\n\t\t\t   <TR>\n\t\t\t      <TD align=\"left\" colspan=\"2\">\n\t\t\t         ");
         out.print(c.string("CreateGroup.GroupName"));
         out.write("&nbsp;\n\t\t\t      </TD>\n\t\t\t   </TR>\n\t\t\t   <TR>\n\t\t\t      <TD>\n\t\t            <INPUT type=\"hidden\" name=\"eDir$target$CN\" value=\"");
         // Writes the EL value eDir$target$CN, XML-escaped, into the hidden field's value
         // attribute. onExit later reads this field back through getValueFromXml.
         if (this._jspx_meth_c_out_0(_jspx_page_context)) {
            return;
         }

         out.write("\">\n\t\t            <SCRIPT>addToNotificationList('CN', 'uih_textfield');</SCRIPT>\n\t\t\t         <INPUT type=\"text\" name=\"_CN\" value=\"\" size=");
         // The size attribute is written unquoted from UI.textboxSize, and the width style comes
         // from UI.textboxPixel. The 64-character limit appears three times (maxlength,
         // validateLengthField and m_upperBound), so all three must change together.
         if (this._jspx_meth_iman_string_0(_jspx_page_context)) {
            return;
         }

         out.write(" style=\"width:");
         if (this._jspx_meth_iman_string_1(_jspx_page_context)) {
            return;
         }

         out.write("\"   maxlength=64 onChange='validateLengthField(this, 1, 64)' onkeypress=\"return checkDefaultKey(event)\"  >\n\t\t\t\t\t\t<SCRIPT>\n\t\t\t\t\t\t\twindow.uiObject_CN = new UiObject(\"\", \"\");\n\t\t\t\t\t\t\twindow.uiObject_CN.m_lowerBound = 1;\n\t\t\t\t\t\t\twindow.uiObject_CN.m_upperBound = 64;\n\t\t\t\t\t\t\twindow.uiObject_CN.m_type = \"string\";\n\t\t\t\t\t\t</SCRIPT>\n\t\t\t      </TD>\n\t\t\t   </TR>\n\t\t\t   <TR><TD height=\"9\"></TD></TR>\n\n\t\t\t   ");
         out.write("\n\t\t\t   <TR>\n\t\t\t      <TD>");
         out.print(c.string("Creator.Context"));
         out.write("</TD>\n\t\t\t   </TR>\n\t\t\t   <TR>\n\t\t\t\t\t<td>\n\t\t\t         <INPUT type=text name=\"eDir$target$createContext\" value=\"");
         // Pre-fills the container field with the single target from the request. escapeAttribute
         // keeps quotes and angle brackets in it inside the value attribute.
         out.print(escapeAttribute(eMFrameUtils.getSingleTarget(request)));
         out.write("\"size=\"");
         out.print(c.string("UI.textboxSize"));
         out.write("\" style=\"width:");
         out.print(c.string("UI.textboxPixel"));
         out.write("\" onkeypress=\"return checkDefaultKey(event)\">\n\t\t\t         ");
         // The object-selector settings are set before OS_inc.jsp is included. The control name
         // matches the container text field above, and the type filter is copied from the conduit
         // variables into the set values.
         c.set("OS.Control", "eDir$target$createContext");
         c.set("OS.TypeFilter", c.var("OS.TypeFilter"));
         c.set("OS.History", "true");
         c.set("OS.Windowed", "true");
         out.write("\n\t\t\t         ");
         JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
         out.write("\n\t\t\t      </TD>\n\t\t\t   </TR>\n\t\t\t   <TR><TD height=\"9\"></TD></TR>\n\n\t\t\t\t");
         out.write("\n\t\t\t\t<tr>\n\t\t\t\t\t<td>\n                     <input \n                     \ttype=\"checkbox\" \n                     \tname=\"makeDynamicGroup\" \n\t                   \t");
         // Writes disabled on the dynamic group box only when CanChangeDynamicParam equals the
         // string false. Any other value, including an absent one, compares unequal in EL and
         // leaves the box enabled.
         if (this._jspx_meth_c_if_1(_jspx_page_context)) {
            return;
         }

         out.write("\n                     \twidth=\"16\" \n                     \theight=\"16\" />");
         out.print(c.string("DynamicGroup.UseDynamicSettings"));
         out.write("\n\t\t\t\t\t</td>\n\t\t\t\t</tr>\n\t\t\t\t<tr>\n\t\t\t\t\t<td class=\"instructions\">");
         out.print(c.string("CreateGroup.DynamicCheckBoxHint"));
         out.write("</td>\n\t\t\t\t</tr>\n\t\t\t   <TR><TD height=\"9\"></TD></TR>\n\t\t\t   \n\t\t\t   ");
         out.write("\n\t\t\t\t<tr>\n\t\t\t\t\t<td>\n                     <input \n                     \ttype=\"checkbox\" \n                     \tname=\"makeNestedGroup\" \n\t                   \t");
         // The same rule applies to the nested group box, driven by CanChangeNestedParam.
         if (this._jspx_meth_c_if_2(_jspx_page_context)) {
            return;
         }

         out.write("\n                     \twidth=\"16\" \n                     \theight=\"16\" />");
         out.print(c.string("NestedGroup.UseNestedSettings"));
         out.write("\n\t\t\t\t\t</td>\n\t\t\t\t</tr>\n\t\t\t\t<tr>\n\t\t\t\t\t<td class=\"instructions\">");
         out.print(c.string("CreateGroup.NestedCheckBoxHint"));
         out.write("</td>\n\t\t\t\t</tr>\n\t\t\t   <TR><TD height=\"9\"></TD></TR>\n\n\t\t\t\t");
         // setOwner is always rendered checked and has no script logic. Like any checkbox, it is
         // posted only if the user leaves it checked.
         out.write("\n\t\t\t\t<tr>\n\t\t\t\t\t<td>\n                     <input \n                     \ttype=\"checkbox\" \n                     \tname=\"setOwner\" \n\t                   \tchecked\n                     \twidth=\"16\" \n                     \theight=\"16\" />");
         out.print(c.string("CreateGroup.SetOwner"));
         out.write("\n\t\t\t\t\t</td>\n\t\t\t\t</tr>\n\t\t\t\t<tr>\n\t\t\t\t\t<td class=\"instructions\">");
         out.print(c.string("CreateGroup.SetOwnerCheckboxHint"));
         out.write("</td>\n\t\t\t\t</tr>\n\t\t   </TABLE>\n\t\t\t<BR>\n\n\t   ");
         // Bar_inc.jsp is included through the tag, unlike the Cancel and footer pages below,
         // which use direct includes with flushing.
         if (this._jspx_meth_iman_include_4(_jspx_page_context)) {
            return;
         }

         // Calling submit() from script skips the form's onSubmit handler, so the OK link runs
         // onExit itself first.
         out.write("\n\t   <A href=\"Javascript: if(onExit() != false) document.forms[0].submit();\"><IMG src=\"");
         out.print((new StringBuffer()).append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.OK.image")).toString());
         out.write("\" alt=\"");
         out.print(c.string("Button.OK.alt"));
         out.write("\" title=\"");
         out.print(c.string("Button.OK.alt"));
         out.write("\" border=0></A> ");
         JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
         out.write("\n\t\t</FORM>\n\t\t");
         JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
         out.write("\n\t</body>\n</HTML>\n\n\n\n");
      } catch (Throwable t) {
         // SkipPageException only means a tag stopped the page, so processing ends quietly. Any
         // other throwable discards buffered output not yet sent and goes to the page's error
         // handling; output already flushed by the includes cannot be taken back.
         if (!(t instanceof SkipPageException)) {
            out = _jspx_out;
            if (out != null && ((JspWriter)out).getBufferSize() != 0) {
               ((JspWriter)out).clearBuffer();
            }

            if (_jspx_page_context != null) {
               _jspx_page_context.handlePageException(t);
            }
         }

      } finally {
         // Runs on every path, including early returns from helpers. The factory check covers a
         // failure before the factory was obtained.
         if (_jspxFactory != null) {
            _jspxFactory.releasePageContext(_jspx_page_context);
         }

      }

   }

   /**
    * All helpers share one pattern: take a handler from a pool, give it the page context and no
    * parent, set its attribute, and run it. A doEndTag result of 5 is Tag.SKIP_PAGE; the handler
    * then stays out of the pool, and true makes _jspService stop. Otherwise reuse returns the
    * handler and false lets the page continue.
    */
   private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      iManStringtableTag _jspx_th_iman_stringtable_0 = (iManStringtableTag)this._jspx_tagPool_iman_stringtable_bundle_nobody.get(class$com$novell$emframe$tags$iManStringtableTag == null ? (class$com$novell$emframe$tags$iManStringtableTag = class$("com.novell.emframe.tags.iManStringtableTag")) : class$com$novell$emframe$tags$iManStringtableTag);
      _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_stringtable_0.setParent((Tag)null);
      _jspx_th_iman_stringtable_0.setBundle("DevResources");
      _jspx_th_iman_stringtable_0.doStartTag();
      if (_jspx_th_iman_stringtable_0.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
         return false;
      }
   }

   /**
    * Include of fw/UiHandlerTools.jsp, with the same skip rule as the stringtable helper.
    */
   private boolean _jspx_meth_iman_include_0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      iManIncludeTag _jspx_th_iman_include_0 = (iManIncludeTag)this._jspx_tagPool_iman_include_page_nobody.get(class$com$novell$emframe$tags$iManIncludeTag == null ? (class$com$novell$emframe$tags$iManIncludeTag = class$("com.novell.emframe.tags.iManIncludeTag")) : class$com$novell$emframe$tags$iManIncludeTag);
      _jspx_th_iman_include_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_include_0.setParent((Tag)null);
      _jspx_th_iman_include_0.setPage("fw/UiHandlerTools.jsp");
      _jspx_th_iman_include_0.doStartTag();
      if (_jspx_th_iman_include_0.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_0);
         return false;
      }
   }

   /**
    * Include of dev/eMFrameScripts_inc.jsp, written into the HEAD.
    */
   private boolean _jspx_meth_iman_include_1(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      iManIncludeTag _jspx_th_iman_include_1 = (iManIncludeTag)this._jspx_tagPool_iman_include_page_nobody.get(class$com$novell$emframe$tags$iManIncludeTag == null ? (class$com$novell$emframe$tags$iManIncludeTag = class$("com.novell.emframe.tags.iManIncludeTag")) : class$com$novell$emframe$tags$iManIncludeTag);
      _jspx_th_iman_include_1.setPageContext(_jspx_page_context);
      _jspx_th_iman_include_1.setParent((Tag)null);
      _jspx_th_iman_include_1.setPage("dev/eMFrameScripts_inc.jsp");
      _jspx_th_iman_include_1.doStartTag();
      if (_jspx_th_iman_include_1.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_1);
         return false;
      }
   }

   /**
    * Include of dev/ValidateIntegerScripts_inc.jsp, written into the HEAD.
    */
   private boolean _jspx_meth_iman_include_2(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      iManIncludeTag _jspx_th_iman_include_2 = (iManIncludeTag)this._jspx_tagPool_iman_include_page_nobody.get(class$com$novell$emframe$tags$iManIncludeTag == null ? (class$com$novell$emframe$tags$iManIncludeTag = class$("com.novell.emframe.tags.iManIncludeTag")) : class$com$novell$emframe$tags$iManIncludeTag);
      _jspx_th_iman_include_2.setPageContext(_jspx_page_context);
      _jspx_th_iman_include_2.setParent((Tag)null);
      _jspx_th_iman_include_2.setPage("dev/ValidateIntegerScripts_inc.jsp");
      _jspx_th_iman_include_2.doStartTag();
      if (_jspx_th_iman_include_2.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_2);
         return false;
      }
   }

   /**
    * Include of dev/OSScripts_inc.jsp, the last include before the inline SCRIPT block.
    */
   private boolean _jspx_meth_iman_include_3(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      iManIncludeTag _jspx_th_iman_include_3 = (iManIncludeTag)this._jspx_tagPool_iman_include_page_nobody.get(class$com$novell$emframe$tags$iManIncludeTag == null ? (class$com$novell$emframe$tags$iManIncludeTag = class$("com.novell.emframe.tags.iManIncludeTag")) : class$com$novell$emframe$tags$iManIncludeTag);
      _jspx_th_iman_include_3.setPageContext(_jspx_page_context);
      _jspx_th_iman_include_3.setParent((Tag)null);
      _jspx_th_iman_include_3.setPage("dev/OSScripts_inc.jsp");
      _jspx_th_iman_include_3.doStartTag();
      if (_jspx_th_iman_include_3.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_3);
         return false;
      }
   }

   /**
    * doStartTag returns 0 (SKIP_BODY) when the test is false, so the body is never written.
    * Otherwise the body is written once, and the loop repeats only while doAfterBody returns 2
    * (EVAL_BODY_AGAIN).
    */
   private boolean _jspx_meth_c_if_0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      IfTag _jspx_th_c_if_0 = (IfTag)this._jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
      _jspx_th_c_if_0.setPageContext(_jspx_page_context);
      _jspx_th_c_if_0.setParent((Tag)null);
      _jspx_th_c_if_0.setTest("${SelectedClass == 'dynamicGroup'}");
      int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();

      if (_jspx_eval_c_if_0 != 0) {
         do {
            out.write("\n\t\t\t\t\tform.makeDynamicGroup.checked = true;\n\t\t\t\t");
            int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_c_if_0.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
         return false;
      }
   }

   /**
    * escapeXml is true, so characters such as < and quotes in the value come out as entities
    * instead of closing the attribute.
    */
   private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      OutTag _jspx_th_c_out_0 = (OutTag)this._jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
      _jspx_th_c_out_0.setPageContext(_jspx_page_context);
      _jspx_th_c_out_0.setParent((Tag)null);
      _jspx_th_c_out_0.setValue("${eDir$target$CN}");
      _jspx_th_c_out_0.setEscapeXml("true");
      _jspx_th_c_out_0.doStartTag();
      if (_jspx_th_c_out_0.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_0);
         return false;
      }
   }

   /**
    * Writes the localized UI.textboxSize string where the tag sits, inside the _CN input's size
    * attribute.
    */
   private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      iManStringTag _jspx_th_iman_string_0 = (iManStringTag)this._jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
      _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_0.setParent((Tag)null);
      _jspx_th_iman_string_0.setKey("UI.textboxSize");
      _jspx_th_iman_string_0.doStartTag();
      if (_jspx_th_iman_string_0.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
         return false;
      }
   }

   /**
    * Writes the localized UI.textboxPixel string into the _CN input's width style.
    */
   private boolean _jspx_meth_iman_string_1(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      iManStringTag _jspx_th_iman_string_1 = (iManStringTag)this._jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
      _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_1.setParent((Tag)null);
      _jspx_th_iman_string_1.setKey("UI.textboxPixel");
      _jspx_th_iman_string_1.doStartTag();
      if (_jspx_th_iman_string_1.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
         return false;
      }
   }

   /**
    * The body is the single word disabled, emitted inside the still-open input tag when the test
    * holds.
    */
   private boolean _jspx_meth_c_if_1(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      IfTag _jspx_th_c_if_1 = (IfTag)this._jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
      _jspx_th_c_if_1.setPageContext(_jspx_page_context);
      _jspx_th_c_if_1.setParent((Tag)null);
      _jspx_th_c_if_1.setTest("${CanChangeDynamicParam == 'false'}");
      int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();

      if (_jspx_eval_c_if_1 != 0) {
         do {
            out.write("disabled");
            int evalDoAfterBody = _jspx_th_c_if_1.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_c_if_1.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_1);
         return false;
      }
   }

   private boolean _jspx_meth_c_if_2(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      IfTag _jspx_th_c_if_2 = (IfTag)this._jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
      _jspx_th_c_if_2.setPageContext(_jspx_page_context);
      _jspx_th_c_if_2.setParent((Tag)null);
      _jspx_th_c_if_2.setTest("${CanChangeNestedParam == 'false'}");
      int _jspx_eval_c_if_2 = _jspx_th_c_if_2.doStartTag();

      if (_jspx_eval_c_if_2 != 0) {
         do {
            out.write("disabled");
            int evalDoAfterBody = _jspx_th_c_if_2.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_c_if_2.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_2);
         return false;
      }
   }

   /**
    * Include of dev/Bar_inc.jsp, placed just above the OK and Cancel buttons.
    */
   private boolean _jspx_meth_iman_include_4(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      iManIncludeTag _jspx_th_iman_include_4 = (iManIncludeTag)this._jspx_tagPool_iman_include_page_nobody.get(class$com$novell$emframe$tags$iManIncludeTag == null ? (class$com$novell$emframe$tags$iManIncludeTag = class$("com.novell.emframe.tags.iManIncludeTag")) : class$com$novell$emframe$tags$iManIncludeTag);
      _jspx_th_iman_include_4.setPageContext(_jspx_page_context);
      _jspx_th_iman_include_4.setParent((Tag)null);
      _jspx_th_iman_include_4.setPage("dev/Bar_inc.jsp");
      _jspx_th_iman_include_4.doStartTag();
      if (_jspx_th_iman_include_4.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_4);
         return false;
      }
   }

   /**
    * Escapes a value for use inside a double- or single-quoted HTML attribute. A null value
    * becomes the text "null" through String.valueOf. For example, a"b<c becomes a&#34;b&lt;c, and
    * O'Neil & Co becomes O&#39;Neil &amp; Co.
    */
   private static String escapeAttribute(Object value) {
      String s = String.valueOf(value);
      // Capacity starts at the input length; entities lengthen the result, and the buffer grows as
      // needed.
      StringBuffer sb = new StringBuffer(s.length());
      for (int i = 0; i < s.length(); i++) {
         char ch = s.charAt(i);
         switch (ch) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&#34;"); break;
            case '\'': sb.append("&#39;"); break;
            // All other characters, non-ASCII ones included, pass through unchanged, and the
            // page's UTF-8 content type carries them.
            default: sb.append(ch);
         }
      }
      return sb.toString();
   }

   /**
    * Resolves a tag handler class by name for the cached Class fields. A missing class becomes
    * NoClassDefFoundError with the original exception as its cause, so callers see an Error rather
    * than a checked exception.
    */
   static Class class$(String x0) {
      try {
         return Class.forName(x0);
      } catch (ClassNotFoundException x1) {
         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x1);
      }
   }

   static {
      // Runs once when the class loads. The Vector is sized for exactly the four descriptors
      // added.
      _jspx_dependants = new Vector(4);
      _jspx_dependants.add("/WEB-INF/iman.tld");
      _jspx_dependants.add("/WEB-INF/fmt.tld");
      _jspx_dependants.add("/WEB-INF/c.tld");
      _jspx_dependants.add("/WEB-INF/x.tld");
   }
}
