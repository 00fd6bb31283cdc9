/*
 * Renders the HTML page for the collection panel of the configuration wizard by placing shared
 * wizard includes around the panel's own script and form. It first records the panel ID in the
 * conduit. It then includes definitions, common content, styles and scripts, with the panel script
 * inside the head. The body's onLoad runs setFocusAndInitializeForm, which fills the
 * Collection_Name and CollectionContext_Name fields this form declares. The form action and the
 * container field's value go through toAttribute before printing.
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

public final class CfgWizCollection_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Escapes a value for a double- or single-quoted HTML attribute; null stays null. Example:
     * a"b&c becomes a&quot;b&amp;c.
     */
    private static String toAttribute( String value ) {
        if( value == null ) return null;
        // Sixteen spare characters absorb a few entity expansions before the buffer has to grow; a
        // value with many special characters still works, only with regrowth.
        StringBuffer sb = new StringBuffer( value.length() + 16 );
        for( int i = 0; i < value.length(); i++ ) {
            char c = value.charAt( i );
            switch( c ) {
                case '&': sb.append( "&amp;" ); break;
                case '<': sb.append( "&lt;" ); break;
                case '>': sb.append( "&gt;" ); break;
                case '"': sb.append( "&quot;" ); break;
                // The numeric form is used because HTML 4 defines no &apos; entity.
                case '\'': sb.append( "&#39;" ); break;
                default: sb.append( c );
            }
        }
        return sb.toString();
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

// Stored before any include runs, so the panel ID is already set while the included pages execute.
conduit.set( "Wiz.PanelID", "fw.CfgWizCollection" );

out.write('\n');
// The final true flushes this page's buffered output before the include, so the included output
// follows it in order.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizDefinitions_inc.jsp", out, true);
out.write('\n');
out.write('\n');
out.write('\n');
out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n<html>\n\t<head>\n\t\t<title>\n\t\t\t");
out.print( conduit.string("CfgWiz.Wizard.Title") );
out.write("\n\t\t</title>\n\n\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizCommonContent_inc.jsp", out, true);
out.write('\n');
out.write('\t');
out.write('\t');
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizCommonStyles_inc.jsp", out, true);
out.write('\n');
out.write('\t');
out.write('\t');
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizCommonScripts_inc.jsp", out, true);
out.write("\n\n\t\t<script language=\"JavaScript\">\n\t\t\t<!--\n\t\t\t\t");
out.write("\n\t\t\t\t");
// The panel script is written inside the script element and its HTML comment markers, so it must
// emit bare script text.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "CfgWizCollection_js.jsp", out, true);
out.write("\n\t\t\t//-->\n\t\t</script>\n\t</head>\n\n\n\t<body\n\t\t\tbgcolor=\"");
out.print( conduit.string("CfgWiz.Common.BackgroundColor") );
out.write("\"\n\t\t\tonKeyDown=\"return onKeyDown_Accelerator();\"\n\t\t\tonLoad=\"setFocusAndInitializeForm();simpleReturnFromOS();\">\n\t\t<form\n\t\t\t\tname=\"Wiz_MainForm\"\n\t\t\t\tmethod=\"post\"\n\t\t\t\taction=\"");
// Escaped for the double-quoted attribute, so an action URL a?x=1&y=2 is written as a?x=1&amp;y=2.
// The form's onSubmit returns false, so a plain submit does nothing.
out.print( toAttribute( conduit.var("Wiz.ActionURL") ) );
out.write("\"\n\t\t\t\tonSubmit=\"return( false )\">\n\t\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizHiddenVariables_inc.jsp", out, true);
out.write("\n\t\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizErrorDisplay_inc.jsp", out, true);
out.write("\n\n\t\t\t");
out.write("\n\t\t\t<span class=\"formdescriptextml0\">\n\t\t\t\t<div class=\"width400\">\n\t\t\t\t\t");
out.print( conduit.string("CfgWiz.Collection.Header") );
out.write("\n\t\t\t\t</div>\n\t\t\t</span>\n\t\t\t<br />\n\n\n\t\t\t");
out.write("\n\t\t    <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n\t\t        <tr>\n\t\t            <TD class=\"mediumtext\" valign=bottom>\n\t\t                ");
out.print( conduit.string("CfgWiz.Collection.CollectionName") );
// This literal value is only initial markup: the onLoad init script overwrites Collection_Name
// with the stored name or its default.
out.write("<br>\n\t\t                <input  type=\"text\"\n\t\t                        name=\"Collection_Name\"\n\t\t                        value=\"Role Based Service\"\n\t\t                        maxlength=\"64\"\n\t\t                        size=\"30\">\n\t\t            </td>\n\t\t        </tr>\n\t\t        <TR>\n\t\t            <TD class=\"mediumtext\">\n\t\t                &nbsp;\n\t\t            </td>\n\t\t        </TR>\n\t\t        <tr>\n\t\t            <td class=\"mediumtext\" valign=bottom>\n\t\t                ");
out.print( conduit.string("CfgWiz.Collection.CollectionContainer") );
out.write("<br>\n\t\t                <input  type=\"text\"\n\t\t                        name=\"CollectionContext_Name\"\n\t\t                        value=\"");
// Seeded from SearchResults and escaped for the attribute; the onLoad init script then assigns
// this field from Hidden_CollectionContext.
out.print( toAttribute( conduit.var("SearchResults") ) );
out.write("\"\n\t\t                        size=\"30\">\n\t\t                ");
// These OS settings must go into the conduit before the OS include below runs. The type filter
// comes from CollectionContainmentTypes, and OS.Control matches the name of the input just above.
conduit.set( "OS.TypeFilter", conduit.var("CollectionContainmentTypes") );
conduit.set( "OS.Control", "CollectionContext_Name" );
conduit.set( "OS.CustomProcessing", "true" );
conduit.set( "OS.Mode", "Browse" );
conduit.set( "OS.History", "true" );
out.write("\n\t\t                ");
// The path is resolved through conduit.getPath, not taken relative to this page like the wizard
// includes.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/OS_inc.jsp" ), out, true);
out.write("\n\t\t            </td>\n\t\t        </tr>\n\t\t    </table>\n\t\t</form>\n");
// The footer include comes after the closing form tag, still inside the body.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/OSFooter_inc.jsp" ), out, true);
out.write("\n\t</body>\n</html>\n\n\n\n\t\t\t\t\t\t   ");
out.write('\n');
        } catch( Throwable t ) {
            // Errors other than SkipPageException drop the buffered output before the page context
            // reports them.
            if( !(t instanceof SkipPageException)){
                out = _jspx_out;
                if( out != null && out.getBufferSize() != 0 )
                    out.clearBuffer();
                if( _jspx_page_context != null ) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Always releases the page context, even after an error.
            if( _jspxFactory != null ) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
