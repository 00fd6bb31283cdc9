/*
 * Base for cleanup tasks, where each subclass puts its work in do_cleanup.
 */
package com.novell.application.install.util;

public abstract class CleanUp
{
	public abstract void do_cleanup();	
}
