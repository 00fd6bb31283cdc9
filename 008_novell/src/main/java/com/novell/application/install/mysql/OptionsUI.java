package com.novell.application.install.mysql;

import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationUI;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * User interface for specifying MySQL install options.
 * 
 * <p>This class presents the user with options for installing MySQL on the
 * server.  The options include the location of the data directory, the 
 * root password and the secure installation setting.
 */

public class OptionsUI extends PropertyPanel implements ActionListener, FocusListener {

	/**
	 * Maximum path size.
	 */
	private static final int MAX_PATH_SIZE = 512;

	/**
	 * Initialize the browse button with this image file.
	 */
	private static final String FOLDER_GIF_FILE = "open24.gif";
	
	/**
	 * The MySQL node we are working with.
	 */
    private InstallProduct node;

	/**
	 * MySQL message file.
	 */
    private PropertiesMsgFile mysqlMsgFile;
	
	/**
	 * A log file.
	 */
   private InstallLog log;

    //------------------------------------------------------------------------//
    //                              UI COMPONENTS                             //
    //------------------------------------------------------------------------//
	/**
	 * Options panel title.
	 */
    private JLabel optionsLabel;

	/**
	 * Data directory field.
	 */
    private JTextField dataDirectory;
    private JLabel dataDirectoryLabel;

	/**
	 * Root password fields.  The root password appears in two text boxes,
	 * once for the initial password and once for verification.
	 */
    private transient JPasswordField rootPassword;
	private JLabel rootPasswordLabel;
    private transient JPasswordField rootPassword2;
	private JLabel rootPasswordLabel2;

	/**
	 * Browse button.  Use this button to display a list of volumes
	 * and directories that can be used for the data directory path.
	 */
    private FeButton browseButton;
	
	/**
	 * Secure installation checkbox.
	 */
	private JCheckBox secureInstallCheckBox;

	/**
	 * Flag to indicate the browse dialog is currently displayed, so that
	 * it isn't opened again while it is showing.
	 */
	private static boolean displayedBrowser = false;


	/**
	 * Constructor method.
	 *
	 * @param node The MySQL node we are working with.
	 * @param imagePath Passed to the property panel base class.
	 * @param htmlPath Passed to the property panel base class.
	 */
    public OptionsUI(InstallProduct node, String imagePath, String htmlPath) {
        // The name "OptionsUI" is passed to the base panel along with the image and help paths.
        super(imagePath, htmlPath, "OptionsUI");
        try {
	
            // Get the log file.
            log = ToolKit.getDefaultToolKit().getLogFile();

            // Get the product installation node.
            this.node = node;

			// Get the MySQL message file.
            mysqlMsgFile = new PropertiesMsgFile(new InstallLocale(), "mysql");

			// Get the panel's layout constraints.
            String layoutConstraints = mysqlMsgFile.getMessage("OptionsUI.PanelLayoutConstraints");
            node.DebugMessage("layoutConstraints = " + layoutConstraints);

			// Set the panel layout.
            this.setLayout(new XmFormLayout(layoutConstraints));

			// Set the default fonts.
            Font font = ToolKit.getDefaultToolKit().getFont();

            // Display the title and a box around the options.
            TitledBorder titleBorder = BorderFactory.createTitledBorder(mysqlMsgFile.getMessage("OptionsUI.ScreenTitle"));
		    titleBorder.setTitleFont(font);
		    optionsLabel = new JLabel();
		    optionsLabel.setBorder(titleBorder);

            // Initialize the data directory field.  
            // Default it to the value stored in the MySQL options.
            dataDirectory = new JTextField(MAX_PATH_SIZE);
            // The fields start from the saved options, so values kept by onBack appear again when
            // the user returns to this panel.
            dataDirectory.setText(node.mysqlOptions.getDataDirectory());
            dataDirectory.addFocusListener(this);
            dataDirectory.setFont(font);
            dataDirectory.setToolTipText(mysqlMsgFile.getMessage("OptionsUI.DataDirectoryDesc"));
            dataDirectoryLabel = new JLabel(mysqlMsgFile.getMessage("OptionsUI.DataDirectoryLabel"));
		    dataDirectoryLabel.setLabelFor(dataDirectory);
		    dataDirectoryLabel.setFont(font);

            // Initialize the browse button.
            Image image = (new ZipImage()).getImage(OptionsUI.FOLDER_GIF_FILE);
            browseButton = new FeButton(image);
            browseButton.addActionListener(this);
            browseButton.setToolTipText(mysqlMsgFile.getMessage("OptionsUI.Browse"));

            // Initialize the root password.
            // Default it to the value stored in the MySQL options.
            rootPassword = new JPasswordField(MAX_PATH_SIZE);
            rootPassword.setText(node.mysqlOptions.getRootPasswordString());
            rootPassword.addFocusListener(this);
            rootPassword.setFont(font);
            rootPassword.setToolTipText(mysqlMsgFile.getMessage("OptionsUI.RootPasswordDesc"));
            rootPasswordLabel = new JLabel(mysqlMsgFile.getMessage("OptionsUI.RootPasswordLabel"));
		    rootPasswordLabel.setLabelFor(rootPassword);
		    rootPasswordLabel.setFont(font);

            // Initialize the second copy of the root password used to validate the entry.
            // Default it to the value stored in the MySQL options.
            rootPassword2 = new JPasswordField(MAX_PATH_SIZE);
            rootPassword2.setText(node.mysqlOptions.getRootPasswordString());
            rootPassword2.addFocusListener(this);
            rootPassword2.setFont(font);
            rootPassword2.setToolTipText(mysqlMsgFile.getMessage("OptionsUI.RootPassword2Desc"));
            rootPasswordLabel2 = new JLabel(mysqlMsgFile.getMessage("OptionsUI.RootPasswordLabel2"));
		    rootPasswordLabel2.setLabelFor(rootPassword2);
		    rootPasswordLabel2.setFont(font);

            // Initialize the secure installation checkbox.
            secureInstallCheckBox = new JCheckBox(mysqlMsgFile.getMessage("OptionsUI.SecureInstall"), node.mysqlOptions.getSecureInstall());
            secureInstallCheckBox.setName("SecureInstallCheckBox");
            secureInstallCheckBox.setEnabled(true);
            secureInstallCheckBox.setFont(font);
            secureInstallCheckBox.setToolTipText(mysqlMsgFile.getMessage("OptionsUI.SecureInstallCheckBoxDesc"));

            // Add the options title.
            this.add("OptionsLabel", optionsLabel);

            // Add the various components.
            this.add("DataDirectoryLabel", dataDirectoryLabel);
            this.add("DataDirectory", dataDirectory);
            this.add("BrowseButton", browseButton);
            this.add("RootPasswordLabel", rootPasswordLabel);
            this.add("RootPassword", rootPassword);
            this.add("RootPasswordLabel2", rootPasswordLabel2);
            this.add("RootPassword2", rootPassword2);
            this.add("SecureInstallCheckBox", secureInstallCheckBox);
			
		} catch (Exception e) {
        	// A failure partway through leaves later components unbuilt and not added, and the
        	// panel is still constructed.
        	node.ShowMessage(3, "OptionsUI.FailedToInitOptionsPanel", e);
  			e.printStackTrace();
		}

    } // OptionsUI constructor


    /**
     * Respond to action events.
     *
     * @param e The event that occurred.
     */
    public void actionPerformed(ActionEvent e) {

        // The static flag blocks a second browse dialog while one is open, and it is shared by
        // every instance of this panel.
        if ((e.getSource()==browseButton) && !displayedBrowser) {
            displayedBrowser = true;
			clickedBrowseButton();
            // If clickedBrowseButton threw, the flag would stay set, but that method catches
            // Exception itself.
            displayedBrowser = false;
	    }

    } // actionPerformed


	/**
	 * Focus gained support.
	 * 
	 * This method responds to focus listener event notifications.  When the
	 * a text field gains focus, the text within is selected into a highlighted
	 * block so it's easy to replace if the user desires.
	 *
	 * @param e The focus event object.
	 */
	public void focusGained(FocusEvent e) {

		Component c = e.getComponent();
		// JPasswordField is a subclass of JTextField, so both password fields have their text
		// selected too.
		if (c instanceof JTextField) {
			((JTextField)c).selectAll();
		}
		
	} // focusGained


	/**
	 * Focus lost support.
	 * 
	 * This method responds to focus listener event notifications.
	 *
	 * @param e The focus event object.
	 */
	public void focusLost(FocusEvent e) {

	} // focusLost


	/**
	 * Clicked browse button support.
	 */
	private void clickedBrowseButton() {
		try {
			
			// Get the current data directory path.
			// It is in local form, so convert it to the JNDI path.
			String oldPath = node.myGetJndiPath(dataDirectory.getText());
			node.DebugMessage("browse: oldPath = " + oldPath);
			
			// Get the help string for the data directory.
			String helpString = mysqlMsgFile.getMessage("OptionsUI.DataDirectoryDesc");
			
			// Create an install location to set and get the data directory.
			InstallLocation location = new MyInstallLocation(node.serverName, node.isLocalInstall);
			location.setPath(oldPath);
			// validate(false) is called before browsing so the location starts from the current
			// field value.
			location.validate(false);
			
			// Get the new data directory path.
			String newPath = location.browse(new InstallLocationUI(location, helpString, "", dataDirectory.getText(), "DataDirectoryUI"));
			node.DebugMessage("browse: newPath = " + newPath);
			
			// Set the data directory field.
			if (newPath != null) {
				dataDirectory.setText(node.myGetLocalPath(newPath));
			}
			
		} catch (Exception e) {
        	node.ShowMessage(1, "OptionsUI.FailedToBrowse", e);
  			e.printStackTrace();
		}

	} // clickedBrowseButton


    /**
     * Handle the Next button support.
     */
	public boolean onNext() {
		try {
			
			// Get the current options.
			String newDataDirectory = dataDirectory.getText();
			char[] newRootPassword = rootPassword.getPassword();
			char[] newRootPassword2 = rootPassword2.getPassword();
			boolean newSecureInstall = secureInstallCheckBox.isSelected();

			// Note the following options are not displayed to the user.  They get
			// set to off if we detect they are on a potentially dangerous volume.
			boolean startupServer = node.mysqlOptions.getStartupServer();
			boolean installDatabase = node.mysqlOptions.getInstallDatabase();

			// Validate the data directory field.
			if ((newDataDirectory == null) || (newDataDirectory.length() == 0)) {
				node.ShowMessage(0, "OptionsUI.DataDirectoryRequired");
				dataDirectory.requestFocus();
				return false;
			}
			
			// Extract the volume from the path.
			String volume = null;
			// Only the first ':' counts, so "VOL1:\mysql\data" gives volume "VOL1"; a path with no
			// colon leaves volume null and fails the check below.
			int colonIndex = newDataDirectory.indexOf(':');
			if (colonIndex != -1) {
				volume = newDataDirectory.substring(0, colonIndex);
			}
			
			// Extract the directory from the path.
			String directory = null;
			// A backslash is searched first and '/' only when the path has none, so a mixed path
			// is split at its first backslash even if a '/' comes earlier.
			int ichBackSlash = newDataDirectory.indexOf('\\');
			if (ichBackSlash == -1) {
				ichBackSlash = newDataDirectory.indexOf('/');
			}
			// The directory keeps its leading separator, so "VOL1:\mysql\data" gives
			// "\mysql\data".
			if (ichBackSlash != -1) {
				directory = newDataDirectory.substring(ichBackSlash);
			}
			
			// The volume and directory should exist in the path.
			if (
				(volume == null) || (volume.length() == 0) ||
				(ichBackSlash != (colonIndex + 1)) || 
				(directory == null) || (directory.length() == 0)
			) {
				node.ShowMessage(0, "OptionsUI.DataDirectoryInvalidPath");
				dataDirectory.requestFocus();
				return false;
			}

			// If the data volume isn't an NSS volume,
			// we can't start the MySQL server on the data directory.
			boolean isVolumeNSS = false;
			ServerProxy serverProxy = null;
			// Any failure while asking the server is treated as a non-NSS volume, so the user is
			// warned rather than allowed through silently.
			try {
				if ((serverProxy = ServerProxy.open(node.serverName)) != null) {
					isVolumeNSS = serverProxy.IsVolumeNSS(volume);
				}
			} catch (Exception e) {
				node.DebugMessage("IsVolumeNSS(\"" + volume + "\") exception: " + e);
				isVolumeNSS = false;
			}
			// The proxy is closed by server name only when open returned one, so a failed open is
			// never closed.
			if (serverProxy != null) {
				ServerProxy.close(node.serverName);
				serverProxy = null;
			}
			node.DebugMessage("isVolumeNSS(\"" + volume + "\") = " + isVolumeNSS);
			if (!isVolumeNSS) {

				// Format the message pop up title.
				String popupTitle = mysqlMsgFile.getMessage("OptionsUI.DataDirectoryNotOnNSSVolumeTitle");
				String messageString = mysqlMsgFile.getMessage("OptionsUI.DataDirectoryNotOnNSSVolume", new String[] { volume });

				// If not a silent install,
				if (node.prompt) {

					// Ask the user if they want to continue.
					int answer = (new MessageBox(
						ToolKit.getDefaultToolKit().getDriverUI(), 
						popupTitle,
						messageString,
						6,
						2
					)).display();
					// Any answer other than 3 keeps the user on this panel with focus on the data
					// directory.
					if (answer != 3) {
						dataDirectory.requestFocus();
						return false;
					}
				}

				// Turn off these options as we can't put the MySQL data on a traditional volume.
				startupServer = false;
				installDatabase = false;

				// Log the warning message.
				log.writeLogFile(node, 1, 1, messageString);
			}
			
			// If there is already a grant tables file,
			// don't create the database over the existing one.
			boolean grantTablesExist = false;
			String grantTablesFile = null;
			try {
				// The path is built from the server name and the local path joined by a backslash,
				// for example "SRV1\VOL1:\mysql\data".
				FileLocation location = new FileLocation(node.serverName + '\\' + newDataDirectory);
				location.validate(true, false);
				// grantTablesFile is kept only for the debug message; the existence check below
				// uses the relative name.
				grantTablesFile = location.getImplPath() + File.separator + "mysql\\host.frm";
				if (location.fileExists("mysql\\host.frm")) {
					grantTablesExist = true;
				}
			} catch (Exception e) {
				node.DebugMessage("grantTablesExist exception: " + e);
				// If the check itself fails, existing grant tables are assumed, which leads to the
				// same warning and turns off installDatabase.
				grantTablesExist = true;
			}
			node.DebugMessage("grantTablesExist = " + grantTablesExist + " for " + grantTablesFile);
			if (grantTablesExist) {

				// Format the message pop up title.
				String popupTitle = mysqlMsgFile.getMessage("OptionsUI.DataDirectoryContainsGrantTablesTitle");
				String messageString = mysqlMsgFile.getMessage("OptionsUI.DataDirectoryContainsGrantTables");

				// If not a silent install,
				if (node.prompt) {

					// Ask the user if they want to continue.
					int answer = (new MessageBox(
						ToolKit.getDefaultToolKit().getDriverUI(), 
						popupTitle,
						messageString,
						6,
						2
					)).display();
					// Both warnings may appear one after the other; declining either one returns
					// false before anything is saved.
					if (answer != 3) {
						dataDirectory.requestFocus();
						return false;
					}
				}

				// Turn off the install database options
				// since we have an existing installation.
				installDatabase = false;

				// Log the warning message.
				log.writeLogFile(node, 1, 1, messageString);
			}
			
			// Root passwords must match if either is specified.
			boolean rootPasswordSet = (newRootPassword != null) && (newRootPassword.length > 0);
			boolean rootPassword2Set = (newRootPassword2 != null) && (newRootPassword2.length > 0);
			// Empty in both fields counts as no password; a value in only one field, or two values
			// that differ, is rejected.
			if (rootPasswordSet || rootPassword2Set) {
				String rootPasswordString = new String(newRootPassword);
				String rootPassword2String = new String(newRootPassword2);
				if (
					!rootPasswordSet || !rootPassword2Set ||
					!rootPasswordString.equals(rootPassword2String)
				) {
					node.ShowMessage(0, "OptionsUI.RootPasswordMustMatch");
					rootPassword.requestFocus();
					return false;
				}
			}

			// Secure installation requires setting root password.
			if (newSecureInstall && !rootPasswordSet) {
				node.ShowMessage(0, "OptionsUI.RootPasswordRequiredForSecureInstall");
				rootPassword.requestFocus();
				return false;
			}

			// Save the new data directory option.
			node.mysqlOptions.setDataDirectory(newDataDirectory);
			
			// Save the new root password option.
			node.mysqlOptions.setRootPassword(newRootPassword);
			
			// Save the new secure install option.
			node.mysqlOptions.setSecureInstall(newSecureInstall);

			// Save the new startup server option.
			node.mysqlOptions.setStartupServer(startupServer);

			// Save the new install database option.
			node.mysqlOptions.setInstallDatabase(installDatabase);

			// Save the root ID and password in the install data.
			CpData.setData("MySQLRootID", node.mysqlOptions.getRootUserID());
			CpData.setData("MySQLRootPassword", node.mysqlOptions.getRootPasswordString());

			// Log the new options.
			node.DebugMessage("onNext(): data directory = " + node.mysqlOptions.getDataDirectory());
			node.DebugMessage("onNext(): root password is set = " + node.mysqlOptions.isRootPasswordSet());
			node.DebugMessage("onNext(): secure install = " + node.mysqlOptions.getSecureInstall());
			node.DebugMessage("onNext(): startup server = " + node.mysqlOptions.getStartupServer());
			node.DebugMessage("onNext(): install database = " + node.mysqlOptions.getInstallDatabase());

			// Allow next panel.
			return true;
			
		} catch (Exception e) {
        	node.ShowMessage(3, "OptionsUI.FailedToGetSettings", e);
  			e.printStackTrace();
			return false;
		}

	} // onNext


    /**
     * Handle the Back button support.
     */
	public boolean onBack() {
		try {
			
			// Get the path.
			String newDataDirectory = dataDirectory.getText();
			
			// Get the root password.
			char[] newRootPassword = rootPassword.getPassword();
			
			// Get the second root password.
			char[] newRootPassword2 = rootPassword2.getPassword();
			
			// Get the secure install option.
			boolean newSecureInstall = secureInstallCheckBox.isSelected();

			// Save the new data directory option.
			node.mysqlOptions.setDataDirectory(newDataDirectory);
			
			// Save the new root password option.
			node.mysqlOptions.setRootPassword(newRootPassword);
			
			// Save the new secure install option.
			node.mysqlOptions.setSecureInstall(newSecureInstall);

			// Log the new options.
			node.DebugMessage("onBack(): data directory = " + node.mysqlOptions.getDataDirectory());
			node.DebugMessage("onBack(): root password is set = " + node.mysqlOptions.isRootPasswordSet());
			node.DebugMessage("onBack(): secure install = " + node.mysqlOptions.getSecureInstall());

			// Allow back panel.
			return true;
			
		} catch (Exception e) {
        	node.ShowMessage(3, "OptionsUI.FailedToGetSettings", e);
  			e.printStackTrace();
			return false;
		}

	} // onBack


} // OptionsUI class
