/*
 * Marks a SettingChangeEvent as one that may be vetoed before it reaches the device; it adds no
 * fields and only a different toString, so code tells the two kinds apart by type. Both
 * constructors pass their arguments unchanged to SettingChangeEvent.
 */
package com.valrotec.client;

/**
 * <p>Title: Client Device Configuration</p>
 * <p>Description: This class stores the name, old, and new settings of a vetoable setting change event.  It extends
 * SettingChangeEvent to add the possibility of being vetoed before it is sent to device.</p>
 */
public class VetoableSettingChangeEvent extends SettingChangeEvent {
	/**
	*@param source The object that generated the event
	*@param userName The name of the user changing the value
	*@param command  The command being changed
	*@param tapNamedParameters The names and values of the parameters to the command being changed
	*@param oldSetting The old settings of the values (before the change)
	*@param newSetting The new settings of the values (after the change)
	*/
	public VetoableSettingChangeEvent(Object source, String userName, String command, TAPReturnValue[] tapNamedParameters, TAPReturnValue oldSetting[], Object newSetting) {
		// newSetting is an arbitrary Object, so the new value need not be a TAPReturnValue array.
		super(source, userName, command,tapNamedParameters, oldSetting, newSetting);
	}
	/**
	*@param source The object that generated the event
	*@param userName The name of the user changing the value
	*@param command  The command being changed
	*@param tapNamedParameters The names and values of the parameters to the command being changed
	*@param oldSetting The old settings of the values (before the change)
	*/
	public VetoableSettingChangeEvent(Object source, String userName, String command, TAPReturnValue[] tapNamedParameters, TAPReturnValue[] oldSetting) {
		// Without a new setting, whatever the shorter SettingChangeEvent constructor stores is
		// used.
		super(source, userName, command, tapNamedParameters, oldSetting);
	}
	/**Describes this setting change event
	 * @return the command, name, old and new settings of this event
	 */
	public String toString() {
		// Reads command, name, oldSetting and newSetting inherited from SettingChangeEvent.
		return "VetoableSettingChangeEvent - command = " + command + " name = " + name + " value changing from " + oldSetting + " to " + newSetting;
	}
}
