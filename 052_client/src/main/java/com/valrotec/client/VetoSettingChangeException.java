/*
 * Checked exception that carries a vetoed VetoableSettingChangeEvent in its public event field, so
 * a catcher can act on the original change. Its constructor is package-private, so only classes in
 * this package can throw it.
 */
package com.valrotec.client;

/**
 * <p>Title: Client Device Configuration</p>
 * <p>Description: This class is the exception that will be thrown if a vetoable setting change happens.  If it is caught by the
 * transmit, then it must be processed (for example, prompting the user to proceed). The first object of the exception
 * will be the vetoable setting change event (with the object and command referenced therein). </p>
 */
public class VetoSettingChangeException extends Exception {
	public VetoableSettingChangeEvent event;// the event that caused the Veto
	
	/**
	*@param msg The message
	*@param evt The event storing the originating change command
	 */
	VetoSettingChangeException(String msg, VetoableSettingChangeEvent evt) {
		super(msg);
		event = evt;
	}

	/**Converts this exception into a string representation
	 * @return <code>String</code> representation of this exception
	 */
	public String toString() {
		// Requires event to be non-null.
		return "Veto " + event.toString();
	}
}
