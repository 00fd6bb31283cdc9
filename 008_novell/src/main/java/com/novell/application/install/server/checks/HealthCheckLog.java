/*
 * Shows the health check log file in a read-only, scrolling dialog with a close button. The
 * constructor does all the work. It builds the components, reads the whole file line by line into
 * the text area, and places the components by name in an XmFormLayout whose constraints come from
 * the message bundle. The dialog closes only through the button's action handler.
 */
package com.novell.application.install.server.checks;

import com.novell.application.install.ui.FeButton;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * HealthCheckLog
 */
public class HealthCheckLog extends JDialog implements ActionListener
{
	JTextArea ta;
	PropertiesMsgFile mf;
	JLabel title; 
	JScrollPane scrollpane; // text area with scroll bar
	FeButton closeNiDialogButton; // button: closes the dialog

	public HealthCheckLog()
	{
		ToolKit tk = ToolKit.getDefaultToolKit();
		InstallLocale displayLocale = new InstallLocale();
		mf = new PropertiesMsgFile( displayLocale, "HealthCheck", null );

		setSize( 540, 380 );

		// The log is read from the data folder under the install target path, joined with a
		// backslash rather than the platform separator.
		String path = tk.getNITargetPath() + "\\data";

		// create title of dialog (filename)
		String logFileName =
			mf.getMessage( "HealthCheckLog.fileName" );
		// Used only for the title label; the variable is reused later for the line separator while
		// the file is read.
		String sep = System.getProperty("file.separator");

		setTitle(logFileName);
		
		// set the layout, constraints, etc.
		String constraints = // load the constraints from the message file
			mf.getMessage( "HealthCheckLog.NIDialogConstraints" );
		// The layout places components by the names passed to add at the end of the constructor.
		getContentPane().setLayout(new XmFormLayout(constraints));
		Font f = ToolKit.getDefaultToolKit().getFont();

		// create components.
		ta = new JTextArea();
		ta.setFont(f);
		ta.setEditable(false);
		title = new JLabel(path + sep + logFileName);
		title.setFont(f);
		scrollpane = new JScrollPane(ta);
		closeNiDialogButton = new FeButton(mf.getMessage("HealthCheckLog.CloseNIDialog"));
		closeNiDialogButton.addActionListener(this); 

		// read in the contents of the log file
		try
		{
			ConfigFile cf = ConfigFile.open( path, logFileName );	
			StringBuffer sb = new StringBuffer();
			String line = null;
			int i = 0;
			sep = System.getProperty("line.separator");
			
			// read the entire file
	        while( ( line = ((ConfigFileEditor)cf).readLine( i ) ) != null )
	        {
				if( !line.endsWith(sep) )
				{
					sb.append(line + sep);
				}
				else
				{
					sb.append(line);
				}
				i++;
			}
	        ta.setText(sb.toString());
		}
		catch( InstallException e ) 
		{
			// If the file cannot be opened or read, the dialog is still built, with an empty text
			// area.
			System.out.println("HealthCheckLog:unexpected error when creating log file");
		}

		// add components to dialog
		getContentPane().add( "Title", title);
		getContentPane().add( "TextArea", scrollpane );
		getContentPane().add( "CloseButton", closeNiDialogButton );
	}

	// actionPerformed
	// dispose dialog to close event.
	public void actionPerformed(ActionEvent ae) 
	{
		Object src = ae.getSource();
		// The close button is the only source this dialog registers with.
		if (src == closeNiDialogButton)
		{
			setVisible(false);
			dispose();
		}
	}
}
