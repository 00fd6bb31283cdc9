package com.novell.application.install.util;

import com.novell.application.install.Driver;
import com.novell.application.install.WizardFrame;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.JTextField;

/**
 * Modal login dialog that collects an administrator name and password, and lets the user pick the
 * name from a browser. As a Qualifier it limits that browser to container, user and namespace
 * nodes. The constructor blocks until the dialog is closed, so callers read the getters only after
 * it returns.
 */
public class LoginInfoDialog
		extends JDialog
		implements ActionListener, WindowListener, Qualifier {

	private static final String FOLDER_GIF_FILE = "open24.gif";

	PropertiesMsgFile
			mf;

	JFrame
			frame;

	int
			domainType;

		// Tree
	JLabel
			treeLabel;
	JTextField
			treeTextField;

	JLabel
			contextLabel;
	JTextField
			contextTextField;

		// User
	JLabel
			userLabel;
	JTextField
			userTextField;

		// Password
	JLabel
			passwordLabel;
	JTextField
			passwordTextField;

		// Bindery check box (basically a flag)
	JCheckBox
			binderyCheckBox;

		// Server
	JLabel
			serverLabel;

	JTextField
			serverTextField;

	JSeparator
			separator;
	FeButton
			okayButton;
	FeButton
			cancelButton;
	JButton
			adminBrowserButton;

	boolean
			enableBrowseButton;

	Font
			font;
	ZipImage
			zipimg;
	Image
			folderImage;

	JLabel
			lbAdminName;
	JTextField
			tfAdminName;
	JLabel
			lbAdminPass;
	JPasswordField
			tfAdminPass;

	JLabel
			lbDescription;

	DescriptionPanel
			descriptionBox;

	DescriptionPanel
			loginBox;

	boolean
			displayedBrowser;
	String
			treeName;
	boolean
			canceled;

	/**
	 * Uses the default title and lets the longer constructors fill in the remaining label,
	 * description and browse defaults.
	 */
	public LoginInfoDialog(
			JFrame parentFrame) {

		this(parentFrame, "NDS Login");
	}

	public LoginInfoDialog(
			JFrame parentFrame,
			String dialogTitle) {

		this(parentFrame, dialogTitle, "Name (full NDS context)");
	}

	/**
	 * The browse button is enabled and TCP mode is off. A non-null labelText here means the
	 * message-file label is never used.
	 */
	public LoginInfoDialog(
			JFrame parentFrame,
			String dialogTitle,
			String labelText) {

		this(parentFrame, dialogTitle, labelText, null, true, false);
	}

	/**
	 * Modal, so setVisible(true) at the end of this constructor does not return until the dialog
	 * is disposed. Every field that the getters read must be set up before that call.
	 */
	public LoginInfoDialog(
			JFrame parentFrame,
			String dialogTitle,
			String labelText,
			String description,
			boolean enableBrowseButton,
			boolean serverAddress) {

		super(parentFrame, dialogTitle, true);

		lbAdminName = new JLabel();
		tfAdminName = new JTextField();
		lbAdminPass = new JLabel();
		tfAdminPass = new JPasswordField();
		lbDescription = new JLabel();

		displayedBrowser = false;
		treeName = null;

		System.out.println("in my new LoginInfoDialog constructor");

		// Register this dialog to handle window events
		addWindowListener(this);

		// Remember whether or not we enable the browse button
		this.enableBrowseButton = enableBrowseButton;

		// If in TCP mode, then we do not show browse button
		if (serverAddress == true) {

			// In TCP mode the server-address flag overrides the caller's request, so the browse
			// button is always disabled.
			this.enableBrowseButton = false;
		}

		// Remember the frame
		this.frame = parentFrame;

		// mf is always null at this point because no field initializer sets it, so a new message
		// file is created for every dialog.
		if (mf == null)
			mf = new PropertiesMsgFile();

		// Get the font
		ToolKit toolkit = new ToolKit();
		font = toolkit.getFont();

		zipimg = new ZipImage();
		folderImage = zipimg.getImage(FOLDER_GIF_FILE);

		// Create Okay and Cancel buttons.
		okayButton = new FeButton(mf.getMessage("FeButton.Ok"));
		cancelButton = new FeButton(mf.getMessage("FeButton.Cancel"));

		// Register ourselves as an action listener for those buttons.
		okayButton.addActionListener(this);
		cancelButton.addActionListener(this);

		// Create the Browse button as well
		adminBrowserButton = new JButton(new ImageIcon(folderImage));
		adminBrowserButton.addActionListener(this);
		// The button is always created and added to the layout, even when disabled, because the
		// form layout expects an "AdminBrowseButton" slot.
		if (this.enableBrowseButton == true)
			adminBrowserButton.setEnabled(true);
		else
			adminBrowserButton.setEnabled(false);

		// Generate appropriate label text, unless it was specified
		if (labelText == null) {

			// If in TCP mode, use format for host address
			if (serverAddress == true) {

				labelText = mf.getMessage("LoginInfoDialog.TCPAddress");
			}

			// Else, in NCP mode, use appropriate label
			else {

				labelText = mf.getMessage("LoginInfoDialog.InfoLabel");
			}
		}

		// Set the label text
		lbAdminName.setText(labelText);
		lbAdminPass.setText(mf.getMessage("LoginInfoDialog.Password"));

		// Set their fonts
		lbAdminName.setFont(font);
		lbAdminPass.setFont(font);
		lbDescription.setFont(font);

		// Set the description
		lbDescription.setText(description);

		// Set echo char for password field
		tfAdminPass.setEchoChar('*');

		// Create blank description box for layout purposes
		descriptionBox = new DescriptionPanel("");

		// Create description box for login text box
		loginBox = new DescriptionPanel(
				"Administrator Login");

		// Set layout for the dialog
		getContentPane().setLayout(new XmFormLayout
				(mf.getMessage("LoginInfoDialog.DialogConstraints")));

		// Set layout for the login info box
		loginBox.setLayout(new XmFormLayout
				(mf.getMessage("LoginInfoDialog.LoginConstraints")));

		// Set layout for description box
		descriptionBox.setLayout(new XmFormLayout
				(mf.getMessage("LoginInfoDialog.DescriptionConstraints")));

		// Set the background.
		setBackground(Color.lightGray);

		// Set the font.
		setFont(font);

		// Set the dialog size.
		setSize(400, 250);

		// Force focus to the Username field
		tfAdminName.requestFocus();

		// Add the description box
		getContentPane().add("DescriptionBox", descriptionBox);

		// Add the description label
		descriptionBox.add("DescriptionLabel", lbDescription);

		// Add login info dialog
		getContentPane().add("LoginBox", loginBox);

		// Add the label object.
		loginBox.add("AdminIdLabel", lbAdminName);

		// Add the text box.
		loginBox.add("AdminIdTextField", tfAdminName);

		// Add the Password label
		loginBox.add("AdminPassLabel", lbAdminPass);

		// Add the Password text box
		loginBox.add("AdminPassTextField", tfAdminPass);

		// Add the Browse button.
		loginBox.add("AdminBrowseButton", adminBrowserButton);

		// Add the Okay button.
		getContentPane().add("OkayButton", okayButton);

		// Add the Cancel button.
		getContentPane().add("CancelButton", cancelButton);

		// Open the dialog.
		this.setVisible(true);

		// Display the most probable responder as the default
		okayButton.requestFocus();
	}

	// ActionListener

	public void actionPerformed(
								ActionEvent event) {

			// Has the user clicked on the Okay button?
		if (event.getSource() == okayButton) {

  			/* Nothing to do here, since the text fields retain
			   their values. Just dispose the dialog.
			*/
			dispose();
		}

			// Has the user clicked on the Cancel button?
		else if (event.getSource() == cancelButton) {

				// Mark the dialog as canceled.
			canceled = true;
			dispose();
		}

		// This is a separate if rather than an else-if. The sources are distinct, so at most one
		// branch runs per event.
		if (event.getSource() == adminBrowserButton) {

			// Prevent the browse button from displaying the
			//  browser twice
			if (displayedBrowser == false) {

				// Set the flag so this case is not run again
				displayedBrowser = true;

				System.out.println("browser button clicked on");

				// Get the adminName text box for the current path
				String currentPath = tfAdminName.getText();

				// The browser's wait cursor and its login and disk prompters are tied to the
				// driver's main frame rather than to this dialog.
				WizardFrame driverUI = Driver.getInstance().getDriverUI();

				// Set the default object
				FileLocation fileLocation = new FileLocation(currentPath,
						new LoginPrompter(driverUI),
						new DiskPrompter(driverUI),
						this);

				// Show the wait cursor while browsing
				driverUI.setCursor(Cursor.getPredefinedCursor(
						Cursor.WAIT_CURSOR));
				// browse() runs while this modal dialog is open. fileLocation's path is read only
				// after browse() returns.
				Browser browser = new Browser(fileLocation, driverUI,
						mf.getMessage("LoginInfoDialog.SelectUser"));
				browser.browse();
				driverUI.setCursor(Cursor.getPredefinedCursor(
						Cursor.DEFAULT_CURSOR));

				// Set the adminName to the new path
				String newPath = fileLocation.getPath();

				// Ensure the value was not null
				if (newPath != null) {

					// Now, is this in the "Tree" branch?
					//  Valid locations will look like:
					//  "netware://Trees/Dev/Novell/users"
					if (newPath.
							startsWith("netware://Trees/")) {

						// Remove "netware://Trees/"
						newPath = newPath.substring(16, newPath.length());

						// Find the "/" after the Tree name
						int slashLoc = newPath.indexOf("/");

						// If a valid tree name was found
						if (slashLoc != -1) {

							// Grab the Tree name
							treeName = newPath.substring(0, slashLoc);

							// Remove the tree name (and slash) from the path
							newPath = newPath.substring(slashLoc+1,
									newPath.length());
						}
						System.out.println("treename = " + treeName);
						System.out.println("newPath = " + newPath);
					}

					// Set the text box to reflect the new location
					tfAdminName.setText(newPath);
				}

				// Now, allow the dialog to be re-displayed
				displayedBrowser = false;
			}
		}
	}

	// public method for the callback to query whether or not
	//  the user canceled the operation
	public boolean wasCanceled() {

			// Return if the dialog was canceled
		return canceled;
	}

	//---------------------------------------------------------------------------
	// This method returns the administrator's name from the text box.
	// The administrator's name is a full NDS name like: .admin.acme.
	//---------------------------------------------------------------------------

	public String getUserName() {

		return (tfAdminName.getText());
	}

	//---------------------------------------------------------------------------
	// This method returns the administrator's password from the text box.
	//---------------------------------------------------------------------------

	public String getUserPassword() {

		return (tfAdminPass.getText());
	}

	//---------------------------------------------------------------------------
	// This method returns the tree name associated with the administrator's
	// user name.
	//---------------------------------------------------------------------------

	public String getTreeName() {

		return treeName;
	}

	// Center the dialog
	public void setVisible(boolean show) {

		// Centering uses the current bounds, so setSize must run before setVisible(true). The
		// constructor keeps that order.
		if (show) {

			Rectangle bounds = this.getBounds();
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			this.setLocation((screenSize.width - bounds.width) / 2,
																(screenSize.height - bounds.height) / 2);
		}

		super.setVisible(show);
	}

	/**
	 * Decide whether a Browsable object can be qualified or not based on
	 * how you define the rules for qualification.
	 *
	 * @param producer  The Browsable object to be qualified.
	 * @param node  The name of the node to check.
	 *
	 * @return true if the Browsable object qualifies.
	 * @throws InstallException Thrown if there is a problem
	 */
	public boolean qualify(Browsable producer, String node)
			throws InstallException {

		// Get the type of the requested node
		String type = producer.getType(node);

		// getType must not return null. The comparisons below dereference type without a check.
		System.out.println("name = " + node + "type = " + type);

		// If requested node is a tree, organization, organizational unit,
		//  user object, or country, then qualify
		if (type.equalsIgnoreCase("Tree") == true ||
				type.equalsIgnoreCase("Organization") == true ||
				type.equalsIgnoreCase("Organizational Unit") == true ||
				type.equalsIgnoreCase("User") == true ||
				type.equalsIgnoreCase("Country") == true) {

			// Containers must qualify so the user can navigate down to a User object through them.
			return true;
		}

		// Else, if the node is a namespace member, such as Novell Network or
		//  Novell Directory Services, then also qualify it
		else if (type.equalsIgnoreCase("Namespace") == true) {

			// If in either of those 2 namespaces, then allow them
			if (node.equalsIgnoreCase("Novell Network") == true ||
					node.equalsIgnoreCase("Novell Directory Services") == true) {

				// The only namespaces accepted are these two names, compared case-insensitively.
				// Any other namespace falls through to false.
				return true;
			}
		}

		// Else, don't qualify the node
		return false;
	}

	/**
	 * No description is supplied for any browser class.
	 */
	public String getQualifierDescription(String browserClass) {

		return null;
	}

	/**
	 * Closing the window counts the same as Cancel, so wasCanceled() returns true.
	 */
	public void windowClosing(WindowEvent we)
	{
		setVisible(false);
		canceled = true;
		dispose();
	}


	/**
	 * Focuses the first empty, enabled field, otherwise the OK button. userTextField and
	 * passwordTextField are never assigned in this class, so they stay null and only the button
	 * branch is reached.
	 */
	public void windowOpened(WindowEvent we)
	{
			if (		userTextField != null
					&&	userTextField.isEnabled()
					&&	(	userTextField.getText() == null
						||	userTextField.getText().equals("")))
				userTextField.requestFocus();
			else if (		passwordTextField != null
						&&	passwordTextField.isEnabled()
						&&	(	passwordTextField.getText() == null
							||	passwordTextField.getText().equals("")))
				passwordTextField.requestFocus();
			else if (okayButton != null)
				okayButton.requestFocus();
	}


	public void windowClosed(WindowEvent we) {}

	public void windowDeiconified(WindowEvent we){}

	public void windowIconified(WindowEvent we){}

	public void windowActivated(WindowEvent we){}

	public void windowDeactivated(WindowEvent we){}


}
