/*
 * A ConfigException subtype offering the four usual exception constructor forms, each delegating
 * straight to super, so callers can catch it apart from other ConfigException cases.
 */
package com.novell.emframe.dev.config;

/**
Indicates that a config setting read was not allowed. */
public class AccessDeniedConfigException extends ConfigException
{
	private static final long serialVersionUID = 1L;

	public AccessDeniedConfigException() {
		super();
	}

	public AccessDeniedConfigException(final String sMsg) {
		super(sMsg);
	}

	public AccessDeniedConfigException(final String sMsg, final Throwable t) {
		super(sMsg, t);
	}

	public AccessDeniedConfigException(final Throwable t) {
		super(t);
	}
}
