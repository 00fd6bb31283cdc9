/*
 * Writes the client-side JavaScript for the certificate wizard's path-length constraints panel.
 * The output is five script functions with no surrounding tags. The server side only inserts
 * localized strings through `JSPConduit.toScript` and the modules URL from the conduit `c`. In the
 * browser, the initializer runs common setup and wizard validation, updates the banner caption and
 * navigation buttons, and then calls the function that enables or disables the path-length field.
 * The per-panel form validator checks which wizard button was pressed before allowing a submit.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

public class CreateCertWizConstraintsPg_js_jsp extends org.apache.jasper.runtime.HttpJspBase
    {
        private static java.util.Vector _jspx_includes;

        public java.util.List getIncludes()
            {
                return _jspx_includes;
            }

        public void _jspService(HttpServletRequest request, HttpServletResponse response) 
            throws java.io.IOException, ServletException 
            {
                JspFactory _jspxFactory = null;
                javax.servlet.jsp.PageContext pageContext = null;
                HttpSession session = null;
                ServletContext application = null;
                ServletConfig config = null;
                JspWriter out = null;
                Object page = this;
                JspWriter _jspx_out = null;
            
                try
                    {
                        _jspxFactory = JspFactory.getDefaultFactory();
                        // The body holds script text only, even though it is declared as HTML.
                        response.setContentType("text/html;charset=utf-8");
                        pageContext = _jspxFactory.getPageContext(this, request, response,
                                                                  null, true, 8192, true);
                        application = pageContext.getServletContext();
                        config = pageContext.getServletConfig();
                        session = pageContext.getSession();
                        out = pageContext.getOut();
                        _jspx_out = out;

        out.write("\r\n");

	// `c` is used here only for localized strings and the modules URL.
	JSPConduit	c	= JSPConduit.getJSPConduit( request );

		

        // If no `PKI.Path.Length.Type` radio button is checked, the function alerts and returns
        // false. Otherwise the value 'Unspecified' disables the `PKI.Path.Length` field and any
        // other value enables it.
        out.write("\r\nfunction dancePage()\r\n{\r\n\tvar\tradioBtn;\r\n\r\n\tradioBtn = getCheckedRadioButton( 'Wiz_MainForm', 'PKI.Path.Length.Type' );\r\n\tif ( radioBtn == null )\r\n\t{\r\n\t\talert( 'Could not find the path length type.' );\r\n\t\treturn false;\r\n\t}\r\n\r\n\t");
        out.write("\r\n\tif ( radioBtn.value == 'Unspecified' )\r\n\t\tdocument.Wiz_MainForm['PKI.Path.Length'].disabled = true;\r\n\telse\r\n\t\tdocument.Wiz_MainForm['PKI.Path.Length'].disabled = false;\r\n}");
        out.write("\r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
        out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\toNavData;\r\n\r\n\r\n\t\t");
        out.write("\r\n\t\tinitializePanel_Common();\r\n\r\n\r\n\t\t");
        out.write("\r\n\t\tvalidateWizard();\r\n\r\n\t\t");
        out.write("\r\n\t\taCaptionData = new Array();\r\n\t\taCaptionData[\"Wiz_Banner_Text\"]   = \"");
        out.print( JSPConduit.toScript(c.string("PKI.CreateCertWiz.CA.Banner")) );
        out.write("\";\r\n\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = true;\r\n\t\taCaptionData[\"Wiz_Header_Size\"]   = 1;\r\n\t\taCaptionData[\"Wiz_Header_Big_0\"]  = true;\r\n\t\taCaptionData[\"Wiz_Header_Bold_0\"] = true;\r\n\t\taCaptionData[\"Wiz_Header_Icon_0\"] = \"");
        // The URL is printed unescaped and forms the start of the icon path, for example
        // `<modulesUrl>/PKI/images/…`.
        out.print(c.getModulesUrl());
        out.write("/PKI/images/NDSPKI_Certificate_Authority32.gif\";\r\n\t\taCaptionData[\"Wiz_Header_Item_0\"] = \"");
        out.print( JSPConduit.toScript(c.string("PKI.CreateCertWiz.ConstraintsPanel.Banner")) );
        out.write("\";\r\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\r\n\r\n\t\t");
        // Back and Next are enabled and Finish is disabled. `dancePage` runs last, so the
        // path-length field matches the selected radio button when the panel loads.
        out.write("\r\n\t\toNavData               = new Object();\r\n\t\toNavData.disableBack = false;\r\n\t\toNavData.disableNext = false;\r\n\t\toNavData.disableFinish = true;\r\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\r\n\r\n\t\tdancePage();\r\n\t} ");
        out.write("\r\n} ");
        out.write("\r\nfunction showHelp()\r\n{\r\n\trunHelp( \"cs_orgca_bc.html\" );\r\n}");
        out.write("\r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
        out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\t\tvar\tmergeFile;\r\n\t\tvar\tradioBtn;\r\n\r\n\t\t");
        // Close calls `performReturn` and returns false, so the form is not submitted.
        out.write("\r\n\t\tsPB = getPBClicked();\r\n\r\n\t\tif ((\"WizPB_Close\" == sPB))\r\n\t\t{\r\n\t\t\tperformReturn();\r\n\t\t\treturn( false );\r\n\t\t} ");
        // Finish is refused with the localized `CantFinish` message, which matches the disabled
        // Finish button set during initialization.
        out.write("\r\n\r\n\t\tif (\"WizPB_Finish\" == sPB)\r\n\t\t{\r\n\t\t\talert( \"");
        out.print( JSPConduit.toScript(c.string("Wiz.Error.CantFinish")) );
        out.write("\" );\r\n\t\t\treturn( false );\r\n\t\t} ");
        // Next and Back both require a checked radio button. When it is 'Specific', `hasString`
        // must accept the length value. Otherwise the user sees an alert, the field gets focus,
        // and the function returns false.
        out.write("\r\n\r\n\t\tif (\"WizPB_Next\" == sPB || \"WizPB_Back\" == sPB)\r\n\t\t{\r\n\t\t\tvar\tradioBtn;\r\n\r\n\t\t\tradioBtn = getCheckedRadioButton( 'Wiz_MainForm', 'PKI.Path.Length.Type' );\r\n\t\t\tif ( radioBtn == null )\r\n\t\t\t{\r\n\t\t\t\talert( 'Could not find the path length type.' );\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\r\n\t\t\t");
        out.write("\r\n\t\t\tif ( radioBtn.value == 'Specific' )\r\n\t\t\t{\r\n\t\t\t\tif ( hasString( document.Wiz_MainForm['PKI.Path.Length'].value ) == false )\r\n\t\t\t\t{\r\n\t\t\t\t\t");
        out.write("\r\n\t\t\t\t\talert( '");
        out.print( JSPConduit.toScript(c.string("PKI.CreateCertWiz.ConstraintsPanel.Err.NoLength")) );
        out.write("' );\r\n\r\n\t\t\t\t\t");

						// Focus the path length field when it was left empty.
					
        out.write("\r\n\t\t\t\t\tdocument.Wiz_MainForm['PKI.Path.Length'].focus();\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\treturn true;\r\n\t\t} ");
        // Any other button, or no recognized button, passes validation.
        out.write("\r\n\t\treturn( true );\r\n\t} ");
        out.write("\r\n} ");
        // The per-panel wizard validation function is written with an empty body.
        out.write("\r\nfunction validateWizard_PerPanel()\r\n{\r\n\t");
        out.write("\r\n} ");
        out.write("\r\n");
    }
    catch( Throwable t )
    {
        // As in the page above, the buffered output is cleared before `handlePageException`
        // handles the throwable.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
    }
    finally
    {
        // Always releases the page context, whether the script was written or an error occurred.
        if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    }
}
    }
