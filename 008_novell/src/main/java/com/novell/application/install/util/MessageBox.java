package com.novell.application.install.util;

import com.novell.application.install.InstallStatus;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.FeImagePanel;
import com.novell.application.install.ui.MultiLineFocusLabel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/*------------------------------------------------------------------------
       <CODE>MessageBox</CODE> class
	   <BR> A dialog box for reporting success, warning, error conditions, and
	   input request with text field.  Choose from one of the following icons: ICON_EXCLAMATION,
	   ICON_INFORMATION, ICON_QUESTION, ICON_ERROR, or ICON_NONE.  Choose from one of the
	   following button options: BUTTONS_USER1, BUTTONS_USER2, BUTTONS_USER3, BUTTONS_OK,
	   BUTTONS_OKCANCEL, BUTTONS_YESNO, BUTTONS_YESNOCANCEL, BUTTONS_ENTERCANCEL, or BUTTONS_RETRYCANCEL.
	--------------------------------------------------------------------------*/

public class MessageBox
{
	/**
	 * The <code>box</code> is used for the the window of MessageBox frame
	 */
	public MBFrame box;
	/**
	 * The <code>dbox</code> is used for the the window of MessageBox dialog
	 */
	public MBDialog dbox;
	/**
	 * The <code>ICON_*</code> variables specifies which icon to be displayed on the MessageBox dialog
	 */
    public static final int ICON_EXCLAMATION = 0;
    public static final int ICON_INFORMATION = 1;
    public static final int ICON_QUESTION = 2;
    public static final int ICON_ERROR = 3;
    public static final int ICON_NONE = 4;

    public static final String ICN_EXC = "exclamation.gif";
    public static final String ICN_INF = "information.gif";
    public static final String ICN_QST = "question.gif";
    public static final String ICN_ERR = "error.gif";

	/**
	 * The <code>BUTTONS*</code> variables specifies which buttons to be displayed on the MessageBox dialog
	 */
    public static final int BUTTONS_USER1 = 0;
    public static final int BUTTONS_USER2 = 1;
    public static final int BUTTONS_USER3 = 2;
    public static final int BUTTONS_OK = 3;
    public static final int BUTTONS_OKCANCEL = 4;
    public static final int BUTTONS_YESNO = 6;
    public static final int BUTTONS_YESNOCANCEL = 7;
    public static final int BUTTONS_ENTERCANCEL = 8;
    public static final int BUTTONS_RETRYCANCEL = 9;

	/**
	 * The <code>*_BUTTON</code> variables specifies which button to be pressed
	 * for the MessageBox dialog
	 */
    public static final int EMPTY_BUTTON = 0;
    public static final int OK_BUTTON = 1;
    public static final int CANCEL_BUTTON = 2;
    public static final int YES_BUTTON = 3;
    public static final int NO_BUTTON = 4;
    public static final int ENTER_BUTTON = 5;
    public static final int RETRY_BUTTON = 6;
    public static final int USER1_BUTTON = 7;
    public static final int USER2_BUTTON = 8;
    public static final int USER3_BUTTON = 9;

	/**
	 * The <code>*</code> variables specifies which type of input characters to be
	 * used for the text field in the MessageBox dialog
	 */
    public static final int ALPHA = 0;
    public static final int NUMERIC = 1;
    public static final int ALPHA_NUMERIC = 2;
    public static final int CUSTOM_ONLY = 3;

	/**
	 * The <code>WIDTH</code> variable specifies the preferred width of MessageBox dialog
	 */
    public static final int WIDTH = 380;
	/**
	 * The <code>HEIGHT</code> variable specifies the preferred height of MessageBox dialog
	 */
    public static final int HEIGHT = 150;

    //To get tool kit information
    ToolKit toolKit = new ToolKit();

    /**
     * Construct the MessageBox with default button type of BUTTONS_OK and icon
     * type of ICON_EXCLAMATION.
     * <pre>
     *
     * @param parent The parent frame
     * @param title The title of message box
     * @param msgStr The message of the message box
     */
    public MessageBox (JFrame parent, String title, String msgStr) {
		this (parent, title, msgStr, BUTTONS_OK, ICON_EXCLAMATION);
    }

	/**
	 * Constructor of MessageBox without a parent frame.
	 *
	 * @param title Title of MessageBox
	 * @param msgStr Message string of MessageBox
	 * @param buttonType Specifies the buttons to appear on MessageBox
	 * @param iconType Specifies the icons to appear on MessageBox
	 */
    public MessageBox (String title, String msgStr, int buttonType, int iconType) {
		this (null, title, msgStr, buttonType, iconType, false);
    }

	/**
     * Construct the MessageBox with specified parameters.
     * <pre>
     *
     * @param parent The parent frame
     * @param title The title of message box
     * @param msgStr The message of the message box
     * @param buttonType The <code>MessageBox.BUTTONS_* </code> values
     * @param iconType The <code>MessageBox.ICON_* </code> values
     */
    public MessageBox (JFrame parent, String title, String msgStr, int buttonType, int iconType) {
		this (parent, title, msgStr, buttonType, iconType, false);
    }

	/**
	 * Constructor of MessageBox.
	 *
	 * @param parent  Parent frame
	 * @param title Title of MessageBox
	 * @param msgStr Message string of MessageBox
	 * @param buttonType Specifies the buttons to appear on MessageBox
	 * @param iconType Specifies the icons to appear on MessageBox
	 * @param addInput Specifies whether text field should be added or not
	 */
    public MessageBox (JFrame parent, String title, String msgStr, int buttonType, int iconType, boolean addInput) {

		// With no parent frame a standalone MBFrame is built; otherwise a modal MBDialog owned by
		// the parent. Exactly one of box and dbox is non-null, and every delegating method below
		// relies on that.
		if (parent == null)
			box = new MBFrame (this, title, msgStr, buttonType, iconType, addInput);
		else
			dbox = new MBDialog (this, parent, title, msgStr, buttonType, iconType, addInput);

		//If the input box is used, initialize with alpha numeric characters with
		//the default maximum length
		if (addInput)
			setValidInput (ALPHA_NUMERIC, "", 0);

		// OK boxes without an input field are shown, waited on and disposed inside the
		// constructor. Every other combination returns unshown, and the caller must call display()
		// and dispose() itself.
		switch (buttonType) {
			case BUTTONS_OK:
				if (!addInput) {
					this.display();
					this.dispose();
				}
				break;
			case BUTTONS_USER1:
			case BUTTONS_USER2:
			case BUTTONS_OKCANCEL:
			case BUTTONS_USER3:
			case BUTTONS_RETRYCANCEL:
			case BUTTONS_YESNO:
			case BUTTONS_YESNOCANCEL:
			case BUTTONS_ENTERCANCEL:
			default:
		}
	}

	/**
	 * To display the MessageBox and wait for the selected button.
	 *
	 * <pre>
	 * return Integer value to indicate which button has been selected
	 * </pre>
	 */
	public int display() {

		// Stays 0, which is EMPTY_BUTTON, when neither window exists.
		int retStatus = 0;
		Thread waitForThr = null;
		InstallStatus stat = null;
		boolean sync = false;

		stat = toolKit.getStatus();

		// While an install status thread exists, safeSuspend is called before the box is shown and
		// safeResume afterwards, with the same thread. The current thread's name is set to this
		// class name only around the suspend call, then restored.
		if ((stat != null) && (stat.getStatusThread() != null)) {
			waitForThr = Thread.currentThread();
			String threadName = waitForThr.getName();
			waitForThr.setName(getClass().getName());
			stat.safeSuspend(Thread.currentThread());
			waitForThr.setName(threadName);
			sync = true;
		}

		if (box != null)
			retStatus = box.display();
		else if (dbox != null)
			retStatus = dbox.display();

		// sync is true only when safeSuspend was called, so safeResume never runs without a
		// matching suspend.
		if (sync == true)
		{
			if (stat != null)
			{
				stat.safeResume (waitForThr);
			}
		}

		return retStatus;
	}

	/**
	 * To set button labels with given text.
	 *
	 * <pre>
	 * </pre>
	 */
	public void setButtonLabel(int buttonType, String buttonText) {

		if (box != null)
			box.setButtonLabel(buttonType, buttonText);
		else if (dbox != null)
			dbox.setButtonLabel(buttonType, buttonText);
	}

	/**
	 * To set input text with given text.
	 *
	 * <pre>
	 * </pre>
	 */
	public void setInputText(String input) {

		if (box != null)
			box.setInputText(input);
		else if (dbox != null)
			dbox.setInputText(input);
	}

	/**
	 * To get text from input box.
	 *
	 * <pre>
	 * </pre>
	 */
	public String getInputText() {

		String input = null;

		if (box != null)
			input = box.getInputText();
		else if (dbox != null)
			input = dbox.getInputText();

		return input;
	}

	/**
	 * To set the range of valid characters and max number to be input for
	 * text field
	 *
	 * <pre>
	 * </pre>
	 */
	public void setValidInput(int validInput, String input, int maxLen) {

		if (box != null)
			box.setValidInput(validInput, input, maxLen);
		else if (dbox != null)
			dbox.setValidInput(validInput, input, maxLen);
	}

	/**
	 * To dispose the MessageBox dialog.
	 *
	 * <pre>
	 * </pre>
	 */
	public void dispose() {
		if (box != null)
			box.dispose();
		else if (dbox != null)
			dbox.dispose();
	}

	/**
	 * To get the MessageBox frame.
	 *
	 * <pre>
	 * return MessageBox frame
	 *
	 * </pre>
	 */
	public JFrame getFrame() {
		// Null when the box was built with a parent frame; getDialog is null in the opposite case.
		return box;
	}

	/**
	 * To get the MessageBox dialog.
	 *
	 * <pre>
	 * return MessageBox dialog
	 * </pre>
	 */
	public JDialog getDialog() {
		return dbox;
	}


	/*****************************************************************************************************/
	/**
		Frame for MessageBox
	*/
	static class MBFrame extends JFrame implements Runnable, WindowListener, ActionListener, KeyListener
	{
		//MessageBox used to display this frame
		private final MessageBox messageBox;

		//Variables to store button type and icon type
		private int buttonType;
		private int iconType;

		//Used to store the selected button value
		private int selectedButton;

		//Tool kit information
		public ToolKit toolKit;

		//Threads used for MessageBox
		Thread child, parent;

		//Message string, addInput boolean value, screen instance, font instances used
		String msgStr;
		boolean addInput;
		MBScreen screen;
		Font font;

		/** Constructor of MessageBox frame.
     	 * @param parent Parent MessageBox.
     	 * @param ttl MessageBox title
     	 * @param msgStr Message string to be displayed
     	 * @param bt Specifies button type (BUTTONS_USER1, BUTTONS_USER2, BUTTONS_USER3,
         *      BUTTONS_OK, BUTTONS_OKCANCEL, BUTTONS_YESNO, BUTTONS_YESNOCANCEL,
         *      BUTTONS_ENTERCANCEL, BUTTONS_RETRYCANCEL)
     	 * @param it Specifies icon type (ICON_NONE, ICON_EXCLAMATION, ICON_INFORMATION,
         *      ICON_QUESTION, ICON_ERROR)
     	 * @param addInput Specifies whether input text field to be displayed
     	 *
     	 */
		public MBFrame (MessageBox parent, String ttl, String msgStr, int bt, int it, boolean addInput) {
            // Top-level window used when no parent frame is given. display() blocks the caller on
            // its own Thread object until a button or the close box notifies it.
            super(ttl);
			this.messageBox = parent;

			// Defaults are set before the null check below, so a frame built with a null message
			// still has defined button, icon and selection values.
			buttonType = EMPTY_BUTTON;
			iconType = ICON_EXCLAMATION;
			selectedButton = EMPTY_BUTTON;
			this.addInput = false;

			//Creates the tool kit
			toolKit = new ToolKit ();

			//To display the server name on MessageBox title
			String title = toolKit.getEnvironmentParam ("SERVER_NAME");
			if (title != null)
				setTitle (title + "  " + ttl);

			//Get the font information
			font = toolKit.getFont ();

			// A null message ends construction here. child and screen then stay null, and
			// display() and the delegating methods need both.
			if (msgStr == null)
				return;

            this.msgStr = msgStr;
			this.iconType = it;
			this.buttonType = bt;
			this.addInput = addInput;

			// This thread only runs run(). A Thread can be started once, so display() can be used
			// once per frame.
			child = new Thread(this);
            addWindowListener(this);
			setFont (font);
			setIconImage (createImage ("N16.gif"));

			// MBScreen is an inner class of MessageBox, so it is created through the enclosing
			// instance.
			screen = parent.new MBScreen (this, this.msgStr, this.buttonType, this.iconType, addInput);
		}

        /**
		 * To create the image from ZipImage
		 * @param filename name of the image file
		 * @return the loaded image
		 */
        private Image createImage (String filename)
        {
            Image image = null;
            {
                image = (new ZipImage()).getImage (filename);
            }

            return image;
        }

		/**
		 * To display the MessageBox frame, and wait for the user to select the button
		 * on MessageBox frame.
		 *
		 * <pre>
		 * return Integer value to indicate which button has been selected
		 * </pre>
		 */
		public int display() {

			// parent is set only here. The notify calls in actionPerformed and windowClosing
			// synchronize on it, so those events must come after display().
			parent = Thread.currentThread();

			//Start a new thread
			child.start();

			//Let the current thread wait
            synchronized(parent) {
                // Waits on the caller's own Thread object, which the event handlers notify. An
                // interrupt ends the wait and returns whatever selectedButton holds at that
                // moment.
                try { parent.wait(); } catch (InterruptedException e) {}
            }

			// EMPTY_BUTTON when the window was closed rather than a button pressed.
			return selectedButton;
		}

		/*
		 *  Runs on the child thread to show the frame
		 */
		public void run() {

			//Set the MessageBox frame visible
			setVisible(true);

			//Focus to the MessageBox frame
			screen.requestFocus();
		}

		/**
		 * To set button labels with given text.
		 *
		 * <pre>
		 * </pre>
		 */
		public void setButtonLabel(int buttonType, String buttonText) {

			screen.setButtonLabel(buttonType, buttonText);
		}

		/**
		 * To set input text with given text.
		 *
		 * <pre>
		 * </pre>
		 */
		public void setInputText(String input) {

			screen.setInputText(input);
		}

		/**
		 * To get text from input box.
		 *
		 * <pre>
		 * </pre>
		 */
		public String getInputText() {

			return screen.getInputText();
		}

		/**
		 * To set the range of valid characters and max number to be input for
		 * text field
		 *
		 * <pre>
		 * </pre>
		 */
		public void setValidInput(int validInput, String input, int maxLen) {

			screen.setValidInput(validInput, input, maxLen);
		}

		/**
		 * To set a MessageBox frame at a center point of the screen
		 * <pre>
		 * </pre>
		 */
	  	public void setVisible(boolean b) {
			if(b) {
				// Centering example: a 380x150 window on a 1024x768 screen goes to (322, 309).
				// Width is capped at the screen width, so x is never negative. Height is not
				// capped, so a window taller than the screen gets a negative y.
				Rectangle bounds = getBounds();
				Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

				if(bounds.width > screenSize.width) {
					bounds.width = screenSize.width;
		    	}
				setLocation((screenSize.width - bounds.width)/2, (screenSize.height - bounds.height)/2);
		    }
	    	super.setVisible(b);
		}

		/**
		  * Action events
		  */
		public void actionPerformed(ActionEvent e) {

			//To get the selected button
			selectedButton = screen.actionPerformed(e);

			//To disappear MessageBox frame
			setVisible(false);

			//To resume the parent thread
			synchronized(parent) {
				// Wakes the thread blocked in display(), which then returns selectedButton.
				parent.notify();
			}
		}

		/**
		 * Key pressed event, not used
	 	 */
		public void keyPressed(KeyEvent e) {

		}

		/**
		 * Key typed event, passed on to the screen
	 	 */
		public void keyTyped(KeyEvent e) {

			// Only the input field registers this frame as a key listener, so only its keys arrive
			// here.
			screen.keyTyped(e);
		}

		/**
		 * Key released event, not used
	 	 */
		public void keyReleased(KeyEvent e) {

		}

		/**
		 * To get preferred size for MessageBox
		 * <pre>
		 * Returns preferred size for MessageBox
		 * 		</pre>
		 */
		public Dimension getPreferredSize () {
			// Sizes are floored at WIDTH x HEIGHT. For example, a natural 300x200 becomes 380x200,
			// and larger sizes pass through unchanged.
			Dimension d = super.getPreferredSize();
			if (d.height < MessageBox.HEIGHT)
				d.height = MessageBox.HEIGHT;

			if (d.width < MessageBox.WIDTH)
				d.width = MessageBox.WIDTH;

			return d;
		}

		/**
		 * To get minimum size for MessageBox
		 * <pre>
		 * Returns minimum size for MessageBox
		 * 		</pre>
		 */
		public Dimension getMinimumSize () {
			// Same WIDTH x HEIGHT floor as the preferred size.
			Dimension d = super.getMinimumSize();
			if (d.height < MessageBox.HEIGHT)
				d.height = MessageBox.HEIGHT;

			if (d.width < MessageBox.WIDTH)
				d.width = MessageBox.WIDTH;

			return d;
		}

		/**
		 * To hide the MessageBox frame and resume the waiting thread
		 * <pre>
		 * </pre>
	     */
        public void windowClosing(WindowEvent e)
        {
			// Closing the window reports EMPTY_BUTTON to the waiting caller.
			setVisible(false);
			selectedButton = EMPTY_BUTTON;
			synchronized(parent) {
				parent.notify ();
			}
        }

		/*
		 * Default implementation for WindowListener
		 */
        public void windowClosed(WindowEvent e) {}
        public void windowOpened(WindowEvent e) {}
        public void windowDeiconified(WindowEvent e) {}
        public void windowIconified(WindowEvent e) {}
        public void windowActivated(WindowEvent e) {}
        public void windowDeactivated(WindowEvent e) {}

	} //MBFrame

	/*****************************************************************************************************/
	/**
		Dialog for MessageBox
	*/
	static class MBDialog extends JDialog implements ActionListener, KeyListener
	{
		//MessageBox object used to display this dialog
		private final MessageBox messageBox;

		//Used to store the selected button value
		private int selectedButton;

		JFrame parent;

		//Screen used for this dialog
		MBScreen screen;

		/** Constructor of MessageBox dialog.
     	 * @param parent Parent MessageBox
     	 * @param parwin Parent frame
     	 * @param ttl MessageBox title
     	 * @param msgStr Message string to be displayed
     	 * @param bt Specifies button type (BUTTONS_USER1, BUTTONS_USER2, BUTTONS_USER3,
         *      BUTTONS_OK, BUTTONS_OKCANCEL, BUTTONS_YESNO, BUTTONS_YESNOCANCEL,
         *      BUTTONS_ENTERCANCEL, BUTTONS_RETRYCANCEL)
     	 * @param it Specifies icon type (ICON_NONE, ICON_EXCLAMATION, ICON_INFORMATION,
         *      ICON_QUESTION, ICON_ERROR)
     	 * @param addInput Specifies whether input text field to be displayed
     	 *
     	 */
		public MBDialog (MessageBox parent, JFrame parwin, String ttl, String msgStr, int bt, int it, boolean addInput) {
            // Modal, so setVisible(true) in display() blocks until actionPerformed hides the
            // dialog or it is closed.
            super(parwin, true);
			this.messageBox = parent;

			// Only actionPerformed changes this, so closing the dialog without a button leaves
			// EMPTY_BUTTON.
			selectedButton = EMPTY_BUTTON;
			this.parent = parwin;
			this.screen = parent.new MBScreen (this, msgStr, bt, it, addInput);

			//To display the server name in the title of a MessageBox dialog
			String title = ToolKit.getDefaultToolKit().getEnvironmentParam ("SERVER_NAME");
			if (title != null)
				setTitle (title + "  " + ttl);
			else
				setTitle (ttl);
		}

		/**
		 * To display the MessageBox dialog, and wait for the user to select the button
		 * on MessageBox dialog.
		 *
		 * <pre>
		 * return Integer value to indicate which button has been selected
		 * </pre>
		 */
		public int display () {

			//Focus to the MessageBox dialog
			screen.requestFocus();

			//Set the MessageBox dialog visible
			setVisible (true);

			//To disappear the MessageBox dialog
			setVisible (false);

			// Reached only after the modal setVisible(true) has returned, once the dialog was
			// hidden.
			return selectedButton;
		}

		/**
		 * To set input text with given text.
		 *
		 * <pre>
		 * </pre>
		 */
		public void setInputText(String input) {

			screen.setInputText(input);
		}

		/**
		 * To get text from input box.
		 *
		 * <pre>
		 * </pre>
		 */
		public String getInputText() {

			return screen.getInputText();
		}

		/**
		 * To set the range of valid characters and max number to be input for
		 * text field
		 *
		 * <pre>
		 * </pre>
		 */
		public void setValidInput(int validInput, String input, int maxLen) {

			screen.setValidInput(validInput, input, maxLen);
		}

		/**
		 * To get a preferred size for a MessageBox dialog
		 * <pre>
		 * Returns preferred size
		 * 		</pre>
		 */
		public Dimension getPreferredSize () {
			// Sizes are floored at WIDTH x HEIGHT, as in MBFrame.
			Dimension d = super.getPreferredSize();

			if (d.height < MessageBox.HEIGHT)
				d.height = MessageBox.HEIGHT;

			if (d.width < MessageBox.WIDTH)
				d.width = MessageBox.WIDTH;

			return d;
		}

		/**
		 * To get a minimum size of MessageBox dialog
		 * <pre>
		 * Returns minimum size
		 * 		</pre>
		 */
		public Dimension getMinimumSize () {

			Dimension d = super.getMinimumSize();

			if (d.height < MessageBox.HEIGHT)
				d.height = MessageBox.HEIGHT;

			if (d.width < MessageBox.WIDTH)
				d.width = MessageBox.WIDTH;

			return d;
		}

		/**
		 * To set the button label text of the MessageBox dialog
		 * <pre>
		 * </pre>
		 */
		public void setButtonLabel(int buttonType, String buttonText) {

			screen.setButtonLabel(buttonType, buttonText);
		}

		/**
		 * To set the MessageBox dialog at the center of screen
		 * <pre>
		 * </pre>
		 */
	  	public void setVisible(boolean b) {

			if (b) {
				Rectangle bounds = getBounds();
				Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

				if (bounds.width > screenSize.width) {
					bounds.width = screenSize.width;
		    	}
				// Centred the same way as the frame, with only the width capped at the screen
				// size.
				setLocation((screenSize.width - bounds.width) / 2, (screenSize.height - bounds.height) / 2);
		    }
	    	super.setVisible(b);
		}

		/**
		  * Action events
		  */
		public void actionPerformed(ActionEvent e) {

			selectedButton = screen.actionPerformed(e);
			// Hiding the modal dialog releases the setVisible(true) call in display().
			setVisible(false);
		}

		/**
		 * Key pressed event, not used
	 	 */
		public void keyPressed(KeyEvent e) {

		}

		/**
		 * Key typed event, passed on to the screen
	 	 */
		public void keyTyped(KeyEvent e) {

			screen.keyTyped(e);
		}

		/**
		 * Key released event, not used
	 	 */
		public void keyReleased(KeyEvent e) {
		}
	}

	/****************************************************************************************/
	/**
		MessageBox Screen
	*/
	class MBScreen{

		//Variables to store button type and icon type
		private int osType = Util.getOStype ();
		private int buttonType = EMPTY_BUTTON;
		private int iconType = ICON_EXCLAMATION;
		private int selectedButton = EMPTY_BUTTON;

		private MultiLineFocusLabel label = null;
		private FeButton btn1 = null;
		private FeButton btn2 = null;
		private FeButton btn3 = null;
		private JTextField input = null;

		//Variables used to store message string, MessageBox properties
		//messages, fonts
		String msgStr;
		PropertiesMsgFile mf;
		private FeImagePanel img = null;

		//A boolean value to indicate if input box should be shown
		boolean addInput = false;

		//Parent frame and dialog
		JFrame fp;
		JDialog dp;

		//Characters which can be input to the input text field
		String inputCharacters;

		//Maximum number of charachers input to the text field
		int inputMaximumLength = 500;

		//Fonts used in the MessageBox screen
		Font font = null;

		//To create the tool kit information
		ToolKit toolKit = new ToolKit ();

		/** Constructor of MessageBox screen.
     	 * @param parwin Parent frame
     	 * @param msgStr Message string to be displayed
     	 * @param bt Specifies button type (BUTTONS_USER1, BUTTONS_USER2, BUTTONS_USER3,
         *      BUTTONS_OK, BUTTONS_OKCANCEL, BUTTONS_YESNO, BUTTONS_YESNOCANCEL,
         *      BUTTONS_ENTERCANCEL, BUTTONS_RETRYCANCEL)
     	 * @param it Specifies icon type (ICON_NONE, ICON_EXCLAMATION, ICON_INFORMATION,
         *      ICON_QUESTION, ICON_ERROR)
     	 * @param addInput Specifies whether input text field to be displayed
     	 */
		public MBScreen (JFrame parwin, String msgStr, int bt, int it, boolean addInput) {

			// Builds the content shared by frame and dialog. Exactly one of fp and dp is non-null,
			// and it decides where the panel goes and which window receives button and key events.
			this.fp = parwin;
			this.dp = null;

			create (msgStr, bt, it, addInput);
		}

		/** Constructor of MessageBox screen.
     	 * @param parwin Parent dialog
     	 * @param msgStr Message string to be displayed
     	 * @param bt Specifies button type (BUTTONS_USER1, BUTTONS_USER2, BUTTONS_USER3,
         *      BUTTONS_OK, BUTTONS_OKCANCEL, BUTTONS_YESNO, BUTTONS_YESNOCANCEL,
         *      BUTTONS_ENTERCANCEL, BUTTONS_RETRYCANCEL)
     	 * @param it Specifies icon type (ICON_NONE, ICON_EXCLAMATION, ICON_INFORMATION,
         *      ICON_QUESTION, ICON_ERROR)
     	 * @param addInput Specifies whether input text field to be displayed
     	 */
		public MBScreen (JDialog parwin, String msgStr, int bt, int it, boolean addInput) {

			this.dp = parwin;
			this.fp = null;

			create (msgStr, bt, it, addInput);
		}

		/**
		 * To create the MessageBox screen.
		 */
		public void create (String msgStr, int buttonType, int iconType, boolean addInput) {

			//Create properties file instance
			try	{
				// If either call throws NullPointerException, mf becomes a new PropertiesMsgFile
				// and font stays null, so the components keep their inherited font.
				mf = toolKit.getMsgFile ();
				font = toolKit.getFont ();
			}catch (NullPointerException e) {
				mf = new PropertiesMsgFile();
			}

			this.msgStr = msgStr;
			// A null message shows as an empty label.
			if (this.msgStr == null)
				this.msgStr = new String ();

			this.buttonType = buttonType;
			this.iconType = iconType;
			this.addInput = addInput;

			//Create button2 and button3 regardless (but it may not show up)
			btn1 = new FeButton ("");
			btn2 = new FeButton ("");
			btn3 = new FeButton ("");

			JPanel cont = new JPanel(new BorderLayout(5,5));
			cont.setBorder (new EmptyBorder(10,10,5,5));

			if (fp != null) {
				fp.getContentPane().setLayout (new BorderLayout (5,5));
				fp.getContentPane().add("Center", cont);

				btn1.addActionListener ((ActionListener)fp);
				btn2.addActionListener ((ActionListener)fp);
				btn3.addActionListener ((ActionListener)fp);
			}
			else {
				dp.getContentPane().setLayout (new BorderLayout (5,5));
				dp.getContentPane().add("Center", cont);

				btn1.addActionListener ((ActionListener)dp);
				btn2.addActionListener ((ActionListener)dp);
				btn3.addActionListener ((ActionListener)dp);
			}


			//Set the button fonts
			btn1.setFont (font);
			btn2.setFont (font);
			btn3.setFont (font);

			//Place buttons on the south side of the MessageBox
			Container c = new JPanel (new FlowLayout (FlowLayout.CENTER));

			// USER types leave the labels empty for setButtonLabel. Any unlisted type falls back
			// to a single OK button.
			switch (this.buttonType)
			{
				case BUTTONS_OKCANCEL:
					btn1.setText (mf.getMessage ("FeButton.Ok"));
					c.add(btn1);
					btn2.setText (mf.getMessage ("FeButton.Cancel"));
					c.add(btn2);
					break;

				case BUTTONS_USER1:
					c.add(btn1);
					break;

				case BUTTONS_USER2:
					c.add(btn1);
					c.add(btn2);
					break;

				case BUTTONS_YESNO:
					btn1.setText (mf.getMessage ("FeButton.Yes"));
					c.add(btn1);
					btn2.setText (mf.getMessage ("FeButton.No"));
					c.add(btn2);
					break;

				case BUTTONS_USER3:
					c.add(btn1);
					c.add(btn2);
					c.add(btn3);
					break;

				case BUTTONS_YESNOCANCEL:
					btn1.setText (mf.getMessage ("FeButton.Yes"));
					c.add(btn1);
					btn2.setText (mf.getMessage ("FeButton.No"));
					c.add(btn2);
					btn3.setText (mf.getMessage ("FeButton.Cancel"));
					c.add(btn3);
					break;

				case BUTTONS_ENTERCANCEL:
					btn1.setText (mf.getMessage ("FeButton.Enter"));
					c.add(btn1);
					btn2.setText (mf.getMessage ("FeButton.Cancel"));
					c.add(btn2);
					break;

				case BUTTONS_RETRYCANCEL:
					btn1.setText (mf.getMessage ("FeButton.Retry"));
					c.add(btn1);
					btn2.setText (mf.getMessage ("FeButton.Cancel"));
					c.add(btn2);
					break;

				case BUTTONS_OK:
				default:
					btn1.setText (mf.getMessage ("FeButton.Ok"));
					c.add(btn1);
					break;
			}

			//Add button panel to MessageBox
			cont.add( c, BorderLayout.SOUTH);

			ZipImage  zip = new ZipImage ();
			Image im = null;

			switch (this.iconType)
			{
				case ICON_EXCLAMATION  :
					im = zip.getImage(ICN_EXC);
					break;

				case ICON_INFORMATION :
					im = zip.getImage(ICN_INF);
					break;

				case ICON_QUESTION :
					im = zip.getImage(ICN_QST);
					break;

				case ICON_ERROR :
					im = zip.getImage(ICN_ERR);
					break;

				default :
					im = zip.getImage(ICN_INF);
			}

			//Add icon panel to MessageBox
			if (im != null) {
				img = new FeImagePanel (im);
				Container ipanel = new JPanel(new BorderLayout(0,0));
				ipanel.add ( img, BorderLayout.NORTH);
				cont.add ( ipanel, BorderLayout.WEST);
			}

			Container p = new JPanel(new BorderLayout(0,0));

			//Add message label to MessageBox
			label = new MultiLineFocusLabel ();
			label.setText (this.msgStr);
			label.setFont (font);
			p.add( label, BorderLayout.CENTER);

			//Add input to MessageBox
			if ( addInput ) {
				// Only this field gets the key listener, so the character filtering in keyTyped
				// applies to it alone.
				input = new JTextField (20);
				if (fp != null)
					input.addKeyListener ((KeyListener)fp);
				else
					input.addKeyListener ((KeyListener)dp);


				p.add( input, BorderLayout.SOUTH);
			}

			cont.add( p, BorderLayout.CENTER);

			if (fp != null)
			{
					try
					{
						// pack is queued on the event dispatch thread, so the window is sized
						// after create returns, once all components are in place.
						SwingUtilities.invokeLater( new Runnable()
						{
							public void run()
							{
								fp.pack ();
							}
						});
					}
					catch (Exception error)
					{
						error.printStackTrace ();
					}
			}
			else if (dp != null)
			{
					try
					{
						SwingUtilities.invokeLater( new Runnable()
						{
							public void run()
							{
								dp.pack ();
							}
						});
					}
					catch (Exception error)
					{
						error.printStackTrace ();
					}
			}

		}

	 	/**
	 	 * Focus set to the MessageBox frame or dialog
	   	 */
		public void requestFocus () {

			// The input field, when present, gets focus; otherwise the first button does.
			if(input != null)
				input.requestFocus();
			else
				btn1.requestFocus();
		}

		/**
		 * To set button labels with given text.
		 *
		 * <pre>
		 * </pre>
		 */
		public void setButtonLabel(int buttonType, String buttonText) {

			// Selects the button by BUTTONS_USER1, BUTTONS_USER2 or BUTTONS_USER3 (0, 1, 2), not
			// by the USER*_BUTTON result codes. Other values only print a message.
			switch (buttonType) {
				case BUTTONS_USER1 :
					btn1.setText(buttonText);
					break;

				case BUTTONS_USER2 :
					btn2.setText(buttonText);
					break;

				case BUTTONS_USER3 :
					btn3.setText(buttonText);
					break;

				default :
					System.out.println("User button not specified");
			}
		}

		/**
		 * To set input text with given text.
		 *
		 * <pre>
		 * </pre>
		 */
		public void setInputText(String input) {

			if (this.input != null)
				this.input.setText(input);
		}

		/**
		 * To get text from input box.
		 *
		 * <pre>
		 * </pre>
		 */
		public String getInputText() {

			if (this.input != null)
				return this.input.getText();
			else
				return null;
		}

		/**
		 * To set the range of valid characters and max number to be input for
		 * text field
		 *
		 * <pre>
		 * </pre>
		 */
		public void setValidInput(int validInput, String input, int maxLen) {

			// A maxLen of 0 or less keeps the current limit.
			if (maxLen > 0)
				inputMaximumLength = maxLen;

			// Extra characters are appended to the base set, so NUMERIC with "." allows
			// "0123456789.". CUSTOM_ONLY uses the string alone. An unlisted type leaves the set
			// unchanged.
			switch (validInput) {
				case NUMERIC:
					inputCharacters = "0123456789" + input;
					break;

				case ALPHA:
					inputCharacters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz" + input;
					break;

				case CUSTOM_ONLY:
					inputCharacters = input;
					break;

				case ALPHA_NUMERIC:
					inputCharacters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789" + input;
					break;

				default:
					break;
			}
		}

	  	/**
	  	 * Selected button number is
	  	 * set according to which button is pushed
	    	 */
		public void doButton1() {

			// Result codes depend on the button type. For example, with YESNOCANCEL btn1 gives
			// YES_BUTTON, btn2 NO_BUTTON and btn3 CANCEL_BUTTON. OK, OKCANCEL and unlisted types
			// map btn1 to OK_BUTTON.
			switch (buttonType) {
				case BUTTONS_USER1 :
				case BUTTONS_USER2 :
				case BUTTONS_USER3:
					selectedButton = USER1_BUTTON;
					break;

				case BUTTONS_YESNO :
				case BUTTONS_YESNOCANCEL :
					selectedButton = YES_BUTTON;
					break;

				case BUTTONS_ENTERCANCEL :
					selectedButton = ENTER_BUTTON;
					break;

				case BUTTONS_RETRYCANCEL :
					selectedButton = RETRY_BUTTON;
					break;

				default :
					selectedButton = OK_BUTTON;
			}
		}

	  	/**
	  	 * Selected button number is
	  	 * set according to which button is pushed
	    	 */
		public void doButton2() {

			// The second button means Cancel for OKCANCEL, ENTERCANCEL and RETRYCANCEL.
			switch (buttonType) {
				case BUTTONS_USER2 :
				case BUTTONS_USER3:
					selectedButton = USER2_BUTTON;
					break;

				case BUTTONS_YESNO :
				case BUTTONS_YESNOCANCEL :
					selectedButton = NO_BUTTON;
					break;

				default :
					selectedButton = CANCEL_BUTTON;
			}
		}

	  	/**
	  	 * Selected button number is
	  	 * set according to which button is pushed
	    	 */
		public void doButton3() {

			switch (buttonType) {
				case BUTTONS_USER3 :
					selectedButton = USER3_BUTTON;
					break;

				default :
					selectedButton = CANCEL_BUTTON;
			}
			return;
		}

	  	/**
	  	 * To set a selected button variable depending on
	  	 * user's selection
	    	 */
	  	public int actionPerformed(ActionEvent e) {

			Object source = e.getSource();

			// A source other than the three buttons leaves the previous selection in place.
			if (source == btn1)
			{
				doButton1();
			}
			else if (source == btn2)
			{
				doButton2();
			}
			else if (source == btn3)
			{
				doButton3();
			}

			return selectedButton;
		}

		/**
	 	 *  Key button event to restrict valid input characters
		 */
		public void keyTyped(KeyEvent e) {

			// inputCharacters is set by MessageBox's constructor whenever the input field exists.
			if ( e.getSource() == input) {
				Character c = new Character( e.getKeyChar() );
				// A key is rejected when its character is outside inputCharacters or the caret is
				// at or past inputMaximumLength, unless it is one of the listed editing and
				// navigation keys.
				if ( ((inputCharacters.indexOf( c.toString()) == -1) ||
					   (input.getCaretPosition() >= inputMaximumLength)) && // the key is not valid or it exceeds the max length
						( ( e.getKeyCode() != KeyEvent.VK_ALT   ) &&  // allow alt key for mac
						  ( e.getKeyCode() != KeyEvent.VK_CAPS_LOCK) &&   // allow caps lock key
						  ( e.getKeyCode() != KeyEvent.VK_CONTROL) && // allow control key for mac
						  ( e.getKeyCode() != KeyEvent.VK_DELETE)&&  // allow delete key for mac
						  ( e.getKeyCode() != KeyEvent.VK_END) &&
						  ( e.getKeyCode() != KeyEvent.VK_ENTER) &&
						  ( e.getKeyCode() != KeyEvent.VK_HOME) &&
						  ( e.getKeyCode() != KeyEvent.VK_LEFT) &&
						  ( e.getKeyCode() != KeyEvent.VK_RIGHT) &&
						  ( e.getKeyCode() != KeyEvent.VK_SHIFT) &&
						  ( e.getKeyCode() != KeyEvent.VK_TAB) &&
						  ( e.getKeyChar() != KeyEvent.VK_BACK_SPACE) )) {
					// Rejected keys beep and are consumed, so the character is not inserted.
					java.awt.Toolkit.getDefaultToolkit().beep();
					e.consume();

					// On this OS type, also send a back space to remove the rejected character
					if ( osType == 1 ) {
						// For osType 1, a backspace KEY_PRESSED event is also dispatched to the
						// field to remove the rejected character.
						java.awt.event.KeyEvent k = new java.awt.event.KeyEvent( e.getComponent(),  java.awt.event.KeyEvent.KEY_PRESSED,
																			 e.getWhen(), 0,  java.awt.event.KeyEvent.VK_BACK_SPACE);
						e.getComponent().dispatchEvent( k);
					}
				}
			}
		}

    }// end MBScreen

} //End of class MessageBox
