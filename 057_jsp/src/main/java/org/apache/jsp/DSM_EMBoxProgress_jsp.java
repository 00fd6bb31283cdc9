/*
 * Builds the HTML progress page for a DSMerge operation (rename, merge or graft) from values held
 * in a per-request JSPConduit. The page sets its panel ID, pulls in shared definition, style,
 * script, hidden-field, error and dump fragments, then writes hidden answer inputs, a status line,
 * update and cancel buttons, the operation's response lines and a footer. The DSMerge.Active,
 * Progress_Type and mode keys in the conduit decide which status text, button set and footer
 * appear. Loop counters live as string variables in the conduit rather than Java locals, and the
 * loop's working variables are reset afterwards. An inner try turns body failures into an inline
 * message, while the outer try, catch and finally handle the usual page context lifetime.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class DSM_EMBoxProgress_jsp extends org.apache.jasper.runtime.HttpJspBase
{
    /**
     * Static, so every instance of this page shares it; getIncludes hands back this same reference
     * without copying.
     */
    private static java.util.Vector _jspx_includes;

    public java.util.List getIncludes() 
    {
        return _jspx_includes;
    }

    /**
     * Each request runs through here once, writing the whole page in order into the page context's
     * buffered writer.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
    {
        // Declared outside the try and set to null so the catch and finally blocks can test
        // whether setup got far enough to need cleanup.
        JspFactory _jspxFactory = null;                            
        PageContext pageContext = null;                            
        Object bean=null;
        Object page=null;
        Object exception=null;
        Object config=null;

        JspWriter out = null;

        try 
        {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // The arguments give no error page URL, require a session, use an 8192-character
            // buffer and turn on auto flush.
            pageContext = _jspxFactory.getPageContext(this, request, response,null, true, 8192, true);

            page=this;            
            config = pageContext.getServletContext();
            bean = bean = pageContext.getServletConfig();
            pageContext.getSession();
            // All markup below goes through this writer, which is why the outer catch can clear
            // still-buffered output before the failure is handled.
            out = pageContext.getOut();

out.write("\r\n");

        // JSP global bean.
        
        JSPConduit jspConduit =  JSPConduit.getJSPConduit(request);
        
        // Identify the panel to the common content to determine which pane is currently active.
        
        jspConduit.set("DSMerge.PanelID", "DSMerge.DSM_EMBoxProgress");

out.write("\r\n");
        // Runs after the panel ID is stored, so any fragment that reads the conduit sees this
        // panel's value. The final true flushes the writer before including, so output written up
        // to this point has already left the buffer.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("DSMerge/DSM_Definitions_inc.jsp"), out, true);

out.write("\r\n\r\n\r\n");
out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");

    // Any Exception thrown while the body is written is caught below, so a failing fragment or
    // lookup cuts the page short with a message instead of reaching the outer page-exception
    // handling.
    try
    {
        
out.write("<HTML>\r\n\t");
out.write("<HEAD>\r\n\t\t");
out.write("<TITLE>\r\n\t\t\t");
out.print(jspConduit.string("DSMerge.eMBoxProgress.Title"));
out.write("\r\n\t\t");
out.write("</TITLE>\r\n\r\n\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("DSMerge/DSM_CommonContent_inc.jsp"), out, true);
out.write("\r\n\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("DSMerge/DSM_CommonStyles_inc.jsp"), out, true);
out.write("\r\n\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("DSMerge/DSM_CommonScripts_inc.jsp"), out, true);
out.write("\r\n\r\n\t\t");
out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
out.write("<!--\r\n\t\t\t\t");
out.write("\r\n\t\t\t\t");
// Placed inside the SCRIPT element and an HTML comment, so whatever this fragment writes becomes
// inline JavaScript in the page head.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("DSMerge/DSM_EMBoxProgress_js.jsp"), out, true);
out.write("\r\n\t\t\t//-->\r\n\t\t");
out.write("</SCRIPT>\r\n\t");
out.write("</HEAD>\r\n\r\n\r\n\t");
out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
out.print(jspConduit.string("DSMerge.Common.BackgroundColor"));
out.write("\"\r\n\t\t\tonKeyDown=\"return onKeyDown_Accelerator();\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\r\n\t\t");
out.write("<FORM\r\n\t\t\t\tname=\"DSMerge_MainForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"");
out.print(jspConduit.var("DSMerge.ActionURL"));
out.write("\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("DSMerge/DSM_HiddenVariables_inc.jsp"), out, true);
out.write("\r\n\t\t\t");
out.write("<INPUT type=\"hidden\" name=\"DSMerge_Hidden_AnswerCount\"    value=\"");
// Question_MaxInput is written HTML-escaped here and also bounds the loop below that writes the
// DSMerge_Hidden_Answer_ inputs.
out.print( JSPConduit.toHTML( jspConduit.var( "Question_MaxInput" ) ) );
out.write("\" />\r\n\t\t\t");
out.write("<INPUT type=\"hidden\" name=\"DSMerge_Hidden_UpdateInterval\" value=\"");
out.print( JSPConduit.toHTML( jspConduit.var( "eMBox.UpdateInterval" ) ) );
out.write("\" />\r\n\t\t\t");

    // The counter is a conduit variable holding a string, starting at "0". Each pass writes one
    // hidden input whose name plus builds from the prefix and the current qi. The loop runs while
    // lt reports qi below Question_MaxInput.
    jspConduit.set( "qi", "0" );
    
    while ( jspConduit.lt( jspConduit.var( "qi" ), jspConduit.var( "Question_MaxInput" ) ) )
    {
        jspConduit.set( "qn", jspConduit.plus( "DSMerge_Hidden_Answer_", jspConduit.var( "qi" ) ) );
        
        // lt("0", qi) is false on the first pass, when qi is "0", so a BR goes between inputs but
        // never before the first one.
        if ( jspConduit.lt( "0", jspConduit.var( "qi" ) ) )
            out.write( "<BR />" );

out.write("\r\n\t\t\t\t");
out.write("<INPUT type=\"hidden\" name=\"");
out.print( jspConduit.var( "qn" ) );
out.write("\" value=\"\" />\r\n\r\n\t\t\t\t");

        // Advancing the conduit counter is the only thing that moves the loop toward its end
        // condition.
        jspConduit.inc( "qi" );
    }

out.write("\r\n\t\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("DSMerge/DSM_ErrorDisplay_inc.jsp"), out, true);
out.write("\r\n\r\n\r\n\t\t\t");
out.write("\r\n\t\t\t");
out.write("<NOBR>\r\n\t\t\t\t");

                // The value is compared with the literal "true". Any other value, including null,
                // takes the completed branch, because String.equals returns false for null.
                if ( "true".equals( jspConduit.var( "DSMerge.Active" ) ) )
                {
                
out.write("\r\n\t\t\t\t\t");
out.write("<IMG\r\n\t\t\t\t\t\theight=\"32\"\r\n\t\t\t\t\t\twidth=\"32\"\r\n\t\t\t\t\t\talign=\"absmiddle\"\r\n\t\t\t\t\t\tsrc=\"");
out.print(jspConduit.getModulesUrl());
out.write("/DSMerge/images/DSM_InProgress.gif\"\r\n\t\t\t\t\t\ttitle=\"");
out.print(jspConduit.string("DSMerge.Common.InProgress"));
out.write("\"\r\n\t\t\t\t\t\talt=\"");
out.print(jspConduit.string("DSMerge.Common.InProgress"));
out.write("\"/>\r\n\t\t\t\t\t");
out.write("<SPAN class=\"head3a\">\r\n\t\t\t\t\t\t");

                        // While the operation is active, a Progress_Type of "question" swaps the
                        // in-progress text for the waiting-for-answer text.
                        if (    "question".equals( jspConduit.var( "Progress_Type" ) )
                            )
                        {
                        
out.write("\r\n\t\t\t\t\t\t\t  ");
out.print( jspConduit.string( "DSMerge.eMBoxProgress.WaitingForAnswer" ) );
out.write("\r\n\t\t\t\t\t\t");

                        }
                        else
                        {
                        
out.print( jspConduit.string( "DSMerge.eMBoxProgress.InProgress" ) );
out.write("\r\n\t\t\t\t\t\t");
}
out.write("\r\n\t\t\t\t\t");
out.write("</SPAN>\r\n\r\n\t\t\t\t");

                }
                else
                {
                
out.write("\r\n\t\t\t\t\t");
out.write("<IMG\r\n\t\t\t\t\t\theight=\"32\"\r\n\t\t\t\t\t\twidth=\"32\"\r\n\t\t\t\t\t\talign=\"absmiddle\"\r\n\t\t\t\t\t\tsrc=\"");
out.print(jspConduit.getModulesUrl());
out.write("/DSMerge/images/DSM_Completed.gif\"\r\n\t\t\t\t\t\ttitle=\"");
out.print(jspConduit.string("DSMerge.Common.Completed"));
out.write("\"\r\n\t\t\t\t\t\talt=\"");
out.print(jspConduit.string("DSMerge.Common.Completed"));
out.write("\"/>\r\n\t\t\t\t\t");
out.write("<SPAN class=\"head3a\">\r\n\t\t\t\t\t\t");
out.print(jspConduit.string("DSMerge.eMBoxProgress.Completed"));
out.write("\r\n\t\t\t\t\t");
out.write("</SPAN>\r\n\t\t\t\t");

                }
                
out.write("\r\n\r\n\t\t\t\t&nbsp;&nbsp;\r\n\t\t\t\t");

                // The mode is the first of DSMerge.RenameTree, DSMerge.Merge and DSMerge.Graft
                // that def reports as set. If several are set, the earlier one wins, and if none
                // is set the unknown-mode text is shown. The footer below checks the same keys in
                // the same order.
                if ( jspConduit.def( "DSMerge.RenameTree" ) )
                {
                    out.print( jspConduit.string( "DSMerge.RenameTree.Progress.Operation" ) );
                    out.write( "\r\n\t\t\t\t" );
                }
                else if ( jspConduit.def( "DSMerge.Merge" ) )
                {
                    out.print( jspConduit.string( "DSMerge.MergeTrees.Progress.Operation" ) );
                    out.write( "\r\n\t\t\t\t" );
                }
                else if ( jspConduit.def( "DSMerge.Graft" ) )
                {
                    out.print( jspConduit.string( "DSMerge.GraftTrees.Progress.Operation" ) );
                    out.write( "\r\n\t\t\t\t" );
                }
                else
                {
                        out.write( "                     " );
                        out.print( jspConduit.string( "DSMerge.InternalError.UnknownDSMergeMode" ) );
                        out.write( "\r\n\t\t\t\t" );
                }
                
out.write("\r\n\t\t\t");
out.write("</NOBR>\r\n\r\n\r\n\t\t\t");
out.write("\r\n\t\t\t");
out.write("<BR />\r\n\t\t\t");


        // Live update, update-interval and cancel links appear only while the operation is active
        // and not waiting on a question. Every other state gets the disabled images with no links.
        if (    "true".equals( jspConduit.var( "DSMerge.Active" ) )
             && !"question".equals( jspConduit.var( "Progress_Type" ) )
           )
        {
        
out.write("\r\n\t\t\t\t");
out.write("<A href=\"javascript:handleUpdate()\">");
out.write("<IMG\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
out.print(jspConduit.getModulesUrl());
// The image file name joins the modules URL, a fixed prefix and the DSMerge.Lang string, giving a
// path of the form <modules>/DSMerge/images/DSM_Update_<Lang>.gif.
out.write("/DSMerge/images/DSM_Update_");
out.print(jspConduit.string("DSMerge.Lang"));
out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
out.print(jspConduit.string("DSMerge.Common.Update"));
out.write("\"\r\n\t\t\t\t\t\talt=\"");
out.print(jspConduit.string("DSMerge.Common.Update"));
out.write("\"\r\n\t\t\t\t\t\tname=\"DSMergePB_Update\"/>");
out.write("</A>\r\n\t\t\t\t");
out.write("<A href=\"javascript:handleUpdateInterval()\">");
out.write("<IMG\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
out.print(jspConduit.getModulesUrl());
out.write("/DSMerge/images/DSM_UpdateInterval_");
out.print(jspConduit.string("DSMerge.Lang"));
out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
out.print(jspConduit.string("DSMerge.Common.UpdateInterval"));
out.write("\"\r\n\t\t\t\t\t\talt=\"");
out.print(jspConduit.string("DSMerge.Common.UpdateInterval"));
out.write("\"\r\n\t\t\t\t\t\tname=\"DSMergePB_UpdateInterval\"/>");
out.write("</A>\r\n\r\n\t\t\t\t&nbsp;&nbsp;\r\n\t\t\t\t");
// Cancel is not handled in this frame but by calling handleNavigationPB in the parent window's
// DSMerge_NavigationFrame, passing the button name.
out.write("<A href=\"javascript:parent.window.DSMerge_NavigationFrame.handleNavigationPB( 'DSMergePB_Cancel' )\">");
out.write("<IMG\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
out.print(jspConduit.getModulesUrl());
out.write("/DSMerge/images/DSM_Cancel_");
out.print(jspConduit.string("DSMerge.Lang"));
out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
out.print(jspConduit.string("DSMerge.Common.Cancel"));
out.write("\"\r\n\t\t\t\t\t\talt=\"");
out.print(jspConduit.string("DSMerge.Common.Cancel"));
out.write("\"\r\n\t\t\t\t\t\tname=\"DSMergePB_Cancel\"/>");
out.write("</A>\r\n\r\n\t\t\t");

        }
        else
        {
        
// The disabled set reuses the same titles and language-suffixed names with a Dis image, but has no
// anchors and no name attributes.
out.write("\r\n\t\t\t\t");
out.write("<IMG\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
out.print(jspConduit.getModulesUrl());
out.write("/DSMerge/images/DSM_UpdateDis_");
out.print(jspConduit.string("DSMerge.Lang"));
out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
out.print(jspConduit.string("DSMerge.Common.Update"));
out.write("\"\r\n\t\t\t\t\t\talt=\"");
out.print(jspConduit.string("DSMerge.Common.Update"));
out.write("\"/>\r\n\t\t\t\t");
out.write("<IMG\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
out.print(jspConduit.getModulesUrl());
out.write("/DSMerge/images/DSM_UpdateIntervalDis_");
out.print(jspConduit.string("DSMerge.Lang"));
out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
out.print(jspConduit.string("DSMerge.Common.UpdateInterval"));
out.write("\"\r\n\t\t\t\t\t\talt=\"");
out.print(jspConduit.string("DSMerge.Common.UpdateInterval"));
out.write("\"/>\r\n\r\n\t\t\t\t&nbsp;&nbsp;\r\n\t\t\t\t");
out.write("<IMG\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
out.print(jspConduit.getModulesUrl());
out.write("/DSMerge/images/DSM_CancelDis_");
out.print(jspConduit.string("DSMerge.Lang"));
out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
out.print(jspConduit.string("DSMerge.Common.Cancel"));
out.write("\"\r\n\t\t\t\t\t\talt=\"");
out.print(jspConduit.string("DSMerge.Common.Cancel"));
out.write("\"/>\r\n\t\t\t");

        }
            
out.write("\r\n\t\t\t");
out.write("<BR />");
out.write("<BR />\r\n\t\t\t");
out.write("<SPAN class=\"formdescriptextml0\">\r\n\t\t\t\t");
out.write("<DIV class=\"width400\">\r\n\t\t\t\t\t");
out.print(jspConduit.string("DSMerge.eMBoxProgress.Header"));
out.write("\r\n\t\t\t\t");
out.write("</DIV>\r\n\t\t\t");
out.write("</SPAN>\r\n\r\n\r\n\t\t\t");
out.write("\r\n\t\t\t");
out.write("<NOBR>\r\n\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t");
out.write("<TEXTAREA\r\n\t\t\t\t\t\tname=\"msgText\"\r\n\t\t\t\t\t\tclass=\"progressarea\"\r\n\t\t\t\t\t\tstyle=\"width:90%\"\r\n\t\t\t\t\t\trows=\"5\"\r\n\t\t\t\t\t\treadonly\r\n\t\t\t\t\t\twrap=\"off\">\r\n\t\t\t\t\t");

                    // Same counter pattern as the answer inputs, with ri running below
                    // DSMerge.eMBox.Response.Count. rn holds the key DSMerge.eMBox.Response.
                    // joined with ri, and rv is the value stored under that key.
                    jspConduit.set( "ri", "0" );
                    
                    while ( jspConduit.lt( jspConduit.var( "ri" ), jspConduit.var( "DSMerge.eMBox.Response.Count" ) ) )
                    {
                        jspConduit.set( "rn", jspConduit.plus( "DSMerge.eMBox.Response.", jspConduit.var( "ri" ) ) );
                        // This is a two-step lookup: the inner var returns the key name kept in
                        // rn, and the outer var fetches the value stored under that name.
                        jspConduit.set( "rv",  jspConduit.var( jspConduit.var( "rn" ) ) );
            			    // Each response line is preceded by a line break and written through
            			    // toHTML, so the lines stack inside the read-only TEXTAREA.
            			    out.write( "\r\n" );
            			    out.print( JSPConduit.toHTML( jspConduit.var( "rv" ) ) );
                        
                        jspConduit.inc( "ri" );
                    }

out.write("\r\n\t\t\t\t");
out.write("</TEXTAREA>\r\n\t\t\t\t");
 // Each scratch name, cols and rvl included, is set to what var returns for the name "null", so
 // later fragments in this request that read the conduit do not pick up the loop's working values.
 jspConduit.set( "cols", 	jspConduit.var( "null" ) );
			    jspConduit.set( "ri",	jspConduit.var( "null" ) );
			    jspConduit.set( "rn",	jspConduit.var( "null" ) );
			    jspConduit.set( "rv",	jspConduit.var( "null" ) );
			    jspConduit.set( "rvl",	jspConduit.var( "null" ) );

out.write("\r\n\t\t\t");
out.write("</NOBR>\r\n\r\n\r\n\t\t\t");
out.write("\r\n\t\t\t");
out.write("<BR />\r\n\t\t\t");
out.write("<SPAN class=\"formdescriptextml0\">\r\n\t\t\t\t");
out.write("<DIV class=\"width400\">\r\n\t\t\t\t\t");

                // The footer has four cases. Active and waiting on a question gives the mode's
                // Waiting text, and active otherwise gives the Active text. Inactive with
                // CompletedWithError defined gives the mode's Complete text, and inactive without
                // it gives the SuccessMustLogOut notice with no mode check.
                if ( "true".equals( jspConduit.var( "DSMerge.Active" ) ) )
                {
                    if ( "question".equals( jspConduit.var( "Progress_Type" ) ) )
                    {
                        if ( jspConduit.def( "DSMerge.RenameTree" ) )
                        {
                            out.print( jspConduit.string( "DSMerge.RenameTree.Progress.ProgressFooter.Waiting" ) );
                            out.write( "\r\n\t\t\t\t\t\t\t" );
                        }
                        else if ( jspConduit.def( "DSMerge.Merge" ) )
                        {
                            out.print( jspConduit.string( "DSMerge.MergeTrees.Progress.ProgressFooter.Waiting" ) );
                            out.write( "\r\n\t\t\t\t\t\t\t" );
                        }
                        else if ( jspConduit.def( "DSMerge.Graft" ) )
                        {
                            out.print( jspConduit.string( "DSMerge.GraftTrees.Progress.ProgressFooter.Waiting" ) );
                            out.write( "\r\n\t\t\t\t\t\t\t" );
                        }
                        else
                        {
                            out.write( "                     " );
                            out.print( jspConduit.string( "DSMerge.InternalError.UnknownDSMergeMode" ) );
                            out.write( "\r\n\t\t\t\t\t\t\t" );
                        }
                    }
                    else
                    {
                        if ( jspConduit.def( "DSMerge.RenameTree" ) )
                        {
                            out.print( jspConduit.string( "DSMerge.RenameTree.Progress.ProgressFooter.Active" ) );
                            out.write( "\r\n\t\t\t\t\t\t\t" );
                        }
                        else if ( jspConduit.def( "DSMerge.Merge" ) )
                        {
                            out.print( jspConduit.string( "DSMerge.MergeTrees.Progress.ProgressFooter.Active" ) );
                            out.write( "\r\n\t\t\t\t\t\t\t" );
                        }
                        else if ( jspConduit.def( "DSMerge.Graft" ) )
                        {
                            out.print( jspConduit.string( "DSMerge.GraftTrees.Progress.ProgressFooter.Active" ) );
                            out.write( "\r\n\t\t\t\t\t\t\t" );
                        }
                        else
                        {
                            out.write( "                     " );
                            out.print( jspConduit.string( "DSMerge.InternalError.UnknownDSMergeMode" ) );
                            out.write( "\r\n\t\t\t\t\t\t\t" );
                        }
                    }
                }
                else
                {
                    // def decides by whether the key is defined, not by its value, so any stored
                    // value for CompletedWithError selects the per-mode Complete text.
                    if ( jspConduit.def( "CompletedWithError" ) )
                    {
                        if ( jspConduit.def( "DSMerge.RenameTree" ) )
                        {
                            out.print( jspConduit.string( "DSMerge.RenameTree.Progress.ProgressFooter.Complete" ) );
                            out.write( "\r\n\t\t\t\t\t\t\t" );
                        }
                        else if ( jspConduit.def( "DSMerge.Merge" ) )
                        {
                            out.print( jspConduit.string( "DSMerge.MergeTrees.Progress.ProgressFooter.Complete" ) );
                            out.write( "\r\n\t\t\t\t\t\t\t" );
                        }
                        else if ( jspConduit.def( "DSMerge.Graft" ) )
                        {
                            out.print( jspConduit.string( "DSMerge.GraftTrees.Progress.ProgressFooter.Complete" ) );
                            out.write( "\r\n\t\t\t\t\t\t\t" );
                        }
                        else
                        {
                            out.write( "                     " );
                            out.print( jspConduit.string( "DSMerge.InternalError.UnknownDSMergeMode" ) );
                            out.write( "\r\n\t\t\t\t\t\t\t" );
                        }
                    }
                    else
                    {
                        out.write( "\r\n                        \t" );
                        out.print( jspConduit.string( "DSMerge.Notice.SuccessMustLogOut" ) );
                        out.write( "\r\n                        " );
                    }
                }
                
out.write("\r\n\t\t\t\t");
out.write("</DIV>\r\n\t\t\t");
out.write("</SPAN>\r\n\r\n\r\n\t\t\t");
out.write("\r\n\t\t\t");
// Written inside the main form, after the footer and after the scratch variables are reset.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("DSMerge/DSM_Dumpall_inc.jsp"), out, true);
out.write("\r\n\t\t");
out.write("</FORM>\r\n\r\n\t\t");
out.write("\r\n\t\t");
// This second form has an empty target and action, and its onSubmit returns false, so the browser
// never posts it on its own. It only carries the question data as escaped hidden fields.
out.write("<FORM\r\n\t\t\t\tname=\"DSMerge_QuestionForm\"\r\n\t\t\t\ttarget=\"\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
out.write("<INPUT type=hidden name=\"Question_List\"       value=\"");
out.print( JSPConduit.toHTML( jspConduit.var( "Question_List" ) ) );
out.write("\" />\r\n\t\t\t");
out.write("<INPUT type=hidden name=\"Question_List_Count\" value=\"");
out.print( JSPConduit.toHTML( jspConduit.var( "Question_List_Count" ) ) );
out.write("\" />\r\n\t\t\t");
out.write("<INPUT type=hidden name=\"Question_MaxInput\"   value=\"");
out.print( JSPConduit.toHTML( jspConduit.var( "Question_MaxInput" ) ) );
out.write("\" />\r\n\t\t\t");
out.write("<INPUT type=hidden name=\"Question_Message\"    value=\"");
out.print( JSPConduit.toHTML( jspConduit.var( "Question_Message" ) ) );
out.write("\" />\r\n\t\t\t");
out.write("<INPUT type=hidden name=\"Question_Type\"       value=\"");
out.print( JSPConduit.toHTML( jspConduit.var( "Question_Type" ) ) );
out.write("\" />\r\n\t\t");
out.write("</FORM>\r\n\t");
out.write("</BODY>\r\n");
out.write("</HTML> ");

    }
    catch ( Exception e )
    {
        // The stack trace goes to standard error and the message is added after whatever markup
        // was already written, so the client sees a partial page followed by this text.
        e.printStackTrace();
        out.write( "Exception occured processing JSP page" );
    }

// Runs whether or not the inner try caught an exception, because that catch does not rethrow.
out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
out.write("\r\n");
        } catch( Throwable t ) {
            
            // Discards only output still in the buffer. Anything already flushed, for example by
            // the includes that pass flush as true, has reached the client and cannot be taken
            // back.
            if( out != null && out.getBufferSize() != 0 )
                out.clearBuffer();
            
            // pageContext stays null if getPageContext failed, and in that case the Throwable is
            // dropped here without further handling.
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            
            // Runs on every path so the page context is always returned to the factory. The null
            // check covers a failure before getDefaultFactory returned.
            if( _jspxFactory != null )
                _jspxFactory.releasePageContext(pageContext);
        }
    }
}
