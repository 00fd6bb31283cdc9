/*
 * Sets up the basic config strategy with the SSH daemon's object prefix.
 */
package com.novell.application.configadmin;

import java.util.Vector;

/**
 * Strategy for the SSH daemon's configuration (sshd_config): a basic configuration whose
 * directory objects use the prefix "sshadmn".
 */
public class SSHConfigStrategy extends BasicConfigStrategy
{
	public SSHConfigStrategy(String serverObject)
	{
		super(serverObject);
		// Assigned after the super constructor returns, so code running inside the superclass
		// constructor still sees the base class's prefix.
		objectPrefix = SSHManager.OBJECT_PREFIX;
	}

	public SSHConfigStrategy(String serverObject, Vector removedVector)
	{
		super(serverObject, removedVector);
		objectPrefix = SSHManager.OBJECT_PREFIX;
	}
}
