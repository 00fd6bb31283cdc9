/*
 * Renders a popup for editing one access-control entry: a subject field, a list box of attribute
 * names headed by two fixed pseudo-entries, an empty privileges area, and OK and Cancel buttons.
 * _jspService writes the page from top to bottom, mixing literal markup with calls to one private
 * helper per custom tag. Each helper borrows a handler from a TagHandlerPool field, sets its
 * attributes and runs it. A helper returns true only when its tag asks to skip the rest of the
 * page, and that ends _jspService at once. The pools exist only between _jspInit and _jspDestroy.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.tags.iManBarTag;
import com.novell.emframe.tags.iManButtonTag;
import com.novell.emframe.tags.iManOSFooterTag;
import com.novell.emframe.tags.iManOSScriptsTag;
import com.novell.emframe.tags.iManOSTag;
import com.novell.emframe.tags.iManStringTag;
import com.novell.emframe.tags.iManStringtableTag;
import com.novell.emframe.tags.iManStylesheetTag;
import com.novell.emframe.tags.iManTaskHeaderTag;
import com.novell.emframe.tags.iManToScript;
import com.novell.emframe.tags.iManeMFrameScriptsTag;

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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;

/**
 * One instance serves every request, and its only instance state is the set of handler pools,
 * which _jspInit fills once; everything else a request needs is held in locals of _jspService or
 * the helpers.
 */
public final class ACLEditorPopup_jsp extends HttpJspBase implements JspSourceDependent {
   /**
    * Tag library descriptors this page relies on, filled once by the static block below; the
    * initial capacity of 3 matches the three entries added there.
    */
   private static Vector _jspx_dependants = new Vector(3);
   /**
    * Each pool is named after a tag and the attribute names set on it, not their values. All five
    * iman:string helpers draw from this one pool, the three pooled c:out helpers share
    * _jspx_tagPool_c_out_value_nobody, and both c:if helpers share _jspx_tagPool_c_if_test.
    */
   private TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
   private TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
   private TagHandlerPool _jspx_tagPool_iman_stylesheet_nobody;
   private TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
   private TagHandlerPool _jspx_tagPool_iman_osScripts_nobody;
   private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
   private TagHandlerPool _jspx_tagPool_c_if_test;
   private TagHandlerPool _jspx_tagPool_iman_toScript;
   private TagHandlerPool _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_nobody;
   private TagHandlerPool _jspx_tagPool_iman_os_typeFilter_control_nobody;
   private TagHandlerPool _jspx_tagPool_iman_bar_nobody;
   private TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;
   private TagHandlerPool _jspx_tagPool_iman_osFooter_nobody;
   /**
    * Class objects for each handler type, loaded through class$ the first time a helper asks its
    * pool for a handler and cached here; they are statics shared by every instance.
    */
   static Class class$com$novell$emframe$tags$iManStringtableTag;
   static Class class$com$novell$emframe$tags$iManStringTag;
   static Class class$com$novell$emframe$tags$iManStylesheetTag;
   static Class class$com$novell$emframe$tags$iManeMFrameScriptsTag;
   static Class class$com$novell$emframe$tags$iManOSScriptsTag;
   static Class class$org$apache$taglibs$standard$tag$el$core$OutTag;
   static Class class$org$apache$taglibs$standard$tag$el$core$IfTag;
   static Class class$com$novell$emframe$tags$iManToScript;
   static Class class$com$novell$emframe$tags$iManTaskHeaderTag;
   static Class class$com$novell$emframe$tags$iManOSTag;
   static Class class$com$novell$emframe$tags$iManBarTag;
   static Class class$com$novell$emframe$tags$iManButtonTag;
   static Class class$com$novell$emframe$tags$iManOSFooterTag;

   static {
      _jspx_dependants.add("/WEB-INF/iman.tld");
      _jspx_dependants.add("/WEB-INF/c.tld");
      _jspx_dependants.add("/WEB-INF/x.tld");
   }

   /**
    * Returns the static Vector itself rather than a copy, so a change made through the returned
    * list is seen by every instance.
    */
   public List getDependants() {
      return _jspx_dependants;
   }

   /**
    * Creates every pool from this servlet's config. It must finish before _jspService runs,
    * because each helper dereferences its pool field without a null check.
    */
   public void _jspInit() {
      this._jspx_tagPool_iman_stringtable_bundle_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_iman_string_key_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_iman_stylesheet_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_iman_eMFrameScripts_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_iman_osScripts_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_c_out_value_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_c_if_test = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_iman_toScript = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_iman_taskHeader_titleKey_titleBundle_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_iman_os_typeFilter_control_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_iman_bar_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_iman_button_onClick_key_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_iman_osFooter_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
   }

   /**
    * Releases all thirteen pools but leaves the fields pointing at them, so no request may be
    * served after this call.
    */
   public void _jspDestroy() {
      this._jspx_tagPool_iman_stringtable_bundle_nobody.release();
      this._jspx_tagPool_iman_string_key_nobody.release();
      this._jspx_tagPool_iman_stylesheet_nobody.release();
      this._jspx_tagPool_iman_eMFrameScripts_nobody.release();
      this._jspx_tagPool_iman_osScripts_nobody.release();
      this._jspx_tagPool_c_out_value_nobody.release();
      this._jspx_tagPool_c_if_test.release();
      this._jspx_tagPool_iman_toScript.release();
      this._jspx_tagPool_iman_taskHeader_titleKey_titleBundle_nobody.release();
      this._jspx_tagPool_iman_os_typeFilter_control_nobody.release();
      this._jspx_tagPool_iman_bar_nobody.release();
      this._jspx_tagPool_iman_button_onClick_key_nobody.release();
      this._jspx_tagPool_iman_osFooter_nobody.release();
   }

   /**
    * Writes the whole page in document order. Every helper result is checked: true means the tag's
    * doEndTag returned SKIP_PAGE, and the method returns without writing the remaining markup. The
    * finally block still hands the page context back on that path.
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
      PageContext _jspx_page_context = null;

      try {
         _jspxFactory = JspFactory.getDefaultFactory();
         // The content type is set before the page context and its writer are obtained, so the
         // UTF-8 charset applies to every character written below.
         response.setContentType("text/html;charset=utf-8");
         // Arguments ask for a session (true), an 8192-character buffer and autoFlush (true), with
         // no error page URL; failures later go to handlePageException.
         pageContext = _jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         _jspx_page_context = pageContext;
         application = pageContext.getServletContext();
         config = pageContext.getServletConfig();
         session = pageContext.getSession();
         out = pageContext.getOut();
         // A second reference to the page writer, which the catch block copies back into out
         // before clearing its buffer.
         _jspx_out = out;
         out.write("\n\n\n\n\n\n\n");
         // The three string tables load in the order DevResources, FwResources, BaseResources, all
         // ahead of the first iman:string key lookup for the title.
         if(this._jspx_meth_iman_stringtable_0(_jspx_page_context)) {
            return;
         }

         // 10 is the newline character, standing in for the line break between the tags in the
         // page text.
         out.write(10);
         if(this._jspx_meth_iman_stringtable_1(_jspx_page_context)) {
            return;
         }

         out.write(10);
         if(this._jspx_meth_iman_stringtable_2(_jspx_page_context)) {
            return;
         }

         out.write("\n\n\n<HTML>\n<HEAD>\n   <TITLE>");
         if(this._jspx_meth_iman_string_0(_jspx_page_context)) {
            return;
         }

         out.write("</TITLE>\n   ");
         if(this._jspx_meth_iman_stylesheet_0(_jspx_page_context)) {
            return;
         }

         out.write("\n   ");
         if(this._jspx_meth_iman_eMFrameScripts_0(_jspx_page_context)) {
            return;
         }

         out.write("\n   ");
         if(this._jspx_meth_iman_osScripts_0(_jspx_page_context)) {
            return;
         }

         // The variable's value comes from c:out of the returnMethodName parameter and lands
         // between the quotes of a JavaScript string literal; startingPriv is always written as 0
         // here.
         out.write("\n\n   <SCRIPT>\n      var returnMethodName = \"");
         if(this._jspx_meth_c_out_0(_jspx_page_context)) {
            return;
         }

         out.write("\";\n      var startingPriv = 0;\n   </SCRIPT>\n   <SCRIPT src=\"");
         // print(Object) writes the string form of the ModulesPath session attribute. If the
         // attribute is absent, JspWriter prints the text null, and the script URL becomes
         // null/fw/javascripts/ACLEditorPopupScripts.js.
         out.print(session.getAttribute("ModulesPath"));
         out.write("/fw/javascripts/ACLEditorPopupScripts.js\"></SCRIPT>\n</HEAD>\n\n\n");
         // The opening BODY tag, with its onLoad handler, is written only when both the priv and
         // attr parameters are present. Otherwise no opening BODY tag appears, although the
         // closing one at the end is always written.
         if(this._jspx_meth_c_if_0(_jspx_page_context)) {
            return;
         }

         // The form posts to the relative URL webacc.
         out.write("\n<FORM name=\"form\" method=post action=\"webacc\">\n\n   ");
         if(this._jspx_meth_iman_taskHeader_0(_jspx_page_context)) {
            return;
         }

         out.write("<BR>\n\n   <SPAN class=\"mediumtext\">");
         if(this._jspx_meth_iman_string_1(_jspx_page_context)) {
            return;
         }

         out.write("</SPAN><BR>\n   <INPUT type=\"text\" name=\"subjectName\" value=\"");
         // Pre-fills the subject field from the subj parameter. The surrounding literal text opens
         // and closes the value attribute's quotes.
         if(this._jspx_meth_c_out_3(_jspx_page_context)) {
            return;
         }

         out.write("\" style=\"width: ");
         // The text for key UI.textboxPixel is written right after width: and nothing is appended
         // before the closing quote.
         if(this._jspx_meth_iman_string_2(_jspx_page_context)) {
            return;
         }

         // Character codes 34 and 62 are the double quote and >, closing the style attribute and
         // the INPUT element before the iman:os tag output.
         out.write(34);
         out.write(62);
         if(this._jspx_meth_iman_os_0(_jspx_page_context)) {
            return;
         }

         out.write("<BR><BR>\n\n   <SPAN class=\"mediumtext\">");
         if(this._jspx_meth_iman_string_3(_jspx_page_context)) {
            return;
         }

         // size=10 makes a list box rather than a drop-down; its options come from the two fixed
         // entries and the directory attributes written below.
         out.write(":</SPAN><BR>\n   <SELECT name=\"protectedAttributeName\" size=10 style=\"WIDTH: 250px; height:175px;\" onChange=\"showPrivilages()\">\n\n      ");

            // The context is fetched per request and used only for its directory utilities when
            // listing attributes.
            MContext context = eMFrameFactory.getMContext(request);
            // attr decides which option is preselected. When the parameter is missing it is null,
            // no option gets the selected attribute, and the browser falls back to its default
            // choice.
            String attributeName = request.getParameter("attr");
         
         out.write("\n\n      ");
         // The bracketed pseudo-entries match by exact, case-sensitive equality. For example,
         // attr=[Entry Rights] selects the second option, while attr=[entry rights] selects
         // neither of them.
         if(attributeName != null && attributeName.equals("[All Attributes Rights]")) {
            out.write("\n         <OPTION value=\"[All Attributes Rights]\" selected>[All Attributes Rights]\n      ");
         } else {
            out.write("\n         <OPTION value=\"[All Attributes Rights]\">[All Attributes Rights]\n      ");
         }

         out.write("\n\n      ");
         if(attributeName != null && attributeName.equals("[Entry Rights]")) {
            out.write("\n         <OPTION value=\"[Entry Rights]\" selected>[Entry Rights]\n      ");
         } else {
            out.write("\n         <OPTION value=\"[Entry Rights]\">[Entry Rights]\n      ");
         }

         out.write("\n\n\n\n         ");

            // getSortedAttrs supplies the remaining options in the order returned. An empty array
            // leaves only the two pseudo-entries, while a null array throws at attrs.length and
            // sends the request into the catch block.
            String[] attrs = context.getDirUtils().getSortedAttrs();
            for (int i=0; i<attrs.length; i++) {
               // The check compares against the raw attribute name, not the toDisplay form used in
               // the value attribute, so attr must carry the name exactly as getSortedAttrs
               // returns it.
               boolean selected = (attributeName != null) && attrs[i].equals(attributeName);

               if (selected) { 
                  // The value attribute goes through eMFrameUtils.toDisplay, while the visible
                  // text is the raw name. println ends each option with a line separator, and no
                  // closing OPTION tag is written, which HTML allows.
                  out.println("<OPTION value=\"" + eMFrameUtils.toDisplay(attrs[i]) + "\" selected>" + attrs[i] + "");
               } else {
                  out.println("<OPTION value=\"" + eMFrameUtils.toDisplay(attrs[i]) + "\">" + 
               attrs[i] + "");
               }
            } 
         out.write("\n   </SELECT><BR><BR>\n\n   <SPAN class=\"mediumtext\">");
         if(this._jspx_meth_iman_string_4(_jspx_page_context)) {
            return;
         }

         // privilagesDiv is written empty, and no server code in this page puts anything into it.
         out.write(":</SPAN><BR>\n   <DIV id=\"privilagesDiv\" class=\"mediumtext\">\n   </DIV>\n   <BR>\n\n\n   ");
         if(this._jspx_meth_iman_bar_0(_jspx_page_context)) {
            return;
         }

         out.write("\n   ");
         // The OK button shows the text for key OK and runs the client-side function onOk() when
         // clicked.
         if(this._jspx_meth_iman_button_0(_jspx_page_context)) {
            return;
         }

         out.write("\n   ");
         // The Cancel button runs window.close(), so the popup shuts without submitting the form.
         if(this._jspx_meth_iman_button_1(_jspx_page_context)) {
            return;
         }

         out.write("\n\n</FORM>\n");
         // Footer output comes after the closing FORM tag and before the closing BODY and HTML
         // tags.
         if(this._jspx_meth_iman_osFooter_0(_jspx_page_context)) {
            return;
         }

         out.write("\n</BODY>\n</HTML>\n");
      } catch (Throwable t) {
         // A SkipPageException ends the page with no further action. Any other Throwable first
         // clears whatever is still buffered and is then passed to handlePageException. Output
         // already flushed by autoFlush has reached the client and cannot be taken back.
         if(!(t instanceof SkipPageException)) {
            out = _jspx_out;
            // A buffer size of 0 means the writer is unbuffered, so there is nothing to clear.
            if(_jspx_out != null && ((JspWriter)_jspx_out).getBufferSize() != 0) {
               ((JspWriter)_jspx_out).clearBuffer();
            }

            // The page context is null only if the failure happened before getPageContext
            // returned, and then nothing is reported from here.
            if(_jspx_page_context != null) {
               _jspx_page_context.handlePageException(t);
            }
         }
      } finally {
         // Runs on every exit, including the early returns after SKIP_PAGE, so the page context
         // always goes back to the factory once one was requested.
         if(_jspxFactory != null) {
            _jspxFactory.releasePageContext(_jspx_page_context);
         }

      }

   }

   /**
    * Loads the DevResources string table. Like every pooled helper here, it borrows a handler,
    * gives it the page context, a null parent (so it is a top-level tag) and its attributes, and
    * then runs doStartTag and doEndTag. A doEndTag result of 5 (Tag.SKIP_PAGE) returns true
    * without giving the handler back; any other result returns it with reuse, and the helper
    * returns false.
    */
   private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
      throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      // The conditional loads the handler's Class on first use and caches it in the static field;
      // two threads racing here both get the same Class from Class.forName.
      iManStringtableTag _jspx_th_iman_stringtable_0 = (iManStringtableTag)this._jspx_tagPool_iman_stringtable_bundle_nobody.get(class$com$novell$emframe$tags$iManStringtableTag == null?(class$com$novell$emframe$tags$iManStringtableTag = class$("com.novell.emframe.tags.iManStringtableTag")):class$com$novell$emframe$tags$iManStringtableTag);
      _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_stringtable_0.setParent((Tag)null);
      _jspx_th_iman_stringtable_0.setBundle("DevResources");
      // The start result is not used: the tag has no body, so only doEndTag decides whether the
      // page continues.
      int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
      if(_jspx_th_iman_stringtable_0.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
         return false;
      }
   }

   /**
    * Same steps as the DevResources table and the same pool, with bundle FwResources, since the
    * pool is chosen by attribute names, not values.
    */
   private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
      throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      iManStringtableTag _jspx_th_iman_stringtable_1 = (iManStringtableTag)this._jspx_tagPool_iman_stringtable_bundle_nobody.get(class$com$novell$emframe$tags$iManStringtableTag == null?(class$com$novell$emframe$tags$iManStringtableTag = class$("com.novell.emframe.tags.iManStringtableTag")):class$com$novell$emframe$tags$iManStringtableTag);
      _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
      _jspx_th_iman_stringtable_1.setParent((Tag)null);
      _jspx_th_iman_stringtable_1.setBundle("FwResources");
      int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
      if(_jspx_th_iman_stringtable_1.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
         return false;
      }
   }

   /**
    * BaseResources is the last of the three tables, loaded just before the title's key lookup.
    */
   private boolean _jspx_meth_iman_stringtable_2(PageContext _jspx_page_context)
      throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      iManStringtableTag _jspx_th_iman_stringtable_2 = (iManStringtableTag)this._jspx_tagPool_iman_stringtable_bundle_nobody.get(class$com$novell$emframe$tags$iManStringtableTag == null?(class$com$novell$emframe$tags$iManStringtableTag = class$("com.novell.emframe.tags.iManStringtableTag")):class$com$novell$emframe$tags$iManStringtableTag);
      _jspx_th_iman_stringtable_2.setPageContext(_jspx_page_context);
      _jspx_th_iman_stringtable_2.setParent((Tag)null);
      _jspx_th_iman_stringtable_2.setBundle("BaseResources");
      int _jspx_eval_iman_stringtable_2 = _jspx_th_iman_stringtable_2.doStartTag();
      if(_jspx_th_iman_stringtable_2.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_2);
         return false;
      }
   }

   /**
    * Writes the text for key ProductName inside the TITLE element that _jspService has opened.
    */
   private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context)
      throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      iManStringTag _jspx_th_iman_string_0 = (iManStringTag)this._jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null?(class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")):class$com$novell$emframe$tags$iManStringTag);
      _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_0.setParent((Tag)null);
      _jspx_th_iman_string_0.setKey("ProductName");
      int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
      if(_jspx_th_iman_string_0.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
         return false;
      }
   }

   /**
    * Runs the stylesheet tag inside HEAD with no attributes set.
    */
   private boolean _jspx_meth_iman_stylesheet_0(PageContext _jspx_page_context)
      throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      iManStylesheetTag _jspx_th_iman_stylesheet_0 = (iManStylesheetTag)this._jspx_tagPool_iman_stylesheet_nobody.get(class$com$novell$emframe$tags$iManStylesheetTag == null?(class$com$novell$emframe$tags$iManStylesheetTag = class$("com.novell.emframe.tags.iManStylesheetTag")):class$com$novell$emframe$tags$iManStylesheetTag);
      _jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_stylesheet_0.setParent((Tag)null);
      int _jspx_eval_iman_stylesheet_0 = _jspx_th_iman_stylesheet_0.doStartTag();
      if(_jspx_th_iman_stylesheet_0.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_stylesheet_nobody.reuse(_jspx_th_iman_stylesheet_0);
         return false;
      }
   }

   /**
    * Runs the eMFrame scripts tag inside HEAD, before the page's own SCRIPT blocks.
    */
   private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
      throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (iManeMFrameScriptsTag)this._jspx_tagPool_iman_eMFrameScripts_nobody.get(class$com$novell$emframe$tags$iManeMFrameScriptsTag == null?(class$com$novell$emframe$tags$iManeMFrameScriptsTag = class$("com.novell.emframe.tags.iManeMFrameScriptsTag")):class$com$novell$emframe$tags$iManeMFrameScriptsTag);
      _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_eMFrameScripts_0.setParent((Tag)null);
      int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
      if(_jspx_th_iman_eMFrameScripts_0.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
         return false;
      }
   }

   /**
    * Runs the os scripts tag, the last tag output before the inline SCRIPT that defines
    * returnMethodName.
    */
   private boolean _jspx_meth_iman_osScripts_0(PageContext _jspx_page_context)
      throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      iManOSScriptsTag _jspx_th_iman_osScripts_0 = (iManOSScriptsTag)this._jspx_tagPool_iman_osScripts_nobody.get(class$com$novell$emframe$tags$iManOSScriptsTag == null?(class$com$novell$emframe$tags$iManOSScriptsTag = class$("com.novell.emframe.tags.iManOSScriptsTag")):class$com$novell$emframe$tags$iManOSScriptsTag);
      _jspx_th_iman_osScripts_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_osScripts_0.setParent((Tag)null);
      int _jspx_eval_iman_osScripts_0 = _jspx_th_iman_osScripts_0.doStartTag();
      if(_jspx_th_iman_osScripts_0.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_osScripts_nobody.reuse(_jspx_th_iman_osScripts_0);
         return false;
      }
   }

   /**
    * Passes the EL expression for the returnMethodName parameter to c:out, which evaluates and
    * writes it; the method itself only configures and runs the tag.
    */
   private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
      throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      OutTag _jspx_th_c_out_0 = (OutTag)this._jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null?(class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")):class$org$apache$taglibs$standard$tag$el$core$OutTag);
      _jspx_th_c_out_0.setPageContext(_jspx_page_context);
      _jspx_th_c_out_0.setParent((Tag)null);
      _jspx_th_c_out_0.setValue("${param.returnMethodName}");
      int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
      if(_jspx_th_c_out_0.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
         return false;
      }
   }

   /**
    * Outer conditional on the priv parameter. When the test passes, the body writes a newline and
    * two spaces, then delegates to the nested c:if for attr. A true result from the nested tag is
    * returned straight up so that _jspService stops.
    */
   private boolean _jspx_meth_c_if_0(PageContext _jspx_page_context)
      throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      IfTag _jspx_th_c_if_0 = (IfTag)this._jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null?(class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")):class$org$apache$taglibs$standard$tag$el$core$IfTag);
      _jspx_th_c_if_0.setPageContext(_jspx_page_context);
      _jspx_th_c_if_0.setParent((Tag)null);
      _jspx_th_c_if_0.setTest("${param.priv != null}");
      int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
      // 0 is SKIP_BODY: when priv is absent the body is skipped entirely and control goes to
      // doEndTag.
      if(_jspx_eval_c_if_0 != 0) {
         do {
            out.write("\n");
            out.write(32);
            out.write(32);
            if(this._jspx_meth_c_if_1(_jspx_th_c_if_0, _jspx_page_context)) {
               return true;
            }

            out.write(10);
            int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
            // Only 2 (EVAL_BODY_AGAIN) repeats the body; any other doAfterBody result leaves the
            // loop.
            if(evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if(_jspx_th_c_if_0.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
         return false;
      }
   }

   /**
    * Nested under the priv test, with the outer tag as its parent. When attr is also present, it
    * writes the BODY tag whose onLoad calls onInit with the numeric priv value and the attr text
    * wrapped in single quotes.
    */
   private boolean _jspx_meth_c_if_1(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context)
      throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      IfTag _jspx_th_c_if_1 = (IfTag)this._jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null?(class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")):class$org$apache$taglibs$standard$tag$el$core$IfTag);
      _jspx_th_c_if_1.setPageContext(_jspx_page_context);
      _jspx_th_c_if_1.setParent((Tag)_jspx_th_c_if_0);
      _jspx_th_c_if_1.setTest("${param.attr != null}");
      int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();
      if(_jspx_eval_c_if_1 != 0) {
         do {
            out.write("\n \t<BODY onLoad=\"onInit(");
            if(this._jspx_meth_c_out_1(_jspx_th_c_if_1, _jspx_page_context)) {
               return true;
            }

            // Codes 44, 32 and 39 write a comma, a space and the opening single quote of onInit's
            // second argument.
            out.write(44);
            out.write(32);
            out.write(39);
            if(this._jspx_meth_iman_toScript_0(_jspx_th_c_if_1, _jspx_page_context)) {
               return true;
            }

            // Closes the quoted argument, the onInit call and the BODY start tag.
            out.write("' );\">\n  ");
            int evalDoAfterBody = _jspx_th_c_if_1.doAfterBody();
            if(evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if(_jspx_th_c_if_1.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_1);
         return false;
      }
   }

   /**
    * Writes priv directly instead of through a pooled c:out. toScriptNumber normalizes it, so the
    * first onInit argument is always a decimal long or 0. The method always returns false, since
    * no tag is involved that could ask to skip the page.
    */
   private boolean _jspx_meth_c_out_1(JspTag _jspx_th_c_if_1, PageContext _jspx_page_context)
      throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      out.print(toScriptNumber(pageContext.getRequest().getParameter("priv")));
      return false;
   }

   /**
    * Trims the value, parses it as a long and returns the decimal form. Null, non-integer text and
    * values outside the long range all give 0. For example, " 42 " gives 42, "007" gives 7, "-3"
    * gives -3, "4.5" gives 0, and 9223372036854775808, one past Long.MAX_VALUE, also gives 0.
    */
   private static String toScriptNumber(String value) {
      if(value != null) {
         try {
            return String.valueOf(Long.parseLong(value.trim()));
         } catch (NumberFormatException e) {
         }
      }

      return "0";
   }

   /**
    * Runs iman:toScript with the c:out of attr as its body. A start result of 0 skips the body,
    * and 1 (EVAL_BODY_INCLUDE) writes the body straight to the current writer. Any other non-zero
    * result pushes a BodyContent and hands it to the tag through setBodyContent before doInitBody.
    */
   private boolean _jspx_meth_iman_toScript_0(JspTag _jspx_th_c_if_1, PageContext _jspx_page_context)
      throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      iManToScript _jspx_th_iman_toScript_0 = (iManToScript)this._jspx_tagPool_iman_toScript.get(class$com$novell$emframe$tags$iManToScript == null?(class$com$novell$emframe$tags$iManToScript = class$("com.novell.emframe.tags.iManToScript")):class$com$novell$emframe$tags$iManToScript);
      _jspx_th_iman_toScript_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_toScript_0.setParent((Tag)_jspx_th_c_if_1);
      int _jspx_eval_iman_toScript_0 = _jspx_th_iman_toScript_0.doStartTag();
      if(_jspx_eval_iman_toScript_0 != 0) {
         if(_jspx_eval_iman_toScript_0 != 1) {
            // After pushBody, the page context's getOut returns the BodyContent. c_out_2 fetches
            // its writer from the page context, so its output goes into this buffer instead of the
            // page.
            out = _jspx_page_context.pushBody();
            _jspx_th_iman_toScript_0.setBodyContent((BodyContent)out);
            _jspx_th_iman_toScript_0.doInitBody();
         }

         do {
            if(this._jspx_meth_c_out_2(_jspx_th_iman_toScript_0, _jspx_page_context)) {
               return true;
            }

            // doAfterBody decides whether toScript repeats its body; only 2 loops again.
            int evalDoAfterBody = _jspx_th_iman_toScript_0.doAfterBody();
            if(evalDoAfterBody != 2) {
               break;
            }
         } while(true);

         if(_jspx_eval_iman_toScript_0 != 1) {
            // popBody restores the enclosing writer and must pair with the pushBody above, so that
            // doEndTag and all later output go back to the page.
            out = _jspx_page_context.popBody();
         }
      }

      // Called after popBody, so anything the tag writes at its end goes to the enclosing writer.
      if(_jspx_th_iman_toScript_0.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_0);
         return false;
      }
   }

   /**
    * Renders the attr parameter through c:out with the toScript tag as parent, so its text becomes
    * the toScript body.
    */
   private boolean _jspx_meth_c_out_2(JspTag _jspx_th_iman_toScript_0, PageContext _jspx_page_context)
      throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      OutTag _jspx_th_c_out_2 = (OutTag)this._jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null?(class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")):class$org$apache$taglibs$standard$tag$el$core$OutTag);
      _jspx_th_c_out_2.setPageContext(_jspx_page_context);
      _jspx_th_c_out_2.setParent((Tag)_jspx_th_iman_toScript_0);
      _jspx_th_c_out_2.setValue("${param.attr}");
      int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
      if(_jspx_th_c_out_2.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_2);
         return false;
      }
   }

   /**
    * The task header names both its title key, AclEditorTitle, and its bundle, FwResources,
    * explicitly.
    */
   private boolean _jspx_meth_iman_taskHeader_0(PageContext _jspx_page_context)
      throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      iManTaskHeaderTag _jspx_th_iman_taskHeader_0 = (iManTaskHeaderTag)this._jspx_tagPool_iman_taskHeader_titleKey_titleBundle_nobody.get(class$com$novell$emframe$tags$iManTaskHeaderTag == null?(class$com$novell$emframe$tags$iManTaskHeaderTag = class$("com.novell.emframe.tags.iManTaskHeaderTag")):class$com$novell$emframe$tags$iManTaskHeaderTag);
      _jspx_th_iman_taskHeader_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_taskHeader_0.setParent((Tag)null);
      _jspx_th_iman_taskHeader_0.setTitleKey("AclEditorTitle");
      _jspx_th_iman_taskHeader_0.setTitleBundle("FwResources");
      int _jspx_eval_iman_taskHeader_0 = _jspx_th_iman_taskHeader_0.doStartTag();
      if(_jspx_th_iman_taskHeader_0.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_taskHeader_titleKey_titleBundle_nobody.reuse(_jspx_th_iman_taskHeader_0);
         return false;
      }
   }

   /**
    * Label above the subject field, from key AclSubjectNameLabel.
    */
   private boolean _jspx_meth_iman_string_1(PageContext _jspx_page_context)
      throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      iManStringTag _jspx_th_iman_string_1 = (iManStringTag)this._jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null?(class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")):class$com$novell$emframe$tags$iManStringTag);
      _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_1.setParent((Tag)null);
      _jspx_th_iman_string_1.setKey("AclSubjectNameLabel");
      int _jspx_eval_iman_string_1 = _jspx_th_iman_string_1.doStartTag();
      if(_jspx_th_iman_string_1.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
         return false;
      }
   }

   /**
    * Evaluates the subj parameter through c:out; the result sits inside the double-quoted value
    * attribute of the subjectName INPUT.
    */
   private boolean _jspx_meth_c_out_3(PageContext _jspx_page_context)
      throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      OutTag _jspx_th_c_out_3 = (OutTag)this._jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null?(class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")):class$org$apache$taglibs$standard$tag$el$core$OutTag);
      _jspx_th_c_out_3.setPageContext(_jspx_page_context);
      _jspx_th_c_out_3.setParent((Tag)null);
      _jspx_th_c_out_3.setValue("${param.subj}");
      int _jspx_eval_c_out_3 = _jspx_th_c_out_3.doStartTag();
      if(_jspx_th_c_out_3.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_3);
         return false;
      }
   }

   /**
    * Supplies the CSS width text for the subject field from key UI.textboxPixel.
    */
   private boolean _jspx_meth_iman_string_2(PageContext _jspx_page_context)
      throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      iManStringTag _jspx_th_iman_string_2 = (iManStringTag)this._jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null?(class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")):class$com$novell$emframe$tags$iManStringTag);
      _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_2.setParent((Tag)null);
      _jspx_th_iman_string_2.setKey("UI.textboxPixel");
      int _jspx_eval_iman_string_2 = _jspx_th_iman_string_2.doStartTag();
      if(_jspx_th_iman_string_2.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
         return false;
      }
   }

   /**
    * control is set to subjectName, the name of the INPUT written just before this tag, and
    * typeFilter is set to *.
    */
   private boolean _jspx_meth_iman_os_0(PageContext _jspx_page_context)
      throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      iManOSTag _jspx_th_iman_os_0 = (iManOSTag)this._jspx_tagPool_iman_os_typeFilter_control_nobody.get(class$com$novell$emframe$tags$iManOSTag == null?(class$com$novell$emframe$tags$iManOSTag = class$("com.novell.emframe.tags.iManOSTag")):class$com$novell$emframe$tags$iManOSTag);
      _jspx_th_iman_os_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_os_0.setParent((Tag)null);
      _jspx_th_iman_os_0.setTypeFilter("*");
      _jspx_th_iman_os_0.setControl("subjectName");
      int _jspx_eval_iman_os_0 = _jspx_th_iman_os_0.doStartTag();
      if(_jspx_th_iman_os_0.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_os_typeFilter_control_nobody.reuse(_jspx_th_iman_os_0);
         return false;
      }
   }

   /**
    * Heading for the attribute list, from key eDirRights.PropertyNameHeading; _jspService appends
    * the colon after it.
    */
   private boolean _jspx_meth_iman_string_3(PageContext _jspx_page_context)
      throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      iManStringTag _jspx_th_iman_string_3 = (iManStringTag)this._jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null?(class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")):class$com$novell$emframe$tags$iManStringTag);
      _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_3.setParent((Tag)null);
      _jspx_th_iman_string_3.setKey("eDirRights.PropertyNameHeading");
      int _jspx_eval_iman_string_3 = _jspx_th_iman_string_3.doStartTag();
      if(_jspx_th_iman_string_3.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
         return false;
      }
   }

   /**
    * Heading for the privileges area, from key eDirRights.AssignedRightsHeading, also followed by
    * a colon that _jspService writes.
    */
   private boolean _jspx_meth_iman_string_4(PageContext _jspx_page_context)
      throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      iManStringTag _jspx_th_iman_string_4 = (iManStringTag)this._jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null?(class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")):class$com$novell$emframe$tags$iManStringTag);
      _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_4.setParent((Tag)null);
      _jspx_th_iman_string_4.setKey("eDirRights.AssignedRightsHeading");
      int _jspx_eval_iman_string_4 = _jspx_th_iman_string_4.doStartTag();
      if(_jspx_th_iman_string_4.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
         return false;
      }
   }

   /**
    * Bar tag with no attributes, written just before the two buttons.
    */
   private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context)
      throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      iManBarTag _jspx_th_iman_bar_0 = (iManBarTag)this._jspx_tagPool_iman_bar_nobody.get(class$com$novell$emframe$tags$iManBarTag == null?(class$com$novell$emframe$tags$iManBarTag = class$("com.novell.emframe.tags.iManBarTag")):class$com$novell$emframe$tags$iManBarTag);
      _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_bar_0.setParent((Tag)null);
      int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
      if(_jspx_th_iman_bar_0.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
         return false;
      }
   }

   /**
    * Button labelled by key OK whose onClick runs the client-side function onOk().
    */
   private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
      throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      iManButtonTag _jspx_th_iman_button_0 = (iManButtonTag)this._jspx_tagPool_iman_button_onClick_key_nobody.get(class$com$novell$emframe$tags$iManButtonTag == null?(class$com$novell$emframe$tags$iManButtonTag = class$("com.novell.emframe.tags.iManButtonTag")):class$com$novell$emframe$tags$iManButtonTag);
      _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_button_0.setParent((Tag)null);
      _jspx_th_iman_button_0.setKey("OK");
      _jspx_th_iman_button_0.setOnClick("onOk()");
      int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
      if(_jspx_th_iman_button_0.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
         return false;
      }
   }

   /**
    * Button labelled by key Cancel whose onClick runs window.close().
    */
   private boolean _jspx_meth_iman_button_1(PageContext _jspx_page_context)
      throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      iManButtonTag _jspx_th_iman_button_1 = (iManButtonTag)this._jspx_tagPool_iman_button_onClick_key_nobody.get(class$com$novell$emframe$tags$iManButtonTag == null?(class$com$novell$emframe$tags$iManButtonTag = class$("com.novell.emframe.tags.iManButtonTag")):class$com$novell$emframe$tags$iManButtonTag);
      _jspx_th_iman_button_1.setPageContext(_jspx_page_context);
      _jspx_th_iman_button_1.setParent((Tag)null);
      _jspx_th_iman_button_1.setKey("Cancel");
      _jspx_th_iman_button_1.setOnClick("window.close()");
      int _jspx_eval_iman_button_1 = _jspx_th_iman_button_1.doStartTag();
      if(_jspx_th_iman_button_1.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_1);
         return false;
      }
   }

   /**
    * Footer tag with no attributes; its output follows the closing FORM tag.
    */
   private boolean _jspx_meth_iman_osFooter_0(PageContext _jspx_page_context)
      throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      iManOSFooterTag _jspx_th_iman_osFooter_0 = (iManOSFooterTag)this._jspx_tagPool_iman_osFooter_nobody.get(class$com$novell$emframe$tags$iManOSFooterTag == null?(class$com$novell$emframe$tags$iManOSFooterTag = class$("com.novell.emframe.tags.iManOSFooterTag")):class$com$novell$emframe$tags$iManOSFooterTag);
      _jspx_th_iman_osFooter_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_osFooter_0.setParent((Tag)null);
      int _jspx_eval_iman_osFooter_0 = _jspx_th_iman_osFooter_0.doStartTag();
      if(_jspx_th_iman_osFooter_0.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_osFooter_nobody.reuse(_jspx_th_iman_osFooter_0);
         return false;
      }
   }

   /**
    * Loads a class by name for the class$ cache fields. A ClassNotFoundException becomes a
    * NoClassDefFoundError with the original as its cause. That Error leaves the helper and still
    * reaches the catch block in _jspService, which catches Throwable.
    */
   static Class class$(String x0) {
      try {
         return Class.forName(x0);
      } catch (ClassNotFoundException x1) {
         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x1);
      }
   }

}
