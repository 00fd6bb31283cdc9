/*
 * Toggles the selected tree path between expanded and collapsed and then selects it again,
 * reaching the Browser through the key listener; with no selected path it does nothing.
 */
package com.novell.application.install.util;

class BrowserTreeKeyRunnable
	implements Runnable
{
	private final Browser.treePanelKeyListener listener;

	BrowserTreeKeyRunnable( Browser.treePanelKeyListener listener )
	{
		this.listener = listener;
	}

	public void run()
	{
		if( listener.browser.selectedPath != null )
		{
			if( listener.browser.treePanel.isExpanded( listener.browser.selectedPath ) )
				listener.browser.treePanel.collapsePath( listener.browser.selectedPath );
			else listener.browser.treePanel.expandPath( listener.browser.selectedPath );
			listener.browser.treePanel.setSelectionPath( listener.browser.selectedPath );
		}
	}
}
