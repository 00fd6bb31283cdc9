package com.novell.application.install.util;

/**
 * This exception is thrown from an API when it is called but it
 * is not currently implmented.
 */
public class NotCurrentlyImplementedException
    extends InstallException {

	/**
	 * Creates the exception with a message.
	 */
	public NotCurrentlyImplementedException (String son) {
		// The message is passed to InstallException unchanged.
		super(son);
	}


}
