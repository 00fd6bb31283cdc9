package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.emframe.tags.iManBookVarsTag;
import com.novell.emframe.tags.iManMessageBarTag;
import com.novell.emframe.tags.iManMvedTag;
import com.novell.emframe.tags.iManStringTag;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.common.xml.SetTag;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.xml.ExprTag;

/**
 * Renders the user identification page. Each private method runs one tag through setPageContext,
 * setParent, the attribute setters, doStartTag and doEndTag, in that order. Each returns true only
 * when the rest of the page must be skipped.
 */
public final class pUser_005fIdentification_jsp extends HttpJspBase implements JspSourceDependent {
   private TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
   private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
   private TagHandlerPool _jspx_tagPool_c_if_test;
   private TagHandlerPool _jspx_tagPool_iman_messagebar_nobody;
   private TagHandlerPool _jspx_tagPool_iman_bookvars_nobody;
   private TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
   private TagHandlerPool _jspx_tagPool_x_set_var_select_scope_nobody;
   private TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody;
   private TagHandlerPool _jspx_tagPool_c_set_var;
   private TagHandlerPool _jspx_tagPool_x_out_select_nobody;
   static Class class$com$novell$emframe$tags$iManStringTag;
   static Class class$org$apache$taglibs$standard$tag$el$core$OutTag;
   static Class class$org$apache$taglibs$standard$tag$el$core$IfTag;
   static Class class$com$novell$emframe$tags$iManMessageBarTag;
   static Class class$com$novell$emframe$tags$iManBookVarsTag;
   static Class class$org$apache$taglibs$standard$tag$common$xml$SetTag;
   static Class class$com$novell$emframe$tags$iManMvedTag;
   static Class class$org$apache$taglibs$standard$tag$el$core$SetTag;
   static Class class$org$apache$taglibs$standard$tag$el$xml$ExprTag;

   private boolean _jspx_meth_c_if_2(PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      JspWriter out = pageContext.getOut();
      // Handlers come from a per-attribute-set pool. Each one must be reused or dropped once
      // doEndTag finishes, and it must not be kept across calls. The Class object is looked up by
      // name on first use and cached in the static field.
      IfTag ifTag = (IfTag)this._jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
      ifTag.setPageContext(pageContext);
      // A null parent marks this tag as top-level, with no enclosing tag to find through
      // findAncestorWithClass.
      ifTag.setParent((Tag)null);
      // The script line is emitted only when the user has read-write rights on the other name and
      // the task flag is not the string 'true'. Both sides are compared as strings.
      ifTag.setTest("${otherNameRights=='RW' && taskIsMoo!='true'}");
      int ifTagEval = ifTag.doStartTag();
      // A doStartTag result of 0 (SKIP_BODY) means the test was false, and nothing is written.
      if (ifTagEval != 0) {
         // The body repeats for as long as doAfterBody returns 2 (EVAL_BODY_AGAIN). A conditional
         // tag returns SKIP_BODY after the first pass, so the text is written once.
         do {
            out.write("\n            form.otherName.value = mvGetValuesAsPack(\"_OtherName\" );\n         ");
         } while(ifTag.doAfterBody() == 2);
      }

      // A doEndTag result of 5 is SKIP_PAGE. In that case the method returns true so the caller
      // stops writing the page, and the handler is not returned to the pool. Every other result
      // falls through to reuse, which makes the handler available to a later tag with the same
      // attribute set.
      if (ifTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_c_if_test.reuse(ifTag);
         return false;
      }
   }

   private boolean _jspx_meth_c_out_2(PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      pageContext.getOut();
      OutTag outTag = (OutTag)this._jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
      outTag.setPageContext(pageContext);
      outTag.setParent((Tag)null);
      // Writes the dsfwIdentification value as it stands, with the tag's default escaping.
      outTag.setValue("${dsfwIdentification}");
      outTag.doStartTag();
      if (outTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_c_out_value_nobody.reuse(outTag);
         return false;
      }
   }

   private boolean _jspx_meth_c_if_3(PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      JspWriter out = pageContext.getOut();
      IfTag ifTag = (IfTag)this._jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
      ifTag.setPageContext(pageContext);
      ifTag.setParent((Tag)null);
      // When the surname box is empty, the emitted script stores a single space as its value. It
      // uses the input-editor or selector setter depending on the editor mode. The value is a
      // space rather than an empty string, so the field is not sent as blank.
      ifTag.setTest("${dsfwIdentification=='true'}");
      int ifTagEval = ifTag.doStartTag();
      if (ifTagEval != 0) {
         do {
            out.write("\n\n         \tvar surnameValue = document.forms[0]._Surname.value;\n         \t//alert(\"surname  =\"+surnameValue);\n         \tif(surnameValue.length == 0)\n         \t{\n         \t\tvar name=\"_Surname\";\n\t\t\t\tvar mvse = eval(\"window.mv\" + name);\n\t\t\t\tif(mvse.m_mode==\"mvie\"){\n\t\t\t\t\tmvse.m_tb.value=\" \";\n\t\t\t\t\tmvieSetValue(mvse);\n\t\t\t\t}else{\n\t\t\t\t\tmvselSetValue(mvse, \" \");\n\t\t\t\t}\n         \t\n         \t}\n         ");
         } while(ifTag.doAfterBody() == 2);
      }

      if (ifTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_c_if_test.reuse(ifTag);
         return false;
      }
   }

   private boolean _jspx_meth_c_if_4(PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      JspWriter out = pageContext.getOut();
      IfTag ifTag = (IfTag)this._jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
      ifTag.setPageContext(pageContext);
      ifTag.setParent((Tag)null);
      // The emitted check rejects the submit when no surname values exist, unless refresh was
      // clicked. The alert text is inserted between the quotes written before and after it, so the
      // localized string has to stay valid inside a JavaScript string literal.
      ifTag.setTest("${taskIsMoo!='true'}");
      int ifTagEval = ifTag.doStartTag();
      if (ifTagEval != 0) {
         do {
            out.write("\n           \n            if(!isRefreshClicked && mvGetValueCount(\"_Surname\")==0)\n            {\n               alert(\"");
            // The localized message is written inside the alert( "..." ) literal that is already
            // open. If this returns true, the closing quote and brace are never written.
            if (this._jspx_meth_iman_string_1(ifTag, pageContext)) {
               return true;
            }

            out.write("\");\n               return false;\n            }\n         ");
         } while(ifTag.doAfterBody() == 2);
      }

      if (ifTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_c_if_test.reuse(ifTag);
         return false;
      }
   }

   private boolean _jspx_meth_iman_string_1(JspTag parentTag, PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      pageContext.getOut();
      iManStringTag stringTag = (iManStringTag)this._jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
      stringTag.setPageContext(pageContext);
      // The enclosing conditional tag is passed in as the parent, so this tag can locate the tags
      // around it.
      stringTag.setParent((Tag)parentTag);
      // Looks up the localized message by key, and the tag writes it directly to the current
      // output.
      stringTag.setKey("Identification.lastNameRequired");
      stringTag.doStartTag();
      if (stringTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_string_key_nobody.reuse(stringTag);
         return false;
      }
   }

   private boolean _jspx_meth_iman_messagebar_0(PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      pageContext.getOut();
      iManMessageBarTag messageBarTag = (iManMessageBarTag)this._jspx_tagPool_iman_messagebar_nobody.get(class$com$novell$emframe$tags$iManMessageBarTag == null ? (class$com$novell$emframe$tags$iManMessageBarTag = class$("com.novell.emframe.tags.iManMessageBarTag")) : class$com$novell$emframe$tags$iManMessageBarTag);
      messageBarTag.setPageContext(pageContext);
      messageBarTag.setParent((Tag)null);
      messageBarTag.doStartTag();
      if (messageBarTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_messagebar_nobody.reuse(messageBarTag);
         return false;
      }
   }

   private boolean _jspx_meth_iman_bookvars_0(PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      pageContext.getOut();
      iManBookVarsTag bookVarsTag = (iManBookVarsTag)this._jspx_tagPool_iman_bookvars_nobody.get(class$com$novell$emframe$tags$iManBookVarsTag == null ? (class$com$novell$emframe$tags$iManBookVarsTag = class$("com.novell.emframe.tags.iManBookVarsTag")) : class$com$novell$emframe$tags$iManBookVarsTag);
      bookVarsTag.setPageContext(pageContext);
      bookVarsTag.setParent((Tag)null);
      bookVarsTag.doStartTag();
      if (bookVarsTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_bookvars_nobody.reuse(bookVarsTag);
         return false;
      }
   }

   private boolean _jspx_meth_c_out_3(PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      pageContext.getOut();
      OutTag outTag = (OutTag)this._jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
      outTag.setPageContext(pageContext);
      outTag.setParent((Tag)null);
      outTag.setValue("${Given_NameDisplayName}");
      outTag.doStartTag();
      if (outTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_c_out_value_nobody.reuse(outTag);
         return false;
      }
   }

   private boolean _jspx_meth_c_if_5(PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      JspWriter out = pageContext.getOut();
      IfTag ifTag = (IfTag)this._jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
      ifTag.setPageContext(pageContext);
      ifTag.setParent((Tag)null);
      // On pocket devices, a row break is inserted so the label and the field stack vertically
      // instead of sitting side by side.
      ifTag.setTest("${DEVICE_TYPE=='pocket'}");
      int ifTagEval = ifTag.doStartTag();
      if (ifTagEval != 0) {
         do {
            out.write("</TR><TR>");
         } while(ifTag.doAfterBody() == 2);
      }

      if (ifTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_c_if_test.reuse(ifTag);
         return false;
      }
   }

   private boolean _jspx_meth_c_if_6(PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      JspWriter out = pageContext.getOut();
      IfTag ifTag = (IfTag)this._jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
      ifTag.setPageContext(pageContext);
      ifTag.setParent((Tag)null);
      // The hidden field and the notification registration are only written when Given_Name is
      // writeable. This keeps read-only values from being posted back under the
      // eDir$target$Given_Name name.
      ifTag.setTest("${edasRights.target.Given_Name.writeable}");
      int ifTagEval = ifTag.doStartTag();
      if (ifTagEval != 0) {
         do {
            out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$Given_Name\" value=\"");
            // Writes the current value inside the value="..." attribute that is already open. The
            // call returns true on skip-page, leaving the attribute unterminated.
            if (this._jspx_meth_c_out_4(ifTag, pageContext)) {
               return true;
            }

            out.write("\" >\n            <SCRIPT>addToNotificationList('Given_Name', 'uih_mvStringEditor');</SCRIPT>\n         ");
         } while(ifTag.doAfterBody() == 2);
      }

      if (ifTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_c_if_test.reuse(ifTag);
         return false;
      }
   }

   private boolean _jspx_meth_c_out_4(JspTag parentTag, PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      pageContext.getOut();
      OutTag outTag = (OutTag)this._jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
      outTag.setPageContext(pageContext);
      outTag.setParent((Tag)parentTag);
      outTag.setValue("${eDir$target$Given_Name}");
      // Escaping is turned on because the value is placed inside an HTML attribute. Without it, a
      // quote or angle bracket in the name would break the markup.
      outTag.setEscapeXml("true");
      outTag.doStartTag();
      if (outTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_c_out_value_escapeXml_nobody.reuse(outTag);
         return false;
      }
   }

   private boolean _jspx_meth_x_set_0(PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      pageContext.getOut();
      SetTag setTag = (SetTag)this._jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag")) : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
      setTag.setPageContext(pageContext);
      setTag.setParent((Tag)null);
      setTag.setVar("MVStringEditor_xmlNodeSet");
      // The XPath result is stored in request scope, so the editor tag can read it later during
      // the same request. That tag must run after this one.
      setTag.setSelect("$edasXml/edas/Given_Name");
      setTag.setScope("request");
      setTag.doStartTag();
      if (setTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_x_set_var_select_scope_nobody.reuse(setTag);
         return false;
      }
   }

   private boolean _jspx_meth_iman_mved_0(PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      pageContext.getOut();
      iManMvedTag mvedTag = (iManMvedTag)this._jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag")) : class$com$novell$emframe$tags$iManMvedTag);
      mvedTag.setPageContext(pageContext);
      mvedTag.setParent((Tag)null);
      // The editor allows between 1 and 32 characters per value. Duplicate values are rejected
      // without regard to case, so "Ann" and "ann" count as the same value.
      mvedTag.setMaxLength("32");
      // Read-only is the exact negation of the writeable flag that also controls the hidden field.
      // The two must stay in step, or an editable field would have no hidden companion, or the
      // reverse.
      mvedTag.setReadonly("${!edasRights.target.Given_Name.writeable}");
      mvedTag.setEnforceUnique("true");
      mvedTag.setIgnoreCase("true");
      mvedTag.setMinLength("1");
      mvedTag.setName("_Given_Name");
      mvedTag.doStartTag();
      if (mvedTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(mvedTag);
         return false;
      }
   }

   private boolean _jspx_meth_c_set_0(PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      JspWriter out = pageContext.getOut();
      org.apache.taglibs.standard.tag.el.core.SetTag setTag = (org.apache.taglibs.standard.tag.el.core.SetTag)this._jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
      setTag.setPageContext(pageContext);
      setTag.setParent((Tag)null);
      setTag.setVar("mode");
      int setTagEval = setTag.doStartTag();
      if (setTagEval != 0) {
         // buffer the body so the tag can store it as the variable's value
         if (setTagEval != 1) {
            // A buffered body gets its own writer from pushBody, so the text from the nested tag
            // is captured into the body content and stored as the value of "mode" instead of going
            // to the page. Each pushBody must be matched by popBody further down.
            setTag.setBodyContent((BodyContent)pageContext.pushBody());
            setTag.doInitBody();
         }

         do {
            // A true result means a nested tag asked to skip the rest of the page. The method
            // returns at once without popping the body or returning this tag to its pool, and the
            // caller is expected to stop rendering.
            if (this._jspx_meth_x_out_0(setTag, pageContext)) {
               return true;
            }
         } while(setTag.doAfterBody() == 2);

         // Restores the enclosing writer that pushBody replaced. It is skipped when the start tag
         // returned 1 (EVAL_BODY_INCLUDE), because no body was pushed in that case. If this were
         // left out, later page output would land in the discarded buffer.
         if (setTagEval != 1) {
            out = pageContext.popBody();
         }
      }

      if (setTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_c_set_var.reuse(setTag);
         return false;
      }
   }

   private boolean _jspx_meth_x_out_0(JspTag parentTag, PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      pageContext.getOut();
      ExprTag exprTag = (ExprTag)this._jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
      exprTag.setPageContext(pageContext);
      exprTag.setParent((Tag)parentTag);
      // Selects the mode attribute of the Given_Name node. The result is written into the
      // enclosing set tag's buffered body, so it becomes the "mode" variable rather than page
      // text.
      exprTag.setSelect("$edasXml/edas/Given_Name/@mode");
      exprTag.doStartTag();
      if (exprTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_x_out_select_nobody.reuse(exprTag);
         return false;
      }
   }
}
