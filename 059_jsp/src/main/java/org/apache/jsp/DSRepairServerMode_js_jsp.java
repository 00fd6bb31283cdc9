/*
 * Writes the JavaScript for the server repair-mode panel, where a ServerMode radio group chooses
 * the repair scope. setFocusAndInitializeForm focuses the selected radio and sends the caption and
 * navigation state to the banner and navigation frames. It then calls validateNavWithRB, which
 * sets Finish and Next according to the selected radio. validateForm_PerPanel copies the chosen
 * mode into the hidden repair-mode field and decides, for the clicked button, whether to proceed.
 * showHelp opens the repair-options help page. Localized strings and request values from the
 * JSPConduit are spliced into the script text as it is written.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.jasper.runtime.HttpJspBase;

public class DSRepairServerMode_js_jsp extends HttpJspBase {

  private static java.util.Vector jspIncludes;

  public List getIncludes() {
        return jspIncludes;
  }

  public void _jspService(HttpServletRequest request, 
                                HttpServletResponse response)
        throws java.io.IOException, ServletException {

    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;

      try {
        _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=utf-8");
        // The page context is created with no error page, with a session, with an 8192-character
        // buffer and with autoflush on. The writer is taken from it before any script text is
        // written.
        pageContext = _jspxFactory.getPageContext(this, request, response,
                                   null, true, 8192, true);
        application = pageContext.getServletContext();
        config = pageContext.getServletConfig();
        session = pageContext.getSession();
        out = pageContext.getOut();
        _jspx_out = out;

      out.write("\r\n");
      JSPConduit c = JSPConduit.getJSPConduit( request );
      out.write("\r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\tap;\r\n\t\tvar\teRB;\r\n\t\tvar\toNavData;\r\n\r\n\r\n\t\t");
      out.write("\r\n\t\tinitializePanel_Common();\r\n\r\n\r\n\t\t");
      // The null check covers the case where no selected radio element is returned; focus is then
      // left where it is.
      out.write("\r\n\t\teRB = getRBSelected_Element( \"ServerMode\" );\r\n\t\tif (null != eRB )\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\teRB.focus();\r\n\t\t} ");
      out.write("\r\n\t\taCaptionData = new Array();\r\n\t\taCaptionData[\"DSRepair_Banner_Text\"]     = \"");
      out.print(JSPConduit.toScript(c.string("DSRepair.Wizard.Server.DisplayName")));
      // Unlike the tree-name panel, this caption sets DSRepair_Banner_ShowHelp. Header_Size 2
      // matches the server and port slots, indexes 0 and 1.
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
      // Finish starts disabled through updateNavigation. validateNavWithRB runs after that call,
      // so the state for an already selected radio is applied on top of the initial one through
      // modifyNavigation.
      out.write("\r\n\t\toNavData               = new Object();\r\n\t\toNavData.disableFinish = true;\r\n\t\tparent.window.DSRepair_NavigationFrame.updateNavigation( oNavData );\r\n\t\tvalidateNavWithRB();\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction showHelp()\r\n{\r\n\t");
      out.write("\r\n\trunHelp( \"serverrepairoptions.html\" );\r\n} ");
      out.write("\r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\r\n\r\n\t\t");
      // The radio value is copied into DSRepair_Hidden_RepairMode before any button check, so it
      // is recorded for every button, Back and Close included.
      out.write("\r\n\t\tDSRepair_Hidden_RepairMode.value = getRBSelected(\r\n\t\t\t\"ServerMode\" );\r\n\r\n\r\n\t\t");
      // Back returns false after performBack, and Close returns true. Any button other than Finish
      // or Next alerts UnknownPB and returns false. Finish and Next return true with no further
      // check.
      out.write("\r\n\t\tsPB = getPBClicked();\r\n\t\tif (\"DSRepairPB_Back\" == sPB)\r\n\t\t{\r\n\t\t\tperformBack();\r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write("\r\n\t\tif (\"DSRepairPB_Close\" == sPB)\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\treturn( true );\r\n\t\t} ");
      out.write("\r\n\t\tif ((\"DSRepairPB_Finish\" != sPB) &&\r\n\t\t\t(\"DSRepairPB_Next\"   != sPB))\r\n\t\t{\r\n\t\t\talert( \"");
      out.print(JSPConduit.toScript(c.string("DSRepair.InternalError.UnknownPB")));
      out.write("\" );\r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write("\r\n\t\treturn( true );\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction validateNavWithRB()\r\n{\r\n\tvar\tbDF;\r\n\tvar\toND;\r\n\tvar\tsRB;\r\n\r\n\r\n\t");
      // Example: serverAllNAs gives bDF false, so disableFinish false and disableNext true are
      // sent. serverNAsOnThisServer gives bDF true, so disableFinish true and disableNext false
      // are sent. Any other value, including no selection, returns early and sends nothing.
      out.write("\r\n\tsRB   = getRBSelected( \"ServerMode\" );\r\n\tif      (\"serverAllNAs\"          == sRB) bDF = false;\r\n\telse if (\"serverNAsOnThisServer\" == sRB) bDF = true;\r\n\telse return;\r\n\r\n\r\n\t");
      out.write("\r\n\toND = new Object();\r\n\toND.disableFinish =   bDF\r\n\toND.disableNext   = (!bDF);\r\n\tparent.window.DSRepair_NavigationFrame.modifyNavigation( oND );\r\n} ");
      out.write("\r\n");
    } catch( Throwable t ) {
      // On failure, output not yet sent is dropped when a buffer exists, and the throwable is
      // passed to handlePageException.
      out = _jspx_out;
      if( out != null && out.getBufferSize() != 0 ) out.clearBuffer();
      if( pageContext != null ) pageContext.handlePageException( t );
    } finally {
      // This runs on both success and failure, so the page context goes back to the factory
      // whenever the factory was obtained.
      if( _jspxFactory != null ) _jspxFactory.releasePageContext( pageContext );
    }
  }
}
