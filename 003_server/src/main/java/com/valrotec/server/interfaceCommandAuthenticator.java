package com.valrotec.server;

import com.valrotec.client.TAPNamedValue;

/**
 * interfaceCommandAuthenticator implementors get an opportunity to
 * reject commands prior to execution.
 */
public interface interfaceCommandAuthenticator
	{
	// Returns the result of the authentication.
	int canExecuteCommand( int nCommand, Context c, TAPNamedValue[] tnvIf);
	}
