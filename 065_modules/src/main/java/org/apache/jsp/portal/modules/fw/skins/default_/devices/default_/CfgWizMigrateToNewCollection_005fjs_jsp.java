/*
 * Writes the client-side JavaScript for the migrate-to-new-collection wizard panel, filling server
 * values from the request's conduit into string literals. setFocusAndInitializeForm loads the form
 * fields, sets the banner caption and navigation buttons, and focuses the first field.
 * validateForm_PerPanel copies the visible fields into hidden fields and then acts on the push
 * button that was clicked. preOS and postOS lock all navigation buttons while an object browse
 * runs and then unlock them. The functions rely on helpers such as getMainWizForm, getPBClicked
 * and performBack, and on the parent window's banner and navigation frames.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class CfgWizMigrateToNewCollection_005fjs_jsp extends HttpJspBase
    implements JspSourceDependent {

    private static Vector dependants;
    public List getDependants() {
        return dependants;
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

out.write('\n');
 // All the values written into the script below are read from this request's conduit.
 JSPConduit conduit = JSPConduit.getJSPConduit( request ); 
out.write("\nfunction setFocusAndInitializeForm()\n{\n\t");
out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\taCaptionData;\n\t\tvar\toNavData;\n\n\t\t");
out.write("\n\t\tinitializePanel_Common();\n\n\t\t");
out.write("\n\t\tCollectionOne_Name.value \t    = \"");
// Each server value is passed through JSPConduit.toScript before it is placed inside a
// double-quoted script literal.
out.print( JSPConduit.toScript( conduit.var( "Hidden_CollectionOne_Name" ) ) );
// The empty check runs in the browser on the written literal. An empty Hidden_CollectionName
// produces ("" == "") ? "Role Based Service 2" : "", which fills in the default name.
out.write("\";\n\t\tCollection_Name.value \t\t\t= (\"");
out.print( JSPConduit.toScript( conduit.var( "Hidden_CollectionName" ) ) );
out.write("\" == \"\") ? \"Role Based Service 2\" : \"");
out.print( JSPConduit.toScript( conduit.var( "Hidden_CollectionName" ) ) );
out.write("\";\n\t\tCollectionContext_Name.value \t= \"");
out.print( JSPConduit.toScript( conduit.var( "Hidden_CollectionContext" ) ) );
out.write("\";\n\n\n\t\t");
// The caption array describes one header item, index 0, in a big bold style with an icon, and is
// passed to the banner frame.
out.write("\n\t\taCaptionData = new Array();\n\t\taCaptionData[\"Wiz_Banner_Text\"]     = \"");
out.print( JSPConduit.toScript( conduit.string( "CfgWiz.Wizard.Title" ) ) );
out.write("\";\n\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = false;\n\t\taCaptionData[\"Wiz_Header_Size\"]     = 1;\n\t\taCaptionData[\"Wiz_Header_Big_0\"]    = true;\n\t\taCaptionData[\"Wiz_Header_Bold_0\"]   = true;\n\t\taCaptionData[\"Wiz_Header_Icon_0\"]   = \"");
// The icon URL is built from the modules base URL followed by the fixed image path.
out.print( conduit.getModulesUrl() );
out.write("/fw/images/wiz_SnapinIcon.gif\";\n\t\taCaptionData[\"Wiz_Header_Item_0\"]   = \"");
out.print( JSPConduit.toScript( conduit.string( "CfgWiz.MigrateToNewCollection.Title" ) ) );
out.write("\";\n\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\n\n\t\t");
// On load, Finish stays disabled while Back, Next and Close are enabled.
out.write("\n\t\toNavData               \t= new Object();\n\t\toNavData.disableFinish \t= true;\n\t\toNavData.disableBack \t= false;\n\t\toNavData.disableNext \t= false;\n        oNavData.disableClose   = false;\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n\n\t\t");
out.write("\n\t\tCollectionOne_Name.focus();\n\n\t} ");
out.write('\n');
out.write('}');
out.write(' ');
out.write("\nfunction showHelp()\n{\n\trunHelp( \"todo.html\" );\n} ");
out.write("\nfunction validateForm_PerPanel()\n{\n\t");
out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\tsPB;\n\n\t\t");
// The visible values are copied into the hidden fields before the button checks, so the entries
// are kept even when the user goes Back or Closes.
out.write("\n\t\tHidden_CollectionOne_Name.value = CollectionOne_Name.value;\n\t\tHidden_CollectionName.value = Collection_Name.value;\n\t\tHidden_CollectionContext.value = CollectionContext_Name.value;\n\n\t\t");
// Back navigates away itself and returns false, so the panel's required-field checks never run for
// it.
out.write("\n\t\tsPB = getPBClicked();\n\t\tif (\"WizPB_Back\" == sPB)\n\t\t{\n\t\t\tperformBack();\n\t\t\treturn( false );\n\t\t} ");
// Close returns true without checking any field.
out.write("\n\t\tif (\"WizPB_Close\" == sPB)\n\t\t{\n\t\t\t");
out.write("\n\t\t\treturn( true );\n\t\t} ");
// Any button other than Back, Close or Next is treated as an internal error.
out.write("\n\t\tif (\"WizPB_Next\" != sPB)\n\t\t{\n\t\t\talert( \"");
out.print( JSPConduit.toScript( conduit.string( "CfgWiz.InternalError.UnknownPB" ) ) );
out.write("\" );\n\t\t\treturn( false );\n\t\t} ");
// On Next, the three fields are checked in order, and only the first empty one is reported before
// returning false.
out.write("\n\t\tif ( \"\" == CollectionOne_Name.value )\n\t\t{\n\t\t\talert( \"");
out.print( JSPConduit.toScript( conduit.string( "CfgWiz.MigrateToNewCollection.MissingName" ) ) );
out.write("\" );\n\t\t\treturn false;\n\t\t}\n\t\tif ( \"\" == Collection_Name.value )\n\t\t{\n\t\t\talert( \"");
out.print( JSPConduit.toScript( conduit.string( "CfgWiz.Collection.MissingName" ) ) );
out.write("\" );\n\t\t\treturn false;\n\t\t}\n\t\tif ( \"\" == CollectionContext_Name.value )\n\t\t{\n\t\t\talert( \"");
out.print( JSPConduit.toScript( conduit.string( "CfgWiz.Collection.MissingCxt" ) ) );
out.write("\" );\n\t\t\treturn false;\n\t\t}\n\n\t\t");
out.write("\n\t\treturn( true );\n\t} ");
out.write('\n');
out.write('}');
out.write(' ');
out.write("\nfunction preOS(controlName)\n{\n    with (getMainWizForm())\n    {\n        ");
// While the object browser is open, all four navigation buttons are disabled.
out.write("\n\t\tvar\toNavData;\n\t\toNavData               \t= new Object();\n\t\toNavData.disableFinish \t= true;\n\t\toNavData.disableBack \t= true;\n\t\toNavData.disableNext \t= true;\n        oNavData.disableClose   = true;\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n   }\n}\n\nfunction postOS(controlName)\n{\n    with (getMainWizForm())\n    {\n        ");
// After browsing, Back, Next and Close are re-enabled while Finish stays disabled. Focus returns
// to CollectionOne_Name when that was the control browsed, and to CollectionContext_Name for any
// other control.
out.write("\n\t\tvar\toNavData;\n\t\toNavData               \t= new Object();\n\t\toNavData.disableFinish \t= true;\n\t\toNavData.disableBack \t= false;\n\t\toNavData.disableNext \t= false;\n        oNavData.disableClose   = false;\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n\n        if(controlName  == \"CollectionOne_Name\")\n        {\n            CollectionOne_Name.focus();\n        }\n        else\n        {\n            CollectionContext_Name.focus();\n        }\n   }\n}\n");
        } catch( Throwable t ) {
            // Output buffered before a failure is cleared so a partial script is not sent;
            // SkipPageException is left silent.
            if( !(t instanceof SkipPageException)){
                out = _jspx_out;
                if( out != null && out.getBufferSize() != 0 )
                    out.clearBuffer();
                if( _jspx_page_context != null ) _jspx_page_context.handlePageException( t );
            }
        } finally {
            // The page context is released whether the script was written in full or failed.
            if( _jspxFactory != null ) _jspxFactory.releasePageContext( _jspx_page_context );
        }
    }
}
