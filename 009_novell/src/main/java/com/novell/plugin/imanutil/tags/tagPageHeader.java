/*
 * Writes the HTML frame around a module page as a JSP tag. doStartTag reads the UIContext request
 * attribute, opens headerDiv, adds breadcrumbs and then renders one of three headers: chapter and
 * page tabs for a page inside a chapter, a wizard banner with step text, or a plain title. It then
 * closes headerDiv and opens bodyDiv, the tag body is included inside bodyDiv, and doEndTag closes
 * it and writes a footer of hidden button spans. The wizard flag set by setWizard drives both the
 * start branch and the footer style, so one tag instance's attributes shape both halves of the
 * page. Object ids that land in onClick handlers go through escapeScriptString and then
 * escapeHtml, and resource strings come from loadResource.
 */
package com.novell.plugin.imanutil.tags;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.tags.iManStringTag;
import com.novell.nps.utils.Utils;
import com.novell.plugin.imanutil.ChapterTable;
import com.novell.plugin.imanutil.PageTable;
import com.novell.plugin.imanutil.UIBook;
import com.novell.plugin.imanutil.UIChapter;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIObject;
import com.novell.plugin.imanutil.UIPage;
import com.novell.plugin.imanutil.UIWizard;
import com.novell.plugin.imanutil.UIWizardPage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Renders the page header from the UI context found in the request, and the
 * footer when the tag ends.
 * 
 * The page is laid out as
 * 
 * <div width = "100%" id = "headerDiv" style = "left: 10px;"> Header Div
 * </div>
 * 
 * <div width = "100%" id = "bodyDiv" style = "left: 10px;"> Body Div
 * </div>
 * 
 * <div width = "100%" id = "footerDiv" style = "position:absolute; left: 10px;
 * height: 45px;"> Footer Div </div>
 */
public class tagPageHeader extends tagSupport
{
    /**
     * Resource ID or text to use for the instructions.
     *
     * @serial
     */
    private String  m_instructions;

    /**
     * <code>true</code> if the local UI module in question is a wizard
     * dialog.
     *
     * @serial
     */
    private boolean m_isWizard;

    /**
     * <code>true</code> if the footer should be shown.
     *
     * @serial
     */
    private boolean m_showFooter;

    /**
     * Set the resource ID or text to use for the instructions.
     *
     * @param instructions the resource
     */
    public final void setInstructions( String instructions )
    {
        // Stored through the inherited safeAssignment. outputTitle later tries the value as a
        // resource key and falls back to printing the value as given.
        m_instructions = safeAssignment( instructions );
    }

    /**
     * Get the resource ID or text to use for the instructions.
     */
    private String getInstructions()
    {
        return m_instructions;
    }

    /**
     * Check for whether the UI module is a wizard dialog.
     */
    private boolean isWizard()
    {
        return m_isWizard;
    }

    /**
     * Indicate whether the UI module is a wizard dialog.
     *
     * @param wizard <code>true</code> if the UI module driving the HTML
     *               construct is a wizard dialog
     */
    public final void setWizard( boolean wizard )
    {
        // The flag also selects the wizard footer styling in handleEndTag, not only the wizard
        // header branch in doStartTag.
        m_isWizard = wizard;
    }

    /**
     * Indicate the footer should be rendered.
     *
     * @param showFooter <code>true</code> if the footer should be shown
     */
    public final void setShowFooter( boolean showFooter )
    {
        // Read only by handleEndTag. When it is false, an empty 1px footerDiv is still written, so
        // the footerDiv id stays on the page.
        m_showFooter = showFooter;
    }

    /**
     * Determine if the footer should be shown.
     */
    private boolean showFooter()
    {
        return m_showFooter;
    }

    /**
     * The constructor.
     */
    public tagPageHeader()
    {
        super();

        // Defaults are no instructions, a standard non-wizard header and footer, and the footer
        // shown.
        setInstructions( null );

        setWizard( false );

        setShowFooter( true );
    }

    /**
     * Render the page header.
     *
     * @return always EVAL_BODY_INCLUDE
     */
    public int doStartTag()
    throws JspException
    {
        // EVAL_BODY_INCLUDE makes the container render the tag body right after this output, which
        // places the body inside the bodyDiv opened at the end of this method.
        int           status     = EVAL_BODY_INCLUDE;
        JspWriter     out        = pageContext.getOut();
        ServletRequest request   = pageContext.getRequest();
        // The UIContext is expected under the request attribute uiContext. Its active page decides
        // which of the three header forms is written.
        UIContext     uiContext  = ( UIContext )request.getAttribute( "uiContext" );
        UIPage        activePage = uiContext.getActivePage();

        print( out, 2, "<div width = \"100%\" id = \"headerDiv\" style = \"left: 10px;\">" );

        //-------------------------------------------------------------------
        // If there is an active page
        //-------------------------------------------------------------------

        if( null != activePage )
        {
            // Breadcrumbs come first in every active-page branch, above the tabs, the wizard
            // banner or the title.
            outputBreadCrumbs( uiContext, out );

            //---------------------------------------------------------------
            // If the active page belongs to a chapter
            //---------------------------------------------------------------

            if( activePage.getParent() instanceof UIChapter )
            {
                // A page inside a chapter is taken to sit under a book: the chapter's parent is
                // cast to UIBook, the same page, chapter, book chain that moveToTopOfLevel walks.
                UIBook         uiBook            = ( UIBook )(( UIChapter )activePage.getParent()).getParent();
                // The selected chapter id decides which tab gets the on images and the tab1s
                // class, and which chapter's pages form the second row.
                String         selectedChapterId = uiBook.getSelectedChapterId();
                ChapterTable   chapters          = uiBook.getChapters( false );
                UIChapter      chapter           = null;
                // chapterCount also sizes the page-row cell. The chapter row has a spacer cell, a
                // first_left image cell, a name cell and a join image cell per chapter, and a
                // trailing filler cell, which makes 2n+3 columns. With 3 chapters the page row
                // spans 9.
                int            chapterCount      = chapters.size();

                //---------------------------------------------------------------
                // Calculate the column span needed for the page name rendering
                //---------------------------------------------------------------

                int colspan  = ( ( chapterCount << 1 ) + 3 );

                // 
                // Do any javascript required
                // 

                print( out, 3, "<script language = \"JavaScript\">" );

                // selectChapter and showPage put an action name and the clicked object's id into
                // the TaskAction and TaskParam elements and then submit the form. The tabs below
                // call them from onClick.
                print( out, 4, "function selectChapter( index )" );
                print( out, 4, "{" );
                    print( out, 5, "utilSetElementValue( 'TaskAction', 'SelectChapter' );" );
                    print( out, 5, "utilSetElementValue( 'TaskParam', index );" );
                    print( out, 5, "utilSubmitDocumentForm( false );" );
                print( out, 4, "}" );

                print( out, 4, "function showPage( index )" );
                print( out, 4, "{" );
                    print( out, 5, "utilSetElementValue( 'TaskAction', 'SelectPage' );" );
                    print( out, 5, "utilSetElementValue( 'TaskParam', index );" );
                    print( out, 5, "utilSubmitDocumentForm( false );" );
                print( out, 4, "}" );

                print( out, 3, "</script>" );

                //---------------------------------------------------------------
                // Render the module name so it is in line with the tab row
                //---------------------------------------------------------------

                outputTitle( uiBook.getObjectName(), activePage.getHelpURL(), uiBook.getIconURL(), out );

                // The first table is a single row of chapter tabs. Each name cell is followed by
                // an 18x20 join image whose file name encodes the selected state of the chapters
                // on either side.
                print( out, 3, "<TABLE border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" style=\"white-space:nowrap\">" );

                //-----------------------------------------------------------
                // Embed the chapters and pages here
                //-----------------------------------------------------------

                //---------------------------------------------------------------
                // Output the top chapter row
                //---------------------------------------------------------------

                print( out, 4, "<TR><TD HEIGHT=\"3px\"></TD></TR>" );
                print( out, 4, "<TR>" );
                print( out, 5, "<TD width=\"5\"><img src=\"spacer.gif\" width=\"5\" height=\"1\" border=\"0\"></TD>" );
                // The left edge image becomes first_left_on or first_left_off, depending on
                // whether chapter 0 is selected. Printing with the false flag keeps the pieces of
                // the img tag on one line until the closing part below.
                print( out, 5, "<TD><IMG src=\"/nps/portal/modules/dev/images/first_left_", false );

                //---------------------------------------------------------------
                // Check for the first Chapter being the selected one.
                //---------------------------------------------------------------
                
                if( chapters.getChapter( 0 ).getObjectId().equals( selectedChapterId ))
                {
                    print( out, 0, "on", false );
                }
                else
                {
                    print( out, 0, "off", false );
                }

                print( out, 0, ".gif\" width=\"18\" height=\"20\" border=\"0\"></TD>" );

                //-------------------------------------------------------------------
                // Loop through all of the chapters
                //
                // Now print the chapter names
                //-------------------------------------------------------------------

                String name  = null;

                // Worked case with 3 chapters and the second one selected: first_left_off, tab1u,
                // overlap_off_on, tab1s, overlap_on_off, tab1u, last_right_off, then the filler
                // cell.
                for( int i = 0; i < chapterCount; i++ )
                {
                    chapter = chapters.getChapter( i );

                    // tab1s or tab1u is applied to both the cell and the span. The chapter id is
                    // escaped for a JavaScript string first and then for HTML, because the browser
                    // decodes the attribute before running it: O'Neil becomes O\'Neil, then
                    // O\&#39;Neil, which the browser turns back into O\'Neil for the script.
                    print( out, 5, new StringBuffer()
                    .append( "<TD class=\"" )
                        .append( ( selectedChapterId.equals( chapters.getChapter( i ).getObjectId() )) ? "tab1s" : "tab1u" )

                    .append( "\"><" )
                    .append( "NOBR>" )

                        .append( "<A href=\"#\" style = \"text-decoration:none\" onClick=" )

            .append( "\"selectChapter('" )
                .append( escapeHtml( escapeScriptString( chapter.getObjectId() ) ) )
                .append( "'); return false;\"" )

                .append( "><" ) 
                .append( "SPAN class=\"" ) 
                .append( ( selectedChapterId.equals( chapters.getChapter( i ).getObjectId() )) ? "tab1s" : "tab1u" )
                .append( "\"" )
                .append( ">" )

                .append( escapeHtml( chapter.getObjectName() ) )

            .append( "</SPAN></A></NOBR></TD>" )


            .toString() );

                    //-------------------------------------------------------------------
                    // Take care of the last one
                    //-------------------------------------------------------------------

                    if( ( i + 1 ) == chapterCount )
                    {
                        //---------------------------------------------------------------
                        // Check for the last Chapter being the selected one
                        //---------------------------------------------------------------

                        if( selectedChapterId.equals( chapters.getChapter( i ).getObjectId() ))
                        {
                            // The final chapter closes the row with the right edge image instead
                            // of an overlap join.
                            name = "last_right_on.gif";
                        }
                        else
                        {
                            name = "last_right_off.gif";
                        }
                    }
                    else
                    {
                        //---------------------------------------------------------------
                        // See if current chapter is the selected one.
                        //---------------------------------------------------------------

                        if( selectedChapterId.equals( chapters.getChapter( i ).getObjectId() ))
                        {
                            // Between two chapters the image is named overlap_left_right. It is
                            // on_off when this chapter is selected, off_on when the next one is,
                            // and off_off otherwise.
                            name = "overlap_on_off.gif";
                        }
                        else
                        {
                            if( selectedChapterId.equals( chapters.getChapter( i + 1 ).getObjectId() ))
                            {
                                name = "overlap_off_on.gif";
                            }
                            else
                            {
                                name = "overlap_off_off.gif";
                            }
                        }
                    }

                    print( out, 5, new StringBuffer()
                    .append( "<TD><IMG src=\"/nps/portal/modules/dev/images/" )
                        .append( name )
                        .append( "\" width=\"18\" height=\"20\" border=\"0\"></TD>" )
                    .toString() );

                    //-------------------------------------------------------------------
                    // Take care of the last one
                    //-------------------------------------------------------------------

                    if( ( i + 1 ) == chapterCount )
                    {     
                        // The 100% wide filler cell after the last join image pushes all tabs to
                        // the left of the row.
                        print( out, 5, "<TD width=\"100%\"></TD>" );
                    }
                }

                print( out, 4, "</TR>" );

                print( out, 3, "</TABLE>" );

                /*-------------------------------------------------------------------------
                 * Output the page tab row
                 *------------------------------------------------------------------------*/

                //-------------------------------------------------------------------
                // Get the current chapter
                //-------------------------------------------------------------------

                chapter = null;

                // Finds the selected chapter by id. The loop doesn't stop at a match, so with
                // duplicate ids the last match wins.
                for( int i = 0; i < chapters.size(); i++ )
                {
                    if( chapters.getChapter( i ).getObjectId().equals( selectedChapterId ))
                    {
                        chapter = chapters.getChapter( i );
                    }
                }

                PageTable pages     = chapter.getPages( false );
                int       pageCount = pages.size();

                print( out, 3, "<TABLE border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">" );
                print( out, 4, "<TR>" );        

                // A row of page links appears only when the chapter holds two or more pages.
                // Otherwise a 5px spacer cell keeps the tab band visible.
                if( 1 < pageCount )
                {
                    // The single cell uses the 2n+3 span computed from the chapter count above.
                    print( out, 5, "<TD class = \"tab2u\" colspan = \"" + colspan + "\" height = \"23px\">" );

                    String pageNo = null;
                    UIPage thePage = null;

                    for( int i = 0; i < pageCount; i++ )
                    {
                        thePage  = pages.getPage( i );
                        // pageNo is the zero-based position, used only to build the span ids
                        // tab_0, tab_1 and so on. showPage receives the page's object id instead.
                        pageNo   = Integer.toString( i );
                        name     = escapeHtml( thePage.getObjectName() );

                        print( out, 0, new StringBuffer()
                        .append( "<A style = \"text-decoration: none\" " )
                        .append( "href=\"#\" onClick=\"showPage('" )
                        .append( escapeHtml( escapeScriptString( thePage.getObjectId() ) ) )
                        .append( "');\">" )
                        .toString(), false );

                        print( out, 0, new StringBuffer()
                        .append( "<SPAN id=\"tab_" )
                        .append( pageNo )
                        .append( "\" " )
                        .toString(), false );

                        // Set the class based on selected or not
                        if( thePage.equals( activePage ) )
                        {
                            // The active page is matched with equals and gets subtabs, while every
                            // other page gets subtabu.
                            print( out, 6, "class = \"subtabs\" >", false );
                        }
                        else
                        {
                            print( out, 6, "class = \"subtabu\" >", false );
                        }

                        print( out, 0, name, false );

                        // A | separator follows every tab but the last, so three pages A, B and C
                        // read A|B|C.
                        print( out, 0, new StringBuffer()
                        .append( "</SPAN></A>" )
                        .append( ( i + 1 ) < pageCount ? "|" : "" )
                        .toString(), false );
                    }

                    print( out, 5, "</TD>" );
                }
                else
                {
                    print( out, 5, "<td class=\"tab2u\" height=\"5\"><img src=\"/nps/portal/modules/fw/images/1px_spacer.gif\" alt=\"\" height=\"5\" width=\"20\" border=\"0\"></td>" );
                }

                //-------------------------------------------------------------------
                // Close the table
                //-------------------------------------------------------------------

                print( out, 4, "</TR>" );

                print( out, 3, "</TABLE>" );
            }

            //---------------------------------------------------------------
            // If the active page is a wizard page
            //---------------------------------------------------------------

            else
            if( ( isWizard() ) && ( activePage instanceof UIWizardPage ))
            {
                // This branch runs only when the chapter check failed, the wizard attribute is set
                // and the page is a UIWizardPage. The page's parent is cast to UIWizard for the
                // header text and the step counts.
                UIWizardPage uiWizardPage = ( UIWizardPage )activePage;
                UIWizard     uiWizard     = ( UIWizard )activePage.getParent();

                // The first banner line holds the help icon, floated right, and the wizard header
                // text inside a link with id WizardHeader.
                print( out, 2, "<div class = \"wizardhead1\">", false );

                //-------------------------------------------------------------------
                // Output the help if there is any
                //-------------------------------------------------------------------

                outputHelpFile( activePage.getHelpURL(), out );

                print( out, 0, new StringBuffer()
                .append( "<a style = \"text-decoration:none; cursor:pointer; color: white\" id = \"WizardHeader\" href=\"#\">" )
                .append( uiWizard.getHeaderText() )
                .append( "</a>" )
                .toString(), false );

                print( out, 0, "</div>" );

                //-------------------------------------------------------------------
                // Sub-header with the optional icon, the step text and the
                // sub-header text
                //-------------------------------------------------------------------

                print( out, 2, "<div class = 'wizardsubhead1'>", false );

                // The sub-header shows the page icon at 24x24, larger than the 16x16 module icon
                // that outputIconFile writes.
                String iconURL = activePage.getIconURL();

                if( hasString( iconURL ) )
                {
                    print( out, 0, "<img width = '24' height = '24' align = 'absmiddle' src = '" + iconURL + "'/>&nbsp;", false );
                }

                print( out, 0, "<a style = \"text-decoration:none; cursor:pointer; color: black\" href=\"#\">", false );

                //-------------------------------------------------------------------
                // Only indicate a step if the page is a wizard step
                //-------------------------------------------------------------------

                if( uiWizardPage.isWizardStep() )
                {
                    // Step text appears only for wizard step pages in wizards with more than one
                    // step. A one-step wizard shows just the sub-header text.
                    int steps = uiWizard.totalSteps();

                    if( 1 < steps )
                    {
                        String currentStep = Integer.toString( uiWizard.currentStep() );
                        String stepCount   = Integer.toString( steps );

                        print( out, 0, "<span id = 'WizardStepText'>", false );
                        // The prefix template is formatted with three arguments: the current step,
                        // the step total and null. On step 2 of 5 the first two are "2" and "5".
                        print( out, 0, eMFrameUtils.formatMessage( uiWizard.getPrefixTemplate(), new Object[]{ currentStep, stepCount, null } ), false );
                        print( out, 0, "</span>&nbsp;", false );
                    }
                }

                print( out, 0, "<span id = 'WizardSubHeader' style = 'font-weight:normal'>", false );

                print( out, 0, uiWizardPage.getSubHeaderText(), false );

                print( out, 0, "</span>", false );

                print( out, 0, "</a>", false );

                print( out, 0, "</div>" );

                // The wizard banner ends with the message bar, as outputTitle does for the chapter
                // and plain-title branches.
                ouputMessageBar();
            }

            //---------------------------------------------------------------
            // Otherwise, if the active page has a name, use it as the title
            //---------------------------------------------------------------

            else
            if( hasString( activePage.getObjectName() ) )
            {
                // Only pages outside a chapter and outside the wizard case reach this branch. If
                // such a page has no name, it gets no title, instructions or message bar.
                outputTitle( activePage.getObjectName(), activePage.getHelpURL(), activePage.getIconURL(), out );
            }

            // headerDiv closes and bodyDiv opens here. handleEndTag later writes the closing tag
            // for bodyDiv.
            print( out, 2, "</div>" );

            print( out, 2, "<div width = \"100%\" id = \"bodyDiv\" style = \"left: 10px; overflow:auto;\">" );
        }

        return( status );
    }

    /**
     * Delegates to tagMessageBar. A fresh instance gets this tag's page context, and its start tag
     * writes into the same output. Its return value is ignored and its end tag is not called.
     */
    private void ouputMessageBar()
    throws JspException
    {
            tagMessageBar mb = new tagMessageBar();

            mb.setPageContext( pageContext );

            mb.doStartTag();
    }

    /**
     * Output the optional breadcrumbs bar.
     *
     * @param stack the UI stack
     * @param out the JspWriter
     */
    private void outputBreadCrumbs( UIContext stack, JspWriter out )
    {
        // UIObjectList silently drops anything that isn't a UIObject, including a null returned by
        // moveToTopOfLevel.
        UIObjectList list = new UIObjectList();

        // Each context entry contributes its active object lifted to the top of its level, so a
        // page inside a chapter is shown as its book.
        for( Iterator iter = stack.iterator(); iter.hasNext(); )
        {
            UIObject uiObject = ( UIObject )iter.next();

            list.add( moveToTopOfLevel( uiObject.getActiveObject() ) );
        }

        // Remove the last one

        list.remove( list.size() - 1 );

        //-------------------------------------------------------------------
        // If the stack has anything on it
        //-------------------------------------------------------------------

        if( 0 < list.size() )
        {
            // After the last collected entry is dropped, crumbs print only if any remain, which
            // means two or more objects must have been accepted.
            print( out, 3, "<div border = \"1\"" );

            print( out, 4, "class   = \"breadcrumb\" >", false );

            for( int i = 0; i < list.size(); i++ )
            {
                UIObject uiObject = list.getObject( i );

                print( out, 0, "<a style = \"text-decoration: none\" href = \"#\"", false );

                // Clicking a crumb calls utilMoveToUILevel with the object id, escaped for the
                // script string and then for the HTML attribute.
                print( out, 0, " onClick = \"utilMoveToUILevel('" + escapeHtml( escapeScriptString( uiObject.getObjectId() ) ) + "')\" >", false );

                print( out, 0, escapeHtml( uiObject.getObjectName() ), false );

                print( out, 0, "</a>" );

                // Every crumb, including the last, is followed by the breadspace separator image.
                print( out, 0, "<img src=\"/nps/portal/modules/dev/images/breadspace.gif\" width=\"17\" height=\"9\" border=\"0\" align=\"absmiddle\" alt=\"\">", false );
            }

            print( out, 3, "</div>" );
        }
    }

    /**
     * Output the optional module title and instructions bar.
     *
     * @param title the title to output
     * @param helpURL the help file name to use
     * @param iconURL the icon to use
     * @param out the JspWriter
     */
    private void outputTitle( String title, String helpURL, String iconURL, JspWriter out )
    throws JspException
    {
        //---------------------------------------------------------------
        // Output the object name in this section
        //---------------------------------------------------------------

        if( hasString( title ))
        {
            // The title line holds the help icon, the module icon and the escaped title text, in
            // that order.
            print( out, 3, "<div class = \"head3b\">");

            //---------------------------------------------------------------
            // Add the help file icon
            //---------------------------------------------------------------

            outputHelpFile( helpURL, out );

            //---------------------------------------------------------------
            // Add the icon URL icon
            //---------------------------------------------------------------

            outputIconFile( iconURL, out );

            //---------------------------------------------------------------
            // Print the title
            //---------------------------------------------------------------

            if( hasString( title ))
            {
                print( out, 0, escapeHtml( title ), false );
            }

            print( out, 3, "</div>" );
        }

        //-------------------------------------------------------------------
        // If there are any instructions
        //-------------------------------------------------------------------

        if( hasString( getInstructions() ) )
        {
            // Instructions are written even when the title is empty, since this check is
            // independent of the title check above.
            print( out, 3, "<div class = \"width500\" >");
            print( out, 4, "<span class = \"formdescriptextml0\" >");

            //-------------------------------------------------------------------
            // The instructions may be a resource key. Look it up and use the
            // value if found, otherwise use the text as given.
            //-------------------------------------------------------------------

            String resource = loadResource( getInstructions() );

            // A string found by loadResource wins, and otherwise the instruction text itself is
            // printed. Both a resource key and a literal sentence therefore work as the
            // instructions attribute.
            if(  hasString( resource ) )
            {
                print( out, 5, resource );
            }
            else
            {
                print( out, 5, getInstructions() );
            }

            print( out, 4, "</span>");
            print( out, 3, "</div>" );
        }

        //-------------------------------------------------------------------
        // Output the message bar
        //-------------------------------------------------------------------

        ouputMessageBar();
    }

    /**
     * Output the optional help file information.
     *
     * @param helpURL the help file name to use
     * @param out the JspWriter
     */
    private void outputHelpFile( String helpURL, JspWriter out )
    {
        //-------------------------------------------------------------------
        // Generate the help icon
        //-------------------------------------------------------------------

        if( hasString( helpURL ))
        {
            // Utils, built from the HTTP request, supplies the modules URL base for the help icon
            // image.
            Utils utils = new Utils(( HttpServletRequest )pageContext.getRequest() );

            print( out, 4, "<a ", false );
            // The help name is handed to utilShowHelp through a javascript: link.
            print( out, 0, "href = 'Javascript:utilShowHelp(\"" + helpURL + "\");'>", false );
            print( out, 0, "<img class = \"floatright\" src = \"" + utils.getModulesUrl() + "/dev/images/help_16.gif\" alt=\"\" height=\"16\" width=\"16\" align=\"absmiddle\" border=\"0\">", false );
            print( out, 0, "</a>", false );
        }
    }

    /**
     * Output the optional module icon.
     *
     * @param iconURL the icon to use
     * @param out the JspWriter
     */
    private void outputIconFile( String iconURL, JspWriter out )
    {
        //-------------------------------------------------------------------
        // Generate the module icon
        //-------------------------------------------------------------------

        if( hasString( iconURL ))
        {
            // The 16x16 icon is followed by a non-breaking space so it doesn't touch the title
            // text.
            print( out, 0, "<img width = '16' height = '16' align = 'absmiddle' src = '" + iconURL + "'/>&nbsp;", false);
        }
    }

    /**
     * The key is looked up first through iManStringTag.findResource. Only when that gives null is
     * the DevResources bundle tried for the session locale. A MissingResourceException from
     * getBundle or getString becomes null, so callers have to handle a null result.
     */
    private String loadResource( String keyName )
    {
        String result = null;

        try
        {
            Locale         locale = null;
            ResourceBundle rb     = null;

            locale = FwUtils.getCurrentLocale( pageContext.getSession() );

            result = iManStringTag.findResource( pageContext, keyName );

            //-------------------------------------------------------------------
            // Check the tag resources
            //-------------------------------------------------------------------

            if( null == result )
            {
                rb = ResourceBundle.getBundle( "DevResources", locale );
                result = rb.getString( keyName );
            }
        }
        catch( MissingResourceException mre )
        {
            result = null;
        }

        return result;
    }

    /**
     * Close the body div and render the footer.
     *
     * @return always EVAL_PAGE
     */
    public int doEndTag()
    {
        // handleEndTag closes the body div opened by doStartTag and writes the footer. EVAL_PAGE
        // lets the rest of the JSP continue.
        handleEndTag( pageContext );

        return( EVAL_PAGE );
    }

    //-------------------------------------------------------------------
    // Helper methods
    //-------------------------------------------------------------------

    /**
     * Move from a page or chapter up to the object at the top of its level.
     *
     * @param uiObject the UIObject to start from
     * @return the UIObject in the hierarchy
     */
    private static UIObject moveToTopOfLevel( UIObject uiObject )
    {
        // A page whose parent is a chapter climbs two levels to the book. A chapter climbs one
        // level to its parent. A page outside a chapter, and any other object, comes back
        // unchanged.
        UIObject result = uiObject;

        //-------------------------------------------------------------------
        // Get to the top of the current level
        //-------------------------------------------------------------------

        if( ( result instanceof UIPage ) && ( result.getParent() instanceof UIChapter ))
        {
            result = result.getParent();
        }

        if( result instanceof UIChapter )
        {
            result = result.getParent();
        }

        return( result );
    }

    /**
     * Null passes through as null. & is replaced first within each character step, so the entities
     * this method writes are never escaped twice. Example: a<b becomes a&lt;b.
     */
    private static String escapeHtml( String text )
    {
        if( null == text )
        {
            return text;
        }

        StringBuffer sb = new StringBuffer( text.length() );

        for( int i = 0; i < text.length(); i++ )
        {
            char c = text.charAt( i );

            // Both quote kinds are escaped, so the result can sit inside either double- or
            // single-quoted attributes.
            switch( c )
            {
                case '&':  sb.append( "&amp;" );  break;
                case '<':  sb.append( "&lt;" );   break;
                case '>':  sb.append( "&gt;" );   break;
                case '"':  sb.append( "&quot;" ); break;
                case '\'': sb.append( "&#39;" );  break;
                default:   sb.append( c );
            }
        }

        return sb.toString();
    }

    private static String escapeScriptString( String text )
    {
        if( null == text )
        {
            return text;
        }

        StringBuffer sb = new StringBuffer( text.length() );

        for( int i = 0; i < text.length(); i++ )
        {
            char c = text.charAt( i );

            switch( c )
            {
                case '\\': sb.append( "\\\\" );   break;
                case '\'': sb.append( "\\'" );    break;
                case '"':  sb.append( "\\\"" );   break;
                case '\n': sb.append( "\\n" );    break;
                case '\r': sb.append( "\\r" );    break;
                case '<':  sb.append( "\\u003c" ); break;
                case '>':  sb.append( "\\u003e" ); break;
                default:   sb.append( c );
            }
        }

        return sb.toString();
    }

    /**
     * Writes three spaces per indent level, then the string and a newline. An IOException is
     * logged through D.log and swallowed, so rendering carries on and the tag methods never see
     * it.
     */
    private static void print( JspWriter out, int iTabCount, String string )
    {
        try
        {
            for( int i = 0; i < iTabCount; i++ )
            {
                out.print( "   " );
            }

            out.println( string );
        }
        catch( IOException ioe )
        {
            D.log( ioe );
        }
    }

    /**
     * Works like the three-argument form, but the newline is written only when fNewLine is true.
     * Several calls can therefore build one line, with indent 0 passed for the continuation
     * pieces.
     */
    private static void print( JspWriter out, int iTabCount, String string, boolean fNewLine )
    {
        try
        {
            for( int i = 0; i < iTabCount; i++ )
            {
                out.print( "   " );
            }

            out.print( string );

            if( fNewLine )
            {
                out.println( "" );
            }
        }
        catch( IOException ioe )
        {
            D.log( ioe );
        }
    }

    /**
     * An ArrayList restricted to UIObject entries. add and set ignore other values and return
     * false or null instead of throwing, and add with an index does nothing for them.
     */
    private static class UIObjectList extends ArrayList
    {
        /**
         * Constructor.
         */
        UIObjectList()
        {
            super( 10 );
        }

        /**
         * Constructor.
         */
        UIObjectList( int size )
        {
            super( size );
        }

        /**
         * Constructor.
         */
        UIObjectList( Collection collection )
        {
            super( collection );
        }

        public void add( int index, Object object )
        {
            if( object instanceof UIObject )
            {
                super.add( index, object );
            }
        }

        public boolean add( Object object )
        {
            boolean result = false;

            if( object instanceof UIObject )
            {
                result = super.add( object );
            }

            return( result );
        }

        public Object set( int index, Object object )
        {
            Object result = null;

            if( object instanceof UIObject )
            {
                result = super.set( index, object );
            }

            return( result );
        }

        /**
         * Get the specified UI object.
         *
         * @param index the index into the list
         * @return <code>null</code> if not found or UIObject if found
         */
        public UIObject getObject( int index )
        {
            Object object = null;
            try
            {
                object = get( index );
            }
            catch( ArrayIndexOutOfBoundsException e )
            {
                // Ignore since no match.
            }

            // The cast holds for entries added through add and set, because those reject anything
            // that isn't a UIObject.
            return(( UIObject )object );
        }
    }

/*-------------------------------------------------------------------------
 * Private methods
 *------------------------------------------------------------------------*/

    private void handleEndTag( PageContext pageContext )
    {
        // An IOException stops the footer part way and is logged, not rethrown, so doEndTag still
        // returns EVAL_PAGE.
        try
        {
            JspWriter out = pageContext.getOut();

            //-------------------------------------------------------------------
            // End the Body Div
            //-------------------------------------------------------------------

            out.println( "</div>" );

            if( showFooter() )
            {
                //-------------------------------------------------------------------
                // Add the footer
                //-------------------------------------------------------------------

                if( isWizard() )
                {
                    // The wizard footer uses the alternate row colour, a top border and a thin
                    // light rule. The standard footer has no class and a thicker blue rule.
                    out.print( "<div class = \"rowaltcolor\" width = \"100%\" id = \"footerDiv\" style=\"position:absolute; left: 10px; height: 45px; border-top: 1px solid #babdb6\">" );

                    out.print( "<hr noshade size=\"1\" color = \"#f4f4f4\">" );

                    out.print( "<nowrap>" );
                }
                else
                {
                    out.println(  "<div width = \"100%\" id = \"footerDiv\" style = \"position:absolute; left: 10px; height: 45px;\">" );

                    out.print( "<hr noshade size=\"2\" color=\"#458ab9\">" );

                    out.print( "<nowrap>" );
                }

                //-------------------------------------------------------------------
                // Each button gets an enabled and a disabled span, both hidden
                //-------------------------------------------------------------------

                outputSpanAndButtonPair( out, "ok", "OK" );
                // These eight pairs are written in a fixed order. Each pair is an enabled span
                // with id nameButton and a disabled span with id nameButtonDisabled, and both
                // start hidden by display:none.
                outputSpanAndButtonPair( out, "back", "Back" );
                outputSpanAndButtonPair( out, "next", "Next" );
                outputSpanAndButtonPair( out, "finish", "Finish" );
                outputSpanAndButtonPair( out, "cancel", "Cancel" );
                outputSpanAndButtonPair( out, "close", "Close" );
                outputSpanAndButtonPair( out, "modify", "Modify" );
                outputSpanAndButtonPair( out, "apply", "Apply" );

                out.println( "</nowrap>" );

                out.println(  "</div>" );
            }
            else
            {
                // Without a footer an empty 1px footerDiv is written, so the footerDiv id still
                // exists on the page.
                out.print( "<div width = \"100%\" id = \"footerDiv\" style=\"position:absolute; left: 10px; height: 1px; \">" );
                out.println( "</div>" );
            }
        }
        catch( IOException ioe )
        {
            D.log( ioe );
        }
    }

    /**
     * Example: next and Next give span nextButton, wrapping a link to utilDoAction('nextButton')
     * with resource keys Button.Next.image and Button.Next.alt. They are followed by span
     * nextButtonDisabled, using keys Button.NextDisabled.image and Button.NextDisabled.alt, with
     * no link.
     */
    private void outputSpanAndButtonPair( JspWriter out, String baseName, String altText )
    throws IOException
    {
        outputSpanAndButton( out, baseName + "Button", altText, true );
        outputSpanAndButton( out, baseName + "ButtonDisabled", altText + "Disabled", false );
    }

    /**
     * Only the enabled span gets an onClick action. A null action makes outputButton write the
     * image without a surrounding link.
     */
    private void outputSpanAndButton( JspWriter out, String spanId, String altText, boolean includeAction )
    throws IOException
    {
        outputSpanStart( out, spanId );

        if( includeAction )
        {
            outputButton( out, altText, "utilDoAction('" + spanId + "')" );
        }
        else
        {
            outputButton( out, altText, null );
        }

        outputSpanEnd( out );
    }

    private void outputSpanStart( JspWriter out, String baseName )
    throws IOException
    {
        out.print( "<span id = \"" + baseName + "\" style = 'display:none'>" );
    }

    private void outputSpanEnd( JspWriter out )
    throws IOException
    {
        out.print( "</span>" );
    }

    private void outputButton( JspWriter out, String buttonName, String actionName )
    throws IOException
    {
        // The image file name and the alt text are both looked up through loadResource, with keys
        // built from the button name.
        String imageName = loadResource( "Button." + buttonName + ".image" );
        String altText   = loadResource( "Button." + buttonName + ".alt" );

        if( hasString( actionName ) )
        {
            out.print( "<a href = \"#\" onClick = \"" + actionName + "\" >" );
        }

        out.print( "<img" );

        HttpServletRequest httpRequest = ( HttpServletRequest )pageContext.getRequest();

        // Button images resolve under the web application's context path plus
        // /portal/modules/dev/images/.
        out.print( " src = \"" + httpRequest.getContextPath() + "/portal/modules/dev/images/" + imageName + "\"" );
        out.print( " alt = \"" + altText + "\"" );
        out.print( " title = \"" + altText + "\"" );
        out.print( " class = \"margin5l\"" );
        out.print( " border = \"0\" />" );

        if( hasString( actionName ) )
        {
            out.print( "</a>" );
        }
    }
}
