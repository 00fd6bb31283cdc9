/*
 * Generates, per request, the JavaScript for a DSRepair wizard panel where the user picks a
 * directory object either by DN or by entry ID. The emitted functions initialise the panel (radio
 * choice, focus, banner caption, navigation buttons) and validate the choice before the form is
 * submitted. Localized strings are fetched with JSPConduit.string, request values with
 * JSPConduit.var, and both are wrapped in JSPConduit.toScript before being placed between the
 * double quotes written around them. Server-side branches decide which caption text is sent and
 * which hidden form fields the validation script fills, so the script text varies with each
 * request's values.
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

public class DSRepairGenericObjectSelect_js_jsp extends HttpJspBase {


    /**
     * Returns the static jspxIncludes field, which is one value shared by every instance of this
     * class.
     */
    public List getIncludes() {
	return jspxIncludes;
    }

    /**
     * Writes the whole script in one pass. Any Throwable is caught, the unflushed output is
     * discarded and the throwable is passed to the page context, and the finally block hands the
     * page context back to the factory whether the write succeeded or failed.
     */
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
	    // The content type, and with it UTF-8, is set before getPageContext obtains the writer,
	    // because a charset set after the writer exists no longer applies to it.
	    response.setContentType("text/html;charset=utf-8");
	    // The arguments are: no error page, a session is required, an 8192-character buffer, and
	    // autoflush on. Once more than 8192 characters have been written, earlier output is
	    // already sent and the catch block can no longer clear it.
	    pageContext = _jspxFactory.getPageContext(this, request, response,
		    null, true, 8192, true);
	    application = pageContext.getServletContext();
	    config = pageContext.getServletConfig();
	    session = pageContext.getSession();
	    out = pageContext.getOut();
	    _jspx_out = out;

	    out.write("\r\n");

                        /*
                         *    page context object
                         */
                        JSPConduit	oJSPConduit;

                        /*
                         *    obtain page context object for the HTTP request
                         */
                        oJSPConduit = JSPConduit.getJSPConduit( request );

                    
	    // The flag starts true when the parent window's authentication flag is falsy.
	    // repairObjectByDN sets it to false after its first alert, so the DN warning appears at
	    // most once per page load.
	    out.write("\r\nvar bWarnOnNonIMServer = (!parent.window.bDSRepair_iManagerAuthenticated);\r\n");
	    out.write("\r\n");
	    out.write("\r\n");
	    // Called with a chosen object name. It switches to DN mode (which may raise the one-time
	    // warning), copies the name into the DN field, and then selects and focuses it so the user
	    // can edit it.
	    out.write("\r\nfunction handleObjectSearch(\r\n\toWidget,\t");
	    out.write("\r\n\tsObject)\t");
	    out.write("\r\n{\r\n\t");
	    out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\t");
	    out.write("\r\n\t\trepairObjectByDN();\r\n\r\n\t\t");
	    out.write("\r\n\t\tRepairObjectByDN.value = sObject;\r\n\t\tRepairObjectByDN.select();\r\n\t\tRepairObjectByDN.focus();\r\n\t} ");
	    out.write("\r\n} ");
	    out.write("\r\nfunction repairObjectByDN()\r\n{\r\n\t");
	    out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\t");
	    // Marks the DN radio button first, so DN mode is selected even when no warning follows.
	    out.write("\r\n\t\tcheckRB( \"RepairObjectMode\", \"repairObjectByDN\" );\r\n\r\n\r\n\t\t");
	    out.write("\r\n\t\tif (bWarnOnNonIMServer)\r\n\t\t{\r\n\t\t\t");
	    out.write("\r\n\t\t\talert( \"");
	    out.print( JSPConduit.toScript( oJSPConduit.string( "DSRepair.Warning.DNInContext_Object" ) ) );
	    out.write("\" );\r\n\t\t\tbWarnOnNonIMServer = false;\r\n\t\t} ");
	    out.write("\r\n\t} ");
	    out.write("\r\n} ");
	    // the page's onLoad calls simpleReturnFromOS after setFocusAndInitializeForm
	    out.write("\r\nfunction simpleReturnFromOS() { } ");
	    // Chooses the starting mode, then sends caption data to the banner frame and button states
	    // to the navigation frame. Both frames are reached through parent.window, so the script
	    // assumes it runs inside that frameset.
	    out.write("\r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
	    out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\tap;\r\n\t\tvar\toNavData;\r\n\r\n\r\n\t\t");
	    out.write("\r\n\t\tinitializePanel_Common();\r\n\r\n\r\n\t\t");
	    // EID mode wins when the EID field already holds text or the warning is still pending. For
	    // example, an empty EID field with the flag true still starts in EID mode, so the DN
	    // warning is not shown on load. An empty field with the flag false starts in DN mode.
	    out.write("\r\n\t\tif (hasString( RepairObjectByEID.value ) ||\r\n\t\t\tbWarnOnNonIMServer )\r\n\t\t{\r\n\t\t\t");
	    out.write("\r\n\t\t\tcheckRB( \"RepairObjectMode\", \"repairObjectByEID\" );\r\n\r\n\t\t\t");
	    out.write("\r\n\t\t\tRepairObjectByEID.select();\r\n\t\t\tRepairObjectByEID.focus();\r\n\t\t} ");
	    out.write("\r\n\r\n\t\telse\r\n\t\t{\r\n\t\t\t");
	    out.write("\r\n\t\t\tcheckRB( \"RepairObjectMode\", \"repairObjectByDN\" );\r\n\r\n\t\t\t");
	    out.write("\r\n\t\t\tRepairObjectByDN.select();\r\n\t\t\tRepairObjectByDN.focus();\r\n\t\t} ");
	    out.write("\r\n\t\taCaptionData = new Array();\r\n\t\taCaptionData[\"DSRepair_Banner_Text\"]   =\r\n\t\t\t");

                            // Keys are tested in a fixed order (Basic, LogFile, Schema, Server,
                            // Sync, Replica, ReplicaRing). Only the first defined key emits its
                            // display name, so when several are defined the earlier one in this
                            // chain supplies the banner text.
                            if ( oJSPConduit.def( "DSRepair.Wizard.Basic" ) )
                            {
                        
	    out.write("      \"");
	    out.print( JSPConduit.toScript( oJSPConduit.string( "DSRepair.Wizard.Basic.DisplayName" ) ) );
	    out.write("\";\r\n\t\t\t");

                            }
                            else if ( oJSPConduit.def( "DSRepair.Wizard.LogFile" ) )
                            {
                        
	    out.write("    \"");
	    out.print( JSPConduit.toScript( oJSPConduit.string( "DSRepair.Wizard.LogFile.DisplayName" ) ) );
	    out.write("\";\r\n\t\t\t");

                            }
                            else if ( oJSPConduit.def( "DSRepair.Wizard.Schema" ) )
                            {
                        
	    out.write("     \"");
	    out.print( JSPConduit.toScript( oJSPConduit.string( "DSRepair.Wizard.Schema.DisplayName"     ) ) );
	    out.write("\";\r\n\t\t\t");

                            }
                            else if ( oJSPConduit.def( "DSRepair.Wizard.Server" ) )
                            {
                        
	    out.write("     \"");
	    out.print( JSPConduit.toScript( oJSPConduit.string( "DSRepair.Wizard.Server.DisplayName"     ) ) );
	    out.write("\";\r\n\t\t\t");

                            }
                            else if ( oJSPConduit.def( "DSRepair.Wizard.Sync" ) )
                            {
                        
	    out.write("       \"");
	    out.print( JSPConduit.toScript( oJSPConduit.string( "DSRepair.Wizard.Sync.DisplayName"       ) ) );
	    out.write("\";\r\n\t\t\t");

                            }
                            else if ( oJSPConduit.def( "DSRepair.Wizard.Replica" ) )
                            {
                        
	    out.write("    \"");
	    out.print( JSPConduit.toScript( oJSPConduit.string( "DSRepair.Wizard.Replica.DisplayName"    ) ) );
	    out.write("\";\r\n\t\t\t");

                            }
                            else if ( oJSPConduit.def( "DSRepair.Wizard.ReplicaRing" ) )
                            {
                        
	    out.write("\"");
	    out.print( JSPConduit.toScript( oJSPConduit.string( "DSRepair.Wizard.ReplicaRing.DisplayName") ) );
	    out.write("\";\r\n\t\t\t");

                            }

                        
	    // Header size 2 matches the two entries written at indexes 0 and 1, server then port. Each
	    // entry has an icon, an item and a type. The icon URLs are built in the browser by joining
	    // the modules URL with a fixed image path.
	    out.write("\r\n\t\taCaptionData[\"DSRepair_Header_Size\"]     = 2;\r\n\t\taCaptionData[\"DSRepair_Header_Icon_0\"]   = \"");
	    out.print( oJSPConduit.getModulesUrl() );
	    out.write("/DSRepair/images\" + \"/DSRepairNCPServer.gif\";\r\n\t\taCaptionData[\"DSRepair_Header_Item_0\"]   = \"");
	    out.print( JSPConduit.toScript( oJSPConduit.var( "DSRepair_Hidden_Server" ) ) );
	    out.write("\";\r\n\t\taCaptionData[\"DSRepair_Header_Type_0\"]   = \"");
	    out.print( JSPConduit.toScript( oJSPConduit.string( "DSRepair.Common.Server" ) ) );
	    out.write("\";\r\n\t\taCaptionData[\"DSRepair_Header_Icon_1\"]   = \"");
	    out.print( oJSPConduit.getModulesUrl() );
	    out.write("/DSRepair/images\" + \"/DSRepairPort.gif\";\r\n\t\taCaptionData[\"DSRepair_Header_Item_1\"]   = \"");
	    out.print( JSPConduit.toScript( oJSPConduit.var( "DSRepair_Hidden_Port" ) ) );
	    out.write("\";\r\n\t\taCaptionData[\"DSRepair_Header_Type_1\"]   = \"");
	    out.print( JSPConduit.toScript( oJSPConduit.string( "DSRepair.Common.Port"   ) ) );
	    out.write("\";\r\n\t\tparent.window.DSRepair_BannerFrame.updateCaption( aCaptionData );\r\n\r\n\t\t");
	    out.write("\r\n\t\toNavData = new Object();\r\n\t\t");

                            // Only the exact string "true" disables Next. Any other value,
                            // including a missing variable (equals on null gives false), takes the
                            // else branch and disables Finish instead.
                            if ( "true".equals( oJSPConduit.var( "DSRepair_GOSCanFinish" ) ) )
                            {
                        
	    out.write("\r\n\t\t\t  oNavData.disableNext   = true;\r\n\t\t");

                            }
                            else
                            {
                        
	    out.write("oNavData.disableFinish = true;\r\n\t\t");

                            }

                        
	    out.write("\r\n\t\tparent.window.DSRepair_NavigationFrame.updateNavigation( oNavData );\r\n\t} ");
	    out.write("\r\n} ");
	    // Emitted with an empty body.
	    out.write("\r\nfunction showHelp()\r\n{\r\n\t");
	    out.write("\r\n} ");
	    // A return of true lets the submission go ahead and false stops it. Back runs performBack
	    // and stops. Close is let through without checking any field. Any button other than Finish
	    // or Next raises an internal-error alert.
	    out.write("\r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
	    out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\tvar\tsObject;\r\n\t\tvar\tsPB;\r\n\t\tvar\tsRB;\r\n\r\n\r\n\t\t");
	    out.write("\r\n\t\tsPB = getPBClicked();\r\n\t\tif (\"DSRepairPB_Back\" == sPB)\r\n\t\t{\r\n\t\t\tperformBack();\r\n\t\t\treturn( false );\r\n\t\t} ");
	    out.write("\r\n\t\tif (\"DSRepairPB_Close\" == sPB)\r\n\t\t{\r\n\t\t\t");
	    out.write("\r\n\t\t\treturn( true );\r\n\t\t} ");
	    out.write("\r\n\t\tif ((\"DSRepairPB_Finish\" != sPB) &&\r\n\t\t\t(\"DSRepairPB_Next\"   != sPB))\r\n\t\t{\r\n\t\t\talert( \"");
	    out.print( JSPConduit.toScript( oJSPConduit.string( "DSRepair.InternalError.UnknownPB" ) ) );
	    out.write("\" );\r\n\t\t\treturn( false );\r\n\t\t} ");
	    // In DN mode an empty field raises an alert and puts the cursor back in that field, and
	    // nothing is copied.
	    out.write("\r\n\t\tsRB = getRBSelected( \"RepairObjectMode\" );\r\n\t\tif (\"repairObjectByDN\" == sRB)\r\n\t\t{\r\n\t\t\t");
	    out.write("\r\n\t\t\tsObject = RepairObjectByDN.value;\r\n\t\t\tif (!(hasString( sObject )))\r\n\t\t\t{\r\n\t\t\t\t");
	    out.write("\r\n\t\t\t\talert( \"");
	    out.print( JSPConduit.toScript( oJSPConduit.string( "DSRepair.Error.NoRepairObjectByDN" ) ) );
	    out.write("\" );\r\n\t\t\t\tRepairObjectByDN.focus();\r\n\t\t\t\treturn( false );\r\n\t\t\t} ");

                            // DSRepair_GOSObject picks which hidden DN/ID pair receives the value:
                            // "partition", "server", or the generic object pair for anything else,
                            // including a missing value. The DN member gets the text and the ID
                            // member is cleared, so only one identifier is sent.
                            if ( "partition".equals( oJSPConduit.var( "DSRepair_GOSObject" ) ) )
                            {
                        
	    out.write(" DSRepair_Hidden_GOSPartitionDN.value = sObject; DSRepair_Hidden_GOSPartitionID.value = \"\";\r\n\t\t\t");

                            }
                            else if ( "server".equals( oJSPConduit.var( "DSRepair_GOSObject" ) ) )
                            {
                        
	    out.write(" DSRepair_Hidden_GOSServerDN.value    = sObject; DSRepair_Hidden_GOSServerID.value    = \"\";\r\n\t\t\t");

                            }
                            else
                            {
                        
	    out.write("                                         DSRepair_Hidden_GOSObjectDN.value    = sObject; DSRepair_Hidden_GOSObjectID.value    = \"\";\r\n\t\t\t");

                            }

                        
	    out.write("\r\n\t\t\treturn( true );\r\n\t\t} ");
	    // This mirrors the DN branch. Here the ID member of the chosen pair gets the text and the
	    // DN member is cleared.
	    out.write("\r\n\t\tif (\"repairObjectByEID\" == sRB)\r\n\t\t{\r\n\t\t\t");
	    out.write("\r\n\t\t\tsObject = RepairObjectByEID.value;\r\n\t\t\tif (!(hasString( sObject )))\r\n\t\t\t{\r\n\t\t\t\t");
	    out.write("\r\n\t\t\t\talert( \"");
	    out.print( JSPConduit.toScript( oJSPConduit.string( "DSRepair.Error.NoRepairObjectByEID" ) ) );
	    out.write("\" );\r\n\t\t\t\tRepairObjectByEID.focus();\r\n\t\t\t\treturn( false );\r\n\t\t\t} ");

                            if ( "partition".equals( oJSPConduit.var( "DSRepair_GOSObject" ) ) )
                            {
                        
	    out.write(" DSRepair_Hidden_GOSPartitionDN.value = \"\"; DSRepair_Hidden_GOSPartitionID.value = sObject;\r\n\t\t\t");

                            }
                            else if ( "server".equals( oJSPConduit.var( "DSRepair_GOSObject" ) ) )
                            {
                        
	    out.write(" DSRepair_Hidden_GOSServerDN.value    = \"\"; DSRepair_Hidden_GOSServerID.value    = sObject;\r\n\t\t\t");

                            }
                            else
                            {
                        
	    out.write("                                         DSRepair_Hidden_GOSObjectDN.value    = \"\"; DSRepair_Hidden_GOSObjectID.value    = sObject;\r\n\t\t\t");

                            }

                        
	    out.write("\r\n\t\t\treturn( true );\r\n\t\t} ");
	    // Reached only when the selected radio value is neither of the two known modes.
	    out.write("\r\n\t\talert( \"");
	    out.print( JSPConduit.toScript( oJSPConduit.string( "DSRepair.InternalError.UnknownRB" ) ) );
	    out.write("\" );\r\n\t\treturn( false );\r\n\t} ");
	    out.write("\r\n} ");
	    out.write("\r\n");
	} catch (Throwable t) {
	    // out is reset to the original writer. Its buffer is cleared so that a partly written
	    // script is not sent ahead of the error output from handlePageException. If getPageContext
	    // itself failed, pageContext is still null and that call is skipped.
	    out = _jspx_out;
	    if (out != null && out.getBufferSize() != 0)
		out.clearBuffer();
	    if (pageContext != null)
		pageContext.handlePageException(t);
	} finally {
	    // Runs after both success and failure. The check covers the case where getDefaultFactory
	    // threw before the factory was assigned.
	    if (_jspxFactory != null)
		_jspxFactory.releasePageContext(pageContext);
	}
    }
	    /**
	     * Static, so every instance returns this same value from getIncludes.
	     */
	    private static Vector jspxIncludes;
}
