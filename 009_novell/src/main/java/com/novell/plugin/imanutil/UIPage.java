/*
 * Leaf node of the UIObject tree that represents one displayable page. It keeps only a flag
 * telling whether it has been shown, and it passes active-object and chapter or page selection up
 * to its parent. Subclasses supply caching, committing, rendering and the shouldShow decision.
 */
package com.novell.plugin.imanutil;

public abstract class UIPage extends UIObject
{
    // Prop ivars
    private boolean          m_pageShown;
    
    // Constructors
    protected UIPage( String sPageId, UIContext uiContext )
    {
        this( sPageId, uiContext, null );
    }

    protected UIPage( String sPageId, UIContext uiContext, 
        String sObjectNameKey )
    {
        super( sPageId, uiContext, sObjectNameKey );
        
        // A new page starts as not shown; init clears the flag again.
        setPageShown( false );
    }

    // Define the overrideable methods for this class
    public void add( UIObject child )
    {
        // Do nothing, pages do not add anything.  Just override
        // the one in uiObject so that we do nothing if somebody
        // calls it
    }
    
    public abstract boolean cachePage( UIContext uiContext );
    
    public abstract boolean commitPage( UIContext uiContext );

    public String getDialogHelpURL( String sHelpTopic )
    {
    	return null;
    }
    
    public abstract String getUIPage();

    protected abstract boolean shouldShow();

    public abstract void showPage( UIContext uiContext ) throws UIException;

    public final UIObject findObjectById( String sId )
    {
        UIObject uiObject = null;
        // A page has no children, so only its own id can match; sId must not be null.
        if ( sId.equals( getObjectId() ) )
            uiObject = this;
        return uiObject;
    }

    public UIObject getActiveObject()
    {
        // Asks the parent, so the answer comes from the top of the tree; a page with no parent is
        // itself active.
        UIObject uiObject = this;
        if ( null != getParent() )
            uiObject = getParent().getActiveObject();
        return uiObject;
    }
    
    public final boolean hasPageBeenShown()
    {
        return m_pageShown;
    }

    public void init()
    {
        m_pageShown = false;
    }

    public final UIPage selectChapter( String sDestChapter )
    {
        UIPage uiPage = null;
        // A chapter parent chooses the destination page. A page parent is returned as is, and any
        // other parent, or none, gives null.
        if ( ( null != getParent() ) &&
             ( getParent() instanceof UIChapter ) )
          uiPage = ( ( UIChapter ) getParent() ).selectChapter( sDestChapter );
        else if ( ( null != getParent() ) &&
             ( getParent() instanceof UIPage ) )
          uiPage = ( UIPage ) getParent();
        return uiPage;
    }
    
    public final UIPage selectPage( String sPageId )
    {
        UIPage uiPage = null;
        // Only a chapter parent can resolve a page id; otherwise null.
        if ( ( null != getParent() ) &&
             ( getParent() instanceof UIChapter ) )
          uiPage = ( ( UIChapter ) getParent() ).selectPage( sPageId );
        return uiPage;
    }
    
    public void setActiveObject( UIObject uiObject )
    {
        // A page with no parent ignores the request.
        if ( null != getParent() )
            getParent().setActiveObject( uiObject );
        return;
    }

    // Define the public methods
    public final void setPageShown( boolean bPageShown )
    {
        m_pageShown = bPageShown;
        return;
    }
}
