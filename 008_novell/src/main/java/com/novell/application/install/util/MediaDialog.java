package com.novell.application.install.util;

import com.novell.application.install.InstallStatus;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.FeImagePanel;
import com.novell.application.install.ui.MultiLineLabel;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The default class that knows how to prompt the user for a path when
 * media has been exchanged.
 * <p>
 * This class also knows how to verify that the requested path has been found.
 */

public class MediaDialog
extends JDialog
implements ActionListener, WindowListener, FocusListener, Runnable {

	private static final String
			FOLDER_GIF_FILE = "open24.gif";

	private static final int
			MAX_PATH_SIZE = 255;

	/** File name for CD icon
	 *
	 */
	public static final String ICN_EXC = "prdct.gif";


	/**
	 * This parameter is the default width of the dialog, in pixels, when it is
	 * opened.  If not set, the value defaults to 380 and is overridden by a
	 * message properties file entry of <b>MediaDialog.width</b>.
	 */
	private int width = 380;


	/**
	 * This parameter is the default height of the dialog, in pixels, when it is
	 * opened.  If not set, the value defaults to 220 and is overridden by a
	 * message properties file entry of <b>MediaDialog.height</b>.
	 */
	private int height = 220;

	boolean
			canceled;

	Browsable
			mediaInfo;
	PropertiesMsgFile
			mf;
	JFrame
			frame;
	JTextField
			pathEdit;
	FeButton
			okayButton;
	FeButton
			cancelButton;
	JButton
			browserButton;

	Thread
			dialogThread;
	boolean
			firstEvent;
	InstallStatus
			statusBar;
	Thread
			statusThread;
	boolean
			threadSuspended;
	ToolKit
			toolKit;


	public MediaDialog(String title,
			JFrame frame,
			Browsable mediaInfo) {

		this(title, frame, mediaInfo, null);
	}

	/**
	 * The constructor creates a dialog that tells the uesr to insert the
	 * media specified in the given location object, and prompts the user for
	 * the source path.
	 *
	 * @param title  The dialog title
	 * @param frame  The application's main frame.
	 * @param mediaInfo  An object of Browsable type that provides media
	 * information and allows browsing.
	 * @param msgString  The caption message, or null for the default one.
	 */
	public MediaDialog(String title,
			JFrame frame,
			Browsable mediaInfo,
			String msgString) {

		// Modal, so the constructor returns only after dispose. All setup, including suspending
		// the status thread, happens before setVisible(true).
		super(frame, title, true);

		firstEvent = true;
		statusBar = null;
		statusThread = null;
		threadSuspended = false;
		toolKit = new ToolKit();

		this.mediaInfo = mediaInfo;
		this.frame = frame;

		mf = new PropertiesMsgFile();

		ZipImage zipimg = new ZipImage();
		Image dialogImage = null;
		String mediaVolmeName;
		String mediaVolmePrefix = null;
		String path = null;
		Image folderImage;

		// OS type 1 never reads the browsable's path. The volume name and a colon are used instead
		// of the path, so path stays null there.
		if (Util.getOStype() != 1) {

			path = mediaInfo.getPath();

			if (path == null || path.trim().equals("")) {

				path = new String();
			}
		}

		// A message-file value that is missing or not an integer gives -1, which keeps the default
		// 380x220 size.
		int widthNum = getNumberFromMessageFile("MediaDialog.width");
		if (widthNum != -1) {

			width = widthNum;
		}

		int heightNum = getNumberFromMessageFile("MediaDialog.height");
		if (heightNum != -1) {

			height = heightNum;
		}

		Toolkit.getDefaultToolkit().beep();

		getContentPane().
				setLayout(new XmFormLayout
						(mf.getMessage("MediaDialog.layoutConstraints")));

		// Prompt the user to insert the correct media
		// If the label is specified, then use it, otherwise use the path
		mediaVolmeName = mediaInfo.getMediaVolumeName();

		// When no volume name is given, OS type 1 falls back to the default CD name, for example
		// "CD:" when defaultCDName is "CD". Other OS types always use the path.
		if (mediaVolmeName == null || mediaVolmeName.equals("")) {

			if (Util.getOStype() == 1) {

				mediaVolmePrefix = (new StringBuffer().
						append(mf.getMessage("MediaDialog.defaultCDName")).
						append(":")).toString();
			} else {

				mediaVolmePrefix = new String(path);
			}

		} else {

			if (Util.getOStype() == 1) {

				mediaVolmePrefix = (new StringBuffer().append(mediaVolmeName).
						append(":")).toString();
			} else {

				mediaVolmePrefix = new String(path);
			}
		}
		// The prefix is written back to the browsable before anything else, so it matches the text
		// shown in pathEdit.
		mediaInfo.setPath(mediaVolmePrefix);

		// Label the path edit textbox
		// For windows and OS/2 this might look like D:\nwsetup,
		// for Unix it will look like /mnt... and for
		// NetWare it will be NWSETUP:\
		dialogImage = zipimg.getImage(ICN_EXC);

		FeImagePanel dialogImageTag = new FeImagePanel(dialogImage);
		getContentPane().add("icon", dialogImageTag);

		String captionMessageString;

		Object[] location_args = new Object[1];


		location_args[0] = mediaInfo.getMediaDescription();

		// A null description becomes an empty string so the formatted caption never contains
		// "null".
		if (location_args[0] == null) {

			location_args[0] = "";
		}

		if (msgString == null) {

			captionMessageString =
					mf.getMessage("MediaDialog.captionMessage",
					location_args);
		} else {

			captionMessageString = msgString;
		}

		JTextArea captionArea = new MultiLineLabel(captionMessageString);
		captionArea.setFont(getDefaultFont());
		getContentPane().add("captionArea", captionArea);

		JComponent textLabel = new JLabel(mf.getMessage("MediaDialog.promptText"));
		textLabel.setFont(getDefaultFont());
		getContentPane().add("textLabel", textLabel);

		pathEdit = new JTextField();
		pathEdit.setEditable(true);
		pathEdit.setText(mediaVolmePrefix);
		pathEdit.setBackground(this.getBackground());
		pathEdit.setFont(getDefaultFont());
		pathEdit.addFocusListener(this);
		getContentPane().add("textEdit", pathEdit);

		JSeparator separator;
		separator = new JSeparator();
		getContentPane().add("separator", separator);

		ZipImage zipImg = new ZipImage();
		folderImage = zipImg.getImage(FOLDER_GIF_FILE);
		browserButton = new JButton(new ImageIcon(folderImage));
		browserButton.addActionListener(this);
		getContentPane().add("browserButton", browserButton);

		okayButton = new FeButton(mf.getMessage("FeButton.Ok"));
		okayButton.addActionListener(this);
		getContentPane().add("okayButton", okayButton);
		// This has little effect before the dialog is visible. focusGained moves focus to OK on
		// the first focus event instead.
		okayButton.requestFocus();

		cancelButton = new FeButton(mf.getMessage("FeButton.Cancel"));
		cancelButton.addActionListener(this);
		getContentPane().add("cancelButton", cancelButton);

		// Set the font.
		setFont(getDefaultFont());

		// Set the size and open the dialog
		setSize(width, height);
		addWindowListener(this);

		// Status bar updates are suspended while this modal dialog shows and resumed when
		// setVisible returns. The suspend is tagged with this class's name by temporarily renaming
		// the calling thread, and the old name is put back afterwards.
		statusBar = toolKit.getStatus();

		if (statusBar != null) {

			// Get the status thread
			statusThread = statusBar.getStatusThread();

			// If not null, then suspend the thread
			if (statusThread != null) {

				Thread thread = Thread.currentThread();
				String name = thread.getName();
				thread.setName(this.getClass().getName());

				statusBar.safeSuspend(Thread.currentThread());
				thread.setName(name);

				threadSuspended = true;
			}
		}

		this.setVisible(true);

		// The resume happens only if this constructor did the suspend, so every suspend is paired
		// with one resume.
		if (threadSuspended == true) {

			statusBar.safeResume(Thread.currentThread());
			threadSuspended = false;
		}

	}


	private Font getDefaultFont() {

		return toolKit.getFont();
	}


	/**
	 * Determine where to place the dialog and display it on the screen.
	 *
	 * @param show True to show the dialog, false to hide it.
	 */

	public void setVisible(boolean show) {

		if (show) {

				// Position dialog centered on screen
			Rectangle bounds = this.getBounds();
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			this.setLocation((screenSize.width - bounds.width) / 2,
					(screenSize.height - bounds.height) / 2);
		}

		super.setVisible(show);
	}

	/**
	 * When the Okay button is pushed, attempt to validate connection.
	 * <p>
	 * If successful, dispose the dialog.  Otherwise, prompt the user again.
	 */
	public void run() {

		boolean foundFlag;

		/*----------------------------------------------------------------------
		 * Test if the path is correct.
		 *----------------------------------------------------------------------*/
		try {
			// Authentication is checked first. If it throws, checkMedia is skipped.
			mediaInfo.validateAuthentication(false);
			foundFlag = mediaInfo.checkMedia();
		} catch (InstallException e1) {

			/*------------------------------------------------------------------
			 * Validation failed, so set the path edit enabled and return
			 * This allows the user to enter the correct path, hopefully
			 *----------------------------------------------------------------*/
			foundFlag = false;
		}

		/*----------------------------------------------------------------------
		 * Now turn the buttons and path edit back on
		 *----------------------------------------------------------------*/
		okayButton.setEnabled(true);
		cancelButton.setEnabled(true);
		browserButton.setEnabled(true);
		pathEdit.setEnabled(true);
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

		if (foundFlag)
		{
			System.out.println("MediaDialog: set cpdata source path to " + mediaInfo.getPath());

			// set the root of the path given
			CpData.setData("SrcPath", mediaInfo.getPath());
			dispose();

		} else {

			// Guard against the case where the path is not valid,
			// and re-prompt the user.
			String title = mf.getMessage("MediaDialog.diskNotFound");
			String invalidNWPath;

			if (Util.getOStype() == 1) {

				invalidNWPath = mf.getMessage("MediaDialog.invalidPathNW");
			} else {

				invalidNWPath = mf.getMessage("MediaDialog.invalidPath");
			}

			// Reset values for error dialog
			JFrame frame = new JFrame();
			Rectangle bounds = frame.getBounds();
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			frame.setLocation((screenSize.width - bounds.width) / 2,
					(screenSize.height - bounds.height) / 2);

			new MessageBox(frame, title, invalidNWPath, 3,
					0);
			// Return focus to prmpt dialog
			toFront();
			okayButton.requestFocus();
		}
	}

	/**
	 * If the Okay button is pushed, disable buttons and path edit to prevent
	 * modification, spin off thread to validate connection.
	 * <p>
	 * If the Cancel button is pushed, just dispose the dialog.  If the Browse
	 * button is pushed, browse the media and show the chosen path.
	 */
	public void actionPerformed(ActionEvent event) {

		// Any button press clears firstEvent, so a later focusGained no longer steals focus back
		// to OK.
		if (firstEvent == true) {

			firstEvent = false;
		}

		if (event.getSource() == okayButton) {

			// The edited text is copied to mediaInfo before the controls are disabled. The worker
			// thread then reads the path from mediaInfo. The controls stay disabled until run()
			// finishes.
			setPath();
			this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			okayButton.setEnabled(false);
			cancelButton.setEnabled(false);
			browserButton.setEnabled(false);
			pathEdit.setEnabled(false);

			Thread t = new Thread(this);
			t.start();


		} else if (event.getSource() == cancelButton) {

			canceled = true;
			dispose();

		} else if (event.getSource() == browserButton) {

			// The browser starts from whatever the user has typed so far.
			setPath();

			// Set to network browser
			String promptString =
					mf.getMessage("MediaDialog.diskRequired");
			Browser browser = new Browser(mediaInfo, this.frame,
					promptString);
			browser.browse();

			// Set the edit text to the new (maybe) location
			String path = mediaInfo.getPath();

			if (path == null) {

				path = "";
			}

			pathEdit.setText(path);
		}
	}

	/**
	 * This routine allows the users of this class to determine if the user
	 * clicked on the Cancel button.
	 *
	 * @return true if the user canceled the dialog.
	 */
	public boolean getCancel() {

		return (canceled);
	}

	public void focusLost(FocusEvent event) {}

	public void focusGained(FocusEvent event) {

		if (firstEvent == true) {

			okayButton.requestFocus();
			firstEvent = false;
		}
	}

	/**
	 * Sets the text in file pathEdit. If it is null, sets it to an
	 * empty name.
	 */
	void setPath() {
		// set the text
		mediaInfo.setPath(pathEdit.getText());
		String path = mediaInfo.getPath();
		if (path == null)
			path = "";

		pathEdit.setText(path);
	}


	public void windowClosing(WindowEvent we) {

		setVisible(false);
		canceled = true;
		dispose();
	}

	public void windowClosed(WindowEvent we) {
	}
	public void windowOpened(WindowEvent we) {}
	public void windowDeiconified(WindowEvent we){}
	public void windowIconified(WindowEvent we){}
	public void windowActivated(WindowEvent we){}
	public void windowDeactivated(WindowEvent we){}

	/**
	 * This routine attempts to get a default value from the message properties
	 * file.  If the number in the message file is not in the form of an
	 * integer, the routine returns -1.
	 * Otherwise, it returns the integer value found in the message file.
	 *
	 * @param message This input parameter is the string to find in the message
	 * file.
	 * @return An integer value from the message file, or -1 if the message
	 * file string is not an integer.
	 */
	int getNumberFromMessageFile(String message) {

		// Returns -1 on a parse failure. A real stored value of -1 cannot be told apart and also
		// keeps the default.
		int num = -1;

		try {

			num = Integer.parseInt(mf.getMessage(message));

		} catch (NumberFormatException e) {
		}

		return num;
	}

	public static void main(String args[]) {

		Browsable pathInfo = new FileLocation();

		// Blocks until the modal dialog closes. exit then ends the event thread that the dialog
		// started.
		new MediaDialog("Media Dialog",
				new JFrame(),
				pathInfo);
		System.exit(0);
	}
}
