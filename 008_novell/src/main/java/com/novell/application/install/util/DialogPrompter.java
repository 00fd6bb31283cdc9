/*
 * Shows a dialog chosen by a message ID string.
 */
package com.novell.application.install.util;

public interface DialogPrompter {
	void showDialog(String msgID);

}
