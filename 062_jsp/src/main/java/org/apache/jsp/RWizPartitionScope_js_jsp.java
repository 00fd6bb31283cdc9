/*
 * Writes the JavaScript for the partition scope panel as plain text, made up of four functions.
 * setFocusAndInitializeForm runs the common panel setup, sends the banner frame a caption naming
 * the server, and disables Finish in the navigation frame. validateForm_PerPanel maps the clicked
 * button to an action and returns true only for Next. handlePartitionScopePB launches the replica
 * view task for the server, and showHelp opens the panel's help page.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;

/**
*******************************************************************************
	This class is used by the wizard to emit the script for the
	partition scope panel.
*******************************************************************************
*/


public class RWizPartitionScope_js_jsp extends org.apache.jasper.runtime.HttpJspBase {

    private static java.util.Vector _jspx_includes = null;
    public java.util.List getIncludes() {
    return _jspx_includes;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.http.HttpSession session = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        javax.servlet.jsp.JspWriter out = null;
        javax.servlet.jsp.JspWriter _jspxOut = null;
        RWizPartitionScope_js_jsp _jspxThis = this;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspxOut = out;

            _jspxOut.write("\r\n");

// Every server name, URL and string value in the script comes from this conduit.
JSPConduit jc = JSPConduit.getJSPConduit( request );

_jspxOut.write(" \r\nfunction handlePartitionScopePB()\r\n{\r\n\t");
// Passes the task ID, the view name, the server, the window string and two zero arguments to
// launchTask.
_jspxOut.write(" \r\n    launchTask(\r\n\t\t\"RWiz.RWizReplicaView\",\r\n\t\t\"base.partition.ReplicaTable\",\r\n\t\t\"");
// The server name goes through toScript before it is placed inside a double-quoted JavaScript
// literal.
_jspxOut.print( JSPConduit.toScript( jc.var( "RWiz_ServerName" ) ) );
_jspxOut.write("\",\r\n\t\t\"");
_jspxOut.print( jc.string( "RWiz.Window.ReplicaView" ) );
_jspxOut.write("\",\r\n\t\t0,\r\n\t\t0 );\r\n} ");
_jspxOut.write(" \r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
_jspxOut.write(" \r\n\twith (getMainRWizForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\toNavData;\r\n\t\t\r\n\t\t\r\n\t\t");
_jspxOut.write(" \r\n\t\tinitializePanel_Common();\r\n\r\n\t\t");
_jspxOut.write(" \r\n\t\taCaptionData = new Array();\t\t\r\n\t\taCaptionData[\"RWiz_Banner_Text\"]     = \"");
_jspxOut.print( jc.string( "RWiz.Common.Title" ) );
// RWiz_Header_Size is 1, matching the single set of _0 icon, item and type entries.
_jspxOut.write("\";\r\n\t\taCaptionData[\"RWiz_Banner_ShowHelp\"] = true;\r\n\t\taCaptionData[\"RWiz_Header_Size\"]     = 1;\r\n\t\taCaptionData[\"RWiz_Header_Icon_0\"]   = \"");
// Apart from any toScript escaping, a modules URL of /mod gives the icon path
// /mod/RWiz/images/RWizNCPServer.gif.
_jspxOut.print( JSPConduit.toScript(jc.getModulesUrl()) );
_jspxOut.write("/RWiz/images/RWizNCPServer.gif\";\r\n\t\taCaptionData[\"RWiz_Header_Item_0\"]   = \"");
_jspxOut.print( JSPConduit.toScript(jc.var( "RWiz_ServerName" )) );
_jspxOut.write("\";\r\n\t\taCaptionData[\"RWiz_Header_Type_0\"]   = \"");
_jspxOut.print( jc.string( "RWiz.Common.NCPServer" ) );
_jspxOut.write("\";\r\n\t\tparent.window.RWiz_BannerFrame.updateCaption( aCaptionData );\r\n\t\t\r\n\t\t");
// Finish is disabled in the navigation frame, and validateForm_PerPanel also returns false for it.
_jspxOut.write(" \r\n\t\toNavData               = new Object();\r\n\t\toNavData.disableFinish = true;\r\n\t\tparent.window.RWiz_NavigationFrame.updateNavigation( oNavData );\r\n\t} ");
_jspxOut.write(" \r\n} ");
_jspxOut.write(" \r\nfunction showHelp()\r\n{\r\n\trunHelp( \"partition_scope.html\" );\r\n} ");
_jspxOut.write(" \r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
_jspxOut.write(" \r\n\twith (getMainRWizForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\r\n\r\n\t\t");
// Back, Close and Finish return false, the first two after acting; Next is the only button that
// returns true.
_jspxOut.write(" \r\n\t\tsPB = getPBClicked();\r\n\t\tif (\"RWizPB_Back\" == sPB)\r\n\t\t{\r\n\t\t\tperformBack();\r\n\t\t\treturn( false );\r\n\t\t} ");
_jspxOut.write(" \r\n\t\tif (\"RWizPB_Close\" == sPB)\r\n\t\t{\r\n\t\t\tperformReturn();\r\n\t\t\treturn( false );\r\n\t\t} ");
_jspxOut.write(" \r\n\t\tif (\"RWizPB_Finish\" == sPB)\r\n\t\t{\r\n\t\t\treturn( false );\r\n\t\t} ");
_jspxOut.write(" \r\n\t\tif (\"RWizPB_Next\" == sPB)\r\n\t\t{\r\n\t\t\treturn( true );\r\n\t\t} ");
// When no standard button matched, the hidden RWiz_Hidden_PB_Other field names the action; the
// with block resolves it on the main form, and only PartitionScope is handled.
_jspxOut.write(" \r\n\t\tsPB = RWiz_Hidden_PB_Other.value;\r\n\t\tif (\"PartitionScope\"  == sPB)\r\n\t\t{\r\n\t\t\t");
_jspxOut.write(" \r\n\t\t\thandlePartitionScopePB();\r\n\t\t\treturn( false );\r\n\t\t} ");
// Any other value raises an alert with the internal-error string and returns false.
_jspxOut.write(" \r\n\t\talert( \"");
_jspxOut.print( jc.string( "RWiz.InternalError.UnknownNavigationPB" ) );
_jspxOut.write("\" );\r\n\t\treturn( false );\r\n\t} ");
_jspxOut.write(" \r\n} ");
_jspxOut.write(" \r\n");
        } catch (Throwable t) {
            // Clears buffered output and passes the Throwable to the page context; finally
            // releases the context.
            out = _jspxOut;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
