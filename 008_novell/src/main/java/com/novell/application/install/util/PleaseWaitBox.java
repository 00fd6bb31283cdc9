package com.novell.application.install.util;

import com.novell.application.install.InstallStatus;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeImagePanel;
import com.novell.application.install.ui.MultiLineFocusLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * Displays a dialog containing some text indicating to the user to
 * "Please Wait".  Typically used to indicate that the system is busy.
 * An animated image is displayed by default.
 * This class can be instantiated directly to display refernce information or can
 * be called when a time consuming activity is started.
 * 
 */
public class PleaseWaitBox extends JDialog implements Runnable {

	/**
	 * Please wait bitmap image.
	 */
	public static final String PLEASE_WAIT_IMAGE1   = "N1.gif";
	/**
	 * The frames are loaded as 1,2,3,4,5,4,3,2, so the animation runs forward and back.
	 */
	public static final String PLEASE_WAIT_IMAGE2   = "N2.gif";
	public static final String PLEASE_WAIT_IMAGE3   = "N3.gif";
	public static final String PLEASE_WAIT_IMAGE4   = "N4.gif";
	public static final String PLEASE_WAIT_IMAGE5   = "N5.gif";
	
	/**
	* These are the number of images in imageArray.
     */
	private int imageCnt = 8;	

	/**
	* Text displayed with please wait image.
	*/
	MultiLineFocusLabel intro;
	
	/**
	 * Image to display
	 */
	private FeImagePanel img = null;

    /**
     * Minimum time the window should be displayed.  Not currently used.
     */
    private int minTimeToSleep = 100;
    
	/**
	 * Parent frame to the Please Wait Box
	 */
	JFrame parent;

	/**
	 * True if dialog should be modal.
	 */
	boolean modalFlag;

	/**
	 * Message file from which string values are obtained.  PropertiesMsgFile.
	 */
	PropertiesMsgFile mf;

	/**
	* Thread for rotating the please wait image.
    */
   	Thread imageThread = null;

	/**
	* Vector to store all the bitmap images for the please wait box.
	*/
	Vector imageArray = null;

	/**
	 * Counter for  bitmap images for the please wait box.  Use as index
	 * into imageArray.
	 */ 
	int imageCounter = 0;
   
	/**
	 * Construct a new PleaseWaitBox dialog with the default title and specified text.
	 *
	 * @param txt Text displayed in the box
	 */
	public PleaseWaitBox(String txt) {
		// The empty title is replaced below. A server name, if set, is prefixed to the title.
		this(new JFrame(),"", txt, null, false);
		if (mf == null) {
			mf = new PropertiesMsgFile();
		}
		String serverName
			= ToolKit.getDefaultToolKit().
				getEnvironmentParam("SERVER_NAME");
		if(serverName!=null)
			this.setTitle( serverName + "  " +
							mf.getMessage("PleaseWaitBox.Wait"));
		else
			this.setTitle(mf.getMessage("PleaseWaitBox.Wait"));
	
	}
 
   
	/**
	 * Construct a new PleaseWaitBox dialog with specified title and text.
	 *
	 * @param ttl title of the dialog box
	 * @param txt Text displayed in the box
	 */
	public PleaseWaitBox(String ttl, String txt) {
		this(new JFrame(),ttl, txt, null, false);
	}
  
	/**
	 * Display a non modal dialog with the specified title and text and with a specified parent.
	 *
	 * @param f Parent frame.
	 * @param ttl Title of the dialog
	 * @param txt Text displayed in the box
	 */
	public PleaseWaitBox(JFrame f, String ttl, String txt) {
		this(f, ttl, txt, null, false);
	}

  /**
     * Constructor for a new PleaseWaitBox with the JFrame extension. 
     *
     * @param f JFrame associated with the dialog box.
     * @param ttl Title of the dialog
     * @param txt Text displayed in the dialog
     * @param intro_gif Introductory graphic displayed on top left hand.
     * @param modal The modal flag.
     */
    public PleaseWaitBox(JFrame f, String ttl, String txt, String intro_gif, boolean modal) {
		this(f, ttl, txt, intro_gif, modal, true);
	}
	 
    /**
     * Constructor for a new PleaseWaitBox with the JFrame extension. 
     *
     * @param f JFrame associated with the dialog box.
     * @param ttl Title of the dialog
     * @param txt Text displayed in the dialog
     * @param intro_gif Introductory graphic displayed on top left hand.
     * @param modal The modal flag.
     * @param allowCloseFlag Allow the dialog to be closed before
     * 		the processing is complete or not.
     */
	public PleaseWaitBox(JFrame f,
				String ttl,
				String txt,
				String intro_gif,
				boolean modal,
				boolean allowCloseFlag) {
	
	    super(f,modal);
	    if (! allowCloseFlag) {
			// Without allowCloseFlag the window close button does nothing, and the box stays until
			// it is disposed.
			setDefaultCloseOperation( DO_NOTHING_ON_CLOSE );
	    }
		parent = f; // Parent frame for this dialog
	    
	    /*
	     * The title of the please wait box is prefixed with the
	     * server name if one is set.
	     */
		String serverName = ToolKit.getDefaultToolKit().
				getEnvironmentParam("SERVER_NAME");
		if(serverName!=null) this.setTitle(serverName + "  " + ttl);
		else this.setTitle(ttl);

		// Message label with specified text.
		intro = new MultiLineFocusLabel(txt, 0, 0);
		intro.setSize(250, 60);
	
	    /*
	     * If an iconFileName is not set, use the default please wait bitmap
	     * and create a thread that will rotate the image.
	     */
	    if( intro_gif == null ) {
	    	imageThread = new Thread(this);
	    	intro_gif = PLEASE_WAIT_IMAGE1;
	    	// imageCnt must equal the eight images added below, because run() indexes up to
	    	// imageCnt - 1.
	    	imageArray = new Vector(imageCnt);
	    	imageArray.addElement(new ZipImage().getImage(PLEASE_WAIT_IMAGE1));
			imageArray.addElement(new ZipImage().getImage(PLEASE_WAIT_IMAGE2));
			imageArray.addElement(new ZipImage().getImage(PLEASE_WAIT_IMAGE3));
			imageArray.addElement(new ZipImage().getImage(PLEASE_WAIT_IMAGE4));
			imageArray.addElement(new ZipImage().getImage(PLEASE_WAIT_IMAGE5));
			imageArray.addElement(new ZipImage().getImage(PLEASE_WAIT_IMAGE4));
			imageArray.addElement(new ZipImage().getImage(PLEASE_WAIT_IMAGE3));
			imageArray.addElement(new ZipImage().getImage(PLEASE_WAIT_IMAGE2));
			imageCounter = 0;
	    }
	
		img = new FeImagePanel(intro_gif);
		System.out.println("After calling FeImagePanel with fileName "+intro_gif);
		img.setBackground(Color.white);
	
		// Panel for handling label and graphic -- the "please wait" dialog
		JPanel jp = new JPanel();
		jp.setLayout(new BorderLayout(20, 20));
		jp.setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));
		JPanel jp2 = new JPanel();
		jp2.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));
		jp.add(img, "West");
		jp.add(jp2, "Center");
	
		// Add the "please wait" dialog content.
		getContentPane().add(jp);
	
		// Add the label
		jp2.add(intro);
	
		// Validate and pack.
		validate();
		pack();
	
		// Determine horizontal size needed based on title.
		int sw = getFontMetrics(getFont()).stringWidth(ttl);
		// Width is taken from the title plus a fifth, plus 90. For example, a 200 pixel title
		// gives sz 240 and a width of at least 330.
		int sz = sw + (sw / 5);
		Dimension dim = this.getSize();
		if (dim.width < sz + 90) {
			dim.width = sz + 90;
		}
		// The height is grown by img.yinset on top of the packed size.
		this.setSize(dim.width, dim.height + img.yinset);
		
		/*
		 * Position the window in the center of the screen.
		 */
		Dimension sDim = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		Dimension wndSize = getSize();
			
		/*
		 * If the tool is running, put the please wait box at the
		 * location of the progress window.
		 */
		if( ToolKit.getDefaultToolKit().getStatus() != null ) {
			// While the status is set, the box sits at the progress window's location instead of
			// the screen centre.
			Point pt = InstallStatus.progress.getLocation(new Point());
			setLocation(pt.x,pt.y);
		} else {
			// Centres the box. For example, a 1024 wide screen and a 330 wide box give x = 347.
			this.setLocation((sDim.width - wndSize.width) / 2,
				(sDim.height - wndSize.height) / 2);
		}
		
		// Grad focus.
		intro.requestFocus();
	
		// Only set visible if not modal.
		if (! modal) {
			// A modal box is left for the caller to show, because setVisible(true) would block
			// inside the constructor.
			setVisible(true);
		}
		
		if( imageThread != null ) {
			// The rotation thread starts last, after the panel and images exist.
			imageThread.start();
		}
    
	}
	  
	// Change text that is displayed on label.
	public void setText(String x) {
		intro.setText(x);
	}

	/**
	 * Override setVisible so cursor will show as busy when dialog box
     * is visible and show as normal (Default) when it is not visable.
     * @param b Indicator whether setting component to visable or not.
     */
	public void setVisible(boolean b) {
		if (b) {
			// parent must not be null. Its cursor is switched to busy together with the box.
			parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		} else {
			parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		super.setVisible(b);
	}

    
	/**
	 * If this thread is used to rotate the image, it will rotate
	* on this thread of execution.
	*/
	public void run( ) {
		// The loop never ends by itself. Only the interrupt() in dispose ends
		// it.
		while(true) {
			try {
	    		Thread.sleep(250);
			}
			catch( InterruptedException e ) {
				return;
			}
			// The counter wraps from 7 back to 0.
			imageCounter++;
			if( imageCounter >= imageCnt )
				imageCounter = 0;
			img.setImage((Image)imageArray.elementAt(imageCounter));
		} 
	}
	
    /**
     * Stops the image thread and disposes the dialog on the GUI thread.
     */
	public void dispose() {
		if( imageThread != null ) {
	    	// Without this the rotation thread would keep running after the box is gone.
	    	imageThread.interrupt();
		}

		try {
			// Disposal is queued on the GUI thread, so this method returns before the dialog is
			// actually gone.
			SwingUtilities.invokeLater(new Runnable() {
					public void run() {
					    myDispose();
					}
			    });
		} catch(Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Callback so dispose is called on the GUI thread.
	 */
	public void myDispose() {
		// Restores the cursors that setVisible(true) set to busy.
		parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

		super.dispose();
	}

    


    /**
     * Set the minimum time to sleep before allowing
     * the dialog window to disappear.  This has no effect.
     * @param min The minimum time.
     */
    public void setMinTimeToSleep(int min) {
    }
}
// End of public class PleaseWaitBox extends JDialog implements Runnable {
// End of PleaseWaitBox.java
