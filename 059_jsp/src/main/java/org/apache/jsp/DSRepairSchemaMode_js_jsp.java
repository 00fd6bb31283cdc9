/*
 * Writes the client-side JavaScript for the schema-mode panel as the body of one servlet response,
 * filling localized strings and server-held values in at render time. The emitted script defines
 * four functions. setFocusAndInitializeForm fills the banner caption and the navigation frame,
 * then calls validateNavWithRB. validateForm_PerPanel acts on the clicked push button and may ask
 * for a typed confirmation. validateNavWithRB maps the selected SchemaMode radio to the Finish and
 * Next button states. Whether the confirmation code is emitted at all is decided on the server.
 */
package org.apache.jsp;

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

import org.apache.jasper.runtime.HttpJspBase;

public class DSRepairSchemaMode_js_jsp extends HttpJspBase {


  private static Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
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


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The arguments are no error page URL, a required session, and an 8192-character
      // autoflushing buffer; the buffer is what lets the catch block discard unsent output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

	// Every localized string and hidden value spliced into the script below is read through this
	// request's conduit.
	JSPConduit c = JSPConduit.getJSPConduit(request);

      out.write("\r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\tap;\r\n\t\tvar\teRB;\r\n\t\tvar\toNavData;\r\n\r\n\r\n\t\t");
      out.write("\r\n\t\tinitializePanel_Common();\r\n\r\n\r\n\t\t");
      // Focuses whichever SchemaMode radio is selected; the null check skips focusing when none is
      // found.
      out.write("\r\n\t\teRB = getRBSelected_Element( \"SchemaMode\" );\r\n\t\tif (null != eRB )\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\teRB.focus();\r\n\t\t} ");
      // Text placed inside JavaScript double-quoted literals passes through toScript, while the
      // modules URL is printed as it stands.
      out.write("\r\n\t\taCaptionData = new Array();\r\n\t\taCaptionData[\"DSRepair_Banner_Text\"]     = \"");
      out.print(JSPConduit.toScript(c.string("DSRepair.Wizard.Schema.DisplayName")));
      out.write("\";\r\n\t\taCaptionData[\"DSRepair_Banner_ShowHelp\"] = true;\r\n\t\taCaptionData[\"DSRepair_Header_Size\"]     = 2;\r\n\t\taCaptionData[\"DSRepair_Header_Icon_0\"]   = \"");
      out.print(c.getModulesUrl());
      out.write("/DSRepair/images\" + \"/DSRepairNCPServer.gif\";\r\n\t\taCaptionData[\"DSRepair_Header_Item_0\"]   = \"");
      out.print(JSPConduit.toScript(c.var("DSRepair_Hidden_Server")));
      out.write("\";\r\n\t\taCaptionData[\"DSRepair_Header_Type_0\"]   = \"");
      out.print(JSPConduit.toScript(c.string("DSRepair.Common.Server")));
      out.write("\";\r\n\t\taCaptionData[\"DSRepair_Header_Icon_1\"]   = \"");
      out.print(c.getModulesUrl());
      out.write("/DSRepair/images\" + \"/DSRepairPort.gif\";\r\n\t\taCaptionData[\"DSRepair_Header_Item_1\"]   = \"");
      out.print(JSPConduit.toScript(c.var("DSRepair_Hidden_Port")));
      out.write("\";\r\n\t\taCaptionData[\"DSRepair_Header_Type_1\"]   = \"");
      out.print(JSPConduit.toScript(c.string("DSRepair.Common.Port")));
      out.write("\";\r\n\t\tparent.window.DSRepair_BannerFrame.updateCaption( aCaptionData );\r\n\r\n\t\t");
      // Finish starts disabled; validateNavWithRB then adjusts it for the current radio, for
      // example re-enabling it when schemaImportRemote is selected.
      out.write("\r\n\t\toNavData               = new Object();\r\n\t\toNavData.disableFinish = true;\r\n\t\tparent.window.DSRepair_NavigationFrame.updateNavigation( oNavData );\r\n\t\tvalidateNavWithRB();\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction showHelp()\r\n{\r\n\t");
      out.write("\r\n\trunHelp( \"schemarepairoptions.html\" );\r\n} ");
      out.write("\r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\t\tvar\tsRB;\r\n\r\n\r\n\t\t");
      // The selection is copied into the hidden RepairMode field before any button test, so Back
      // and Close carry it too; the HTML panel pre-checks its radios from a variable of the same
      // name.
      out.write("\r\n\t\tsRB = getRBSelected( \"SchemaMode\" );\r\n\t\tDSRepair_Hidden_RepairMode.value = sRB;\r\n\r\n\r\n\t\t");
      // Back runs performBack and returns false, while Close and Advanced return true without
      // further checks.
      out.write("\r\n\t\tsPB = getPBClicked();\r\n\t\tif (\"DSRepairPB_Back\" == sPB)\r\n\t\t{\r\n\t\t\tperformBack();\r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write("\r\n\t\tif (\"DSRepairPB_Close\" == sPB)\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\treturn( true );\r\n\t\t} ");
      out.write("\r\n\t\tif (\"DSRepairPB_Advanced\" == sPB)\r\n\t\t{\r\n\t\t\t");
      // Entering advanced mode clears any earlier agreement by writing "false" to the hidden
      // IAgree field.
      out.write("\r\n\t\t\tDSRepair_Hidden_Advanced.value       = \"true\";\r\n\t\t\tDSRepair_Hidden_AdvancedIAgree.value = \"false\";\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\treturn( true );\r\n\t\t} ");
      // Any button other than Finish or Next is treated as an internal error and rejected.
      out.write("\r\n\t\tif ((\"DSRepairPB_Finish\" != sPB) &&\r\n\t\t\t(\"DSRepairPB_Next\"   != sPB))\r\n\t\t{\r\n\t\t\talert( \"");
      out.print(JSPConduit.toScript(c.string("DSRepair.InternalError.UnknownPB")));
      out.write("\" );\r\n\t\t\treturn( false );\r\n\t\t} ");
 // Decided at render time: when IAgree is already "true" on the server, the confirmation block is
 // left out of the script, and Next or Finish simply returns true.
 if (!"true".equals(c.var("DSRepair_Hidden_AdvancedIAgree"))) {
      out.write("\r\n\t\t\tif (\"schemaDeclareNewEpoch\" == sRB)\r\n\t\t\t{\r\n\t\t\t\tvar\tsIAgree;\r\n\r\n\r\n\t\t\t\t");
 // The question and the expected response are stored script-escaped and read back below; the
 // response fills the question's first placeholder, so the prompt can show the text the user must
 // type.
 c.set("sQ", JSPConduit.toScript(c.string("DSRepair.Common.IAgree.Question.Generic"))); 
 c.set("sR", JSPConduit.toScript(c.string("DSRepair.Common.IAgree.Response")));         
      out.write("\r\n\t\t\t\tsIAgree = prompt( \"");
      out.print(JSPConduit.formatMessage(c.var("sQ"), new String[]{c.var("sR")}));
      // Cancel yields null, and any text not exactly equal to the response fails; the JavaScript
      // comparison is case-sensitive.
      out.write("\", \"\" );\r\n\r\n\t\t\t\tif ((null       == sIAgree) ||\r\n\t\t\t\t\t(\"");
      out.print(c.var("sR"));
      out.write("\" != sIAgree))\r\n\t\t\t\t{\r\n\t\t\t\t\t");
 c.set("sN", JSPConduit.toScript(c.string("DSRepair.Common.IAgree.Failure"))); 
      out.write("\r\n\t\t\t\t\talert( \"");
      out.print(JSPConduit.formatMessage(c.var("sN"), new String[]{c.var("sR")}));
      out.write("\" );\r\n\t\t\t\t\treturn( false );\r\n\t\t\t\t} ");
      // A matching answer records both Advanced and IAgree as "true" in the hidden fields.
      out.write("\r\n\t\t\t\tDSRepair_Hidden_Advanced.value       = \"true\";\r\n\t\t\t\tDSRepair_Hidden_AdvancedIAgree.value = \"true\";\r\n\t\t\t} ");
 } 
      out.write("\r\n\t\treturn( true );\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction validateNavWithRB()\r\n{\r\n\tvar\tbDF;\r\n\tvar\toND;\r\n\tvar\tsRB;\r\n\r\n\r\n\t");
      // Only schemaImportRemote enables Finish and disables Next; the other five listed modes do
      // the reverse. An unlisted or missing selection returns early and leaves the navigation
      // frame untouched.
      out.write("\r\n\tsRB   = getRBSelected( \"SchemaMode\" );\r\n\tif      (\"schemaRequestFromTree\"      == sRB) bDF = false;\r\n\telse if (\"schemaResetLocal\"           == sRB) bDF = false;\r\n\telse if (\"schemaPostNW5Update\"        == sRB) bDF = false;\r\n\telse if (\"schemaOptionalEnhancements\" == sRB) bDF = false;\r\n\telse if (\"schemaImportRemote\"         == sRB) bDF = true;\r\n\telse if (\"schemaDeclareNewEpoch\"      == sRB) bDF = false;\r\n\telse return;\r\n\r\n\r\n\t");
      out.write("\r\n\toND = new Object();\r\n\toND.disableFinish =   bDF\r\n\toND.disableNext   = (!bDF);\r\n\tparent.window.DSRepair_NavigationFrame.modifyNavigation( oND );\r\n} ");
      out.write("\r\n");
    } catch (Throwable t) {
      // Output still in the buffer is discarded before the page exception handler runs, so a
      // half-written script is not sent along with the error.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on success and failure alike, so the page context always goes back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
