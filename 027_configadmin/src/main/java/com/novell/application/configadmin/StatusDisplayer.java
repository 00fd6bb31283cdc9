/*
 * Callers write the prefix once at the start of a round, then call updateStatus once per tick.
 */
package com.novell.application.configadmin;

/**
 * Shows the daemon's monitoring status: the prefix line once a new round of output starts,
 * then a tick on every poll of the directory.
 */
public interface StatusDisplayer
{
	public void displayStatusPrefix();

	public void updateStatus();
}
