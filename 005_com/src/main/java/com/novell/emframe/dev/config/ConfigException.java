package com.novell.emframe.dev.config;

/** Indicates an exceptional condition occurred during 
* an iManager config setting operation. */
public class ConfigException extends Exception
{
	/**
	 * Checked base for config errors. Write methods in GeneralConfig declare it.
	 */
	private static final long serialVersionUID = 1L;

	public ConfigException() {
		super();
	}

	public ConfigException(final String sMsg) {
		super(sMsg);
	}

	public ConfigException(final String sMsg, final Throwable t) {
		super(sMsg, t);
	}

	public ConfigException(final Throwable t) {
		super(t);
	}
}
