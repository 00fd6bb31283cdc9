package com.novell.application.console.snapin;

/**
 * An exception that is generated when an object entry is a non-container
 *   but a call is made, for example, getChildren is made.
 */
public class NotAContainerException extends SnapinException
{

	/**
	 * Construct a <code>NotAContainerException</code> instance.
	 */
	public NotAContainerException()
	{
		// The false flag is passed through to SnapinException as shown.
		super("Not a container", false);
	}
}
