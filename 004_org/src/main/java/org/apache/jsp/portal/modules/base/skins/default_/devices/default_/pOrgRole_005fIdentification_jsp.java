/*
 * Serves an HTML form for editing a set of directory attributes (CN shown as otherName, L, OU,
 * Telephone Number, Facsimile Telephone Number and Description), each through a multi-value string
 * editor. _jspService writes the page in document order. It reads labels, values and per-field
 * rights from the JSPConduit c and stores editor settings in c before each include of the shared
 * editor page. The Description row is built from JSTL and iman tag handlers over the XML that
 * _jspx_meth_x_parse_0 parses from ${edas}. Tag handlers are borrowed from pools that _jspInit
 * creates and _jspDestroy releases, and any helper that returns true makes _jspService stop
 * writing. The emitted JavaScript rejects phone and fax values containing characters in the named
 * full-width ranges, and it loads and saves the CN editor when Task.moo is "false".
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.emframe.tags.iManMooModeTag;
import com.novell.emframe.tags.iManMvedHeaderTag;
import com.novell.emframe.tags.iManMvedTag;
import com.novell.emframe.tags.iManPageScriptsTag;
import com.novell.emframe.tags.iManUiHandlerToolsTag;
import com.novell.emframe.tags.iManValidateNumberScripts;
import com.novell.emframe.tags.iManeMFrameScriptsTag;
import com.novell.webaccess.common.JSPConduit;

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
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

public final class pOrgRole_005fIdentification_jsp extends HttpJspBase implements JspSourceDependent {


   /**
    * Resource paths of the three tag library descriptors (iman, c and x) that the page's tags come
    * from. getDependants hands this list to the container so it can see what the page depends on.
    */
   private static List _jspx_dependants;

   static {
      // The initial capacity of 3 matches the three add calls below.
      _jspx_dependants = new Vector(3);
      _jspx_dependants.add("/WEB-INF/iman.tld");
      _jspx_dependants.add("/WEB-INF/c.tld");
      _jspx_dependants.add("/WEB-INF/x.tld");
   }

   /**
    * One handler pool exists for each distinct combination of tag and attribute set used on the
    * page. That is why the c:set tags with and without value and scope, and the c:out tags with
    * and without escapeXml, draw from different pools. Tags that share a combination, such as the
    * three c:if tags, share one pool.
    */
   private TagHandlerPool _jspx_tagPool_iman_uihandlerTools_nobody;
   private TagHandlerPool _jspx_tagPool_iman_pageScripts_nobody;
   private TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
   private TagHandlerPool _jspx_tagPool_iman_validateNumberScripts_nobody;
   private TagHandlerPool _jspx_tagPool_x_parse_xml_var_nobody;
   private TagHandlerPool _jspx_tagPool_iman_mvedScripts_mode_nobody;
   private TagHandlerPool _jspx_tagPool_c_if_test;
   private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
   private TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
   private TagHandlerPool _jspx_tagPool_x_set_var_select_scope_nobody;
   private TagHandlerPool _jspx_tagPool_c_set_var_value_scope_nobody;
   private TagHandlerPool _jspx_tagPool_iman_mved_size_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody;
   private TagHandlerPool _jspx_tagPool_c_set_var;
   private TagHandlerPool _jspx_tagPool_x_out_select_nobody;
   private TagHandlerPool _jspx_tagPool_iman_mooMode_value_name_multi_nobody;

   /**
    * Returns the shared static list itself, not a copy, so callers see the same three entries.
    */
   public List getDependants() {
      return _jspx_dependants;
   }

   /**
    * Must run before the first _jspService call, because every _jspx_meth_ helper calls get and
    * reuse on these fields and would throw on a null pool.
    */
   public void _jspInit() {
      _jspx_tagPool_iman_uihandlerTools_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_iman_pageScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_iman_eMFrameScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_iman_validateNumberScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_x_parse_xml_var_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_iman_mvedScripts_mode_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_c_if_test = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_c_out_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_c_out_value_escapeXml_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_x_set_var_select_scope_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_c_set_var_value_scope_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_iman_mved_size_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_c_set_var = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_x_out_select_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_iman_mooMode_value_name_multi_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
   }

   /**
    * Releases every pool created in _jspInit, one call per field. A pool added in _jspInit needs a
    * matching release here.
    */
   public void _jspDestroy() {
      _jspx_tagPool_iman_uihandlerTools_nobody.release();
      _jspx_tagPool_iman_pageScripts_nobody.release();
      _jspx_tagPool_iman_eMFrameScripts_nobody.release();
      _jspx_tagPool_iman_validateNumberScripts_nobody.release();
      _jspx_tagPool_x_parse_xml_var_nobody.release();
      _jspx_tagPool_iman_mvedScripts_mode_nobody.release();
      _jspx_tagPool_c_if_test.release();
      _jspx_tagPool_c_out_value_nobody.release();
      _jspx_tagPool_c_out_value_escapeXml_nobody.release();
      _jspx_tagPool_x_set_var_select_scope_nobody.release();
      _jspx_tagPool_c_set_var_value_scope_nobody.release();
      _jspx_tagPool_iman_mved_size_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody.release();
      _jspx_tagPool_c_set_var.release();
      _jspx_tagPool_x_out_select_nobody.release();
      _jspx_tagPool_iman_mooMode_value_name_multi_nobody.release();
   }

   /**
    * Writes the whole page to the response in one pass. If a tag helper returns true (its tag
    * ended with SKIP_PAGE), the method returns at once and the rest of the page is not written.
    * Any other Throwable is caught, the buffered output is discarded and the exception goes to the
    * page context's handler.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response)
         throws java.io.IOException, ServletException {

      // Declared outside the try so that the catch and finally blocks can see whatever was
      // assigned before a failure; they stay null if getDefaultFactory or getPageContext fails.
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
         // The content type with UTF-8 is set before the page context and its writer are obtained,
         // so the writer encodes with that charset.
         response.setContentType("text/html;charset=utf-8");
         // The arguments are: no error page, a session is required (so session below is non-null),
         // an 8192-character buffer, and autoflush on. The buffer is what the catch block clears
         // on error.
         pageContext = _jspxFactory.getPageContext(this, request, response,
         			null, true, 8192, true);
         _jspx_page_context = pageContext;
         application = pageContext.getServletContext();
         config = pageContext.getServletConfig();
         session = pageContext.getSession();
         out = pageContext.getOut();
         _jspx_out = out;

      out.write('\n');
      // Modules client library //
      JSPConduit c = JSPConduit.getJSPConduit(request);
      // Load string tables
      c.stringTable("DevResources");
      // Both string tables are loaded before any c.string lookup further down, such as ProductName
      // and the two ModifyUser.*.FullWidth alert texts.
      c.stringTable("BaseResources");

      out.write("\n\n\n\n<HTML>\n<HEAD>\n   <TITLE>");
      out.print( c.string("ProductName") );
      out.write("</TITLE>\n\n   ");
      // The final true argument flushes out before the included page writes, so markup already
      // buffered comes first in the response.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
      out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\n   ");
      // Each of these helpers returns true only when its tag's doEndTag answers SKIP_PAGE;
      // returning here leaves the rest of the page unwritten.
      if (_jspx_meth_iman_uihandlerTools_0(_jspx_page_context))
         return;
      out.write("\n   ");
      if (_jspx_meth_iman_pageScripts_0(_jspx_page_context))
         return;
      out.write("\n   ");
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
         return;
      out.write("\n   ");
      if (_jspx_meth_iman_validateNumberScripts_0(_jspx_page_context))
         return;
      out.write("\n   <LINK rel='stylesheet' href='");
      out.print(  (c.getModulesUrl() + "/dev/css/hf_style.css") );
      out.write("'>\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
      out.write("\n   ");
      // Must come before the Description row, because _jspx_meth_x_set_0 and _jspx_meth_x_out_0
      // select from the edasXml variable that this parse defines.
      if (_jspx_meth_x_parse_0(_jspx_page_context))
         return;
      out.write("\n   ");
      // The mvsel editor scripts are always written. _jspx_meth_c_if_0 below adds the mvie scripts
      // only when DeviceType is 'browser'.
      if (_jspx_meth_iman_mvedScripts_0(_jspx_page_context))
         return;
      out.write("\n   ");
      if (_jspx_meth_c_if_0(_jspx_page_context))
         return;
      // The two MVStringEditor script files are loaded from the modules URL that c supplies, the
      // same base used for the stylesheet link above.
      out.write("   \n   <SCRIPT language=\"JavaScript\" src=\"");
      out.print(  (c.getModulesUrl() + "/dev/javascripts/") );
      out.write("MVStringEditor.js\"></script>\n   <SCRIPT language=\"JavaScript\" src=\"");
      out.print(  (c.getModulesUrl() + "/dev/javascripts/") );
      // mvedChange is the client callback registered for the phone and fax editors. When the
      // changed editor is one of them and validationLogic finds a disallowed character in its
      // field, it removes the entry. In mvie mode it clears the text box and shifts list entries
      // left from m_selectedRow, shortening the list by one; in other modes it calls mvselRemove.
      // It then alerts a localized message and refocuses the field.
      out.write("MVStringEditorIE.js\"></script>\n   \n   <SCRIPT language=\"JavaScript\">\n   \t\tfunction mvedChange(name){\n        \t //alert(\"An MVStringEditor has changed: \"+name);\n         \tif(name != null || name != \"\"){\n    \t    \tvar editorName=\"\"+name;\n        \t \tvar telephoneNumberVal = document.forms[0]._Telephone_Number.value;\n\t\t\t\tvar faxNumberVal = document.forms[0]._Facsimile_Telephone_Number.value;\n\t\t\t\tvar returnValTel = validationLogic(telephoneNumberVal);\n\t\t\t\tvar returnValFax = validationLogic(faxNumberVal);\n\t\t         //alert(\"editorName\"+editorName);\n\t\t\t\tif(editorName==\"_Telephone_Number\" && returnValTel== \"success\"){\n\t\t\t\t\tvar mvse = eval(\"window.mv\" + name);\n\t\t\t\t\tif(mvse.m_mode==\"mvie\"){\n\t               \t\tmvse.m_tb.value=\"\";\n\t               \t\tif(mvse.m_tb.value==\"\" && mvse.m_list.length>0){\n         \t\t\t\t\tfor(var i=mvse.m_selectedRow; i<mvse.m_list.length-1; i++)\n         \t\t\t\t\t\tmvse.m_list[i] = mvse.m_list[i+1];\n         \t\t\t\t\tmvse.m_list.length = mvse.m_list.length-1;\n         \t\t\t\t\tmvieShowListUnderneath(mvse);\n         \t\t\t\t\tmvieOnChange(mvse);\n");
      out.write("      \t\t\t\t\t}\n\t            \t}else{\n\t\t\t\t\t\tjavascript:mvselRemove(mvse);\n\t\t\t\t\t}\n\t\t\t\t\talert(\"");
      // The alert text is spliced into a double-quoted JavaScript string literal as it comes from
      // the string table.
      out.print( c.string("ModifyUser.PhoneNumber.FullWidth") );
      out.write("\");\n\t\t\t\t\tdocument.forms[0]._Telephone_Number.focus();\n\t\t\t\t\treturn;\n\t\t\t\t}\n            \tif(editorName==\"_Facsimile_Telephone_Number\" && returnValFax== \"success\"){\n\t\t\t\t\tvar mvse = eval(\"window.mv\" + name);\n\t\t\t\t\tif(mvse.m_mode==\"mvie\"){\n\t               \t\tmvse.m_tb.value=\"\";\n\t               \t\tif(mvse.m_tb.value==\"\" && mvse.m_list.length>0){\n         \t\t\t\t\tfor(var i=mvse.m_selectedRow; i<mvse.m_list.length-1; i++)\n         \t\t\t\t\t\tmvse.m_list[i] = mvse.m_list[i+1];\n         \t\t\t\t\tmvse.m_list.length = mvse.m_list.length-1;\n         \t\t\t\t\tmvieShowListUnderneath(mvse);\n         \t\t\t\t\tmvieOnChange(mvse);\n      \t\t\t\t\t}\n\t            \t}else{\n\t\t\t\t\t\tjavascript:mvselRemove(mvse);\n\t\t\t\t\t}\n\t\t\t\t\talert(\"");
      out.print( c.string("ModifyUser.FaxNumber.FullWidth") );
      // validationLogic returns "success" as soon as one character code lies strictly between
      // either pair of bounds; h2d parses the bounds from hex. Otherwise it returns "fail", so an
      // empty input yields "fail" because the loop never runs. In this script "success" therefore
      // means the value contains a disallowed character.
      out.write("\");\n\t\t\t\t\tdocument.forms[0]._Facsimile_Telephone_Number.focus();\n\t\t\t\t\treturn;\n\t\t\t\t}\n\t\t\t}\n\t\t}\n\n\t\tfunction validationLogic(input){\n\t\t\tvar FULLWIDTH_CHAR_MIN_RANGE = \"FF01\";\n\t\t\tvar FULLWIDTH_CHAR_MAX_RANGE = \"FF60\";\n\t\t\tvar FULLWIDTH_SIGN_MIN_RANGE = \"FFE0\";\n\t\t\tvar FULLWIDTH_SIGN_MAX_RANGE = \"FFE6\";\n\t\t\tvar result=\"fail\";\n\t\t\tfor (var counter = 0; counter <= input.length - 1; counter++) {\n\t\t\t\tvar charAscii=input.charCodeAt(counter);\n\t\t\t\tif ((charAscii > h2d(FULLWIDTH_CHAR_MIN_RANGE) \n\t\t\t\t\t\t&& charAscii < h2d (FULLWIDTH_CHAR_MAX_RANGE))\n\t\t\t\t\t\t||(charAscii > h2d(FULLWIDTH_SIGN_MIN_RANGE) \n\t\t\t\t\t\t&& charAscii < h2d(FULLWIDTH_SIGN_MAX_RANGE))) {\n\t\t\t\t\tresult=\"success\";\t\n\t\t\t\t\tif(result == \"success\"){\n\t\t\t\t\t\treturn result;\n\t\t\t\t\t}\n\t\t\t\t\t}else{\n\t\t\t\t\t\tresult=\"fail\"\n\t\t\t\t\t}\n\t\t\t}\n\t\t\treturn result;\n  \t\t}\n\n\n\n  \t\tfunction d2h(d) {\n    \t\treturn d.toString(16);\n     \t}\n\t\t\n  \t\tfunction h2d(h) {\n\t\t\treturn parseInt(h,16);\n     \t}\t\n   \t\t\n      function onInit()\n      {\n         ");
      // Only when Task.moo is "false" is the CN editor filled on load from the otherName value,
      // which JSPConduit.toScript prepares for the JavaScript string literal. This matches the CN
      // row below, which is rendered only in that case.
      if ( c.var("Task.moo").equals("false") )
      {
      out.write("\n            mvLoadFromPack(\"_CN\", \"");
      out.print( JSPConduit.toScript(c.var("otherName")) );
      out.write("\");\n         ");
      }
      out.write("\n      }\n\n      function isPageValid()\n      {\n         var form=document.forms[0];\n\n         ");
      // Before submitting, isPageValid copies the CN editor's packed values back into the hidden
      // otherName input and then lets notifyAllOfExit decide validity. Both steps apply only when
      // the CN row exists.
      if ( c.var("Task.moo").equals("false") )
      {
      out.write("\n            form.otherName.value = mvGetValuesAsPack(\"_CN\" );   // exit for OtherName (CN)\n         ");
      }
      // The form posts to webacc, and the hidden inputs written below carry each field's value
      // with the submission.
      out.write("\n\n         return notifyAllOfExit();\n      }\n   </SCRIPT>\n</HEAD>\n\n<BODY onLoad=\"onInit();\">\n<FORM name=\"form\" method=post action=\"webacc\">\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      out.write('\n');
      out.write('\t');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
      out.write("\n\n   <!---- UI Created by UiHandlers ---->\n   <TABLE class=\"mediumtext\" border='0' bgcolor='#FFFFFF' cellpadding='0' cellspacing='0'>\n      <!-- CN -->\n      ");
      // The CN (otherName) row appears only when Task.moo is "false", the same condition that
      // guards its onInit and isPageValid script.
      if ( c.var("Task.moo").equals("false") )
      {
      out.write("\n      <TR>\n         <TD align=left>\n            ");
      out.print( c.string("otherName") );
      out.write(":&nbsp;\n         </TD>\n         ");
      // The session must hold a DeviceType attribute, otherwise equals throws and the catch block
      // handles it. For "pocket" the label and the editor are put on separate table rows.
      if(session.getAttribute("DeviceType").equals("pocket")){
      out.write("</TR><TR>");
      }
      out.write("\n         <TD>\n            <INPUT name='otherName' type=hidden value=\"");
      // The hidden input's value is c.var("otherName") passed through JSPConduit.formatMessage
      // with the toHtml pattern from c, so the value is written through that pattern rather than
      // raw.
      out.print( JSPConduit.formatMessage( c.var("toHtml"), new String[]{ c.var("otherName") } ) );
      out.write("\">\n            ");
      	// The editor settings are stored in c under MVStringEditor_* keys before the
      	// MVStringEditor_inc.jsp include below, which renders the editor for the name set here. CN
      	// sets no MVStringEditor_xml, unlike the rows that follow.
      	c.set("MVStringEditor_name", "_CN");
      	c.set("MVStringEditor_minLength", "1");
      	c.set("MVStringEditor_maxLength", "64");
      	c.set("MVStringEditor_ignoreCase", "true");
      	c.set("MVStringEditor_enforceUnique", "true");
      	// Only the rights values "R" and "NONE" make the editor read-only. The flag is set for
      	// each field, so one field's value does not carry over to the next.
      	if( c.var("otherNameRights").equals("R") || c.var("otherNameRights").equals("NONE") )
      		c.set("MVStringEditor_readonly", "true");
      	else
      		c.set("MVStringEditor_readonly", "false");
      	
      out.write("\n            ");
      // The include has to follow the c.set calls above, because the editor page renders with
      // whatever MVStringEditor_* settings are in c at that moment.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\n         </TD>\n         <TD valign=top>\n            ");
      if( c.var("Task.moo").equals("true") )
      		{
      			// The mode selector's name is set in c just before ModeSelectorMV_inc.jsp is
      			// included, following the same set-then-include pattern as the editor.
      			c.set("ModeSelectorMV.name", "_CN_mode");
      		
      out.write("&nbsp;&nbsp;");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
      	}
      	
      out.write("\n         </TD>\n      </TR>\n      <TR><TD height=9></TD></TR>\n      ");
      }
      // The L row is always rendered, whatever the Task.moo value; only its mode selector depends
      // on Task.moo being "true".
      out.write("\n      <!-- L -->\n      <TR>\n         <TD align=left>\n            ");
      out.print( c.var("LDisplayName") );
      out.write(":&nbsp;\n         </TD>\n         ");
      if(session.getAttribute("DeviceType").equals("pocket")){
      out.write("</TR><TR>");
      }
      out.write("\n         <TD>\n            <INPUT name='eDir$target$L' type=hidden value=\"");
      // As with otherName, the current value is formatted through the toHtml pattern into the
      // hidden eDir$target$L input.
      out.print( JSPConduit.formatMessage( c.var("toHtml"), new String[]{ c.var("eDir$target$L") } ) );
      out.write("\">\n            ");
      	c.set("MVStringEditor_name", "_L");
      	// The editor's current value is passed in MVStringEditor_xml, taken from the same
      	// eDir$target$L variable as the hidden input above.
      	c.set("MVStringEditor_xml", c.var("eDir$target$L"));
      	c.set("MVStringEditor_minLength", "1");
      	c.set("MVStringEditor_maxLength", "128");
      	c.set("MVStringEditor_ignoreCase", "true");
      	c.set("MVStringEditor_enforceUnique", "true");
      	// Read-only when eDirRights$target$L is "R" or "NONE"; any other value, for example "RW",
      	// leaves the editor writable.
      	if( c.var("eDirRights$target$L").equals("R") || c.var("eDirRights$target$L").equals("NONE") )
      		c.set("MVStringEditor_readonly", "true");
      	else
      		c.set("MVStringEditor_readonly", "false");
      	
      out.write("\n            ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\n         </TD>\n         <TD valign=top>\n            ");
      // With Task.moo "true", a per-field mode selector named _L_mode is added next to the editor.
      if( c.var("Task.moo").equals("true") )
      		{
      			c.set("ModeSelectorMV.name", "_L_mode");
      		
      out.write("&nbsp;&nbsp;");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
      }
      out.write("\n         </TD>\n      </TR>\n   <TR><TD height=9></TD></TR>\n      <!-- OU -->\n      <TR>\n         <TD align=left>\n            ");
      out.print( c.var("OUDisplayName") );
      out.write(":&nbsp;\n         </TD>\n         ");
      if(session.getAttribute("DeviceType").equals("pocket")){
      out.write("</TR><TR>");
      }
      out.write("\n         <TD>\n            <INPUT name='eDir$target$OU' type=hidden value=\"");
      out.print( JSPConduit.formatMessage( c.var("toHtml"), new String[]{ c.var("eDir$target$OU") } ) );
      out.write("\">\n            ");
      	// The OU editor takes entries of 1 to 64 characters, compared case-insensitively and kept
      	// unique, the same limits as CN but half the 128 allowed for L.
      	c.set("MVStringEditor_name", "_OU");
      	c.set("MVStringEditor_xml", c.var("eDir$target$OU"));
      	c.set("MVStringEditor_minLength", "1");
      	c.set("MVStringEditor_maxLength", "64");
      	c.set("MVStringEditor_ignoreCase", "true");
      	c.set("MVStringEditor_enforceUnique", "true");
      	// Same rights rule as L, read from eDirRights$target$OU.
      	if( c.var("eDirRights$target$OU").equals("R") || c.var("eDirRights$target$OU").equals("NONE") )
      		c.set("MVStringEditor_readonly", "true");
      	else
      		c.set("MVStringEditor_readonly", "false");
      	
      out.write("\n            ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\n         </TD>\n         <TD valign=top>\n            ");
      if( c.var("Task.moo").equals("true") )
      		{
      			c.set("ModeSelectorMV.name", "_OU_mode");
      		
      out.write("&nbsp;&nbsp;");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
      }
      out.write("\n         </TD>\n      </TR>\n   <TR><TD height=9></TD></TR>\n      <!-- Telephone Number -->\n      <TR>\n         <TD align=left>\n            ");
      out.print( c.var("Telephone_NumberDisplayName") );
      out.write(":&nbsp;\n         </TD>\n         ");
      if(session.getAttribute("DeviceType").equals("pocket")){
      out.write("</TR><TR>");
      }
      out.write("\n         <TD>\n            <INPUT name='eDir$target$Telephone_Number' type=hidden value=\"");
      out.print( JSPConduit.formatMessage( c.var("toHtml"), new String[]{ c.var("eDir$target$Telephone_Number") } ) );
      out.write("\">\n            ");
      	// Phone and fax set only maxLength 32 and enforceUnique. Unlike the rows above, they set
      	// neither minLength nor ignoreCase.
      	c.set("MVStringEditor_name", "_Telephone_Number");
      	c.set("MVStringEditor_xml", c.var("eDir$target$Telephone_Number"));
      	c.set("MVStringEditor_maxLength", "32");
      	c.set("MVStringEditor_enforceUnique", "true");
      	// Registers the mvedChange script above as this editor's change callback. mvedChange acts
      	// only when the editor name is _Telephone_Number or _Facsimile_Telephone_Number, so both
      	// names must stay as set here.
      	c.set("MVStringEditor_onChangeCallback","mvedChange");
      	// Same rights rule as the rows above, read from eDirRights$target$Telephone_Number.
      	if( c.var("eDirRights$target$Telephone_Number").equals("R") || c.var("eDirRights$target$Telephone_Number").equals("NONE") )
      		c.set("MVStringEditor_readonly", "true");
      	else
      		c.set("MVStringEditor_readonly", "false");
      	
      out.write("\n            ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\n         </TD>\n         <TD valign=top>\n            ");
      if( c.var("Task.moo").equals("true") )
      		{
      			c.set("ModeSelectorMV.name", "_Telephone_Number_mode");
      		
      out.write("&nbsp;&nbsp;");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
      }
      out.write("\n         </TD>\n      </TR>\n   <TR><TD height=9></TD></TR>\n      <!-- Facsimile Telephone Number -->\n      <TR>\n         <TD align=left>\n            ");
      out.print( c.var("Facsimile_Telephone_NumberDisplayName") );
      out.write(":&nbsp;\n         </TD>\n         ");
      if(session.getAttribute("DeviceType").equals("pocket")){
      out.write("</TR><TR>");
      }
      out.write("\n         <TD>\n            <INPUT name='eDir$target$Facsimile_Telephone_Number' type=hidden value=\"");
      out.print( JSPConduit.formatMessage( c.var("toHtml"), new String[]{ c.var("eDir$target$Facsimile_Telephone_Number") } ) );
      out.write("\">\n            ");
      	// Mirrors the telephone row: same length limit, same uniqueness and the same mvedChange
      	// callback, which checks this field's value through validationLogic.
      	c.set("MVStringEditor_name", "_Facsimile_Telephone_Number");
      	c.set("MVStringEditor_xml", c.var("eDir$target$Facsimile_Telephone_Number"));
      	c.set("MVStringEditor_maxLength", "32");
      	c.set("MVStringEditor_enforceUnique", "true");
      	c.set("MVStringEditor_onChangeCallback","mvedChange");
      	 // Same rights rule as the rows above, read from
      	 // eDirRights$target$Facsimile_Telephone_Number.
      	 if( c.var("eDirRights$target$Facsimile_Telephone_Number").equals("R") || c.var("eDirRights$target$Facsimile_Telephone_Number").equals("NONE") )
      		c.set("MVStringEditor_readonly", "true");
      	else
      		c.set("MVStringEditor_readonly", "false");
      out.write("\n            ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\n         </TD>\n         <TD valign=top>\n            ");
      // With Task.moo "true", a mode selector named _Facsimile_Telephone_Number_mode is added
      // beside the fax editor.
      if( c.var("Task.moo").equals("true") )
      		{
      			c.set("ModeSelectorMV.name", "_Facsimile_Telephone_Number_mode");
      		
      out.write("&nbsp;&nbsp;");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
      }
      // The Description row is built from tag helpers rather than c.set and includes. Its rights
      // come from the edasRights EL variable and its value and mode come from the parsed edasXml
      // document.
      out.write("\n         </TD>\n      </TR>\n   <TR><TD height=9></TD></TR>\n      <!-- Description -->\n   <TR>\n      <TD align=left>\n         ");
      if (_jspx_meth_c_out_0(_jspx_page_context))
         return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      // This row's pocket check tests the EL variable DEVICE_TYPE, not the session attribute
      // DeviceType used by the rows above.
      if (_jspx_meth_c_if_1(_jspx_page_context))
         return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_2(_jspx_page_context))
         return;
      out.write("\n\n         ");
      // The order is required: the XML node set and the big-box flag are placed in request scope
      // before _jspx_meth_iman_mved_0 renders the editor.
      if (_jspx_meth_x_set_0(_jspx_page_context))
         return;
      out.write("\n         ");
      if (_jspx_meth_c_set_0(_jspx_page_context))
         return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_0(_jspx_page_context))
         return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      // _jspx_meth_c_set_1 must run before _jspx_meth_iman_mooMode_0, because the mode selector's
      // value ${mode} is the variable it defines.
      if (_jspx_meth_c_set_1(_jspx_page_context))
         return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_0(_jspx_page_context))
         return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n   </TABLE>\n\n\n</FORM>\n</BODY>\n</HTML>\n");
      } catch (Throwable t) {
         // SkipPageException is passed over silently. Any other Throwable discards buffered,
         // unsent output before handlePageException runs, so a partial page is not mixed with the
         // error output.
         if (!(t instanceof SkipPageException)){
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
               out.clearBuffer();
            if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
      } finally {
         // The page context is always handed back to the factory, on success, on an early return
         // from a helper, or after an error.
         if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
      }
   }

   /**
    * Borrows an iman:uihandlerTools handler from its pool, binds it to the page context as a
    * top-level tag (null parent), and runs start and end. It returns true if the end answers
    * SKIP_PAGE. Otherwise it returns the handler to the pool and false.
    */
   private boolean _jspx_meth_iman_uihandlerTools_0(PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  iman:uihandlerTools
      iManUiHandlerToolsTag _jspx_th_iman_uihandlerTools_0 = (iManUiHandlerToolsTag) _jspx_tagPool_iman_uihandlerTools_nobody.get(com.novell.emframe.tags.iManUiHandlerToolsTag.class);
      _jspx_th_iman_uihandlerTools_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_uihandlerTools_0.setParent(null);
      int _jspx_eval_iman_uihandlerTools_0 = _jspx_th_iman_uihandlerTools_0.doStartTag();
      // On SKIP_PAGE the method returns before reuse, so the handler is not handed back to the
      // pool on that path.
      if (_jspx_th_iman_uihandlerTools_0.doEndTag() == Tag.SKIP_PAGE)
         return true;
      _jspx_tagPool_iman_uihandlerTools_nobody.reuse(_jspx_th_iman_uihandlerTools_0);
      return false;
   }

   /**
    * Same borrow, run and reuse sequence as the tag helper above, for iman:pageScripts, with no
    * attributes.
    */
   private boolean _jspx_meth_iman_pageScripts_0(PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  iman:pageScripts
      iManPageScriptsTag _jspx_th_iman_pageScripts_0 = (iManPageScriptsTag) _jspx_tagPool_iman_pageScripts_nobody.get(com.novell.emframe.tags.iManPageScriptsTag.class);
      _jspx_th_iman_pageScripts_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_pageScripts_0.setParent(null);
      int _jspx_eval_iman_pageScripts_0 = _jspx_th_iman_pageScripts_0.doStartTag();
      if (_jspx_th_iman_pageScripts_0.doEndTag() == Tag.SKIP_PAGE)
         return true;
      _jspx_tagPool_iman_pageScripts_nobody.reuse(_jspx_th_iman_pageScripts_0);
      return false;
   }

   /**
    * Same sequence for iman:eMFrameScripts, with no attributes.
    */
   private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  iman:eMFrameScripts
      iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
      _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_eMFrameScripts_0.setParent(null);
      int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
      if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == Tag.SKIP_PAGE)
         return true;
      _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
      return false;
   }

   /**
    * Same sequence for iman:validateNumberScripts, with no attributes.
    */
   private boolean _jspx_meth_iman_validateNumberScripts_0(PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  iman:validateNumberScripts
      iManValidateNumberScripts _jspx_th_iman_validateNumberScripts_0 = (iManValidateNumberScripts) _jspx_tagPool_iman_validateNumberScripts_nobody.get(com.novell.emframe.tags.iManValidateNumberScripts.class);
      _jspx_th_iman_validateNumberScripts_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_validateNumberScripts_0.setParent(null);
      int _jspx_eval_iman_validateNumberScripts_0 = _jspx_th_iman_validateNumberScripts_0.doStartTag();
      if (_jspx_th_iman_validateNumberScripts_0.doEndTag() == Tag.SKIP_PAGE)
         return true;
      _jspx_tagPool_iman_validateNumberScripts_nobody.reuse(_jspx_th_iman_validateNumberScripts_0);
      return false;
   }

   /**
    * Parses the value of ${edas} as XML and stores the result in the variable edasXml.
    * _jspx_meth_x_set_0 and _jspx_meth_x_out_0 later select from it as $edasXml.
    */
   private boolean _jspx_meth_x_parse_0(PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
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

   private boolean _jspx_meth_iman_mvedScripts_0(PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  iman:mvedScripts
      iManMvedHeaderTag _jspx_th_iman_mvedScripts_0 = (iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts_mode_nobody.get(com.novell.emframe.tags.iManMvedHeaderTag.class);
      _jspx_th_iman_mvedScripts_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_mvedScripts_0.setParent(null);
      // The mvsel mode of the editor header scripts is written unconditionally;
      // _jspx_meth_iman_mvedScripts_1 writes the mvie mode inside the browser-only c:if.
      _jspx_th_iman_mvedScripts_0.setMode("mvsel");
      int _jspx_eval_iman_mvedScripts_0 = _jspx_th_iman_mvedScripts_0.doStartTag();
      if (_jspx_th_iman_mvedScripts_0.doEndTag() == Tag.SKIP_PAGE)
         return true;
      _jspx_tagPool_iman_mvedScripts_mode_nobody.reuse(_jspx_th_iman_mvedScripts_0);
      return false;
   }

   /**
    * Writes the body, which is the mvie editor scripts, only when ${DeviceType=='browser'} holds.
    * The body runs once and again only while doAfterBody answers EVAL_BODY_AGAIN.
    */
   private boolean _jspx_meth_c_if_0(PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  c:if
      org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
      _jspx_th_c_if_0.setPageContext(_jspx_page_context);
      _jspx_th_c_if_0.setParent(null);
      _jspx_th_c_if_0.setTest("${DeviceType=='browser'}");
      int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
      if (_jspx_eval_c_if_0 != Tag.SKIP_BODY) {
         do {
            out.write("\n      ");
            // A true result from the nested tag propagates up, so _jspService also stops. In that
            // case this c:if handler is not returned to its pool.
            if (_jspx_meth_iman_mvedScripts_1(_jspx_th_c_if_0, _jspx_page_context))
               return true;
            out.write("\n   ");
            int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
               break;
         } while (true);
      }
      if (_jspx_th_c_if_0.doEndTag() == Tag.SKIP_PAGE)
         return true;
      _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
      return false;
   }

   /**
    * Shares the mvedScripts pool with _jspx_meth_iman_mvedScripts_0 because both use only the mode
    * attribute. Its parent is the enclosing c:if handler passed in by the caller.
    */
   private boolean _jspx_meth_iman_mvedScripts_1(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  iman:mvedScripts
      iManMvedHeaderTag _jspx_th_iman_mvedScripts_1 = (iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts_mode_nobody.get(com.novell.emframe.tags.iManMvedHeaderTag.class);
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
    * Writes the Description label from the EL variable DescriptionDisplayName through c:out,
    * unlike the other rows, which print c.var values directly.
    */
   private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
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
    * Emits "</TR><TR>" so that, for pocket devices, the Description label and editor sit on
    * separate rows, matching the session-based split used by the other rows.
    */
   private boolean _jspx_meth_c_if_1(PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  c:if
      org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_1 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
      _jspx_th_c_if_1.setPageContext(_jspx_page_context);
      _jspx_th_c_if_1.setParent(null);
      _jspx_th_c_if_1.setTest("${DEVICE_TYPE=='pocket'}");
      int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();
      if (_jspx_eval_c_if_1 != Tag.SKIP_BODY) {
         do {
            out.write("</TR><TR>");
            int evalDoAfterBody = _jspx_th_c_if_1.doAfterBody();
            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
               break;
         } while (true);
      }
      if (_jspx_th_c_if_1.doEndTag() == Tag.SKIP_PAGE)
         return true;
      _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_1);
      return false;
   }

   /**
    * Only when edasRights.target.Description.writeable is true are the hidden
    * eDir$target$Description input and the addToNotificationList registration written. A read-only
    * Description therefore contributes no hidden field and no notification entry.
    */
   private boolean _jspx_meth_c_if_2(PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  c:if
      org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_2 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
      _jspx_th_c_if_2.setPageContext(_jspx_page_context);
      _jspx_th_c_if_2.setParent(null);
      _jspx_th_c_if_2.setTest("${edasRights.target.Description.writeable}");
      int _jspx_eval_c_if_2 = _jspx_th_c_if_2.doStartTag();
      if (_jspx_eval_c_if_2 != Tag.SKIP_BODY) {
         do {
            out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$Description\" value=\"");
            if (_jspx_meth_c_out_1(_jspx_th_c_if_2, _jspx_page_context))
               return true;
            // The registration pairs 'Description' with 'uih_mvStringEditor', which presumably
            // lets notifyAllOfExit in isPageValid reach this editor on submit.
            out.write("\" >\n            <SCRIPT>addToNotificationList('Description', 'uih_mvStringEditor');</SCRIPT>\n         ");
            int evalDoAfterBody = _jspx_th_c_if_2.doAfterBody();
            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
               break;
         } while (true);
      }
      if (_jspx_th_c_if_2.doEndTag() == Tag.SKIP_PAGE)
         return true;
      _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_2);
      return false;
   }

   /**
    * Writes the current Description value into the hidden input's value attribute. It draws from
    * the escapeXml pool because it sets that extra attribute.
    */
   private boolean _jspx_meth_c_out_1(JspTag _jspx_th_c_if_2, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  c:out
      org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
      _jspx_th_c_out_1.setPageContext(_jspx_page_context);
      _jspx_th_c_out_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_2);
      _jspx_th_c_out_1.setValue("${eDir$target$Description}");
      // With escapeXml "true", characters such as & and " in the value are written as entities, so
      // a quote in the text cannot end the attribute.
      _jspx_th_c_out_1.setEscapeXml("true");
      int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
      if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE)
         return true;
      _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_1);
      return false;
   }

   /**
    * Selects the Description node from the parsed edasXml with XPath and stores it in request
    * scope as MVStringEditor_xmlNodeSet, ahead of the editor tag that follows.
    */
   private boolean _jspx_meth_x_set_0(PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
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
    * Puts MVStringEditor_bigEditBox = "true" in request scope before the Description editor is
    * rendered.
    */
   private boolean _jspx_meth_c_set_0(PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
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
    * Renders the Description editor in mvsel mode, with entries of 1 to 1024 characters, unique
    * and case-insensitive, in a bigger box of size 4.
    */
   private boolean _jspx_meth_iman_mved_0(PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  iman:mved
      iManMvedTag _jspx_th_iman_mved_0 = (iManMvedTag) _jspx_tagPool_iman_mved_size_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody.get(com.novell.emframe.tags.iManMvedTag.class);
      _jspx_th_iman_mved_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_mved_0.setParent(null);
      _jspx_th_iman_mved_0.setMode("mvsel");
      _jspx_th_iman_mved_0.setMaxLength("1024");
      // Read-only is the negation of the same writeable flag that _jspx_meth_c_if_2 tests, so the
      // editor is writable exactly when the hidden input is written.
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
    * Sets the page variable mode to the output of its body, which is the x:out of the Description
    * node's mode attribute. The mode selector rendered next reads that variable as ${mode}.
    */
   private boolean _jspx_meth_c_set_1(PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  c:set
      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_1 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
      _jspx_th_c_set_1.setPageContext(_jspx_page_context);
      _jspx_th_c_set_1.setParent(null);
      _jspx_th_c_set_1.setVar("mode");
      int _jspx_eval_c_set_1 = _jspx_th_c_set_1.doStartTag();
      if (_jspx_eval_c_set_1 != Tag.SKIP_BODY) {
         // Unless the handler asks to include its body directly, output is redirected into a
         // pushed BodyContent so the body text becomes the variable's value instead of going to
         // the page.
         if (_jspx_eval_c_set_1 != Tag.EVAL_BODY_INCLUDE) {
            out = pageContext.pushBody();
            _jspx_th_c_set_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            _jspx_th_c_set_1.doInitBody();
         }
         do {
            // The x:out helper fetches the writer from the page context, which at this point is
            // the pushed BodyContent, so its output is what c:set captures.
            if (_jspx_meth_x_out_0(_jspx_th_c_set_1, _jspx_page_context))
               return true;
            int evalDoAfterBody = _jspx_th_c_set_1.doAfterBody();
            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
               break;
         } while (true);
         // popBody restores the page writer only when it was pushed above, keeping pushes and pops
         // balanced.
         if (_jspx_eval_c_set_1 != Tag.EVAL_BODY_INCLUDE)
            out = pageContext.popBody();
      }
      if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE)
         return true;
      _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_1);
      return false;
   }

   /**
    * Writes the value of the mode attribute of /edas/Description in the parsed edasXml into
    * whatever writer is current. Its caller has redirected that writer into the enclosing c:set
    * body.
    */
   private boolean _jspx_meth_x_out_0(JspTag _jspx_th_c_set_1, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  x:out
      org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_0 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
      _jspx_th_x_out_0.setPageContext(_jspx_page_context);
      _jspx_th_x_out_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_1);
      _jspx_th_x_out_0.setSelect("$edasXml/edas/Description/@mode");
      int _jspx_eval_x_out_0 = _jspx_th_x_out_0.doStartTag();
      if (_jspx_th_x_out_0.doEndTag() == Tag.SKIP_PAGE)
         return true;
      _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_0);
      return false;
   }

   /**
    * Renders the mode selector named _Description_mode with multi set to "true" and preselects the
    * value held in ${mode}. That variable is only set if _jspx_meth_c_set_1 has run first.
    */
   private boolean _jspx_meth_iman_mooMode_0(PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  iman:mooMode
      iManMooModeTag _jspx_th_iman_mooMode_0 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(com.novell.emframe.tags.iManMooModeTag.class);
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
}
