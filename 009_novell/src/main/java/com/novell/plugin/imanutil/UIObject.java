/*
 * Base node of a tree of wizard and page UI objects, each holding an id, a display name, a parent
 * link, a shared UIContext and its own table of actions keyed by action id. The context's task
 * action string selects which action runs: doSetupAction calls its setup and handleAction calls
 * its process. Button presses are stored on every node up the parent chain and read back from the
 * topmost ancestor, so any node in a tree reports the same button. The constructor must run
 * resetAll before anything else, because addAction and getAction need the action table it creates.
 */
package com.novell.plugin.imanutil;

import com.novell.nps.utils.Utils;
import com.novell.plugin.imanutil.actions.Navigate;

import java.util.HashMap;

/**
 * Subclasses supply help and icon URLs and the child, lookup and active-object handling.
 */
public abstract class UIObject extends LibObject
{
    // Define ivars
    private String                    m_objectName;
    private String                    m_objectId;
    private UIObject                  m_parent;
    private UIContext                 m_uiContext;
    /**
     * Starts with one Navigate action, added in resetAll; any later action with the same id
     * replaces the earlier one.
     */
    private ActionTable               m_actionTable;
    /**
     * Holds -1 for no button or an unknown name, otherwise 0 to 7 as mapped in buttonToConstant.
     */
    private int                       m_buttonPressed;

    // Constructors
    protected UIObject( String sId, UIContext uiContext )
    {
        this( sId, uiContext, null );
    }

    protected UIObject( String sId, UIContext uiContext, 
        String sObjectNameKey )
    {
        super();
        resetAll( sId, uiContext, sObjectNameKey );
    }
    // Define the overrideable methods for this object
    public void doSetupAction()
    {
        // With no task action, or no action registered under it, setup does nothing.
        String sAction = getUIContext().getTaskAction();
        if ( hasString( sAction ) )
        {
            UIAction action = getAction( sAction );
            if ( null != action )
                action.setup( this );
        }
        return;
    }
    
    public abstract String getHelpURL();

    public abstract String getIconURL();

    public abstract void add( UIObject child );

    public abstract UIObject findObjectById( String sId );

    public abstract UIObject getActiveObject();

    public abstract void init();

    public abstract void setActiveObject( UIObject uiObject );

    // Define the public methods
    public final UIAction getAction( String sAction )
    {
        // Returns null when no action has this id.
        return m_actionTable.getAction( sAction );
    }
    
    public final int getButtonPressed()
    {
        // The root's value wins. For example, a page under a wizard that recorded next (1) returns
        // 1 even if its own field differs.
        int iButtonPressed = m_buttonPressed;
        if ( null != getParent() )
            iButtonPressed = getParent().getButtonPressed();
        return iButtonPressed;
    }

    public final String getObjectName()
    {
        return m_objectName;
    }

    public final String getObjectId()
    {
        return m_objectId;
    }

    public final UIObject getParent()
    {
        return m_parent;
    }

    public final UIContext getUIContext()
    {
        return m_uiContext;
    }

    public final boolean handleAction()
    {
        // Returns true when there is no task action or no matching action, so that case counts as
        // success.
        boolean bRet = true;
        String sAction = getUIContext().getTaskAction();
        if ( hasString( sAction ) )
        {
            UIAction action = getAction( sAction );
            if ( null != action )
                bRet = action.process( this, null );
        }
        return bRet;
    }
    
    public final void setButtonPressed( String sButton )
    {
        // Sets this node first, then passes the numeric code up so every ancestor matches.
        m_buttonPressed = buttonToConstant( sButton );
        if ( null != getParent() )
            getParent().setButtonPressed( m_buttonPressed );
        return;
    }
    
    public final void setObjectName( String sObjName )
    {
        m_objectName = safeAssignment( sObjName );
    }

    public final boolean wasBackPressed()
    {
        return ( 0 == getButtonPressed() );
    }

    public final boolean wasNextPressed()
    {
        return ( 1 == getButtonPressed() );
    }

    protected final void addAction( UIAction action )
    {
        // Uses the action's own id as the key, which is the string that getAction and the task
        // action must match.
        m_actionTable.put( action.getID(), action );
        return;
    }

    protected final void setButtonPressed( int iButton )
    {
        m_buttonPressed = iButton;
        if ( null != getParent() )
            getParent().setButtonPressed( iButton );
        return;
    }

    protected final void setParent( UIObject parent )
    {
        m_parent = parent;
        return;
    }

    // Define the private methods

    // Maps a button name to its index, -1 for an unknown name
    private int buttonToConstant( String sButton )
    {
        // The names are distinct, so at most one test matches; null or any other name leaves -1.
        int iButton = -1;

        if ( "backButton".equals( sButton ) )
            iButton = 0;

        if ( "nextButton".equals( sButton ) )
            iButton = 1;

        if ( "finishButton".equals( sButton ) )
            iButton = 2;

        if ( "cancelButton".equals( sButton ) )
            iButton = 3;

        if ( "closeButton".equals( sButton ) )
            iButton = 4;

        if ( "breadCrumb".equals( sButton ) )
            iButton = 5;

        if ( "applyButton".equals( sButton ) )
            iButton = 6;

        if ( "okButton".equals( sButton ) )
            iButton = 7;
        return iButton;
    }
    
    private void resetAll( String sId, UIContext uiContext, 
        String sObjectNameKey )
    {
        setObjectId( sId );

        // The parent must be cleared before setButtonPressed below, so that the -1 stays on this
        // node and is not pushed up a chain.
        setParent( null );

        setUIContext( uiContext );

        setObjectName( null );

        // Created before addAction, which writes into this table.
        setActionTable( new ActionTable( 10 ) );

        setButtonPressed( -1 );

        addAction( new Navigate() );

        // The name key is looked up through StringUtil with the context, and the result replaces
        // the earlier null assignment.
        if ( hasString( sObjectNameKey ) )
            setObjectName( StringUtil.getString( sObjectNameKey,
                uiContext ) );
        return;
    }

    protected final String resolveHelpURL( String sKeyword, String sTopic, 
        String sModule)
    {
    	// Builds modulesUrl/topic/help/module/keyword; for example, topic "t", module "m" and
    	// keyword "k.html" give "<modules url>/t/help/m/k.html". The 25 is only a starting
    	// capacity, and the buffer grows as needed.
    	Utils util = new Utils( getUIContext().getRequest().getRequest() );
        StringBuffer sb = new StringBuffer( 25 );
        sb.append( util.getModulesUrl() ).append( "/" ).append( sTopic );
        sb.append( "/help/" ).append( sModule ).append( "/" ).append( sKeyword );
        String sResourceURL = sb.toString();
        return sResourceURL;
    }
    
    private void setActionTable( ActionTable actionTable )
    {
        m_actionTable = actionTable;
        return;
    }
    
    private void setUIContext( UIContext uiContext )
    {
        m_uiContext = uiContext;
        return;
    }

    private void setObjectId( String sId )
    {
        m_objectId = sId;
        return;
    }
    
    /**
     * A map from action id to action that stores only UIAction values.
     */
    private static class ActionTable extends HashMap
    {
        //~ Constructors -------------------------------------------------------------------------------------------

        ActionTable( int initialCapacity )
        {
            super( initialCapacity );
        }

        //~ Methods ------------------------------------------------------------------------------------------------

        public Object put( Object key, Object value )
        {
            // Any other value is dropped: the map is left unchanged and null is returned, the same
            // as for a new key.
            Object rc = null;

            if ( value instanceof UIAction )
                rc = super.put( key, value );

            return rc;
        }

        public UIAction getAction( String key )
        {
            return (UIAction) get( key );
        }
    }
}
