package com.novell.plugin.imanutil.actions;

import com.novell.plugin.imanutil.UIAction;
import com.novell.plugin.imanutil.UIObject;

/**
 * Action that delegates its processing to a callback.
 */
public class CallbackAction extends UIAction {

	private String m_actionID; 

	private CallbackInterface m_method = null;

    /**
     * Causes the delegate callback function to be called when the process() 
     * member is called.
     * @param actionId the unique string used to recognize this action 
     * @param callback the method that gets called to do the action work
     */
    public CallbackAction( String actionId, CallbackInterface callback ) {
	    // Both setters are final or private, so calling them here cannot reach a subclass
	    // override.
	    setActionId( actionId );
        setMethod( callback );
    } // CallbackAction

	public final String getID( ) {
		return( m_actionID );
	}

	/**
	 * The callback's result is returned as is, so a callback decides whether the action succeeded.
	 */
	public boolean process( UIObject uiObject, Object arg ) {
		boolean result = false;
		// With no callback set, process returns false and does nothing else.
		if ( null != getMethod() ) {
			result = getMethod().process( uiObject, arg );
		}
		return result;
	}

	public final void setActionId( String actionId ) {
		this.m_actionID = actionId;
	}

	public void setup( UIObject uiObject ) {
	   //no-op
	}

	/**
	 * @return the m_method
	 */
	private CallbackInterface getMethod( ) {
		return m_method;
	}

	/**
	 * @param method the m_method to set
	 */
	private void setMethod( CallbackInterface method ) {
		this.m_method = method;
	}

} // class CallbackAction
