/*
 * A one-method callback that Navigate stores per button id.
 */
package com.novell.plugin.imanutil.actions;

import com.novell.plugin.imanutil.UIObject;

public interface CallbackInterface {

    public boolean process( UIObject uiObject, Object arg );

} // interface CallbackInterface
