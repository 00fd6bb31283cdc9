/*
 * Emits the JavaScript for the Options wizard panel; CfgWizOptions includes it inside its script
 * element. setFocusAndInitializeForm runs common initialization, sets the banner caption, and
 * enables only the Next button. It then checks the OptionSelected radio button whose index comes
 * from Hidden_RadioButtonNumber. validateForm_PerPanel accepts Close and Next and rejects any
 * other button with an alert. Localized strings pass through JSPConduit.toScript before they are
 * placed inside JavaScript string literals.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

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

public final class CfgWizOptions_005fjs_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


	
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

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
      // When this page runs as an include, the servlet rules ignore header changes, so the
      // including page's content type stays in effect.
      response.setContentType("text/html;charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

// CfgWizOptions_js.jsp
	

      out.write('\n');
 // Here the conduit is used only for string lookups and the modules URL.
 JSPConduit c = JSPConduit.getJSPConduit(request);    
      out.write("\nfunction setFocusAndInitializeForm()\n{\n\t");
      out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\taCaptionData;\n\t\tvar\toNavData;\n\n\t\t");
 	// Perform the common initialization
      out.write("\n\t\tinitializePanel_Common();\n\n\t\t");
 	// Update the caption frame
      out.write("\n\t\taCaptionData = new Array();\n\t\taCaptionData[\"Wiz_Banner_Text\"]     = \"");
      // toScript is applied because the title sits inside a double-quoted JavaScript literal.
      out.print( JSPConduit.toScript( c.string( "CfgWiz.Wizard.Title" ) ) );
      out.write("\";\n\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = true;\n\t\taCaptionData[\"Wiz_Header_Size\"]     = 1;\n\t\taCaptionData[\"Wiz_Header_Big_0\"]    = true;\n\t\taCaptionData[\"Wiz_Header_Bold_0\"]   = true;\n\t\taCaptionData[\"Wiz_Header_Icon_0\"]   = \"");
      // The modules URL is printed as-is, and a fixed image path under fw/images is appended after
      // it.
      out.print( c.getModulesUrl());
      out.write("/fw/images/wiz_SnapinIcon.gif\";\n\t\taCaptionData[\"Wiz_Header_Item_0\"]   = \"");
      out.print( JSPConduit.toScript( c.string( "CfgWiz.Options" ) ) );
      // After the caption update, the following output disables Finish and Back and enables Next.
      // It then uses Hidden_RadioButtonNumber, resolved through the with block on the main form,
      // as an index into OptionSelected. For example, the value 2 checks the third button,
      // selectionThree.
      out.write("\";\n\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\n\n\t\t");
 	// Update the navigation frame
      out.write("\n\t\toNavData               \t= new Object();\n\t\toNavData.disableFinish \t= true;\n\t\toNavData.disableBack \t= true;\n\t\toNavData.disableNext \t= false;\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n        var buttonToCheck = Hidden_RadioButtonNumber.value;\n\n        OptionSelected[buttonToCheck].checked=true;\n\n\t\t");
      out.write("\n\n\t} ");
      // showHelp always opens the same help page through runHelp, and the Options page's help link
      // calls it.
      out.write("\n} \nfunction showHelp()\n{\n\trunHelp( \"imanagerconfiguration.html\" );\n} ");
 	// Start function validateForm_PerPanel
      out.write("\nfunction validateForm_PerPanel()\n{\n\t");
      // The Close check comes first, so closing always succeeds without looking at the form.
      out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\tsPB;\n\n\t\t");
 // Close button clicked
      out.write("\n\t\tsPB = getPBClicked();\n\t\tif (\"WizPB_Close\" == sPB)\n\t\t{\n\t\t\t");
 	// Just return true
      out.write("\n\t\t\treturn( true );\n\t\t} ");
      // Any button other than Close or Next, for example WizPB_Back, raises an alert and returns
      // false, which blocks the action.
      out.write("\n\n\t\tif (\"WizPB_Next\" != sPB)\n\t\t{\n\t\t\talert( \"");
      out.print( JSPConduit.toScript( c.string( "CfgWiz.InternalError.UnknownPB" ) ) );
      out.write("\" );\n\t\t\treturn( false );\n\t\t} ");
 // Next button been clicked
      out.write("\n\n\t\t");
      // Next returns true without checking which option is selected.
      out.write("\n\t\treturn( true );\n\t} ");
       // End function validateForm_PerPanel 
      out.write("\n} \n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Non-skip failures go to the page context's exception handling after the buffer is
        // cleared.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
