/*
 * A callback that prompts for credentials starting from a Browsable and may end by throwing
 * InstallCancelException.
 */
package com.novell.application.install.util;

public interface AuthenticationPrompter
{
	public void prompt(Browsable startObject)
		throws InstallCancelException;
}
