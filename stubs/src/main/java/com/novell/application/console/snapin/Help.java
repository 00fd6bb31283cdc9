// Stand-in for the console shell (host program): snap-in API type the snap-ins are written against.
package com.novell.application.console.snapin;

/** A snap-in that offers help. */
public interface Help
{
	boolean hasHelp();

	void showHelp();
}
