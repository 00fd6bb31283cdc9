/*
 * Handles wizard navigation presses. It looks up a callback keyed by the context's navigation
 * button id and runs it. It then removes the top UI object when the pressed code is close, cancel
 * or OK and the callback returned true. The constructor registers handlers for the breadcrumb,
 * apply and OK button ids, and addButtonHandler can add more. process calls setup first, so the
 * pressed state comes from the context's navigation button before the switch reads it.
 */
package com.novell.plugin.imanutil.actions;

import com.novell.plugin.imanutil.UIAction;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIObject;
import com.novell.plugin.imanutil.constants.UIConst;

import java.util.HashMap;

/**
 * Default Navigator class.
 */
public class Navigate extends UIAction {

    public static final String ACTION_ID = "Navigate";

    /**
     * Keyed by button id strings such as UIConst.OK_BUTTON; only CallbackInterface values are
     * stored.
     */
    private CallbackTable m_buttonHandler = new CallbackTable( );

    public Navigate( ) {

        addButtonHandler( UIConst.WIZARD_BREADCRUMB, new CallbackInterface( ) {
            public boolean process( UIObject uiObject, Object arg ) {
                uiObject.getUIContext().handleBreadcrumb( );
                return true;
            }
        });

        addButtonHandler( UIConst.APPLY_BUTTON, new CallbackInterface( ) {
            public boolean process( UIObject uiObject, Object arg ) {
                return doSavePages( uiObject, false );
            }
        });

        addButtonHandler( UIConst.OK_BUTTON, new CallbackInterface( ) {
            public boolean process( UIObject uiObject, Object arg ) {
                return doSavePages( uiObject, true );
            }
        });
    } // Navigate


    /**
     * Registering a second handler for the same id replaces the earlier one, as HashMap.put does.
     */
    public final void addButtonHandler( String ui_id, CallbackInterface h ) {
        this.m_buttonHandler.put( ui_id, h );
    } // addButtonHandler( ) 


    /*
	 * Force our ID for press action
	 */
	public String getID( ) {
		return( Navigate.ACTION_ID );
	} // getID


    public void setup( UIObject uiObject ) {
        uiObject.setButtonPressed( uiObject.getUIContext().getNavigationButton() );
    } // setup


    public boolean process( UIObject uiObject, Object arg ) {

        UIContext uiContext = uiObject.getUIContext( );
        boolean result = true;

        this.setup( uiObject );

        // If no handler is registered for the id, result stays true, so a close or cancel press
        // still removes the top UI object.
        CallbackInterface callable = this.m_buttonHandler.getCallback( uiContext.getNavigationButton( ) );
        if ( null != callable ) {
            result = callable.process( uiObject, arg );
        }

        switch ( uiObject.getButtonPressed() ) {
            case UIConst.BUTTON_BREADCRUMB:
                break;

            case UIConst.BUTTON_CLOSE:        // fall through
            case UIConst.BUTTON_CANCEL:       // fall through
            case UIConst.BUTTON_OK:
                // Only a true callback result lets the top UI object be removed; breadcrumb and
                // all other codes leave it in place.
                if ( result ) {
                    uiObject.getUIContext().removeTopUIObject( );
                }
                break;

            default:
                break;
        } // switch( )

        return result;

    } // process


    /**
     * Button id to callback map; only accepts CallbackInterface values.
     */
    private static class CallbackTable extends HashMap {

        CallbackTable( ) {
            super( 10 );
        } // CallbackTable

        public Object put( Object key, Object value ) {
            Object result = null;
            // A value that is not a callback is not stored and put returns null, so the cast in
            // getCallback holds for entries added through put.
            if ( value instanceof CallbackInterface ) {
                result = super.put( key, value );
            }
            return result;
        } // put( Object, Object )

        public CallbackInterface getCallback( String key ) {
            return (CallbackInterface)this.get( key );
        } // getCallback( String )

    } // class CallbackTable


	/**
	 * Commits the context's active pages, with done false for Apply and true for OK; as shown it
	 * returns true in every case.
	 */
	public boolean doSavePages( UIObject uiObject, boolean done ) {
        UIContext uiContext = uiObject.getUIContext( );
		boolean result = true;

        uiContext.commitActivePages( uiObject, done );

		return result;

	} // doSavePages


} // class Navigate
