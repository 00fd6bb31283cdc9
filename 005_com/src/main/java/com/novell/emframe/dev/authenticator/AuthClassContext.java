package com.novell.emframe.dev.authenticator;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * A data structure that contains information that is common to the User Object based and Session based credential data storage
 */
public final class AuthClassContext extends Hashtable implements Serializable 
{
	/**
	 * Hashtable entries hold the per-authenticator attributes, and the name is kept in a separate
	 * field.
	 */
	private static final long serialVersionUID = 1L;

	/** The name of the context class */
	protected String m_sName;

	/**
	 * Constructor.
	 */
	public AuthClassContext(String sName)
	{
		m_sName = sName;
	}

	/**
	 * Get the name of the context class
	 */
	public String getName()
	{
		return m_sName;
	}

	/**
	 * Utility for getting authentication class attributes stored in the context
	 * @param key the unique name of the attribute in the context
	 */
	public Object getAttribute(String key)
	{
		// The same as get, with the key narrowed to a String.
		return get(key);
	}

}
