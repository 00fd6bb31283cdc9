package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;
import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

public final class DGFilterPage_jsp extends HttpJspBase implements JspSourceDependent {
  
  
  


  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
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
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!--\n\n   Name:  DGFilterPage.jsp\n\n\n\n   Copyright (c) 1997-2003 Acme Corp.  All Rights Reserved.\n\n\n\n   THIS WORK IS SUBJECT TO U.S. AND INTERNATIONAL COPYRIGHT LAWS AND TREATIES.\n\n   USE AND REDISTRIBUTION OF THIS WORK IS SUBJECT TO THE LICENSE AGREEMENT\n\n   ACCOMPANYING THE SOFTWARE DEVELOPMENT KIT (SDK) THAT CONTAINS THIS WORK.\n\n   PURSUANT TO THE SDK LICENSE AGREEMENT, ACME HEREBY GRANTS TO DEVELOPER A\n\n   ROYALTY-FREE, NON-EXCLUSIVE LICENSE TO INCLUDE ACME'S SAMPLE CODE IN ITS\n\n   PRODUCT. ACME GRANTS DEVELOPER WORLDWIDE DISTRIBUTION RIGHTS TO MARKET,\n\n   DISTRIBUTE, OR SELL ACME'S SAMPLE CODE AS A COMPONENT OF DEVELOPER'S\n\n   PRODUCTS. ACME SHALL HAVE NO OBLIGATIONS TO DEVELOPER OR DEVELOPER'S\n\n   CUSTOMERS WITH RESPECT TO THIS CODE.\n\n\n\n-->\n\n\n\n\n\n\n\n");

   JSPConduit c = new JSPConduit(request);

   

      out.write("\n\n\n\n\n\n");
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write("\n\n\n<html>\n\n   <head>\n\n      <title>");
      if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
      out.write("</title>\n\n      <link rel=\"stylesheet\" href=\"");
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write("/portal/modules/dev/css/hf_style.css\">\n\n      ");
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\n\n      ");
      if (_jspx_meth_iman_osScripts_0(_jspx_page_context))
        return;
      out.write("\n\n     \t");
      if (_jspx_meth_iman_include_0(_jspx_page_context))
        return;
      out.write("\n\n      ");
      if (_jspx_meth_iman_include_1(_jspx_page_context))
        return;
      out.write("\n\n      <script language=\"JavaScript\">\n\n\n\n         function isPageValid()\n         {\n            //alert(document.DGFilterPageForm.basednControl2.value);\n");
      out.write("\t\t\t\tdocument.DGFilterPageForm.basednControl.value = urlEncode( document.DGFilterPageForm.basednControl2.value );\n\t\t\t\t//alert(document.DGFilterPageForm.basednControl.value);\n");
      out.write("            document.DGFilterPageForm.asHiddenField.value = urlEncode( document.DGFilterPageForm.filterControl.value );\n");
      out.write("\t\t\t\tdocument.DGFilterPageForm.target = \"bookBody\";\n\n            return true;\n\n         }\n\n\n\n");
      out.write("\t\t\tfunction updateFilter( filter, filterXML )\n\t\t\t{\n\t\t\t\twith( document.forms[0] )\n\n\t\t\t\t{\n\n\t\t\t\t\tif ( useDynamicSettingsCheckbox.checked == true )\n\n\t\t\t\t\t{\n\n\t\t\t\t\t\tfilterControl.value = filter;\n\n\t\t\t\t\t\tadvancedSelectionXML.value = filterXML;\n\n\t\t\t\t\t}\n\n\t\t\t\t}\n\n\t\t\t}\n\n\n\n");
      out.write("\t\t\tfunction EnableDisableDynamicControl()\n\t\t\t{\n\t\t\t\twith( document.forms[0] )\n\t\t\t\t{\n               if (hasRoleAssignments.value == \"true\")\n               {\n                  alert(\"");
      if (_jspx_meth_iman_string_1(_jspx_page_context))
        return;
      out.write("\");\n                  if ( useDynamicSettingsCheckbox.checked == true )\n                  {\n                     useDynamicSettingsCheckbox.checked = false;\n                  }\n                  else\n                  {\n                     useDynamicSettingsCheckbox.checked = true;\n                  }\n               }\n\n");
      out.write("\t\t\t\t\tif ( useDynamicSettingsCheckbox.checked == true && hasRoleAssignments.value == \"false\")\n");
      out.write("\t\t\t\t\t{\n\n\t\t\t\t\t\tuseDynamicSettings.value = \"true\";\n\n\t\t\t\t\t\tallValuesControl.disabled = false;\n\n\t\t\t\t\t\tbasednControl2.disabled = false;\n\n\t\t\t\t\t\tscopeControl.disabled = false;\n\n\t\t\t\t\t\txchainControl.disabled = false;\n\n");
      out.write("\t\t\t\t\t}\n\n\t\t\t\t\telse if ( useDynamicSettingsCheckbox.checked == false && hasRoleAssignments.value == \"false\")\n");
      out.write("    \t\t\t\t{\n\n\t\t\t\t\t\tuseDynamicSettings.value = \"false\";\n\n\t\t\t\t\t\tallValuesControl.disabled = true;\n\n\t\t\t\t\t\tbasednControl2.disabled = true;\n\n\t\t\t\t\t\tscopeControl.disabled = true;\n\n\t\t\t\t\t\txchainControl.disabled = true;\n\n");
      out.write("\t\t\t\t\t}\n\n\t\t\t\t}\n\n\t\t\t}\n\n\n\n");
      out.write("         function filterCallback(controlName,type, criterion)\n");
      out.write("         {\n            var strResults=\"\";\n\n            strResults += criterion;\n\n            document.DGFilterPageForm.hiddenActionField.value = \"modify\";\n\n            document.DGFilterPageForm.nextState.value = \"show\";\n\n");
      out.write("\t\t\t\tif ( isPageValid() )\n\t\t\t\t{\n\t");
      out.write("            document.DGFilterPageForm.asHiddenField.value = urlEncode( strResults );\n\n");
      out.write("\t\t\t\t\tdocument.DGFilterPageForm.target = \"bookBody\";\n\n");
      out.write("\t\t    \t\tdocument.DGFilterPageForm.submit();\n");
      out.write("\t\t\t\t}\n\n         }\n\n\n\n         function addValue()\n\n         {\n\n\t\t\t\twith( document.forms[0] )\n\n\t\t\t\t{\n\t\t\t\t\tisPageValid();\n\t\t\t\t\tif ( useDynamicSettingsCheckbox.checked == true )\n\n\t\t\t\t\t{\n\n");
      out.write("\t\t            document.DGFilterPageForm.hiddenActionField.value = \"add\";\n\n");
      out.write("\t\t            document.DGFilterPageForm.nextState.value = \"show\";\n\n");
      out.write("\t\t\t\t\t\tdocument.DGFilterPageForm.target = \"bookBody\";\n\n\t\t\t\t    \tdocument.DGFilterPageForm.submit();\n\n\t\t\t\t\t}\n\n\t\t\t\t}\n\n         }\n\n\n\n         function removeValue()\n\n         {\n\n\t\t\t\twith( document.forms[0] )\n\n\t\t\t\t{\n\n\t\t\t\t\tif ( useDynamicSettingsCheckbox.checked == true )\n");
      out.write("\n\t\t\t\t\t{\n\n\t\t            var opt = document.DGFilterPageForm.allValuesControl.options;\n\n\t\t            if(opt.length > 1)\n\n\t\t            {\n\n\t\t               document.DGFilterPageForm.hiddenActionField.value = \"remove\";\n\n\t\t\t            document.DGFilterPageForm.nextState.value = \"show\";\n\n");
      out.write("\t\t\t\t\t\t\tdocument.DGFilterPageForm.target = \"bookBody\";\n\n\t\t\t\t\t    \tdocument.DGFilterPageForm.submit();\n\n\t\t            }\n\n\t\t            else\n\n\t\t            {\n\n\t\t               alert(\"");
      if (_jspx_meth_iman_string_2(_jspx_page_context))
        return;
      out.write("\");\n\n\t\t            }\n\n\t\t\t\t\t}\n\n\t\t\t\t}\n\n         }\n\n\n\n         function refreshValue()\n\n         {\n\n\t\t\t\tisPageValid();\n            var opt = document.DGFilterPageForm.allValuesControl.options;\n\n            if(opt.length > 0)\n\n            {\n\n               document.DGFilterPageForm.hiddenActionField.value = \"refresh\";\n\n");
      out.write("\t            document.DGFilterPageForm.nextState.value = \"show\";\n\n");
      out.write("\t\t\t\t\tdocument.DGFilterPageForm.target = \"bookBody\";\n\n");
      out.write("\t\t\t    \tdocument.DGFilterPageForm.submit();\n");
      out.write("\n            }\n\n         }\n\n\n\n");
      out.write("\t\t\tfunction setDGEditFilterDlgElementValue(elementName, elementValue)\n\n\t\t\t{\n\n\t\t\t\tif (elementName!=null && elementName.length>0)\n\n\t\t\t\t{\n\n\t\t\t\t\tfor (var j=0; j<document.DGEditFilterDlgPostData.elements.length; j++)\n\n\t\t\t\t\t{\n\n\t\t\t\t\t\tif (document.DGEditFilterDlgPostData.elements[j].name == elementName)\n\n\t\t\t\t\t\t{\n\n\t\t\t\t\t\t\tdocument.DGEditFilterDlgPostData.elements[j].value = elementValue;\n\n\t\t\t\t\t\t\treturn;\n\n\t\t\t\t\t\t}\n\n\t\t\t\t\t}\n\n\t\t\t\t}\n\n\t\t\t}\n\n\n\n");
      out.write("\t\t\tfunction dgFilterEdit()\n\n\t\t\t{\n\n\t\t\t\twith( document.forms[0] )\n\n\t\t\t\t{\n\n\t\t\t\t\tif ( useDynamicSettingsCheckbox.checked == true )\n");
      out.write("\n\t\t\t\t\t{\n\n\t\t\t\t\t\tsetDGEditFilterDlgElementValue( \"filterParam\", filterControl.value );\n\n\n\n\t\t\t\t\t\t// set up webaccess values\n\n\n\n\t\t\t\t\t\tvar url \t\t\t = '/nps/Empty.html';\n\n\t\t\t\t\t\tvar windowName  = 'DGEditFilterDlg';\n\n\t\t\t\t\t\tvar winOpts \t = \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=no,resizable=yes,width=500,height=215\";\n\n\t\t\t\t\t\tvar w \t\t\t = window.open( url, windowName, winOpts );\n\n\n\n\t\t\t\t\t\t// submit\n\n\t\t\t\t\t\tdocument.DGEditFilterDlgPostData.target = windowName;\n\n\t\t\t\t\t\tdocument.DGEditFilterDlgPostData.submit();\n\n\t\t\t\t\t}\n\n\t\t\t\t}\n\n\t\t\t}\n\n\n\n");
      out.write("\t\t   function getInitialCriterion(types)\n\n\t\t   {\n\n\t\t\t   return document.forms[0].advancedSelectionXML.value;\n\n\t\t   }\n\n\t\t\tfunction sparsefunction()\n\t\t\t{\n\t\t\t\n\t\t\t\tif(document.DGFilterPageForm.xchainControl.value==\"");
      if (_jspx_meth_iman_string_3(_jspx_page_context))
        return;
      out.write("\")\n\t\t\t\t{\n\t\t\t\t\tdocument.DGFilterPageForm.xsparseControl.disabled=false;\n\t\t\t\t}\n\t\t\t\telse\n\t\t\t\t{\n\t\t\t\t\tdocument.DGFilterPageForm.xsparseControl.disabled=true;\n\t\t\t\t}\n\t\t\t\n\t\t\t}\t\n\t\t\t\n");
      out.write("\t\t\t\n\n      </script>\n\n\n\n   </head>\n\n\t<body TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS(); sparsefunction();\">\n\n\t\t<form name=\"DGFilterPageForm\" method=post action=\"");
      if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
      out.write("/servlet/frameservice\">\n\n         <input type=hidden name=\"taskId\" value=\"");
      if (_jspx_meth_c_out_2(_jspx_page_context))
        return;
      out.write("\"/>\n\n\t\t\t<input type=hidden name=\"asHiddenField\" value=\"\">\n\n\t\t\t<input type=hidden name=\"hiddenActionField\" value=\"\">\n\n\t\t\t<input type=hidden name=\"useDynamicSettings\" value=\"");
      if (_jspx_meth_c_out_3(_jspx_page_context))
        return;
      out.write("\"/>\n\n");
      out.write("\t\t\t<input type=hidden name=\"advancedSelectionXML\" value=\"");
      if (_jspx_meth_c_out_4(_jspx_page_context))
        return;
      out.write("\"/>\n\n         <input type=hidden name=\"hasRoleAssignments\" value=\"");
      if (_jspx_meth_c_out_5(_jspx_page_context))
        return;
      out.write("\">\n\n\n\n\t\t\t");
      if (_jspx_meth_iman_include_2(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t");
      if (_jspx_meth_iman_include_3(_jspx_page_context))
        return;
      out.write("\n\n\n\n");
      out.write("\t\t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" class=\"mediumtext\">\n\n            <tr>\n\n               <td>\n\n                  <div align=\"left\">\n\n                     <input\n\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t\talt=\"");
      if (_jspx_meth_iman_string_4(_jspx_page_context))
        return;
      out.write("\"\n\n                     \ttype=\"checkbox\"\n\n                     \tname=\"useDynamicSettingsCheckbox\"\n\n                     \twidth=\"16\"\n\n                     \theight=\"16\"\n\n\t\t\t\t\t\t\t\tonClick=\"EnableDisableDynamicControl()\"\n\n\t                   \t");
      if (_jspx_meth_c_if_0(_jspx_page_context))
        return;
      out.write("\n\t                   \t");
      if (_jspx_meth_c_if_1(_jspx_page_context))
        return;
      out.write("\n\t                   \t");
      if (_jspx_meth_c_if_2(_jspx_page_context))
        return;
      out.write(" />\n\t                   \t\n\t                   \t");
      if (_jspx_meth_iman_string_5(_jspx_page_context))
        return;
      out.write("\n\n                  </div>\n\n               </td>\n\n            </tr>\n\n\t\t\t\t<tr>\n\n\t\t\t\t\t<td><br></td>\n\n\t\t\t\t</tr>\n\n\t\t\t</table>\n\n\t\t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" class=\"mediumtext\">\n\n            <tr>\n\n               <td align=\"left\" colspan=\"5\" class=\"tablesubhead1\">\n\t\t\t\t\t\t");
      if (_jspx_meth_iman_string_6(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t</td>\n\t\t\t\t</tr>\n\t\t\t</table>\n\t\t\t<table width=\"600\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" class=\"mediumtext\">\n\n            <tr>\n\n               <td width=\"30px\" align=\"right\">\n\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n\t\t\t\t\t</td>\n\t\t\t\t\t<td colspan=\"4\">\n\n\t\t\t\t\t\t<select\n\n\t           \t\t\tname=\"allValuesControl\"\n\n\t           \t\t\tonchange=\"refreshValue()\"\n\n\t\t\t\t\t\t\t");
      if (_jspx_meth_c_if_3(_jspx_page_context))
        return;
      out.write("\n\n\t           \t\t\tstyle=\"WIDTH: 450px\"/>\n\n\t\t\t\t\t\t\t");
      if (_jspx_meth_c_forEach_0(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t\t</select>\n\n\t\t\t\t\t\t");
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t\t");
      if (_jspx_meth_iman_button_1(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t</td>\n\n\t\t\t\t</tr>\n\n\t\t\t\t<tr>\n\n\t\t\t\t\t<td></td>\n\n\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"4\">\n\n\t\t\t\t\t\t<br>\n\n\t\t\t\t\t\t");
      if (_jspx_meth_iman_string_7(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t\t<br>\n\n\t\t\t\t\t\t<input type=hidden name=\"basednControl\" value=\"");
      if (_jspx_meth_c_out_8(_jspx_page_context))
        return;
      out.write("\" >\n\n                  <input\n\n                  \ttype=text\n\n                  \tname=\"basednControl2\"\n\n\t\t\t\t\t\t\t");
      if (_jspx_meth_c_if_6(_jspx_page_context))
        return;
      out.write("\n\n                  \tstyle=\"WIDTH: 450px\"\n\n                  \tvalue=\"");
      if (_jspx_meth_c_out_9(_jspx_page_context))
        return;
      out.write("\"\n\n                  \tsize=40 />\n\n                     ");
      if (_jspx_meth_iman_os_0(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t\t<script>\n\t\t\t\t\t\t\tdocument.DGFilterPageForm.basednControl.value = urlDecode( document.DGFilterPageForm.basednControl2.value );\n");
      out.write("\t\t\t\t\t\t\tdocument.DGFilterPageForm.basednControl2.value = document.DGFilterPageForm.basednControl.value;\n\t\t\t\t\t\t</script>\n\t\t\t\t\t</td>\n\n            </tr>\n\n            <tr>\n\n\t\t\t\t\t<td></td>\n\n               <td align=\"left\" valign=\"top\">\n\n\t               <br>\n\n\t               ");
      if (_jspx_meth_iman_string_8(_jspx_page_context))
        return;
      out.write("\n\n\t               <br>\n\n                  <select\n\n                  \tname=\"scopeControl\"\n\n\t\t\t\t\t\t\t");
      if (_jspx_meth_c_if_7(_jspx_page_context))
        return;
      out.write("\n\n                  \tsize=\"1\"\n\n                  \tstyle=\"WIDTH: 450px\" />\n\n\t\t\t\t\t\t\t");
      if (_jspx_meth_c_choose_0(_jspx_page_context))
        return;
      out.write("\n\n                  </select>\n\n               </td>\n\n            </tr>\n\n            <tr>\n\n\t\t\t\t\t<td></td>\n\n               <td align=\"left\" valign=\"top\">\n\n                  <br>\n\n                  ");
      if (_jspx_meth_iman_string_21(_jspx_page_context))
        return;
      out.write("\n\n                  <br>\n\n\t\t\t\t\t\t<select\n\n\t\t\t\t\t\t\tname=\"xchainControl\"\n\n\t\t\t\t\t\t\tsize=\"1\" onchange=\"sparsefunction()\"\n\n\t\t\t\t\t\t\t");
      if (_jspx_meth_c_if_8(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t\t\tstyle=\"WIDTH: 450px\" />\n\n\t\t\t\t\t\t\t");
      if (_jspx_meth_c_choose_1(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t\t</select>\n\n               </td>\n\n            </tr>\n\n <tr>\n\n\t\t\t\t\t<td></td>\n\n               <td align=\"left\" valign=\"top\">\n\n                  <br>\n\n                  ");
      if (_jspx_meth_iman_string_38(_jspx_page_context))
        return;
      out.write("\n\n                  <br>\n\n\t\t\t\t\t\t<select\n\n\t\t\t\t\t\t\tname=\"xsparseControl\"\n\n\t\t\t\t\t\t\tsize=\"1\"\n\n\t\t\t\t\t\t\t");
      if (_jspx_meth_c_if_9(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t\t\tstyle=\"WIDTH: 450px\" />\n\n\t\t\t\t\t\t\t");
      if (_jspx_meth_c_choose_2(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t\t</select>\n\n               </td>\n\n            </tr>\n\n\n\t\t\t\t<tr>\n\n\t\t\t\t\t<td></td>\n\n\t\t\t\t\t<td align=\"left\">\n\n\t\t\t\t\t\t<br>\n\n\t\t\t\t\t\t");
      if (_jspx_meth_iman_string_45(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t\t<br>\n\n\t\t\t\t\t\t<textarea\n\n            \t\t\tname=\"filterControl\"\n\n            \t\t\tstyle=\"WIDTH: 450px\"\n\n\t\t\t\t\t\t\treadonly\n\n            \t\t\trows=\"6\"\n\n            \t\t\tcols=\"40\"></textarea>\n\n");
      out.write("\t\t\t\t\t\t<script>\n\t\t\t\t\t\t\tdocument.DGFilterPageForm.filterControl.value = urlDecode( \"");
      if (_jspx_meth_c_out_10(_jspx_page_context))
        return;
      out.write("\" );\n\t\t\t\t\t\t</script>\n");
      out.write("\t\t\t\t\t</td>\n\n\t\t\t\t\t<td valign=\"top\">\n\n\t\t\t\t\t\t<br>\n\n\t\t\t\t\t\t<br>\n\n\t               ");
      if (_jspx_meth_c_set_0(_jspx_page_context))
        return;
      out.write("\n\n\t               ");
      if (_jspx_meth_c_set_1(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t   ");
      if (_jspx_meth_c_set_2(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t      ");
      if (_jspx_meth_c_set_3(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t   ");

         	      	JspRuntimeLibrary.include(request, response, c.getPath("dev/AS_inc.jsp"), out, true);
         	      
      out.write("\n\n\t\t\t\t\t</td>\n\n\t\t\t\t\t<td valign=\"top\">\n\n\t\t\t\t\t\t<br>\n\n\t\t\t\t\t\t<br>\n\n\t\t\t\t\t   <A href=\"javascript:dgFilterEdit();\">\n\n\t\t\t\t\t   \t<img alt=\"");
      if (_jspx_meth_iman_string_46(_jspx_page_context))
        return;
      out.write("\"\n\n\t\t\t\t\t   \t\tsrc=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/iconedit.gif\"\n\t\t\t\t\t\t    title=\"");
      if (_jspx_meth_iman_string_47(_jspx_page_context))
        return;
      out.write("\"\t\n");
      out.write("\t\t\t\t\t   \t\tborder=\"0\" />\n                          <!-- Changes made for bug No:268291 a title  attribute was added as mozilla \n                          did not consider alt attribute as a tooltip text -->\n\t\t\t\t   \t</a>\n\n\t\t\t\t\t</td>\n\n\t\t\t\t\t<td width=\"100%\"></td>\n\n\t\t\t\t</tr>\n\n\t\t\t\t<tr>\n\n\t\t\t\t\t<td></td>\n\n\t            <td valign= bottom class=\"mediumtext\" colspan=\"3\">\n\n\t            \t<div>\n\n\t            \t\t");
      if (_jspx_meth_iman_string_48(_jspx_page_context))
        return;
      out.write("\n\n\t            \t</div>\n\n\t            </td>\n\n\t         </tr>\n\n\t\t\t\t<tr height=\"9\">\n\n\t\t\t\t\t<td><br></td>\n\n\t\t\t\t</tr>\n\n\t\t\t</table>\n\n\t\t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" class=\"mediumtext\">\n\n\t\t\t\t<tr>\n\n\t\t\t\t\t<td class=\"tablesubhead1\">\n\n\t\t\t\t\t\t");
      if (_jspx_meth_iman_string_49(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t</td>\n\n\t\t\t\t</tr>\n\n\t\t\t\t<tr>\n\n\t\t\t\t\t<td class=\"instructions\">\n\n\t\t\t\t\t\t");
      if (_jspx_meth_iman_string_50(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t</td>\n\n\t\t\t\t</tr>\n\n            <tr>\n\n               <td align=left>\n\n\t\t\t\t\t\t<br>\n\n                  <select name=\"dynamicMembersControl\" size=\"6\" style=\"WIDTH: 640px\" >\n\n\t                  ");
      if (_jspx_meth_c_forEach_1(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t\t</select><br>\n\n                  ");
      if (_jspx_meth_iman_string_51(_jspx_page_context))
        return;
      out.write(" <INPUT type=\"text\" id=\"");
      if (_jspx_meth_c_out_12(_jspx_page_context))
        return;
      out.write("\" value=\"");
      if (_jspx_meth_c_out_13(_jspx_page_context))
        return;
      out.write("\" style=\"border:none;background:white;color:black;\" disabled=\"true\">\n               </td>\n\n\t\t\t\t</tr>\n\n         </table>\n\n      </form>\n\n\n\n\t\t<form name=\"DGEditFilterDlgPostData\" method=post action=\"webacc\" target=\"DGEditFilterDlg\">\n\n\n\n\t\t\t<input type=hidden name=\"filterParam\" value=\"\">\n\n\t\t\t<input type=hidden name=\"taskId\" value=\"fw.DGEditFilterDlg\">\n\n\t\t\t<input type=hidden name=\"merge\"  value=\"base.DGEditFilterDlg\">\n\n\t\t\t<input type=hidden name=\"error\"  value=\"dev.GenErr\">\n\n\n\n\t\t</form>\n\n\n\n      ");
      if (_jspx_meth_iman_osFooter_0(_jspx_page_context))
        return;
      out.write("\n\n   </body>\n\n</html>\n\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
