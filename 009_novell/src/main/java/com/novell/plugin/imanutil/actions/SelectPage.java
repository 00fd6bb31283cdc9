/*
 * Moves the UI object's active object to whatever the active page's selectPage returns for the
 * context's task parameter string. It reports success in every case and needs no setup.
 */
package com.novell.plugin.imanutil.actions;

import com.novell.plugin.imanutil.UIAction;
import com.novell.plugin.imanutil.UIObject;
import com.novell.plugin.imanutil.UIPage;

public class SelectPage extends UIAction {

    private static final String ACTION_ID = "SelectPage";


	/**
	 * Force our ID for press action
	 */
	public String getID( ) {
		return( SelectPage.ACTION_ID );
	} // getID


    public boolean process( UIObject uiObject, Object arg ) {

        // The active object must be a UIPage or this cast throws.
        UIPage page = (UIPage)uiObject.getActiveObject( );

        uiObject.setActiveObject( page.selectPage( uiObject.getUIContext().getTaskParamAsString() ) );

        return true;

    } // process


    public void setup( UIObject uiObject ) {
        // nothing
    } // setup

} // class SelectPage
