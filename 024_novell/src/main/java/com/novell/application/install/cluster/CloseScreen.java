/*
 * Shows the final window of the install and keeps the caller waiting until the user closes it. The
 * constructor builds the labels and buttons in displayScreen. It then starts a thread that polls
 * isDisplayed every 100 ms and joins it, so the constructor returns only after the Close button or
 * the window's close box clears the flag. The message shown depends on how many files the log says
 * were installed, on the toolkit's start type, and, when the shipping profile has a ClusterProduct
 * node, on the Installer's installType. Close deletes the temporary directory on OS type 1 and
 * passes a cleanup object to the Driver. View tries to open the readme in a browser and falls back
 * to the Driver's help viewer.
 */
package com.novell.application.install.cluster;

import com.novell.application.install.DeleteDir;
import com.novell.application.install.Driver;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.Profile;
import com.novell.application.install.ProfileException;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.StreamMetaData;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.BitSet;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class CloseScreen extends JFrame
	implements WindowListener, ActionListener, Runnable
{
	FeButton viewButton, closeButton;
	MultiLineLabel label1, label2, label3;
	Thread child;
	boolean isDisplayed;
	String bundleName;
	PropertiesMsgFile mf; 
	String readmeFile;
	NINativeRoutines nativ;
	ToolKit tk;
	InstallLog log;

	public CloseScreen(String title, String name)
	{
		super(title);
		bundleName = name;
		tk = new ToolKit();
		mf = tk.getMsgFile();

		ZipImage icon = new ZipImage();
		setIconImage (icon.getImage("N16.gif"));
		setBackground(Color.white);
	
		displayScreen();

		requestButtonFocus();


		//
		// Block here with a child thread until the window is closed
		//
		isDisplayed = true;
		// Joining this thread blocks the constructor until isDisplayed is set to false or the
		// thread is interrupted.
		child = new Thread(this);
		child.start();

		try
		{
			child.join();
		}
		catch (InterruptedException ie)
		{
		}
	}

	private void requestButtonFocus()
	{
		// Focus goes to the View button only when the readme is allowed, because displayScreen
		// adds that button to the window only in that case.
		if ( tk.getAllowReadme() )
		{
			viewButton.requestFocus();
		}
		else
		{
			closeButton.requestFocus();
		}		

	}


	//
	//  Thread method
	//
	public void run()
	{
		while ( isDisplayed )
		{
			try
			{
				// The loop ends within about 100 ms of isDisplayed going false, or at once if the
				// thread is interrupted.
				Thread.sleep( 100 );
			}
			catch( InterruptedException ie ) 
			{
				break;
			}
		}
	}


	//
	//  Display our closing screen
	//
	public void displayScreen()
	{
    Installer installer;
	InstallNodeProxy rootNode;
	boolean installingCluster = true;

	int num_installed = 0;

		// Array of objects to 'replace' in Properties file
		Object[] objArray = new Object[3];

		log = tk.getLogFile();

        rootNode = null;
        try
        {
            // The ClusterProduct node is the cluster Installer; if it is missing or the lookup
            // throws, the generic product messages are used.
            rootNode = Profile.findNode(tk.getShippingProfile(), "ClusterProduct");
        }
        catch(ProfileException pe)
        {
			installingCluster = false;
        }
		if (rootNode == null)
			installingCluster = false;
		installer = (Installer) rootNode;

		addWindowListener(this);

		// Element 0 is always the bundle name; elements 1 and 2 are filled only when files were
		// installed.
		objArray[0] = bundleName;


		if ( log != null )
    		num_installed = log.getStatistics( 3 );

		//
		// If number of files installed greater than 0, show
		// how many files were installed and add Log file name
		//
		if ( num_installed > 0 ) 
		{
			// For example, 42 installed files give InstallDone with the arguments bundle name, 42
			// and the log file path.
			objArray[1] = new Integer( num_installed );
			objArray[2] = log.getLogFilePath();
			label1 = new MultiLineLabel(mf.getMessage("CloseScreen.InstallDone", objArray));
 		}
		else
		{
			//
			// If everything successfull, then provide this message
			//
			if( tk.getStartType() == 1 )
			{
				if (installingCluster == false)
					label1 = new MultiLineLabel(mf.getMessage("CloseScreen.InstallSuccess", objArray));
				else
				{
					// Types 1 and 2 share the plain success message; types 3 and 4 show the bundle
					// name followed by the Upgrade or Preupgrade message.
					switch(installer.installType)
					{
					case 1:
					case 2:
						label1 = new MultiLineLabel(mf.getMessage("CloseScreen.InstallSuccess", objArray));
						break;
					case 3:
						label1 = new MultiLineLabel(bundleName+' '+Installer.getMessage("CloseScreen.Upgrade")); 
						break;
					case 4:
						label1 = new MultiLineLabel(bundleName+' '+Installer.getMessage("CloseScreen.Preupgrade")); 
						break;
					}
				}
			}
			else
			{
				// When the start type is not 1, the same choice is made, but ProductSuccess
				// replaces InstallSuccess.
				if (installingCluster == false)
					label1 = new MultiLineLabel(mf.getMessage("CloseScreen.ProductSuccess", objArray));
				else
				{
					switch(installer.installType)
					{
					case 1:
					case 2:
						label1 = new MultiLineLabel(mf.getMessage("CloseScreen.ProductSuccess", objArray));
						break;
					case 3:
						label1 = new MultiLineLabel(bundleName+' '+Installer.getMessage("CloseScreen.Upgrade")); 
						break;
					case 4:
						label1 = new MultiLineLabel(bundleName+' '+Installer.getMessage("CloseScreen.Preupgrade")); 
						break;
					}
				}

			}
		}

		getContentPane().setLayout( new BorderLayout() );
		JPanel panel = new JPanel();
		panel.setSize(300, 15 );
		getContentPane().add( panel, BorderLayout.NORTH );

		if (installingCluster == true)
		{
			// For type 4, the second label names the cluster as clusterName.clusterContextName,
			// for example a cluster "cl1" in context "org" gives "cl1.org".
			if (installer.installType == 4)
			{
				String tmpStr[] = new String[1];

				tmpStr[0] = installer.clusterName + "." + installer.clusterContextName;
				label2 = new MultiLineLabel(Installer.getMessage("Installer.DisableServerMessage", tmpStr));
			}
			else
				label2 = new MultiLineLabel(mf.getMessage("CloseScreen.MoreInfo"));
		}
		else
			label2 = new MultiLineLabel(mf.getMessage("CloseScreen.MoreInfo"));
		label3 = new MultiLineLabel(mf.getMessage("CloseScreen.ReadMeQuestion"));

		setSize(300, 100);

		Font f = tk.getFont();
		label1.setFont(f);
		label2.setFont(f);
		label3.setFont(f);

		if ( num_installed > 0)
       		label1.setSize(300, 45);
		else
	   		label1.setSize(300, 30);
		label2.setSize(300, 25);
		label3.setSize(300, 20);

		JPanel panel1 =	new JPanel();
		// The grid has three rows; label2 and label3 fill the last two rows only when the readme
		// is allowed.
		panel1.setLayout(new GridLayout( 3, 1, 0 , 0 ));
		getContentPane().add( panel1, BorderLayout.CENTER );

		panel1.add(label1);

		//
		//  Create the panel for the buttons.
		//
		JPanel panel2 = new JPanel();
		panel2.setLayout( new FlowLayout( FlowLayout.CENTER, 15, 15 ) );
		viewButton = new FeButton( mf.getMessage("CloseScreen.View") );
		closeButton = new FeButton( mf.getMessage("CloseScreen.Close") );
		viewButton.addActionListener(this);
		closeButton.addActionListener(this);

		if ( tk.getAllowReadme() )
		{
			panel1.add(label2);
			panel1.add(label3);
			panel2.add( viewButton );
		}

		panel2.add( closeButton );
		getContentPane().add( panel2, BorderLayout.SOUTH );

		// pack() resizes the frame to the preferred sizes of its content, and the overridden
		// setVisible then centres it.
		pack();
		setVisible(true);
	}


	//
	// Re-centers the dialog over the screen
	//
	public void setVisible( boolean bool )
	{
		if ( bool )
		{
			Rectangle r = getBounds();

			Toolkit tk = Toolkit.getDefaultToolkit();
			Dimension screen = tk.getScreenSize();
			// For example, a 300 by 200 window on a 1024 by 768 screen is placed at (362, 284).
			setLocation( ( screen.width - r.width ) / 2,
	                 ( screen.height - r.height ) / 2 );
		}
		super.setVisible(bool);
	}


	//
	// Action method for button pushes.
	//
	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();

		if ( src == viewButton)
		{
			startBrowser();
		}
		else if ( src == closeButton)
		{
			setVisible(false);
			if( Util.getOStype() == 1 )
				deleteBootDir();
			// The cleanup class is handed to the Driver before isDisplayed is cleared, so it is
			// registered before the blocked constructor returns.
			exitCloseScreen( "com.novell.application.install.util.CreateRemoveCFG" );
			isDisplayed = false;
			dispose();
		}
	} 


	//
	// Starts browser.  For NetWare we start the Web Browser.
	//
	private void startBrowser() 
	{
		try
		{
			// Every failure in this block, including an OS type other than 1, ends in the catch,
			// which shows the readme through the Driver's help viewer instead.
			if( Util.getOSType() == 1 )
			{
				String fname = "sys:\\ni\\update\\bin\\niBrowse.ncf";
				RandomAccessFile raf = new RandomAccessFile( fname, "r" );

        	raf.seek( 0L );

				StringBuffer sb;
				String strLine;

				// set to true if the answer exists
				boolean answer_exists = false;
				int pos = 0;
				while((strLine = raf.readLine()) != null)
				{
					// find a string where the answer resides
					pos = strLine.lastIndexOf("webbrowser.Browser");
						
					// Only a match after the start of the line counts; if no line matches, the
					// exception leads to the help-viewer fallback.
					if ( pos > 0 )
					{
						answer_exists = true;
						break;
					}
				}
						
				if ( answer_exists == false )
					throw new Exception();


				// The token "webbrowser.Browser" is 18 characters long, so the kept part ends just
				// after it and drops whatever followed on that line.
				sb = new StringBuffer(strLine.substring(0, pos+18));

				// convert the separators to backslashes
				char oldChar = '/';
				char newChar = '\\';

				readmeFile = readmeFile.replace( oldChar, newChar );

				sb.append(" file:\\" + readmeFile);
				byte b[] = sb.toString().getBytes();

				raf.close();

				// The file is closed, made writable, deleted and then written again, so it keeps
				// only this single rebuilt line.
				setFileAttributesToNormal( fname );
				File f = new File( fname );
				f.delete();

				RandomAccessFile raf2 = new RandomAccessFile( fname, "rw" );
				raf2.write( sb.toString().getBytes() );
				raf2.close();

				// The rewritten script is run by name so that the browser opens with the readme
				// file argument.
				Runtime.getRuntime().exec("niBrowse.ncf");
			}
			else   // We don't handle other platforms
			{
                throw new Exception();
			}
		}
		catch (Exception ex)
		{
			Driver driver = Driver.getInstance();
			driver.showHelp(driver.findReadmeFile(tk.getReadmeFile()));
		}
	}


	//
	//  Sets file attribs to normal in order to edit file
	//
	private void setFileAttributesToNormal( String dir_name ) 
		throws InstallException
	{
		// The name is split at its last backslash into a directory and a file name, so the path
		// must contain a backslash.
		int pos = dir_name.lastIndexOf( '\\' );
		String path = dir_name.substring( 0, pos );
		String fname = dir_name.substring( pos + 1 );
        BitSet attribsToSet = new BitSet();

        // Bits 1 to 4 are set and passed with a null name argument; failures when applying them
        // are ignored, while failures when getting the metadata reach the caller.
        attribsToSet.set(3);
        attribsToSet.set(4);
        attribsToSet.set(1);
        attribsToSet.set(2);

        FileLocation fLoc = new FileLocation( path );
		StreamMetaData smd = fLoc.getStreamMetaData( fname );
        try
        {
            smd.setStreamMetaData(fname, null, attribsToSet);
        }
        catch (Exception exc)
        {
            // ignored
        }
    }

	// 
	// Hands the cleanup class to the driver
	//
	public void exitCloseScreen( String classname )
	{
		setVisible(false);
		Driver driver = Driver.getInstance();

		Object obj = null;

		try
		{
			// The class is loaded by name and needs a public no-argument constructor.
			obj = Class.forName ( classname ).newInstance();
		}
		catch (Exception e)
		{
			String msg = "Could not instantiate "+classname+" class or its instance";
			// On failure the Driver's abortError is called, obj stays null, and no cleanup object
			// is registered.
			log.writeLogFile( this, 1, 0, msg );

			// Even if the class is not found we have to exit properly.
			driver.abortError(e);
		}
			
		if (obj != null)
		{
			driver.setCleanUp (obj);
		}
	}


	//
	// Removes the temporary directory
	//
	void deleteBootDir()
	{
		// The directory comes from the response file and falls back to a fixed default path when
		// the key is missing.
		String tempDir = tk.getResponseFile().getString( "NWI:Source Media", "Temporary Directory" );
		if( tempDir == null )
		{
			tempDir = "c:\\nwinst.tmp";
		}

		InstallLog log = tk.getLogFile();

		if ( tempDir != null )
		{
			try
			{
				new DeleteDir( tempDir );
			}
			catch ( InstallException ex )
			{
				// A failed delete is only logged, so closing continues.
				log.writeLogFile( this, 
								  1,
				      			  1,
								  0,
								  "Could not delete temporary directory" + tempDir);
			}
		}
	}


	//
	// Window listener methods
	//
	public void windowClosing (WindowEvent e)
	{
		// Closing the window ends the wait but, unlike the Close button, does no cleanup and
		// deletes no directory.
		setVisible(false);
		isDisplayed = false;
		dispose();
	}

	public void windowClosed (WindowEvent e) { }
	public void windowOpened (WindowEvent e) { }
	public void windowDeiconified (WindowEvent e) { }
	public void windowIconified (WindowEvent e) { }
	public void windowActivated (WindowEvent e) { }
	public void windowDeactivated (WindowEvent e) { }

	public Insets getInsets()
	{
		// Fixed margins of 20 top, 25 left, 15 bottom and 15 right surround the content pane.
		Insets myInsets = new Insets( 20, 25, 15, 15);
		return myInsets;
	}
}
