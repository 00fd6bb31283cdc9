// Stand-in for the console shell (host program): snap-in API type the snap-ins are written against.
package com.novell.application.console.snapin;

/** The open property book a page belongs to. */
public interface PropertyBook
{
	/** Brings the page to the front. */
	void showThisPage(PageSnapin page);

	/** The window of the book (parent for the pages' dialogs). */
	java.awt.Component getComponent();
}
