/*
 * As the mouse moves, sets the browser list's tooltip to the tooltip of the NITreeData under the
 * pointer.
 */
package com.novell.application.install.util;

import com.novell.application.install.ui.NITreeData;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.ListModel;

class BrowserListMouseMotionListener
	extends MouseMotionAdapter
{
	private final Browser browser;

	BrowserListMouseMotionListener( Browser browser )
	{
		this.browser = browser;
	}

	public void mouseMoved( MouseEvent e )
	{
		if( e.getSource() == browser.listPanel )
		{
			int index = browser.listPanel.locationToIndex( e.getPoint() );
			ListModel dlm = browser.listPanel.getModel();
			// locationToIndex gives -1 for an empty list, and elements of other types leave the
			// previous tooltip in place.
			if( index != -1 && (dlm.getElementAt( index ) instanceof com.novell.application.install.ui.NITreeData) )
			{
				NITreeData ntd = (NITreeData)dlm.getElementAt( index );
				browser.listPanel.setToolTipText( ntd.getToolTip() );
			}
		}
	}
}
