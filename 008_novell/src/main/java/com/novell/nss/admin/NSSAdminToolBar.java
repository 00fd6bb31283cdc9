/*
 * Supplies the console shell with a 28-by-28 toolbar button for each storage media kind, and opens
 * the matching media tab of the server properties when one is clicked. The shell calls initSnapin,
 * which records the shell, the NDS namespace and this toolbar in StorageMain's static fields if
 * they are still empty, then builds the buttons. setInstanceData then decides which button
 * getToolBarItem hands back. The buttons are static, so all instances share one set, built once by
 * whichever instance initializes first. updateButtons enables or disables the seven media buttons
 * together, and actionPerformed maps a clicked button back to its media key.
 */
package com.novell.nss.admin;

import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Template;
import com.novell.application.console.snapin.ToolBarSnapin;
import com.novell.application.console.snapin.context.ToolBarSnapinContext;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public final class NSSAdminToolBar implements ToolBarSnapin, ActionListener, Template
{
	private final NSSAdminTools adminRes = new NSSAdminTools();

	private Shell				theShell;
	private ToolBarSnapinContext theContext;

	/**
	 * Localized media names, read once per instance. getToolBarItem compares the instance data
	 * against these, and actionPerformed looks up the same keys when it opens a tab.
	 */
	private final String deviceInstance = NSSAdminTools.getString( "deviceMedia" );
	private final String raidInstance   = NSSAdminTools.getString( "raidMedia" );
	private final String freeSpaceInstance = NSSAdminTools.getString( "freeSpaceMedia" );
	private final String partInstance   = NSSAdminTools.getString( "partitionMedia" );
	private final String poolInstance   = NSSAdminTools.getString( "poolMedia" );
	private final String nssVolumeInstance = NSSAdminTools.getString( "nssVolumeMedia" );
	private final String oldVolumeInstance = NSSAdminTools.getString( "oldVolumeMedia" );

	/**
	 * Shared by every instance and created lazily in initButtons. Until then getToolBarItem
	 * returns null for matching instance data.
	 */
	private static JButton deviceButton = null;
	private static JButton raidButton = null;
	private static JButton freeSpaceButton = null;
	private static JButton partButton   = null;
	private static JButton poolButton   = null;
	private static JButton nssVolumeButton = null;
	private static JButton oldVolumeButton = null;
	/**
	 * Returned for instance data that matches no media name. It gets no listener or tooltip, and
	 * updateButtons neither checks nor changes it.
	 */
	private static JButton whoKnowsButton = null;

	/**
	 * Set by the shell through setInstanceData. It must be non-null before getToolBarItem runs,
	 * because that method calls equals on it.
	 */
	private String instanceData = null;

	public NSSAdminToolBar()
	{
	}

	public void setInstanceData(Object obj)
	{
	    // The cast throws ClassCastException if the shell passes anything but a String.
	    instanceData = (String) obj;
	}

	//----------------------------------------------------------------------------
	public Component getToolBarItem()
	{
	    // Picks the shared button whose media name equals the instance data. For example, instance
	    // data equal to the poolMedia string yields poolButton, and anything unmatched yields
	    // whoKnowsButton.
	    Object retObj = null;
	    if (instanceData.equals(deviceInstance)) {
	        retObj = deviceButton;
	    }
	    else if (instanceData.equals(raidInstance)) {
	            retObj = raidButton;
	    }
	    else if (instanceData.equals(freeSpaceInstance)) {
	        retObj = freeSpaceButton;
	    }
	    else if (instanceData.equals(partInstance)) {
	        retObj = partButton;
	    }
	    else if (instanceData.equals(poolInstance)) {
	        retObj = poolButton;
	    }
	    else if (instanceData.equals(nssVolumeInstance)) {
	        retObj = nssVolumeButton;
	    }
	    else if (instanceData.equals(oldVolumeInstance)) {
	        retObj = oldVolumeButton;
	    }
	    else {
	        retObj = whoKnowsButton;
	    }

		return (Component) retObj;
	}

	//----------------------------------------------------------------------------
	public String getSnapinName()
	{
		return NSSAdminTools.getString( "NSSAdminToolBarName" );
	}

	//----------------------------------------------------------------------------
	public String getSnapinDescription()
	{
		return NSSAdminTools.getString( "NSSAdminToolBarDescription" );
	}

	//----------------------------------------------------------------------------
	public boolean initSnapin( InitSnapinInfo snapinInfo )
	{
		// The shell must be stored before initButtons runs, because every icon lookup there uses
		// the shell's frame.
		theShell   = snapinInfo.getShell();
		theContext = (ToolBarSnapinContext) snapinInfo.getSnapinContext();

		// a good place to get the collection objects
		theContext.getObjectCollection();

		// keep track of this shell to let object indicate its shell
		if ( StorageMain.shell == null )
			StorageMain.shell = theShell;

		// Like the shell and toolbar checks around it, this fills a StorageMain static slot only
		// when it is empty, so the first instance to initialize sets the value and later instances
		// keep it.
		if ( StorageMain.ndsNS == null )
		{
			StorageMain.ndsNS = (NDSNamespace) theShell.getNamespaceSnapin(NDSNamespace.name);
		}

		// let the container object know who the toolbar is (this one)
		if ( StorageMain.nssAdminToolBar == null )
			StorageMain.nssAdminToolBar = this;

		initButtons();

		// Always reports success to the shell.
		return true;
	}

	//----------------------------------------------------------------------------
	public void shutdownSnapin()
	{
		;	// nothing to do yet
	}

	//----------------------------------------------------------------------------
	public void initButtons()
	{

		// Each button is built only while still null, so later initSnapin calls reuse the first
		// set. The anonymous subclass fixes the preferred size at 28 by 28 and returns the same as
		// the minimum, so a layout cannot shrink the button below that.
		if (deviceButton == null)
		{
			deviceButton = new JButton(NSSAdminTools.getIcon(this, theShell.getShellFrame(), "NSSDevice_24.gif"))
			{
				public Dimension getPreferredSize()
				{
					return new Dimension( 28, 28 );
				}

				public Dimension getMinimumSize()
				{
					return getPreferredSize();
				}
			};
			// The listener attached here is the instance running this first build, and the tooltip
			// text comes from the translated bundle.
			deviceButton.addActionListener( this );
			deviceButton.setToolTipText( NSSAdminTools.getString( "deviceToolTipName" ) );
		}

		if (raidButton == null)
		{
			raidButton = new JButton( NSSAdminTools.getIcon( this, theShell.getShellFrame(), "NSSRaid_24.gif" ) ) {
				public Dimension getPreferredSize() {
					return new Dimension( 28, 28 );
				}

				public Dimension getMinimumSize() {
					return getPreferredSize(); }
			};
			raidButton.addActionListener( this );
			raidButton.setToolTipText( NSSAdminTools.getString( "raidToolTipName" ) );
		}
		if (freeSpaceButton == null)
		{
			freeSpaceButton = new JButton(NSSAdminTools.getIcon(this, theShell.getShellFrame(), "NSSFreeSpace_24.gif"))
			{
				public Dimension getPreferredSize()
				{
					return new Dimension( 28, 28 );
				}

				public Dimension getMinimumSize()
				{
					return getPreferredSize();
				}
			};
			freeSpaceButton.addActionListener( this );
			freeSpaceButton.setToolTipText( NSSAdminTools.getString( "freeSpaceToolTipName" ) );
		}
		if (partButton == null)
		{
			partButton = new JButton(NSSAdminTools.getIcon(this, theShell.getShellFrame(), "StdPartition_24.gif"))
			{
				public Dimension getPreferredSize()
				{
					return new Dimension( 28, 28 );
				}

				public Dimension getMinimumSize()
				{
					return getPreferredSize();
				}
			};
			partButton.addActionListener( this );
			partButton.setToolTipText( NSSAdminTools.getString( "partitionToolTipName" ) );
		}
		if (poolButton == null) {
			poolButton = new JButton( NSSAdminTools.getIcon( this, theShell.getShellFrame(), "NSSPool_24.gif" ) ) {
				public Dimension getPreferredSize() {
					return new Dimension( 28, 28 );
				}

				public Dimension getMinimumSize() {
					return getPreferredSize(); }
			};
			poolButton.addActionListener( this );
			poolButton.setToolTipText( NSSAdminTools.getString( "poolToolTipName" ) );
		}
		if (nssVolumeButton == null) {
			nssVolumeButton = new JButton( NSSAdminTools.getIcon( this, theShell.getShellFrame(), "NSSVolume_24.gif" ) ) {
				public Dimension getPreferredSize() {
					return new Dimension( 28, 28 );
				}

				public Dimension getMinimumSize() {
					return getPreferredSize(); }
			};
			nssVolumeButton.addActionListener( this );
			nssVolumeButton.setToolTipText( NSSAdminTools.getString( "nssVolumeToolTipName" ) );
		}
		if (oldVolumeButton == null) {
			oldVolumeButton = new JButton( NSSAdminTools.getIcon( this, theShell.getShellFrame(), "StdVolume_24.gif" ) ) {
				public Dimension getPreferredSize() {
					return new Dimension( 28, 28 );
				}

				public Dimension getMinimumSize() {
					return getPreferredSize(); }
			};
			oldVolumeButton.addActionListener( this );
			oldVolumeButton.setToolTipText( NSSAdminTools.getString( "oldVolumeToolTipName" ) );
		}
		if (whoKnowsButton == null)
		{
			// Its icon comes from the shared admin UI helper rather than NSSAdminTools. Unlike the
			// media buttons, it gets no listener and no tooltip.
			whoKnowsButton = new JButton(uicommon.getImageIcon("Unknown.gif"))
			{
				public Dimension getPreferredSize()
				{
					return new Dimension(28, 28);
				}

				public Dimension getMinimumSize()
				{
					return getPreferredSize();
				}
			};
		}
	}

	//----------------------------------------------------------------------------
	public void updateButtons( boolean enableIt )
	{
		// Does nothing until all seven media buttons exist, that is, before initButtons has run.
		if ( deviceButton == null || raidButton == null || freeSpaceButton == null || partButton == null || poolButton == null || nssVolumeButton == null || oldVolumeButton == null ) return;
		deviceButton.setEnabled( enableIt );
		raidButton.setEnabled( enableIt );
		freeSpaceButton.setEnabled( enableIt );
		partButton.setEnabled( enableIt );
		poolButton.setEnabled( enableIt );
		nssVolumeButton.setEnabled( enableIt );
		oldVolumeButton.setEnabled( enableIt );
		// Besides setting the enabled state, this attaches or detaches this instance as a
		// listener, so a disabled button sends it no events. actionPerformed also checks isEnabled
		// as a second guard.
		if ( enableIt )
		{
			deviceButton.addActionListener( this );
			raidButton.addActionListener( this );
			freeSpaceButton.addActionListener( this );
			partButton.addActionListener( this );
			poolButton.addActionListener( this );
			nssVolumeButton.addActionListener( this );
			oldVolumeButton.addActionListener( this );
		}
		else
		{
			deviceButton.removeActionListener( this );
			raidButton.removeActionListener( this );
			freeSpaceButton.removeActionListener( this );
			partButton.removeActionListener( this );
			poolButton.removeActionListener( this );
			nssVolumeButton.removeActionListener( this );
			oldVolumeButton.removeActionListener( this );
		}
	}

	//----------------------------------------------------------------------------
	public void actionPerformed( ActionEvent event )
	{
		// Identifies the button by reference against the shared static buttons and ignores
		// disabled ones. Each branch opens the media tab with the same key string that selects
		// that button in getToolBarItem; for example, the RAID button passes the raidMedia string.
		// Events from any other source fall through with no action.
		Object source = event.getSource();
		if ( source == deviceButton && deviceButton.isEnabled() )
		{
			StorageMain.displayServerProperties( NSSAdminTools.getString( "MediaTabName" ), NSSAdminTools.getString( "deviceMedia" ) );
		}
		else if ( source == raidButton && raidButton.isEnabled() )
		{
			StorageMain.displayServerProperties( NSSAdminTools.getString( "MediaTabName" ), NSSAdminTools.getString( "raidMedia" ) );
		}
		else if ( source == freeSpaceButton && freeSpaceButton.isEnabled() )
		{
			StorageMain.displayServerProperties( NSSAdminTools.getString( "MediaTabName" ), NSSAdminTools.getString( "freeSpaceMedia" ) );
		}
		else if ( source == partButton && partButton.isEnabled() )
		{
			StorageMain.displayServerProperties( NSSAdminTools.getString( "MediaTabName" ), NSSAdminTools.getString( "partitionMedia" ) );
		}
		else if ( source == poolButton && poolButton.isEnabled() )
		{
			StorageMain.displayServerProperties( NSSAdminTools.getString( "MediaTabName" ), NSSAdminTools.getString( "poolMedia" ) );
		}
		else if ( source == nssVolumeButton && nssVolumeButton.isEnabled() )
		{
			StorageMain.displayServerProperties( NSSAdminTools.getString( "MediaTabName" ), NSSAdminTools.getString( "nssVolumeMedia" ) );
		}
		else if ( source == oldVolumeButton && oldVolumeButton.isEnabled() )
		{
			StorageMain.displayServerProperties( NSSAdminTools.getString( "MediaTabName" ), NSSAdminTools.getString( "oldVolumeMedia" ) );
		}
	}

}
