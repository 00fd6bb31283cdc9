/*
 * Command-line entry point that writes an uninstall response file from positional arguments and
 * then, unless the OS type is 1, starts the Driver with that file as its template. Index 1 is the
 * response file path, 2 the product, 3 the location session, 4 the product ID, and an optional 5
 * the product location. A /OUTPUT_TO_FILE flag anywhere is nulled in place and passed on to the
 * Driver. If writing fails with an IO or argument error, an error window is shown and the
 * constructor blocks until it closes, then throws.
 */
package com.novell.application.install;

import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.Util;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;

import javax.swing.JFrame;

public class RemoveModule implements ActionListener, WindowListener {

	private ResponseFile rf;

	private final boolean debugPrint = true;

	FeButton close;
	JFrame frame = null;

	private String currentDir = null;
	
	/**
	 * Written on the event thread by windowClosing or the Close button and polled by the wait loop
	 * in buildResponseFile; volatile lets that loop see the write.
	 */
	volatile boolean closed = false;

    public RemoveModule(String[] argv) throws InstallException {
		buildResponseFile(argv);
	}

	public void windowClosing(WindowEvent e) {
		closed = true;
		frame.setVisible(false);
		frame.dispose();
	}

	public void windowClosed(WindowEvent e) { }
	public void windowOpened(WindowEvent e) { }
	public void windowDeiconified(WindowEvent e) { }
	public void windowIconified(WindowEvent e) { }
	public void windowActivated(WindowEvent e) { }
	public void windowDeactivated(WindowEvent e) { }

	/**
	 * Builds the uninstall response file for the installation engine
	 * from the command-line arguments.
	 */
	public void buildResponseFile(String [] argv) throws InstallException {

		String errorMessage = null;

		String product = null;
		String pLoc = null;

		try {
			// Missing positions throw ArrayIndexOutOfBoundsException, which the catch clauses
			// below do not handle, so it leaves the constructor and main treats it as failure.
			product = argv[2];
			String pLocSession = argv[3];
			String pid = argv[4];
			// The null test matters because main nulls the /OUTPUT_TO_FILE flag in place, so that
			// flag sitting at position 5 is not read as a location.
			if ( argv.length >= 6 && argv[5] != null ) { 
				pLoc = argv[5];
			}

			rf = new ResponseFile(argv[1]);
			rf.initialize(true, false);

			/*
			 * Create the Initialization section.
			 */
			String section = "Initialization"; // NON-NLS

			rf.putString(section, "InstallationMode", "Uninstall"); // NON-NLS
			rf.putString(section, "Product", product); // NON-NLS
			rf.putString(section, "ProductID", pid); // NON-NLS
			rf.putString(section, "ProductLocationSession", pLocSession); // NON-NLS

			if ( pLoc != null ) {
				rf.putString(section, "ProductLocation", pLoc); // NON-NLS
			}

			rf.putString("Selected Nodes", product, "ALL");

			rf.putString(null, null, null);

		} catch (IllegalArgumentException iae) {
			errorMessage = iae.getMessage();
		} catch (IOException ioe) {
			errorMessage = ioe.getMessage();
		} finally {
			// Only the two caught exception types set errorMessage, so only they open the window;
			// after it closes, InstallException replaces the original error.
			if(errorMessage != null) {

				String title = new StringBuffer()
					.append("Un-install error on: ")
					.append(product).toString(); // NON-NLS
				frame = new JFrame(title);
				MultiLineLabel text_info = new MultiLineLabel(new String(errorMessage), 12, title.length() + 10);

				frame.getContentPane().setLayout(new BorderLayout());
				frame.getContentPane().add(text_info, BorderLayout.CENTER);

				frame.addWindowListener(this);
				close = new FeButton("Close"); // NON-NLS
				close.addActionListener(this);
				frame.getContentPane().add(close, BorderLayout.SOUTH);
				frame.pack();
				frame.setVisible(true);
				// wait until the user closes the error window
				while(!closed) {;}
				throw new InstallException();

			}
		}

    }

	/**
	 * The command string must match the button label "Close" exactly.
	 */
	public void actionPerformed(ActionEvent ae) {
		if(ae.getActionCommand().equals("Close")) {
			closed = true;
			frame.setVisible(false);
			frame.dispose();
		}
    }

    /**
     * Exit code 0 on success and 1 on any exception. System.exit runs in finally, even after the
     * return in catch, unless /OUTPUT_TO_FILE was given.
     */
    public static void main(String[] args) {

		int exitCode = 0;
		boolean exitAfterBuild = false;

		for ( int i = 0; i < args.length; i++ ) {
			if ( args[i].equalsIgnoreCase("/OUTPUT_TO_FILE")) {
				exitAfterBuild = true;
				args[i] = null;
			}
		}

        try {
			RemoveModule rm = new RemoveModule( args );
		
			if(Util.getOStype() != 1) {
				String[] driverArgs = null;

				// Both branches pass the response file path as the template; the flag is forwarded
				// only when it was found on the command line.
				if ( exitAfterBuild ) {
					driverArgs = new String[2];

					driverArgs[0] = new StringBuffer()
						.append("/TEMPLATE=")
						.append(args[1]).toString(); // NON-NLS
					driverArgs[1] = "/OUTPUT_TO_FILE"; // NON-NLS
				} else {
					driverArgs = new String[1];

					driverArgs[0] = new StringBuffer()
						.append("/TEMPLATE=")
						.append(args[1]).toString(); // NON-NLS
				}
				Driver driver = new Driver( driverArgs );
			}

        } catch ( Exception e ) {

            exitCode = 1;
			return;
 

        } finally {
            if ( !exitAfterBuild) {
				System.exit( exitCode );
            }
        }
    }
}
