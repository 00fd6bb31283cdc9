/*
 * On a right-button click on the browser's tree, asks the browsable for its menu prompter and
 * shows that menu at the click point.
 */
package com.novell.application.install.util;

import java.awt.event.MouseEvent;

class BrowserTreeMouseListener
	extends java.awt.event.MouseAdapter
{
	private final Browser browser;

	BrowserTreeMouseListener( Browser browser )
	{
		this.browser = browser;
	}

	public void mouseClicked( MouseEvent e )
	{
		int modifiers = e.getModifiers();
		if( e.getSource() == browser.treePanel )
		{
			// right mouse button opens the browsable's context menu
			if( modifiers == 4 )
			{
				MenuPrompter bm = browser.browsable.getMenuPrompter();

				// A browsable with no prompter gets no menu.
				if( bm != null )
				{
					bm.showMenu( browser.browsable, e.getX(), e.getY(), browser.thisbrowser, e.getComponent() );
				}
			}
		}
	}
}
