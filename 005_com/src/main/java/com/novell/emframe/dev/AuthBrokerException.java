package com.novell.emframe.dev;

/**
 * This class is used by those writing plugins for FW authentication.
 * 
 * @see PluginException
 */
public final class AuthBrokerException
		extends PluginException
{

	private static final long serialVersionUID = 1L;

	/**
	 * Constructs an AuthBrokerException with only a body.
	 */
	public AuthBrokerException(String body)
	{
		// No header is given, so only the body text is available for the UI.
		super(null, body);
	}

	/**
	 * Constructs an AuthBrokerException with a header, body and bold text
	 * @param header - (optional), as this goes directly to the UI
	 * @param body - developer message
	 * @param joke - will be enclosed in bolded characters
	 */
	public AuthBrokerException(String header, String body, String joke)
	{
		super(header, body, joke);
	}

	/**
	 * 
	 * @param header - (optional), as this goes directly to the UI
	 * @param body - developer message
	 */
	public AuthBrokerException(String header, String body)
	{
		super(header, body);
	}

	/**
	 * Assumes the information needed is embedded in the <code>Exception</code> passed
	 * as the argument
	 * @param e is the e whose parameters will be used as parameters
	 */
	public AuthBrokerException(Exception e)
	{
		// Header and body are taken from the wrapped exception.
		super(e);
	}
	
} // end class AuthBrokerException
