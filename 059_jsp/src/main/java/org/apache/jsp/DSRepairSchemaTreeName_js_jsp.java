/*
 * Writes a JavaScript fragment that defines three browser functions for the schema tree-name panel
 * of the repair wizard. DSRepairSchemaTreeName_jsp includes this fragment inside its SCRIPT block.
 * As the text is written, localized strings and request values from the JSPConduit are spliced
 * into it. setFocusAndInitializeForm runs on load: it selects the tree-name field and sends a
 * two-entry caption and a navigation state with Next disabled to the banner and navigation frames.
 * validateForm_PerPanel decides, for the button that was clicked, whether the form may proceed.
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

public class DSRepairSchemaTreeName_js_jsp extends HttpJspBase {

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
        // buffer and with autoflush on. The writer and the session come from this context, so it
        // must exist before anything is written.
        pageContext = _jspxFactory.getPageContext(this, request, response,
                                   null, true, 8192, true);
        application = pageContext.getServletContext();
        config = pageContext.getServletConfig();
        session = pageContext.getSession();
        out = pageContext.getOut();
        _jspx_out = out;

      out.write("\r\n");
      // The conduit supplies every localized string (string) and request value (var) written
      // below. Each one lands between the double quotes of a script string literal, which is why
      // each is passed through toScript first.
      JSPConduit c = JSPConduit.getJSPConduit( request );
      out.write("\r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\tap;\r\n\t\tvar\teRB;\r\n\t\tvar\toNavData;\r\n\r\n\r\n\t\t");
      out.write("\r\n\t\tinitializePanel_Common();\r\n\r\n\t\t");
      // SchemaTargetTreeName must match the INPUT name written by DSRepairSchemaTreeName_jsp.
      // Calling select before focus highlights any prefilled text, so typing replaces it.
      out.write("\r\n\t\tSchemaTargetTreeName.select();\r\n\t\tSchemaTargetTreeName.focus();\r\n\r\n\r\n\t\t");
      out.write("\r\n\t\taCaptionData = new Array();\r\n\t\taCaptionData[\"DSRepair_Banner_Text\"]     = \"");
      out.print(JSPConduit.toScript(c.string("DSRepair.Wizard.Schema.DisplayName")));
      out.write("\";\r\n\t ");
      // A Header_Size of 2 matches the two header slots filled below: index 0 for the server and
      // index 1 for the port, each with icon, item and type keys.
      out.write("\r\n\t\taCaptionData[\"DSRepair_Header_Size\"]     = 2;\r\n\t\taCaptionData[\"DSRepair_Header_Icon_0\"]   = \"");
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
      // Only disableNext is set in this navigation object. Every other button is left as the
      // navigation frame's updateNavigation handles an object without those properties.
      out.write("\r\n\t\toNavData             = new Object();\r\n\t\toNavData.disableNext = true;\r\n\t\tparent.window.DSRepair_NavigationFrame.updateNavigation( oNavData );\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction showHelp()\r\n{\r\n\t");
      out.write("\r\n} ");
      out.write("\r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\r\n\r\n\t\t");
      // The button checks run in a fixed order. Back leaves through performBack and returns false.
      // Close returns true at once, without needing a tree name. Any button other than Finish or
      // Next is reported as an internal error. Only after these checks is the tree name required.
      // Example: Close with an empty field returns true, while Finish with an empty field shows
      // the NoSchemaTreeName alert and returns false.
      out.write("\r\n\t\tsPB = getPBClicked();\r\n\t\tif (\"DSRepairPB_Back\" == sPB)\r\n\t\t{\r\n\t\t\tperformBack();\r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write("\r\n\t\tif (\"DSRepairPB_Close\" == sPB)\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\treturn( true );\r\n\t\t} ");
      out.write("\r\n\t\tif ((\"DSRepairPB_Finish\" != sPB) &&\r\n\t\t\t(\"DSRepairPB_Next\"   != sPB))\r\n\t\t{\r\n\t\t\talert( \"");
      out.print(JSPConduit.toScript(c.string("DSRepair.InternalError.UnknownPB")));
      out.write("\" );\r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write("\r\n\t\tif (!(hasString( SchemaTargetTreeName.value )))\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\talert( \"");
      out.print(JSPConduit.toScript(c.string("DSRepair.Error.NoSchemaTreeName")));
      out.write("\" );\r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write("\r\n\t\treturn( true );\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\n");
    } catch( Throwable t ) {
      // On any failure, the buffered output that has not yet been sent is discarded when a buffer
      // exists, and the throwable is passed to handlePageException. Output that autoflush has
      // already sent cannot be taken back.
      out = _jspx_out;
      if( out != null && out.getBufferSize() != 0 ) out.clearBuffer();
      if( pageContext != null ) pageContext.handlePageException( t );
    } finally {
      // This runs on both success and failure, so the page context is returned to the factory
      // whenever the factory was obtained.
      if( _jspxFactory != null ) _jspxFactory.releasePageContext( pageContext );
    }
  }
}
