package com.novell.application.install;

/**
 * Constants for message file information.
 */
public class MessageFileConstants {
	// Parts of the message file naming convention.
	protected static final String S_MSGFILE_ROOT = "NISPMsg";
	/**
	 * Protected, so only this package and subclasses read these pieces.
	 */
	protected static final String S_DOT = ".";
	protected static final String S_BAR = "_";

}
