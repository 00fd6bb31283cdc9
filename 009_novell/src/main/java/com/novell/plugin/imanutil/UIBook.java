package com.novell.plugin.imanutil;

import com.novell.plugin.imanutil.actions.SelectChapter;
import com.novell.plugin.imanutil.actions.SelectPage;

/**
 * Top-level container of chapters; it tracks one active chapter by index.
 */
public abstract class UIBook extends UIObject
{
    /** m_chapters is the list of all the chapters. */
    private ChapterTable m_chapters = new ChapterTable();

    /** m_activeChapter is the index into m_chapters that shows the current chapter. */
    private int m_activeChapter = 0;

	/**
	 * Creates a new instance of UIBook.
	 */
	protected UIBook(String id, UIContext uiInfo)
	{
		super(id, uiInfo, null);

		// Runs while there are no chapters yet, so it has no effect.
		setActiveObject(null);
		setSelectedChapter(0);

		addAction(new SelectChapter());
		addAction(new SelectPage());
	}
	
    /**
     * @see com.novell.plugin.imanutil.UIObject#add(UIObject)
     */
    public final void add(UIObject child)
    {
        // Non-chapters are ignored; a chapter whose id is already present is not added and keeps
        // its old parent.
        if ( child instanceof UIChapter)
        {
		boolean found = false;

            // don't allow duplicates
            for (int i = 0; i < m_chapters.size(); i++)
            {
                if (m_chapters.getChapter(i).getObjectId().equals(child.getObjectId()))
                {
					found = true;
                }
            }
			
			if (false == found)
			{
				m_chapters.add(child);
				child.setParent(this);
			}
        }
    }

    /**
     * @see com.novell.plugin.imanutil.UIObject#getActiveObject()
     */
    public final UIObject getActiveObject()
    {
        // Throws a NullPointerException when there is no active chapter, for example when the book
        // has no chapters.
        return getActiveChapter().getActiveObject();
    }

    /** @param b  passed to UIChapter.getPages(); only chapters with at least one such page are returned. */
    public ChapterTable getChapters(boolean b)
    {
        ChapterTable ct = new ChapterTable(m_chapters.size());
        for (int i = 0; i < m_chapters.size(); i++)
        {
            UIChapter tempChapter = m_chapters.getChapter(i);
            if ( 0 < tempChapter.getPages(b).size() )
            {
                ct.add( tempChapter );
            }
        }
        return ct;
    }

    public String getSelectedChapterId()
    {
        return getActiveChapter().getObjectId();
    }

    public void init()
    {
        // Only -1 is reset; other out-of-range indexes stay as they are and make getActiveChapter
        // return null.
        if (-1 == m_activeChapter)
        {
            m_activeChapter = 0;
        }
    }

    /**
     * @see com.novell.plugin.imanutil.UIObject#setActiveObject(UIObject)
     */
    public final void setActiveObject(UIObject active)
    {
        // There is no active chapter yet when this is called from the constructor
        if (null != getActiveChapter())
        {
            getActiveChapter().setActiveObject(active);
        }
    }

    /**
     * @param chapterID
     *   the chapter ID
     * @return the UIChapter for the new chapter. The ActivePage is the first page in the chapter.
     */
    public UIChapter selectChapter(String chapterID)
    {
        // If several chapters share the id, the last one wins; with no match the active chapter is
        // unchanged.
        for (int i = 0; i < m_chapters.size(); i++)
        {
            if (m_chapters.getChapter(i).getObjectId().equals(chapterID))
            {
                m_activeChapter = i;

                // reset the page within that chapter to the first page in that chapter
                if ( null != getActiveChapter() && 0 < getActiveChapter().getPages(false).size() )
                {
                    // A chapter with no visible pages keeps its current page.
                    getActiveChapter().selectPage( getActiveChapter()
                        .getPages(false).getPage(0).getObjectId() );
                }
            }
        }

        return getActiveChapter();
    }

    /**
     * @see com.novell.plugin.imanutil.UIObject#findObjectById(java.lang.String)
     */
    public final UIObject findObjectById(String searchId)
    {
        UIObject foundObject = null;
        for (int i = 0; i < m_chapters.size() && foundObject == null; i++)
        {
            foundObject = m_chapters.getChapter(i).findObjectById(searchId);
        }

        return foundObject;
    }

    /**
     * @return the chapter that is currently active. If no chapter is selected, return null
     */
    private UIChapter getActiveChapter()
    {
        UIChapter ret = null;
        // Any index outside 0..size-1 gives null rather than an exception.
        if ( m_activeChapter < m_chapters.size() && 0 <= m_activeChapter )
        {
            ret = m_chapters.getChapter( m_activeChapter );
        }
        return ret;
    }

    private void setSelectedChapter( int chapterNum )
    {
        m_activeChapter = chapterNum;
    }

}
