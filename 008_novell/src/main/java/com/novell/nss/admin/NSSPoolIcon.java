/*
 * Display-icon snap-in that returns one fixed pool icon for every entry and every type it is asked
 * about. initSnapin registers the snap-in with the shell for selection events and loads the pool
 * image through NSSAdminTools. Both getDisplayIcon forms return null until initSnapin has run.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.DisplayIconSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;

import javax.swing.Icon;

public class NSSPoolIcon implements DisplayIconSnapin, ShellSelectionListener
{
	private static final NSSAdminTools adminRes = new NSSAdminTools();
	private Icon theIcon = null;
	private Shell theShell = null;

	public boolean doesIconChangePerEntry ( ObjectType objType )
	{
		// Returning false tells the shell that the icon does not vary from one entry to the next.
		return false;
	}

	public Icon getDisplayIcon ( String typeName, String attributeName )
	{
		return theIcon;
	}

	public Icon getDisplayIcon ( ObjectEntry entry )
	{
		return theIcon;
	}

	public String getSnapinDescription()
	{
		return NSSAdminTools.getString( "PoolIconSnapin" );
	}

	public String getSnapinName()
	{
		return NSSAdminTools.getString( "PoolIconSnapinDescription" );
	}

	public boolean initSnapin ( InitSnapinInfo snapinInfo )
	{
		theShell = snapinInfo.getShell();
		theShell.addShellSelectionListener( this );

		// The shell frame is passed to the icon loader, so the shell must be stored first.
		theIcon = NSSAdminTools.getIcon( this, theShell.getShellFrame(), "NSSPool_16.gif" );

		// A null icon reports a failed initialization to the shell.
		if ( theIcon != null )
			return true;
		else
			return false;
	}

	public void shutdownSnapin()
	{
	}

	// Implement ShellSelectionListener
	public void selectionChanged(ShellSelectionEvent event) {
	}

}
