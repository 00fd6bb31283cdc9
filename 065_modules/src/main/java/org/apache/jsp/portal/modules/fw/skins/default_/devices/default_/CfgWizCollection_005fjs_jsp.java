/*
 * Writes the script body for the collection panel of the configuration wizard. It holds an init
 * routine, a help stub, a per-panel validator, and the preOS and postOS handlers. Conduit
 * variables and localized strings flow one way into quoted script literals, most passed through
 * JSPConduit.toScript first. The tree's admin namespace picks the default collection name, and
 * Hidden_RBSAdmin_TaskDelegate decides whether Back starts disabled. The output has no tags, so it
 * can be written inside an enclosing script element.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.fw.RBSUtil;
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

public final class CfgWizCollection_005fjs_jsp extends org.apache.jasper.runtime.HttpJspBase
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
            // Must come before any output, because once the response writer has been obtained its
            // charset can no longer change.
            response.setContentType("text/html;charset=utf-8");
            // There is no error page URL, a session is required, the buffer is 8192 bytes and
            // autoflush is on, so longer output is flushed rather than overflowing.
            pageContext = _jspxFactory.getPageContext( this, request, response, null, true, 8192, true );
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

out.write('\n');

JSPConduit conduit = JSPConduit.getJSPConduit( request );

MContext mContext = eMFrameFactory.getMContext( request );
ObjectEntry currentTreeOE = RBSUtil.getTreeOE( mContext );


//  Check if this is an LDAP administrator
boolean         lbvIsThisAnLDAPAdmin;
// The comparison ignores case, so a namespace ID of ldap or Ldap also counts as LDAP.
lbvIsThisAnLDAPAdmin= currentTreeOE.getAdminNamespace().getUniqueID().equalsIgnoreCase( "LDAP" );

out.write("\nfunction setFocusAndInitializeForm()\n{\n\t");
out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\taCaptionData;\n\t\tvar\toNavData;\n\n\t\t");
out.write("\n\t\tinitializePanel_Common();\n\n\t\t");
out.write("\n      ");
// Both branches print Hidden_CollectionName twice, once for the test and once as the result, so
// the browser uses the default only when the stored name is empty. Example: an empty value makes
// the emitted test compare two empty strings and yields the default, while a value X fails the
// test and yields X. Only the default differs between the branches: the LDAP one adds cn=.
if( lbvIsThisAnLDAPAdmin )
     { 
out.write("\n\t\t   Collection_Name.value \t\t\t= (\"");
out.print( JSPConduit.toScript( conduit.var("Hidden_CollectionName") ) );
out.write("\" == \"\") ? \"cn=Role Based Service 2\" : \"");
out.print( JSPConduit.toScript( conduit.var("Hidden_CollectionName") ) );
out.write("\";\n      ");
}
     else
     { 
out.write("\n\t\t   Collection_Name.value \t\t\t= (\"");
out.print( JSPConduit.toScript( conduit.var("Hidden_CollectionName") ) );
out.write("\" == \"\") ? \"Role Based Service 2\" : \"");
out.print( JSPConduit.toScript( conduit.var("Hidden_CollectionName") ) );
out.write("\";\n       ");
}
// The container field gets Hidden_CollectionContext with no fallback, so an empty value leaves the
// field empty until validation rejects it.
out.write("\n\t\tCollectionContext_Name.value \t= \"");
out.print( JSPConduit.toScript( conduit.var("Hidden_CollectionContext") ) );
out.write("\";\n\n\n\t\t");
// The banner frame in the parent window receives a one-item header, which is the panel title with
// the wizard icon.
out.write("\n\t\taCaptionData = new Array();\n\t\taCaptionData[\"Wiz_Banner_Text\"]     = \"");
out.print( JSPConduit.toScript( conduit.string("CfgWiz.Wizard.Title") ) );
out.write("\";\n\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = false;\n\t\taCaptionData[\"Wiz_Header_Size\"]     = 1;\n\t\taCaptionData[\"Wiz_Header_Big_0\"]    = true;\n\t\taCaptionData[\"Wiz_Header_Bold_0\"]   = true;\n\t\taCaptionData[\"Wiz_Header_Icon_0\"]   = \"");
out.print( conduit.getModulesUrl() );
out.write("/fw/images/wiz_SnapinIcon.gif\";\n\t\taCaptionData[\"Wiz_Header_Item_0\"]   = \"");
out.print( JSPConduit.toScript( conduit.string("CfgWiz.Collection.Title") ) );
out.write("\";\n\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\n\n\t\t");
// Finish stays disabled on this panel, while Next and Close are enabled on entry.
out.write("\n\t\toNavData               \t= new Object();\n\t\toNavData.disableFinish \t= true;\n      ");
// Only the exact, case-sensitive value taskDelegate disables Back; any other value enables it.
if( (conduit.var("Hidden_RBSAdmin_TaskDelegate")).equals("taskDelegate") )
     { 
out.write("\n\t\t   oNavData.disableBack \t= true;\n      ");
}
     else
     { 
out.write("\n\t\t   oNavData.disableBack \t= false;\n      ");
}
out.write("\n\t\toNavData.disableNext \t= false;\n        oNavData.disableClose   = false;\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n\n\t\t");
out.write("\n\t\tCollectionContext_Name.focus();\n\n\t} ");
out.write('\n');
out.write('}');
out.write(' ');
out.write("\nfunction showHelp()\n{\n\trunHelp( \"todo.html\" );\n} ");
out.write("\nfunction validateForm_PerPanel()\n{\n\t");
out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\tsPB;\n\n\t\t");
// The visible fields are copied into the hidden ones before the button is checked, so the values
// are kept whether the user pressed Back, Close or Next.
out.write("\n\t\tHidden_CollectionName.value = Collection_Name.value;\n\t\tHidden_CollectionContext.value = CollectionContext_Name.value;\n\n\t\t");
// Back and Close return before any field check, so only Next requires both fields. Any other
// button ID shows an internal error and blocks the submit.
out.write("\n\t\tsPB = getPBClicked();\n\t\tif (\"WizPB_Back\" == sPB)\n\t\t{\n\t\t\tperformBack();\n\t\t\treturn( false );\n\t\t} ");
out.write("\n\t\tif (\"WizPB_Close\" == sPB)\n\t\t{\n\t\t\t");
out.write("\n\t\t\treturn( true );\n\t\t} ");
out.write("\n\t\tif (\"WizPB_Next\" != sPB)\n\t\t{\n\t\t\talert( \"");
out.print( JSPConduit.toScript( conduit.string("CfgWiz.InternalError.UnknownPB") ) );
out.write("\" );\n\t\t\treturn( false );\n\t\t} ");
// The name is checked before the container, so when both are empty only the missing-name alert
// appears.
out.write("\n\t\tif ( \"\" == Collection_Name.value )\n\t\t{\n\t\t\talert( \"");
out.print( JSPConduit.toScript( conduit.string("CfgWiz.Collection.MissingName") ) );
out.write("\" );\n\t\t\treturn false;\n\t\t}\n\t\tif ( \"\" == CollectionContext_Name.value )\n\t\t{\n\t\t\talert( \"");
out.print( JSPConduit.toScript( conduit.string("CfgWiz.Collection.MissingCxt") ) );
out.write("\" );\n\t\t\treturn false;\n\t\t}\n\n\t\t");
out.write("\n\t\treturn( true );\n\t} ");
out.write('\n');
out.write('}');
out.write(' ');
// preOS disables all four navigation buttons. postOS re-enables Back, Next and Close, keeps Finish
// disabled and returns focus to the container field.
out.write("\nfunction preOS(controlName)\n{\n    with (getMainWizForm())\n    {\n        ");
out.write("\n        var\toNavData;\n        oNavData               \t= new Object();\n        oNavData.disableFinish \t= true;\n        oNavData.disableBack \t= true;\n        oNavData.disableNext \t= true;\n        oNavData.disableClose   = true;\n        parent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n   }\n}\n\nfunction postOS(controlName)\n{\n    with (getMainWizForm())\n    {\n        ");
out.write("\n        var\toNavData;\n        oNavData               \t= new Object();\n        oNavData.disableFinish \t= true;\n        oNavData.disableBack \t= false;\n        oNavData.disableNext \t= false;\n        oNavData.disableClose   = false;\n        parent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n\n        CollectionContext_Name.focus();\n   }\n}\n");
        } catch( Throwable t ) {
            // A SkipPageException ends the page quietly. Any other error discards the buffered
            // output and goes to the page context's error handling.
            if( !(t instanceof SkipPageException)){
                out = _jspx_out;
                if( out != null && out.getBufferSize() != 0 )
                    out.clearBuffer();
                if( _jspx_page_context != null ) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on every path, so the page context always goes back to the factory.
            if( _jspxFactory != null ) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
