/*
 * Builds and shows a two-item popup menu for the selected Browsable and carries out the chosen
 * item. showMenu reads the entry type and builds items for directories, authenticated trees or NDS
 * containers. It also stores the browsable, the browser and the FileLocation or NDSLocation view
 * that actionPerformed later uses, so showMenu must run before any item fires. actionPerformed
 * creates or deletes a directory or container and then updates the browser node.
 */
package com.novell.application.install.util;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

public class BrowserMenu extends JPopupMenu
	implements ActionListener, MenuPrompter
{
	/**
	 * These are the result codes returned by showDialog; they are public static and not final.
	 */
	public static int OK_BUTTON = 1;
	public static int CANCEL_BUTTON = 2;
	Component dlog;
	JFrame thisframe;
	JMenuItem item1;
	JMenuItem item2;
	String containerName;
	String typestr;
	/**
	 * Set by showMenu from the browsable's type; actionPerformed uses fileLoc to delete a
	 * directory and nds to create or delete a container.
	 */
	FileLocation fileLoc;
	NDSLocation nds;
	Browsable browsable;
	Browser thisbrowser;
	PropertiesMsgFile mf;

	public BrowserMenu( String label, JFrame frm )
	{
		super( label );
		thisframe = frm;
		mf = new PropertiesMsgFile();
	}

	public void showMenu( Browsable browsable, com.novell.application.install.util.Browser thisbrowser, Component dlog )
	{
	}

	/**
	 * Each call first clears the old items, so the menu never keeps items from an earlier entry.
	 */
	public void showMenu( Browsable browsable, int x, int y, Browser thisbrowser, Component dlog )
	{
		this.dlog = dlog;
		MenuElement element[] = getSubElements();

		for( int i = 0; i < element.length; i++ )
			remove( (Component)element[i] );

		PropertiesMsgFile msgFile = new PropertiesMsgFile();
		String type;

		try
		{
			// An InstallException here or from isAuthenticated leaves the menu unshown, with no
			// message.
			type = browsable.getType( null );
			if( browsable instanceof FileLocation )
				fileLoc = (FileLocation)browsable;
			else
			    nds = (NDSLocation)browsable;

			Font current_font = ToolKit.getDefaultToolKit().getFont();
			this.browsable = browsable;
			this.thisbrowser = thisbrowser;

			if( type.equalsIgnoreCase( "Directory" ) )
			{
				item1 = new JMenuItem( msgFile.getMessage( "BrowserMenu.create" ) );
				item2 = new JMenuItem( msgFile.getMessage( "BrowserMenu.delete" ) );
			}

			else if( type.equalsIgnoreCase( "Tree" ) )
			{
				if( browsable.isAuthenticated() )
				{
					item1 = new JMenuItem( msgFile.getMessage( "BrowserMenu.createcontainer" ) );
					item2 = new JMenuItem( msgFile.getMessage( "BrowserMenu.reconnect" ) );
				}

				else return;
			}

			else if( type.equalsIgnoreCase( "Organizational Unit" ) || type.equalsIgnoreCase( "Organization" ) || type.equalsIgnoreCase( "Country" ) || type.equalsIgnoreCase( "Locality" ) )
			{
				item1 = new JMenuItem( msgFile.getMessage( "BrowserMenu.createcontainer" ) );
				item2 = new JMenuItem( msgFile.getMessage( "BrowserMenu.deletecontainer" ) );
			}

			else { return; }

			item1.setFont( current_font );
			item2.setFont( current_font );
			item1.addActionListener( this );
			item2.addActionListener( this );
			// element was read before the removal loop, so the menu is empty in both branches and
			// item1 always ends up first.
			if( element.length > 0 )
			{
				insert( item1, 0 );
				insert( item2, 1 );
			}

			else
			{
				add( item1 );
				add( item2 );
			}

			enableEvents( AWTEvent.MOUSE_EVENT_MASK );
			show( dlog, x, y );
		} catch( InstallException il )
		{
		}
	}

	/**
	 * On a popup trigger, shows the menu again at the event point, then hands the event on so that
	 * normal menu handling still runs.
	 */
	public void processMouseEvent( MouseEvent e )
	{
		if( e.isPopupTrigger() )
			show( e.getComponent(), e.getX(), e.getY() );
		super.processMouseEvent( e );
	}

	/**
	 * The type is read again from the stored browsable, so the action follows the entry's current
	 * type and not the one used to build the menu.
	 */
	public void actionPerformed( ActionEvent ae )
	{
		Object obj = ae.getSource();
		String type;
		try
		{
			type = browsable.getType( null );
			System.out.println( "Type returned is " + type + " and fileLoc is " + fileLoc );
			if( obj == item1 )
			{
				if( type.equalsIgnoreCase( "Directory" ) )
				{
					MessageBox mbox = new MessageBox( thisframe, "Folder Name ", "Enter the name of the folder to create: ", 4, 2, true );
					int n = mbox.display();
					mbox.dispose();
					// A result of 2 from the input box returns without creating anything.
					if( n == 2 )
						return;
					browsable.createDirectory( mbox.getInputText() );
					thisbrowser.insertintoThisNode( "Directory", mbox.getInputText() );
				}

				else if( (type.equalsIgnoreCase( "Organizational Unit" ) || type.equalsIgnoreCase( "Organization" ) || type.equalsIgnoreCase( "Locality" ) || type.equalsIgnoreCase( "Country" )
					|| type.equalsIgnoreCase( "Locality" ) || type.equalsIgnoreCase( "Tree" )) )
				{
					// On OK, showDialog has stored the typed name and the chosen type, which go
					// both to createContainer and to the new tree node.
					if( showDialog( type ) == BrowserMenu.OK_BUTTON )
					{
						if( nds.createContainer( typestr, containerName ) )
						{
							thisbrowser.insertintoThisNode( typestr, containerName );
						}
					}
				}
			}

			else if( obj == item2 )
			{
				if( type.equalsIgnoreCase( "Directory" ) )
				{
					fileLoc.removeDirectory();
					thisbrowser.removeThisNode();
				}

				else if( type.equalsIgnoreCase( "Organizational Unit" ) || type.equalsIgnoreCase( "Organization" ) || type.equalsIgnoreCase( "Locality" ) || type.equalsIgnoreCase( "Country" )
					|| type.equalsIgnoreCase( "Locality" ) )
				{
					if( nds.deleteContainer() )
						thisbrowser.removeThisNode();
				}

				else if( type.equalsIgnoreCase( "Tree" ) )
					browsable.validateAuthentication( true );
			}
		} catch( InstallException ie )
		{
			// A dialog appears only for InstallBadContextException with the exact message No
			// permission or ContextNotEmpty; any other InstallException ends the action silently.
			if( ie instanceof InstallBadContextException )
			{
				String msg = ie.getMessage();
				if( msg.equals( "No permission" ) )
				{
					MessageBox mb = new MessageBox( thisframe, null, mf.getMessage( "BrowserMenu.message2" ) );
				}

				else if( msg.equals( "ContextNotEmpty" ) )
				{
					MessageBox mb = new MessageBox( thisframe, null, mf.getMessage( "BrowserMenu.message1" ) );
				}
			}
		}
	}

	/**
	 * Any action code other than OK counts as cancel and leaves containerName and typestr as they
	 * were.
	 */
	private int showDialog( String str )
	{
		NDSDialog ndsDialog = new NDSDialog( thisframe );
		ndsDialog.showDialog( str );
		if( ndsDialog.getActionCode() == BrowserMenu.OK_BUTTON )
		{
			containerName = ndsDialog.getContainerName();
			typestr = ndsDialog.getTypeString();
			return BrowserMenu.OK_BUTTON;
		}

		return BrowserMenu.CANCEL_BUTTON;
	}
}
