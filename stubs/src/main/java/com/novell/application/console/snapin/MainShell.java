// Stand-in for the console shell (host program): gives code without a shell reference the running shell.
package com.novell.application.console.snapin;

public class MainShell
{
	private static Shell instance;

	public static Shell getInstance()
	{
		return instance;
	}

	/** Called by the shell when it starts. */
	public static void setInstance(Shell shell)
	{
		instance = shell;
	}
}
