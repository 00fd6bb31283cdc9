/*
 * Base class for setting change listeners with a default for every hook, so a subclass overrides
 * only what it needs. The defaults describe a change that is never vetoed and needs no corrective
 * action: both description methods return null, both prompts return true, and settingChanged and
 * doAction do nothing. Every hook receives the Framework, so an override can reach the transaction
 * access point and read other settings, along with the event naming the command and its old and
 * new settings.
 */
package com.valrotec.client;

import java.util.EventListener;

/**
 * <p>Title: Client Device Configuration</p>
 * <p>Description: When a setting is changed, the listener will either be called
 * before it goes to the database (for a vetoable change listener), or after the
 * change (for a non-vetoable).
 *
 * Therefore, the <code>getVetoDescription</code> method will be
 * called at the beginning of the transmit stage.  If the value it returns
 * is non-null, then this change will be vetoed from transmission to the database,
 * and this description will be sent to the user.  <code>vetoPrompt</code> will be called,
 * and if it returns <code>TRUE</code> the change will occur, and
 * getActionDescription/doAction will be called as normal.  If it returns <code>FALSE</code> nothing more happens.
 *
 * A settingChanged event is the normal way of figuring out that another setting has changed.  The action description resets the values.</p>
 */

// When processing a vetoable change event, the event processor will automatically call this listener to see if it
// gets vetoed.  If there is a vetoDescription, then the event will be called within a vetoPrompt, which will ask
// the user if they want this change to occur.  If so, then it calls doAction and changes value.

// The transaction is composed of the command used plus the settings (arguments) to the command.
public abstract class VetoableSettingChangeListener implements EventListener {
	/**This method is called before the settings have been accepted
	* @param ap Framework containing transaction access point
	* @param evt The setting change event
	* @return A description of why the change to this setting should be vetoed, or null if okay
	*/
	public TAPReturnValue[] getVetoDescription(Framework ap, VetoableSettingChangeEvent evt) {
		// A null return means no veto, so by default every change goes through.
		return null;
	}

	/**This method is called after the setting has been changed.  It describes an action that should take place
	* to correct for the incompatibility between the new change and the existing settings
	* @param ap Framework containing transaction access point
	* @param evt The setting change event
	* @return an action set, describing values to reset others to
	*/
	public TAPNamedValue[] getActionDescription(Framework ap, SettingChangeEvent evt) {
		// Null means no corrective actions are described.
		return null;
	}

	/**This method shows the user a prompt describing the conflict, asking if they want to proceed.
	* @param ap Framework containing transaction access point
	* @param evt The setting change event
	* @return true if user wants to proceed, false otherwise
	*/
	public boolean vetoPrompt(Framework ap, VetoableSettingChangeEvent evt) {
		// Returning true by default means that even a vetoed change proceeds unless a subclass
		// asks the user.
		return true;
	}

	/**This method tells all other widgets that this setting has been changed.  Use <code>getOldSetting()</code>
	* and <code>getNewSetting()</code> to retrieve data about what these old and new settings were
	* @param ap from which to get other values
	* @param evt The setting change event
	*/
	public void settingChanged(Framework ap, SettingChangeEvent evt) {}

	/**This method performs the actions describing how to resolve the conflict.
	* @param ap Framework containing transaction access point
	* @param evt The setting change event
	* @param actions The actions to perform
	*/
	public void doAction(Framework ap, SettingChangeEvent evt, TAPNamedValue[] actions) {
	}
	/**This method shows the user a prompt describing the conflict, asking if they want to proceed.
	* @param ap Framework containing transaction access point
	* @param evt The setting change event
	* @return true if user wants to proceed, false otherwise
	*/
	public boolean actionPrompt(Framework ap, SettingChangeEvent evt) {
		// Defaults to true, the same answer as vetoPrompt, so without an override no prompt stops
		// the change.
		return true;
	}
}
