/*
 * Writes the script body for the wizard panel where the user picks which entries of the
 * CollectionsToUpdate list to update. The server passes earlier choices as one packed string of
 * option indexes. The init routine unpacks it, reselects those options and enables Next only if at
 * least one index came back. The selection helpers keep Next in step with the list, and the
 * validator packs the current selection into SelectedCollectionsToUpdate before acting on the
 * pressed button. Unlike the collection panel, the validator adds no field check, so Next passes
 * as soon as it is pressed.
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
import javax.servlet.jsp.SkipPageException;

public final class CfgWizCollectionsToUpdate_005fjs_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    public void _jspService( HttpServletRequest request, HttpServletResponse response )
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        javax.servlet.jsp.PageContext _jspx_page_context = null;

        try
        {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            pageContext = _jspxFactory.getPageContext( this, request, response, null, true, 8192, true );
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

out.write('\n');

JSPConduit conduit = JSPConduit.getJSPConduit( request );

out.write("\nfunction setFocusAndInitializeForm()\n{\n\t");
out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\taCaptionData;\n\t\tvar\toNavData;\n\n\t\t");
out.write("\n\t\tinitializePanel_Common();\n\n\t\t");
// The variable is unpacked into an array of option indexes. A null result skips the loop and
// leaves Next disabled, while each restored index selects its option and enables Next.
out.write("\n       var initialDisableNext = true;\n        var aSelectedCollections = unpack( \"");
out.print( JSPConduit.toScript( conduit.var("CfgWiz.SelectedCollectionsToUpdate") ) );
out.write("\" );\n        if ( aSelectedCollections != null )\n        {\n            for ( var i = 0; i < aSelectedCollections.length; i++ )\n            {\n                CollectionsToUpdate[ aSelectedCollections[i] ].selected = true;\n                initialDisableNext = false;\n            }\n        }\n\n\t\t");
out.write("\n\t\taCaptionData = new Array();\n\t\taCaptionData[\"Wiz_Banner_Text\"]     = \"");
out.print( JSPConduit.toScript( conduit.string("CfgWiz.Wizard.Title") ) );
out.write("\";\n\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = false;\n\t\taCaptionData[\"Wiz_Header_Size\"]     = 1;\n\t\taCaptionData[\"Wiz_Header_Big_0\"]    = true;\n\t\taCaptionData[\"Wiz_Header_Bold_0\"]   = true;\n\t\taCaptionData[\"Wiz_Header_Icon_0\"]   = \"");
out.print( conduit.getModulesUrl() );
out.write("/fw/images/wiz_SnapinIcon.gif\";\n\t\taCaptionData[\"Wiz_Header_Item_0\"]   = \"");
out.print( JSPConduit.toScript( conduit.string("CfgWiz.Collection.Title") ) );
out.write("\";\n\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\n\n\t\t");
// Back is enabled and Next starts from the restored state, while Finish stays disabled.
out.write("\n\t\toNavData               \t= new Object();\n\t\toNavData.disableFinish \t= true;\n\t\toNavData.disableBack \t= false;\n\t\toNavData.disableNext \t= initialDisableNext;\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n\n\t\t");
out.write("\n\n\t} ");
out.write('\n');
out.write('}');
out.write(' ');
out.write("\nfunction showHelp()\n{\n\trunHelp( \"todo.html\" );\n} ");
out.write('\n');
out.write('\n');
out.write('\n');
// selectAllCollections sets every option to the given state; selecting all enables Next and
// clearing all disables it.
out.write("\nfunction selectAllCollections( select )\n{\n    ");
// udpateNextBtnStatus stops at the first selected option and disables Next only when no option is
// selected. disableNextBtn sends the navigation frame Finish disabled plus the requested Next
// state.
out.write("\n    with (getMainWizForm())\n    {\n        for ( var i=0; i < CollectionsToUpdate.length; i++ )\n        {\n            CollectionsToUpdate[ i ].selected = select;\n        }\n    }\n    if ( select == true )\n        disableNextBtn( false );\n    else\n        disableNextBtn( true );\n\n}\n\nfunction udpateNextBtnStatus()\n{\n    var oneSelected = false;\n\n    ");
// disableNextBtn leaves Back enabled, so after any selection change Back, Next and Close remain
// available.
out.write("\n    with (getMainWizForm())\n    {\n        for ( var i=0; i < CollectionsToUpdate.length; i++ )\n        {\n            if ( CollectionsToUpdate[ i ].selected == true )\n            {\n                oneSelected = true;\n                break;\n            }\n        }\n    }\n\n    disableNextBtn( !oneSelected );\n}\n\nfunction disableNextBtn( disable )\n{\n    var oNavData;\n    oNavData               \t= new Object();\n    oNavData.disableFinish \t= true;\n    oNavData.disableBack \t= false;\n    oNavData.disableNext \t= disable;\n\n    parent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n}\n\n\n");
out.write("\nfunction validateForm_PerPanel()\n{\n\t");
out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\tsPB;\n\n\t\t");
// A selectedIndex of -1 means nothing is selected, so the loop is skipped and an empty array is
// packed.
out.write("\n        var selArray = new Array();\n        var dstIndex = 0;\n        var selIndex = CollectionsToUpdate.selectedIndex;\n        if ( selIndex != -1 )\n        {\n            ");
// The loop counts down, so indexes are stored highest first. Example: with options 0 and 2 of four
// selected, srcIndex runs 3, 2, 1, 0 and selArray becomes [2, 0].
out.write("\n            var theSelectLen = CollectionsToUpdate.length;\n            for ( srcIndex = theSelectLen - 1, dstIndex; srcIndex >= 0; srcIndex-- )\n            {\n                if ( CollectionsToUpdate[ srcIndex ].selected == true )\n                {\n                    ");
// The selection is packed before the button is checked, so Back and Close also carry the current
// choices.
out.write("\n                    selArray[ dstIndex++ ] = srcIndex ;\n                }\n            }\n        }\n        SelectedCollectionsToUpdate.value = pack( selArray );\n\n\n\t\t  ");
out.write("\n\t\tsPB = getPBClicked();\n\t\tif (\"WizPB_Back\" == sPB)\n\t\t{\n\t\t\tperformBack();\n\t\t\treturn( false );\n\t\t} ");
out.write("\n\t\tif (\"WizPB_Close\" == sPB)\n\t\t{\n\t\t\t");
out.write("\n\t\t\treturn( true );\n\t\t} ");
// Any button ID other than Back, Close or Next shows an internal error and blocks the submit; Next
// itself returns true with no further check.
out.write("\n\t\tif (\"WizPB_Next\" != sPB)\n        {\n\t\t\talert( \"");
out.print( JSPConduit.toScript( conduit.string("CfgWiz.InternalError.UnknownPB") ) );
out.write("\" );\n\t\t\treturn( false );\n\t\t} ");
out.write("\n\t\treturn( true );\n\t} ");
out.write('\n');
out.write('}');
out.write(' ');
out.write('\n');
        } catch( Throwable t ) {
            // A SkipPageException ends the page without error handling; anything else clears the
            // buffered output and is passed to handlePageException.
            if( !(t instanceof SkipPageException)){
                out = _jspx_out;
                if( out != null && out.getBufferSize() != 0 )
                    out.clearBuffer();
                if( _jspx_page_context != null ) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Releases the page context on every path.
            if( _jspxFactory != null ) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
