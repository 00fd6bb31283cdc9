/*
 * Builds the HTML form in which a DSRepair user picks the server to connect to. Each request gets
 * a JSPConduit, a per-request store of named values, and the page writes into it and reads from it
 * as it renders. The form offers up to three radio choices: a server from the cached credential
 * list, a server entered for a directory lookup, and a server given by name and port. The
 * directory lookup choice and the footer are left out when "User.disconnected" is "true". Shared
 * parts of the page come from included JSPs, resolved through the conduit's getPath.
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
import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Renders a page that allows the user to specify the
 * server to start eMBox from.
 */

public class DSRepairEMBoxServer_jsp extends HttpJspBase {

    private static Vector _jspx_includes;

    public List getIncludes() {
        return _jspx_includes;
    }

    /**
     * Renders the whole page in one pass and holds no state between requests. An outer try sets up
     * the page context and handles any Throwable. An inner try wraps the HTML body, so an ordinary
     * Exception there ends the markup early but still lets the response finish. The finally block
     * returns the page context to the factory in every case.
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
            response.setContentType("text/html;charset=utf-8");
            // The 8192 is the buffer size in bytes and the last true turns on autoflush. A write
            // past the buffer therefore flushes to the client instead of failing.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write("\r\n");

                // The panel ID is stored before the first include runs, so it is already in the
                // conduit when the definitions include is processed.
                JSPConduit c = JSPConduit.getJSPConduit(request);
                c.set(		"DSRepair.PanelID",	"DSRepair.DSRepairEMBoxServer");
            
            out.write("\r\n");
            // The true flag flushes out before the include is dispatched. Once that happens,
            // anything written so far has been sent and can no longer be cleared by the outer
            // catch.
            JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairDefinitions_inc.jsp"), out, true);
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");
            // If an Exception is thrown from here down, its stack trace goes to the server log and
            // a fixed message is appended after whatever markup was already written. The page then
            // closes normally.
            try {
                out.write("<HTML>\r\n\t");
                out.write("<HEAD>\r\n\t\t");
                out.write("<TITLE>\r\n\t\t\t");
                out.print(c.string("DSRepair.eMBoxServer.Title"));
                out.write("\r\n\t\t");
                out.write("</TITLE>\r\n");
                out.write("\r\n\t\t");
                JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairCommonContent_inc.jsp"), out, true);
                out.write("\r\n\t\t");
                JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairCommonStyles_inc.jsp"), out, true);
                out.write("\r\n\t\t");
                JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairCommonScripts_inc.jsp"), out, true);
                out.write("\r\n\t\t\r\n\t\t");
                out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
                out.write("<!--\r\n\t\t\t\t");
                out.write(" \r\n\t\t\t\t");
                JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairEMBoxServer_js.jsp"), out, true);
                out.write("\r\n\t\t\t//-->\r\n\t\t");
                out.write("</SCRIPT>\r\n\t");
                out.write("</HEAD>\r\n");
                out.write("\r\n\r\n\t");
                out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
                out.print(c.string("DSRepair.Common.BackgroundColor"));
                out.write("\"\r\n\t\t\tonKeyDown=\"return onKeyDown_Accelerator();\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm();simpleReturnFromOS();\">\r\n");
                out.write("\t\t");
                // onSubmit returning false stops the browser from posting the form on its own. Any
                // post to the action URL has to be made by script.
                out.write("<FORM\r\n\t\t\t\tname=\"DSRepair_MainForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"");
                out.print(c.var("DSRepair.ActionURL"));
                out.write("\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
                JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairHiddenVariables_inc.jsp"), out, true);
                out.write("\r\n\t\t\t");
                out.write("<INPUT type=\"hidden\" name=\"DSRepair_Hidden_CachedCredentialIndex\" value=\"-1\"   />\r\n\t\t\t");
                out.write("<INPUT type=\"hidden\" name=\"DSRepair_Hidden_iManagerServer\"        value=\"true\" />\r\n\t\t\t");
                JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairErrorDisplay_inc.jsp"), out, true);
                out.write("\r\n\r\n");
                out.write("\r\n");
                out.write("\t\t\t");
                out.write(" \t\t\t\r\n\t\t\t");
                out.write("<SPAN class=\"formdescriptextml0\">\r\n\t\t\t\t");
                out.write("<DIV class=\"width400\">\r\n\t\t\t\t\t");
                // Only the exact string "true" counts as disconnected; a missing or other value
                // takes the connected branch. In each branch the first defined wizard key wins, in
                // the order Basic, LogFile, Replica, ReplicaRing, Schema, Server, Sync. If both
                // Replica and Schema are defined, only the Replica header is printed. If none is
                // defined, the DIV stays empty.
                if ("true".equals (c.var("User.disconnected")) ) {
                    if ( c.def("DSRepair.Wizard.Basic") ) {
                        out.write("      ");
                        out.print(c.string("DSRepair.Wizard.Basic.Header.Disconnected"));
                        out.write("\r\n\t\t\t\t\t\t");
                    } else if ( c.def("DSRepair.Wizard.LogFile") ) {
                        out.write("    ");
                        out.print(c.string("DSRepair.Wizard.LogFile.Header.Disconnected"));
                        out.write("\r\n\t\t\t\t\t\t");
                    } else if ( c.def("DSRepair.Wizard.Replica") ) {
                        out.write("    ");
                        out.print(c.string("DSRepair.Wizard.Replica.Header.Disconnected"));
                        out.write("\r\n\t\t\t\t\t\t");
                    } else if ( c.def("DSRepair.Wizard.ReplicaRing") ) {
                        out.print(c.string("DSRepair.Wizard.ReplicaRing.Header.Disconnected"));
                        out.write("\r\n\t\t\t\t\t\t");
                    } else if ( c.def("DSRepair.Wizard.Schema") ) {
                        out.write("     ");
                        out.print(c.string("DSRepair.Wizard.Schema.Header.Disconnected"));
                        out.write("\r\n\t\t\t\t\t\t");
                    } else if ( c.def("DSRepair.Wizard.Server") ) {
                        out.write("     ");
                        out.print(c.string("DSRepair.Wizard.Server.Header.Disconnected"));
                        out.write("\r\n\t\t\t\t\t\t");
                    } else if ( c.def("DSRepair.Wizard.Sync") ) {
                        out.write("       ");
                        out.print(c.string("DSRepair.Wizard.Sync.Header.Disconnected"));
                        out.write("\r\n\t\t\t\t\t\t");
                    } 
                } else {
                    if ( c.def("DSRepair.Wizard.Basic") ) {
                        out.write("      ");
                        out.print(c.string("DSRepair.Wizard.Basic.Header"));
                        out.write("\r\n\t\t\t\t\t\t");
                    } else if ( c.def("DSRepair.Wizard.LogFile") ) {
                        out.write("    ");
                        out.print(c.string("DSRepair.Wizard.LogFile.Header"));
                        out.write("\r\n\t\t\t\t\t\t");
                    } else if ( c.def("DSRepair.Wizard.Replica") ) {
                        out.write("    ");
                        out.print(c.string("DSRepair.Wizard.Replica.Header"));
                        out.write("\r\n\t\t\t\t\t\t");
                    } else if ( c.def("DSRepair.Wizard.ReplicaRing") ) {
                        out.print(c.string("DSRepair.Wizard.ReplicaRing.Header"));
                        out.write("\r\n\t\t\t\t\t\t");
                    } else if ( c.def("DSRepair.Wizard.Schema") ) {
                        out.write("     ");
                        out.print(c.string("DSRepair.Wizard.Schema.Header"));
                        out.write("\r\n\t\t\t\t\t\t");
                    } else if ( c.def("DSRepair.Wizard.Server") ) {
                        out.write("     ");
                        out.print(c.string("DSRepair.Wizard.Server.Header"));
                        out.write("\r\n\t\t\t\t\t\t");
                    } else if ( c.def("DSRepair.Wizard.Sync") ) {
                        out.write("       ");
                        out.print(c.string("DSRepair.Wizard.Sync.Header"));
                        out.write("\r\n\t\t\t\t\t\t");
                    } 
                 }
                out.write("\r\n\t\t\t\t");
                out.write("</DIV>\r\n");
                out.write("\t\t\t");
                out.write("</SPAN>\r\n\t\t\t");
                out.write("\r\n");
                out.write("\r\n\t\t\t");
                // The credential count key always holds a value after this point. The three checks
                // below compare it with "0" and depend on that.
                if ( !c.def ("eMBox.Credential.Count") ) {

				// default to no items in the dropdown
				c.set( "eMBox.Credential.Count", "0" );

                }
                out.write("\r\n");
                out.write("\t\t\t");
                out.write("<BR />\r\n\t\t\t");
                out.write("<NOBR>\r\n\t\t\t\t");
                out.write("<INPUT\r\n\t\t\t\t\t\ttype=\"radio\"\r\n\t\t\t\t\t\t");
                // The comparison is a plain string match against "0". When there are no cached
                // credentials, this radio button is rendered disabled and cannot be chosen.
                if ( "0".equals (c.var("eMBox.Credential.Count")) ) {
                    out.write("\r\n\t\t\t\t\t\t\tdisabled\r\n\t\t\t\t\t\t");
                }
                out.write("\r\n\t\t\t\t\t\tname=\"ConnectionMode\"\r\n\t\t\t\t\t\tvalue=\"serverFromCache\"\r\n\t\t\t\t\t\ttabindex=1/>\r\n\t\t\t\t");
                out.write("<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t");
                out.print(c.string("DSRepair.eMBoxServer.ServerFromCacheLabel"));
                out.write("\r\n\t\t\t\t");
                out.write("</SPAN\r\n\t\t\t");
                out.write("</NOBR>\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                out.write("<BR />\r\n\t\t\t");
                out.write("<NOBR>\r\n\t\t\t\t&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t");
                out.write("<SELECT\r\n\t\t\t\t\t\t");
                // The drop-down is disabled under the same "0" test as the cache radio button, so
                // the two are always enabled or disabled together.
                if ( "0".equals (c.var("eMBox.Credential.Count")) ) {
                    out.write("\r\n\t\t\t\t\t\t\tdisabled\r\n\t\t\t\t\t\t");
                }
                // Changing the selection calls checkRB with this radio group and value, which ties
                // the list to the "serverFromCache" choice.
                out.write("\r\n\t\t\t\t\t\tname=\"ServerFromCache\"\r\n\t\t\t\t\t\tonChange=\"checkRB( 'ConnectionMode', 'serverFromCache' )\">\r\n\t\t\t\t\t");
                // One OPTION is written per cached credential. The scratch key "ci" is the index
                // and "cn" is the key name built by plus from "eMBox.Credential." and the index.
                // "cv" is the value stored under that name. The loop continues while lt reports ci
                // below the count, and inc advances ci after each option.
                if ( !"0".equals (c.var("eMBox.Credential.Count")) ) {

				c.set( "ci", "0" );
				while ( c.lt( c.var("ci"), c.var("eMBox.Credential.Count") ) ) {
					// get the value
					c.set( "cn", c.plus( "eMBox.Credential.", c.var("ci") ) ); c.set( "cv", c.var(c.var("cn")) );
                    
                    out.write("\r\n\t\t\t\t\t\t\t");
                    out.write("<OPTION>\r\n\t\t\t\t\t\t\t\t");
                    // The option has no value attribute. The browser therefore submits the escaped
                    // text written here as the ServerFromCache value.
                    out.print(JSPConduit.toHTML (c.var("cv")));
                    out.write("\r\n\t\t\t\t\t\t\t");
                    out.write("</OPTION>\r\n");
                    out.write("\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t");
                    

					c.inc( "ci" );
				}
				// After the loop, the scratch keys ci, cn and cv are overwritten with whatever var
				// returns for the key "null".
				c.set( "ci", c.var("null") ); c.set( "cn", c.var("null") ); c.set( "cv", c.var("null") );

                } else {
                    // When the count is "0", a single placeholder option is shown, and the select
                    // itself was already rendered disabled.
                    out.write("\r\n\t\t\t\t\t\t");
                    out.write("<OPTION>\r\n\t\t\t\t\t\t\t");
                    out.print(c.string("DSRepair.eMBoxServer.NoCachedConnections"));
                    out.write("\r\n\t\t\t\t\t\t");
                    out.write("</OPTION>\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
                }
                out.write("\r\n\t\t\t\t");
                out.write("</SELECT>\r\n\t\t\t");
                out.write("</NOBR>\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                // The directory lookup choice is written only when not disconnected. A
                // disconnected user sees just the cache and name choices.
                if ( !"true".equals (c.var("User.disconnected")) ) {
                    out.write(" \r\n\t\t\t\t");
                    out.write("<BR />\r\n\t\t\t\t");
                    out.write("<NOBR>\r\n\t\t\t\t\t");
                    out.write("<INPUT\r\n\t\t\t\t\t\t\ttype=\"radio\"\r\n\t\t\t\t\t\t\tname=\"ConnectionMode\"\r\n\t\t\t\t\t\t\tvalue=\"serverFromDS\"\r\n\t\t\t\t\t\t\ttabindex=1/>\r\n\t\t\t\t\t");
                    out.write("<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t\t");
                    out.print(c.string("DSRepair.eMBoxServer.ServerFromDSLabel"));
                    out.write("\r\n\t\t\t\t\t");
                    out.write("</SPAN\r\n\t\t\t\t");
                    out.write("</NOBR>\r\n\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.write("<BR />\r\n\t\t\t\t");
                    out.write("<NOBR>\r\n\t\t\t\t\t&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t");
                    out.write("<INPUT\r\n\t\t\t\t\t\t\ttype=\"text\"\r\n\t\t\t\t\t\t\tname=\"ServerFromDS\"\r\n\t\t\t\t\t\t\tvalue=\"");
                    // Any earlier ServerFromDS value is re-escaped with toTag because it is placed
                    // inside a double-quoted attribute.
                    out.print(JSPConduit.toTag (c.var("ServerFromDS")));
                    out.write("\"\r\n\t\t\t\t\t\t\tsize=35\r\n\t\t\t\t\t\t\tonKeyDown=\"checkRB( 'ConnectionMode', 'serverFromDS' )\"/>\r\n\t\t\t\t\t");
                    

			// These three OS keys have to be set before the DSRepairOS include below is processed.
			// They name the type filter, the target input "ServerFromDS" and the callback for that
			// include.
			c.set( 	"OS.TypeFilter",	"NCP Server"		);
			c.set(	"OS.Control",		"ServerFromDS"		);
			c.set(	"OS.CallBack",		"handleServerSearch"	);
		
                    out.write("\r\n\t\t\t\t\t");
                    JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairOS_inc.jsp"), out, true);
                    out.write("\r\n\t\t\t\t");
                    out.write("</NOBR>\r\n");
                    out.write("\t\t\t");
                }
                out.write(" \r\n\t\t\t");
                out.write("<BR />\r\n\t\t\t");
                out.write("<NOBR>\r\n\t\t\t\t");
                out.write("<INPUT\r\n\t\t\t\t\t\ttype=\"radio\"\r\n\t\t\t\t\t\tname=\"ConnectionMode\"\r\n\t\t\t\t\t\tvalue=\"serverFromName\"\r\n\t\t\t\t\t\ttabindex=1/>\r\n\t\t\t\t");
                out.write("<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t");
                out.print(c.string("DSRepair.eMBoxServer.ServerFromNameLabel"));
                out.write("\r\n\t\t\t\t");
                out.write("</SPAN>\r\n\t\t\t");
                out.write("</NOBR>\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                out.write("<BR />\r\n\t\t\t");
                out.write("<NOBR>\r\n\t\t\t\t&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t");
                out.write("<INPUT\r\n\t\t\t\t\t\ttype=\"text\"\r\n\t\t\t\t\t\tname=\"ServerFromName\"\r\n\t\t\t\t\t\tvalue=\"");
                out.print(JSPConduit.toTag (c.var("ServerFromName")));
                out.write("\"\r\n\t\t\t\t\t\tsize=35\r\n\t\t\t\t\t\tonKeyDown=\"checkRB( 'ConnectionMode', 'serverFromName' )\"/>:");
                // The Port value attribute is quoted here instead of in the fixed markup. When
                // "Port" is defined its escaped value is used; otherwise "443" is written. The
                // field accepts at most 6 characters.
                out.write("<INPUT\r\n\t\t\t\t\t\t\ttype=\"text\"\r\n\t\t\t\t\t\t\tname=\"Port\"\r\n\t\t\t\t\t\t\tvalue=");
                if ( c.def("Port") ) {
                    out.write("\"");
                    out.print(JSPConduit.toTag (c.var("Port")));
                    out.write("\"");
                } else {
                    out.write("\"443\"");
                }
                out.write("\r\n\t\t\t\t\t\t\tsize=\"8\"\r\n\t\t\t\t\t\t\tmaxlength=\"6\"\r\n\t\t\t\t\t\t\tonKeyDown=\"checkRB( 'ConnectionMode', 'serverFromName' )\"/>\r\n\t\t\t");
                out.write("</NOBR>\r\n\r\n");
                out.write("\r\n\t\t\t");
                // The footer text also depends on the connected state and is omitted when
                // "User.disconnected" is "true".
                if ( !"true".equals (c.var("User.disconnected")) ) {
                    out.write(" \r\n\t\t\t\t");
                    out.write("<BR />");
                    out.write("<BR />\r\n\t\t\t\t");
                    out.write("<SPAN class=\"formdescriptextml0\">\r\n\t\t\t\t\t");
                    out.write("<DIV class=\"width400\">\r\n\t\t\t\t\t\t");
                    out.print(c.string("DSRepair.eMBoxServer.Footer"));
                    out.write("\r\n\t\t\t\t\t");
                    out.write("</DIV>\r\n");
                    out.write("\t\t\t\t");
                    out.write("</SPAN>\r\n\t\t\t");
                 }
                out.write(" \r\n\t\t\t");
                // This include is placed before the closing FORM tag, so anything it writes falls
                // inside DSRepair_MainForm.
                JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairDumpall_inc.jsp"), out, true);
                out.write("\r\n\t\t");
                out.write("</FORM>\r\n");
                out.write("\r\n\r\n\t\t");
                out.write(" \r\n\t\t");
                JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
                out.write("\r\n\t");
                out.write("</BODY>\r\n");
                out.write("</HTML> ");
            } catch (Exception e) {
                e.printStackTrace();
                out.write("Exception occured processing JSP page");
            }
            out.write("\r\n");
            out.write("\r\n\r\n\r\n\t\t\t\t\t\t   ");
            out.write(" \r\n");
        } catch (Throwable t) {
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null)
                pageContext.handlePageException(t);
        } finally {
            // The page context is released even after an error, because the factory gave it out
            // for this request only.
            if (_jspxFactory != null)
                _jspxFactory.releasePageContext(pageContext);
        }
    }
}
