package com.novell.plugin.imanutil;

import com.novell.plugin.imanutil.actions.SelectChapter;
import com.novell.plugin.imanutil.actions.SelectPage;

import java.util.Iterator;

/**
 * Container of pages that tracks one active page by index.
 */
public class UIChapter extends UIObject
{
	/**
	 * Creates a new instance of UIChapter.
	 */
	public UIChapter(
			String id,
			UIContext uiContext,
			String title)
	{
		super(id, uiContext, title);
	}

	/** 
	 * m_pages the pages that in the chapter. 
	 */
	private PageTable m_pages = new PageTable();
	
	/** 
	 * m_activePageInChapter the index of the page that is displaying in the current chapter. 
	 */
	private int m_activePageInChapter = 0;

	/**
	 * @see com.novell.plugin.imanutil.UIObject#add(com.novell.plugin.imanutil.UIObject)
	 */
	public final void add(UIObject child)
	{
		// Each page gets its own SelectChapter and SelectPage actions before it is added; pages
		// are not checked for duplicates, and anything other than a UIPage is ignored.
		if ( child instanceof UIPage)
		{
			child.addAction(new SelectChapter());
			child.addAction(new SelectPage());

			m_pages.add(child);
			child.setParent(this);
		}
	}

	/**
	 * @see com.novell.plugin.imanutil.UIObject#findObjectById(java.lang.String)
	 */
	public final UIObject findObjectById(String searchId)
	{
		UIPage searchPage = null;
        
        for (Iterator iPages = m_pages.iterator(); iPages.hasNext(); )
        {
            UIPage currentPage = (UIPage)iPages.next();
			// The last page with a matching id wins, and only direct pages are searched.
			if (currentPage.getObjectId().equals(searchId))
			{
				searchPage = currentPage;
			}
		}

		return searchPage;
	}

	/**
	 * @see com.novell.plugin.imanutil.UIObject#getActiveObject()
	 */
	public UIObject getActiveObject()
	{
		// This depends on the active index being valid, and an empty chapter fails here.
		return m_pages.getPage(m_activePageInChapter);
	}

	/**
	 * @see com.novell.plugin.imanutil.UIObject#getIconURL()
	 */
	public final String getIconURL()
	{
		return "";
	}

	/**
	 *
	 *  Returns the table of pages in the chapter.
	 *
     *  @param allPages if true, return all pages. False, return only pages that should be shown.
     *  
	 */
	public PageTable getPages(boolean allPages)
	{
		PageTable pt = new PageTable(m_pages.size());
        for (int i = 0 ; i < m_pages.size() ; i++ )
        {
            UIPage tmpPage = m_pages.getPage(i) ;
            if ( allPages || tmpPage.shouldShow() ) 
            {
                pt.add( tmpPage );
            }
        }
        
		return pt;
	}
	
	/**
	 * @see com.novell.plugin.imanutil.UIObject#getHelpURL()
	 */
	public final String getHelpURL()
	{
		return "";
	}

	/**
	 * @see com.novell.plugin.imanutil.UIObject#init()
	 */
	public void init()
	{
		// nothing to initialize
	}

	/**
	 * @see com.novell.plugin.imanutil.UIObject#setActiveObject(com.novell.plugin.imanutil.UIObject)
	 */
	public final void setActiveObject(UIObject child)
	{
		if (null != child)
		{
            // A child that is not in this chapter sets the index to -1, which breaks
            // getActiveObject.
            m_activePageInChapter = m_pages.indexOf(child);
        }
	}
	
	/**
	 * selectChapter -- give it a chapter id and it will set the parent book to the correct chapter. 
	 * note:  the action executor should call selectPage() rather than this method. 
	 *
	 * @param chapterID the new chapter id to switch to. 
	 * @return the first page in the newly selected chapter. 
	 */
	public UIPage selectChapter( String chapterID )
	{
        UIPage retPage = null;
        
    	// Outside a book, this returns the chapter's own active page and leaves the selection
    	// unchanged.
    	if( null != this.getParent() && getParent() instanceof UIBook )
    	{
            retPage = (UIPage)( (UIBook)getParent() ).selectChapter( chapterID ).getActiveObject();
        }
        else
        {
            retPage = (UIPage) this.getActiveObject();
        }
    
        return retPage;
	}

	/**
	 * @param pageID the page to select in the current chapter
	 * @return the newly active page in the new chapter. 
	 */
	public final UIPage selectPage( String pageID )
	{
		// An unknown id leaves the current page selected.
		for ( int i = 0 ; i < m_pages.size() ; i++ )
		{
			UIPage currentPage = m_pages.getPage(i);
			if ( currentPage.getObjectId().equals(pageID) )
			{
				m_activePageInChapter = i;
			}
		}
        
        // If the chapter has no pages, there is no active page
        UIPage activePage = null;
        if ( 0 < m_pages.size() )
        {
    		activePage = m_pages.getPage(m_activePageInChapter);
        }

		return activePage;
	}
}
