package com.novell.plugin.imanutil;

import com.novell.plugin.imanutil.actions.CallbackInterface;
import com.novell.plugin.imanutil.actions.Navigate;
import com.novell.plugin.imanutil.tags.Table;

/*
    Denotes a collection of wizard pages that are logically
    grouped together and shown to the user through a shared
    header banner and action button survey.
*/

public abstract class UIWizard extends UIObject
{
    private int              m_pageIndex;

    private PageTable        m_pageTable;

    private Navigate         m_wizNavigate;
    
    // Constructors
    protected UIWizard( String sWizId, UIContext uiContext )
    {
        // An empty key is passed, so no name lookup happens.
        this( sWizId, uiContext, "" );
    }

    protected UIWizard( String sWizId, UIContext uiContext,
        String sObjectNameKey )
    {
        super( sWizId, uiContext, sObjectNameKey );
        
        // A wizard starts out with Back (0) recorded as the pressed button.
        setButtonPressed( 0 );

        // -1 means no page is positioned yet. The first add() then moves to the first page that
        // should show.
        setPageIndex( -1 );

        setPageTable( new PageTable() );

        /*
            Pages are added through add().  The order in which the
            pages are added determines the order of the pages.  A page
            decides through shouldShow() whether it is displayed.
         */

        Navigate navigate = (Navigate)getAction( "Navigate" );
        if ( null == navigate )
        {
            navigate = new Navigate();
            addAction( navigate );
        }

        navigate.addButtonHandler( "backButton",
            new CallbackInterface()
            {
                public boolean process( UIObject uiObject, Object objValue )
                {
                    return doPreviousButton();
                }
            } );
        navigate.addButtonHandler( "nextButton",
            new CallbackInterface()
            {
                public boolean process( UIObject uiObject, Object objValue )
                {
                    return doNextButton();
                }
            } );
        navigate.addButtonHandler( "finishButton",
            new CallbackInterface()
            {
                public boolean process( UIObject uiObject, Object objValue )
                {
                    return doFinishButton();
                }
            } );
        m_wizNavigate = navigate;
        return;
    }

    // Define the overrideable methods for this class
    public void add( UIObject child )
    {
        if ( child instanceof UIPage )
        {
            // The page is appended before the first doNextButton, so getNextPage has a page at
            // index 0 to read.
            child.setParent( this );
            /*
                Set our navigation action on the child.
            */
            m_pageTable.add( child );
            // Pages share the wizard's Navigate, so their Back, Next and Finish presses reach this
            // wizard's handlers.
            child.addAction( m_wizNavigate );
    
            // This runs only on the first page added. If that page does not show, the index stays
            // at 0, and later adds do not move it.
            if ( -1 == getPageIndex() )
            {
                /*
                Position on the first page that should be shown.
            */
                doNextButton();
            }
        }
        return;
    }
    
    public abstract boolean doFinishButton();

    public boolean doNextButton()
    {
        return ( null != getNextPage() );
    }

    public boolean doPreviousButton()
    {
        return ( null != getPreviousPage() );
    }

    public abstract String getHeaderText();
    
    public abstract String getPrefixTemplate();

    public abstract Table getWizardResults();

    public void setActiveObject( UIObject uiObject )
    {
        /*
            We simply need to find the page that matches the
            object and set ourselves to that page in the book.
         */
        for ( int i = 0; i < m_pageTable.size(); i++ )
        {
            // No break, so if the same page appears more than once, the last match sets the index.
            // An object that is not in the table leaves the index unchanged.
            if ( uiObject.equals( m_pageTable.getPage( i ) ) )
            {
                setPageIndex( i );
            }
        }
        if ( null != getParent() )
            getParent().setActiveObject( uiObject );
        return;
    }

    public final UIObject findObjectById( String sId )
    {
        UIPage uiPage = null;
        for ( int i = 0; i < m_pageTable.size() && ( null == uiPage ); i++ )
        {
            UIPage uiTemp = m_pageTable.getPage( i );
            if ( sId.equals( uiTemp.getObjectId() ) )
                uiPage = uiTemp;
        }
        return uiPage;
    }

    public UIObject getActiveObject()
    {
        return getCurrentPage();
    }

    public final boolean canGoBack()
    {
        /*
            We must first check to see that there are physical pages
            before the current one and then that the previous physical
            page to see whether or not it will be displayed.
        */
        int iIdx = getPageIndex() - 1;
        UIPage uiTemp = getPage( iIdx );
        if ( null != uiTemp )
        {
            while ( ( null != uiTemp ) && ( !uiTemp.shouldShow() ) )
            {
                iIdx--;
                uiTemp = getPage( iIdx );
            }
        }
        return ( null != uiTemp );
    }

    public void summarize( UIResultList resultList )
    {
        for ( int i = 0; i < getWizardPageCount(); i++ )
        {
            // Every page must be a UIWizardPage, or the cast throws ClassCastException.
            UIWizardPage page = (UIWizardPage)m_pageTable.getPage( i );
            page.summarize( resultList );
        }
        return;
    }

    public final int currentStep()
    {
        // Counts from 1 and adds each earlier page that shows and is a step. For example, two such
        // pages before the current one give step 3.
        int iStep = 1;
        for ( int i = getPageIndex() - 1; 0 <= i; i-- )
        {
            UIWizardPage uiPage = (UIWizardPage)getPage( i );
            if ( uiPage.shouldShow() && uiPage.isWizardStep() )
                iStep++;
        }
        return iStep;
    }

    public final int totalSteps()
    {
        int iMax = 0;
        for ( int i = 0; i < getWizardPageCount(); i++ )
        {
            UIWizardPage uiPage = (UIWizardPage)getPage( i );
            if ( uiPage.shouldShow() && uiPage.isWizardStep() )
                iMax++;
        }
        return iMax;
    }

    // Define the protected methods
    protected int getWizardPageCount()
    {
        return m_pageTable.size();
    }

    // Define the private methods
    private UIPage getCurrentPage()
    {
        int iIdx = getPageIndex();
        // This indexes the table directly, with no bounds check like getPage has, so the index
        // must be valid when it is called.
        UIPage uiTemp = m_pageTable.getPage( iIdx );
        return uiTemp;
    }

    private UIPage getNextPage()
    {
        /*
            Step one page ahead at a time until we either find a page
            whose shouldShow() is true or we reach the last page
         */
        if ( null == getPage( getPageIndex() + 1 ) )
            return null;
        setPageIndex( getPageIndex() + 1 );
        UIPage uiPage = getPage( getPageIndex() );
        while ( ( !uiPage.shouldShow() ) &&
             ( getPageIndex() < ( m_pageTable.size() - 1 ) ) )
        {
            setPageIndex( getPageIndex() + 1 );
            uiPage = getPage( getPageIndex() );
        }
        return uiPage;
    }

    private UIPage getPreviousPage()
    {
        /*
            Step one page backwards at a time until we either find a page
            whose shouldShow() is true or we reach the first page
         */
        setPageIndex( getPageIndex() - 1 );
        UIPage uiPage = getPage( getPageIndex() );
        while ( ( !uiPage.shouldShow() ) &&
                ( 0 < getPageIndex() ) )
        {
            setPageIndex( getPageIndex() - 1 );
            uiPage = getPage( getPageIndex() );
        }
        return uiPage;
    }

    private int getPageIndex()
    {
        return m_pageIndex;
    }

    private void setPageIndex( int iIdx )
    {
        m_pageIndex = iIdx;
        return;
    }

    private void setPageTable( PageTable pageTable )
    {
        m_pageTable = pageTable;
        return;
    }

    private UIPage getPage( int iIdx )
    {
        // Returns null outside 0 to size-1, which the boundary checks rely on.
        return ( ( iIdx < getWizardPageCount() ) && ( 0 <= iIdx ) ) ?
               m_pageTable.getPage( iIdx ) : null;
    }
}
