/*
 * Renders the HTML page for the wizard panel where two role collections are chosen. It marks the
 * panel id on the request's conduit and then pulls in the shared wizard definitions, content,
 * styles, scripts, hidden variables and error display. The first collection field is read-only
 * when the task delegate is a migrate. Otherwise it is an editable field with a browse control,
 * and the second field always is. Browse controls come from dev/OS_inc.jsp, which is included once
 * per field after that field's OS.* settings are written to the conduit.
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
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

public final class CfgWizMigrateToExistingCollection_jsp extends HttpJspBase
    implements JspSourceDependent {

    private static Vector dependants;
    /**
     * Gives the JSP runtime this page's source dependencies by returning the shared static list.
     */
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
            // The arguments ask for a session, an 8192-character output buffer and auto-flush,
            // with no error page URL.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

out.write('\n');
 // One conduit is fetched per request, and every label, variable and setting below goes through
 // it.
 JSPConduit	conduit = JSPConduit.getJSPConduit( request ); 

// The panel id is set before any include runs, so an include that reads Wiz.PanelID on this
// request sees this panel's id.
conduit.set( "Wiz.PanelID", "fw.CfgWizMigrateToExistingCollection" );


out.write('\n');
      // Each include writes into the same out writer at its position, so the order of the include
      // calls is the order of the markup.
      JspRuntimeLibrary.include(request, response, "WizDefinitions_inc.jsp" , out, true);



out.write("\n\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n<html>\n\t<head>\n\t\t<title>\n\t\t\t");
out.print( conduit.string( "CfgWiz.Wizard.Title" ) );
out.write("\n\t\t</title>\n\n\t\t");
      JspRuntimeLibrary.include(request, response, "WizCommonContent_inc.jsp" , out, true);
out.write('\n');
out.write('\t');
out.write('\t');
      JspRuntimeLibrary.include(request, response, "WizCommonStyles_inc.jsp" , out, true);
out.write('\n');
out.write('\t');
out.write('\t');
      JspRuntimeLibrary.include(request, response, "WizCommonScripts_inc.jsp" , out, true);
// The gray class defined here shades the read-only first-collection field in the migrate branch.
out.write("\n<style>\n.gray\n{\nbackground-color: #bfbfbf;\n}\n</style>\n\t\t<script language=\"JavaScript\">\n\t\t\t<!--\n\t\t\t\t");
out.write("\n\t\t\t\t");
      JspRuntimeLibrary.include(request, response, "CfgWizMigrateToExistingCollection_js.jsp" , out, true);
// The body's onKeyDown and onLoad handlers call functions that must be defined by the scripts
// included above.
out.write("\n\t\t\t//-->\n\t\t</script>\n\t</head>\n\n\n\t<body\n\t\t\tbgcolor=\"");
 out.print( conduit.string( "CfgWiz.Common.BackgroundColor" ) );
out.write("\"\n\t\t\tonKeyDown=\"return onKeyDown_Accelerator();\"\n\t\t\tonLoad=\"setFocusAndInitializeForm();simpleReturnFromOS();\">\n\t\t<form\n\t\t\t\tname=\"Wiz_MainForm\"\n\t\t\t\tmethod=\"post\"\n\t\t\t\taction=\"");
 // onSubmit returns false, which cancels the browser's own submit, so the form is posted only
 // through script.
 out.print( conduit.var( "Wiz.ActionURL" ) );
out.write("\"\n\t\t\t\tonSubmit=\"return( false )\">\n\t\t\t");
      JspRuntimeLibrary.include(request, response, "WizHiddenVariables_inc.jsp" , out, true);
out.write("\n\t\t\t");
      JspRuntimeLibrary.include(request, response, "WizErrorDisplay_inc.jsp" , out, true);
out.write("\n\n\t\t\t");
out.write("\n\t\t\t<span class=\"formdescriptextml0\">\n\t\t\t\t<div class=\"width400\">\n\t\t\t\t\t");
out.print( conduit.string( "CfgWiz.MigrateToExistingCollection.Header" ) );
out.write("\n\t\t\t\t</div>\n\t\t\t</span>\n\t\t\t<br />\n\n\n\t\t\t");
out.write("\n\t\t    <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n\t\t        <tr>\n                  ");
// Only the exact value taskDelegateMigrate picks the locked field; any other value gives the
// editable field with a browse control.
if((conduit.var( "Hidden_RBSAdmin_TaskDelegate" )).equals("taskDelegateMigrate") )
                 {
out.write("\n                     <td class=\"mediumtext\" valign=bottom>\n                         ");
out.print( conduit.string( "CfgWiz.Collection.CollectionOne" ) );
out.write("<br>\n                         <input  class=\"gray\"\n                                 type=\"text\"\n                                 name=\"CollectionOne_Name\"\n                                 value=\"");
// The locked field shows the collection already carried in Hidden_CollectionOne_Name, escaped
// through toHTML, and has no browse control.
out.print( JSPConduit.toHTML(conduit.var( "Hidden_CollectionOne_Name" )) );
out.write("\"\n                                 size=\"33\"\n                                 readonly>\n                    </td>\n                  ");
}
                 else
                 {
out.write("\n                     <td class=\"mediumtext\" valign=bottom>\n                         ");
out.print( conduit.string( "CfgWiz.Collection.CollectionOne" ) );
out.write("<br>\n                         <input  type=\"text\"\n                                 name=\"CollectionOne_Name\"\n                                 value=\"");
// The editable field is prefilled from SearchResults, the same variable used for the second field
// further down.
out.print( JSPConduit.toHTML(conduit.var( "SearchResults" )) );
out.write("\"\n                                 size=\"30\">\n                         ");

                         // These four settings tell the next dev/OS_inc.jsp include which control
                         // to fill and what to browse, and they must be written before that
                         // include.
                         conduit.set( "OS.TypeFilter", "rbsCollection" );
                         conduit.set( "OS.Control", "CollectionOne_Name" );
                         conduit.set( "OS.CustomProcessing", "true" );
                         conduit.set( "OS.Mode", "Browse" );
                         
out.write("\n                         ");
      // The include path is resolved through conduit.getPath rather than given as a relative name.
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OS_inc.jsp") , out, true);
out.write("\n                     </td>\n                   ");
}
out.write("\n\t\t        </tr>\n\t\t        <TR>\n\t\t            <TD class=\"mediumtext\">\n\t\t                &nbsp;\n\t\t            </td>\n\t\t        </TR>\n\t\t        <tr>\n\t\t            <td class=\"mediumtext\" valign=bottom>\n\t\t                ");
out.print( conduit.string( "CfgWiz.Collection.CollectionTwo" ) );
out.write("<br>\n\t\t                <input  type=\"text\"\n\t\t                        name=\"CollectionTwo_Name\"\n\t\t                        value=\"");
out.print( JSPConduit.toHTML(conduit.var( "SearchResults" )) );
out.write("\"\n\t\t                        size=\"30\">\n\t\t                ");

                            // The OS.* settings are overwritten here so that the second include
                            // targets CollectionTwo_Name with its own type filter instead of
                            // reusing the first field's values.
                            conduit.set( "OS.TypeFilter", "rbsCollection2" );
                            conduit.set( "OS.Control", "CollectionTwo_Name" );
                            conduit.set( "OS.CustomProcessing", "true" );
                            conduit.set( "OS.Mode", "Browse" );
                            
out.write("\n\t\t                ");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OS_inc.jsp") , out, true);
out.write("\n\t\t            </td>\n\t\t        </tr>\n\t\t    </table>\n\t\t</form>\n");
      // The browse footer is included once, after the form closes and both browse controls have
      // been written.
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSFooter_inc.jsp") , out, true);
out.write("\n\t</body>\n</html>\n\n\n\n\t\t\t\t\t\t   ");
out.write('\n');
        } catch( Throwable t ) {
            // SkipPageException only ends the page. Any other error discards the buffered output
            // and is handed to the page context's exception handling.
            if( !(t instanceof SkipPageException)){
                out = _jspx_out;
                if( out != null && out.getBufferSize() != 0 )
                    out.clearBuffer();
                if( _jspx_page_context != null ) _jspx_page_context.handlePageException( t );
            }
        } finally {
            // The page context is released on every path, including errors, whenever the factory
            // was obtained.
            if( _jspxFactory != null ) _jspxFactory.releasePageContext( _jspx_page_context );
        }
    }
}
