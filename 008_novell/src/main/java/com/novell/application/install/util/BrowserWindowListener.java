/*
 * Gives the browser's tree keyboard focus as soon as its window opens.
 */
package com.novell.application.install.util;

import java.awt.event.WindowEvent;

class BrowserWindowListener
	extends java.awt.event.WindowAdapter
{
	private final Browser browser;

	BrowserWindowListener( Browser browser )
	{
		this.browser = browser;
	}

	public void windowOpened( WindowEvent e )
	{
		browser.treePanel.requestFocus();
	}
}
