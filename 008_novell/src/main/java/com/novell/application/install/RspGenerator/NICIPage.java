package com.novell.application.install.RspGenerator;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.Browser;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.DiskPrompter;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Qualifier;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Enumeration;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * <p> The NICI page allows the administrator to choose the path where an
 * existing NICI foundation key file resides</p>
 *
 * The page consists of:
 * - a title
 * - a NICI foundation key file path edit box
 * - a button that brings up the browser dialog to allow the user to search
 * 		for the file desired.
 * - a description panel
 */

public class NICIPage extends PropertyPanel implements ActionListener, Qualifier
{
	private final static boolean debug = false;

	private final static int MAX_PATH_SIZE = 255;
	private final static String FOLDER_GIF_IMAGE = "open24.gif";

	private Browser browser;

	/**
	* The edit field for the path
	*/
	private JTextField edit1;

	/**
	* The Browser button that puts up a browser panel when clicked on.
	*/
	private FeButton browserButton;

	/**
	* A PropertiesMsgFile object to get resources out of a properties file
	*
	* @see         com.novell.application.install.util.PropertiesMsgFile
	*/
	 PropertiesMsgFile mf;

	/**
	* The description panel of this page
	*/
	private DescriptionPanel descriptionBox;
	private MultiLineLabel descriptionLabel;
	private String description;

	/**
	 * The first nfk file found in the directory given by the path.
	 */
	String firstNICIFile = null;

	static String path;

	// Prevents opening a second browser while one is already shown
	static boolean displayedBrowser = false;

	/**
	 * The font used by the entire install
	 */
	Font font;

	/**
	 * The toolkit for the install
	 */
	ToolKit tk;

	/**
	 * The displayLocale in which this page will be displayed
	 */
	private InstallLocale displayLocale;

	/**
	 * An image used by this page
	 */
	Image image;

	/**
	 * The title of the page.
	 */
	MultiLineLabel title;

	/**
	 * Line Labels for edit fields in the panel
	 */
	JLabel label1;

	/**
	 * The zip file that contains the images we surface in the install
	 */
	ZipImage zipimg;

	Generator rspGen; // The Generator object

	/**
	* NICIPage constructor that sets up the display of the page.
	*/
	public NICIPage(Generator gen)
	{
		super("", "", "NICI");

		rspGen = gen;
		mf = new PropertiesMsgFile("Generator");

	   	tk = new ToolKit();
	   	font = tk.getFont();
		descriptionLabel = new MultiLineLabel();
		descriptionLabel.setFont(font);

		setLayout(new XmFormLayout(mf.getMessage("NICIFoundationKeyUI.LayoutConstraints")));

		setTitle(mf.getMessage("NICIFoundationKey.WindowTitle"));

		title = new MultiLineLabel(mf.getMessage("NICIFoundationKeyUI.titleText"));
		title.setFont(font);
		label1 = new JLabel(mf.getMessage("NICIFoundationKeyUI.NICILocation"));
		label1.setFont(font);

		edit1 = new JTextField(MAX_PATH_SIZE);
		edit1.setFont(font);

		ZipImage zipimg = new ZipImage();
		Image image = zipimg.getImage(FOLDER_GIF_IMAGE);

		browserButton = new FeButton(image);
		browserButton.addActionListener(this);

		descriptionBox = new DescriptionPanel(mf.getMessage("NICIFoundationKeyUI.Description", "Description"));
		descriptionBox.setFont(font);

		setLayout(new XmFormLayout(mf.getMessage("NICIFoundationKeyUI.LayoutConstraints")));
		descriptionBox.setLayout(new XmFormLayout("DescText.top=form.top+5,DescText.left=form.left+5," +
													"DescText.right=form.right-5,DescText.bottom=form.bottom-5"));
		descriptionLabel.setText(mf.getMessage("NICIFoundationKeyUI.DescriptionContents"));

		add("Title", title);
		add("TextLabel", label1);
		add("TextEdit", edit1);
		add("BrowserButton", browserButton);
		add("DescriptionBox", descriptionBox);
		descriptionBox.add("DescText", descriptionLabel);

		path = new String("");
	}

	/**
	 * This method sets the path shown in the edit field. It is taken from
	 * the response file if one is available, otherwise the default
	 * "A:\License\" is used.
	 */
	public void setPath()
	{
		ResponseFile responseFile = rspGen.getResponseFile();
		if (responseFile != null)
			path = responseFile.getString("NWI:License", "NICI Foundation Key File");

		if(responseFile != null && (path == null || path.equals("")))
			path = responseFile.getString("NWI:License", "License File");

		if (path == null || path.equals(""))
			path = new String("A:\\License\\");

		// Check to see if path is good.
		FileLocation loc = new FileLocation(path);

		// Remove it if it's an existing file that is not an nfk file.
		try {
		// An existing path that is not an nfk file is removed here; a directory is expected to
		// fail fileExists and be left in place.
		if (loc.fileExists("")) {
			if (!loc.getPath().endsWith(".nfk") && !loc.getPath().endsWith(".NFK"))
				loc.remove();
		}
		}
		catch(InstallException ex) {} // Just ignore it

		// A path already naming an nfk file is shown as is; a directory holding exactly one nfk
		// file is shown with that file appended, and anything else shows the bare path.
		if(path.endsWith(".nfk") || path.endsWith(".NFK"))
			edit1.setText(path);
		else if (!moreThanOneNICIFile(path) && (firstNICIFile != null))
			edit1.setText(path + firstNICIFile); // Show the path of the single nfk file in the directory
		else
			edit1.setText(path);
	}

	/**
	 * This method counts the NICI files in a directory and returns true if
	 * there is more than one. The first one found is kept in firstNICIFile.
	 */
	private boolean moreThanOneNICIFile(String tempPath)
	{
		// Stays true if isContainer throws; the count then stays zero and the method returns
		// false.
		boolean isDir = true;
		int numOfNICIFiles = 0;	// Number of NICI files

		// Check if the disk is inserted
		NINativeRoutines nr = new NINativeRoutines();
		// When no disk is present the directory is not listed, so firstNICIFile keeps whatever an
		// earlier call stored.
		boolean mounted = nr.isDiskInserted(tempPath);
		if (!mounted) {
			nr = null;
			return false;
		}

		FileLocation fl = new FileLocation(tempPath);
		try {
			isDir = fl.isContainer(null);

			// Since we have a container, count the nfk files that are in there
		if(isDir)
		{
			Enumeration fileList = fl.list();
			// The scan stops once a second nfk file is counted, so only "none", "one" or "more
			// than one" can be told apart.
			while (fileList.hasMoreElements() && numOfNICIFiles <=1)	// Stop when > 1 is reached
			{
				String fileName = (String)fileList.nextElement();

				if (fileName.endsWith(".nfk") || fileName.endsWith(".NFK")) {
					// firstNICIFile is never reset, so a later call on another directory still
					// reports the first file found by an earlier call.
					if (firstNICIFile == null)
						firstNICIFile = fileName;
					numOfNICIFiles++;
				 }
			}
		}

		} catch (InstallException i) {
		}

		if (numOfNICIFiles > 1)
			return true;
		else
			return false;
	}

	/**
	 * actionPerformed - Implementation of the ActionListener interface.
	 * Brings up the browser when the browser button is clicked.
	 *
	 * @param event The event that has taken place.
	 */
	public void actionPerformed(ActionEvent event)
	{
		Object src = event.getSource();

		//calls appropriate function depending on the source of the action
		if ((src == browserButton) && !displayedBrowser) {
			// The flag is static, so it is shared by every NICIPage instance, not just this one.
			displayedBrowser = true;
			clickedBrowseButton();
			displayedBrowser = false;
		}
	}

	private void clickedBrowseButton()
	{
		String newPath = edit1.getText();

		JFrame frame = tk.getCurrentFrame();
		FileLocation newFL = new FileLocation(newPath,
								new LoginPrompter(frame),
								new DiskPrompter(frame), this);

		// The wait cursor is set before the browser is built; if Browser throws, the cursor is not
		// restored.
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			String brTitle = Browser.getBrowserTitle();
        		// Create a browser and display it.
			browser = new Browser(newFL, frame, brTitle, true, mf.getMessage("NICIFoundationKeyUI.browserTitle"));

			browser.browse();

			frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			// A return value of 2 is treated as cancel, and the edit field keeps its old text.
			if (browser.returnButtonPressed() == 2) {
				return;
			} else {
				// The browse() method has no return value; the selected
				// object's path is kept in the newFL object, so we take it from there.
				 newPath = newFL.getPath();
				 if (newPath != null)
      				edit1.setText(newPath);
			}
	}

	/**
	 * Overrides from Qualifer interface.
	 *
	 * - We qualify files if they have a nfk extension.
	 * - We qualify containers of the types listed below.
	 * - We don't qualify the "Novell Network" namespace.
	 */
	public boolean qualify (Browsable browseObject, String name) throws InstallException
	{
		boolean displayName = false;

		// getType may throw InstallException, which passes straight to the browser.
		String typeStr = browseObject.getType (name);

		if (typeStr.equals ("Namespace") && name.equals ("Novell Network"))
		{

			return false;
		}

		if (typeStr.equalsIgnoreCase("File"))
		{
		// If a file ends with .nfk (or .NFK), we qualify it.
		if (name.endsWith(".nfk") || name.endsWith(".NFK"))
			displayName = true;
		else
		{
			// Catches mixed-case extensions such as ".Nfk" that the two exact checks above miss.
			String upperName = name.toUpperCase();
			if (upperName.endsWith(".NFK"))
				displayName = true;
		}
		}
		// Special treatment for Trees and Servers
		else if (browseObject.getPath() != null &&
				(browseObject.getPath().equalsIgnoreCase("NetWare://Trees") ||
				browseObject.getPath().equalsIgnoreCase("NetWare://Servers")))
			displayName = true;
		// Here we will qualify containers based on their types.
		else if (typeStr.equalsIgnoreCase("Organization") ||
			typeStr.equalsIgnoreCase("Organizational Unit") ||
			typeStr.equalsIgnoreCase("Volume") ||
			typeStr.equalsIgnoreCase("Directory") ||
			typeStr.equalsIgnoreCase("NameSpace") ||
			typeStr.equalsIgnoreCase("NDS Directory") ||
			typeStr.equalsIgnoreCase("Country") ||
			typeStr.equalsIgnoreCase("Server") ||
			typeStr.equalsIgnoreCase("fileSystem"))
		{
			displayName = true;
		}
		return displayName;
	}

	/**
	 * Overrides from Qualifer interface.
	 *
	 * @param name  Name of the object
	 */
	public String getQualifierDescription(String name)
	{
		return " ";
	}


	/**
	 * Attempt to find a valid NICI File and copy it to the target data directory
	 */
	public boolean copyNICI(String niciPath)
	{
		FileLocation fLocation = new FileLocation(niciPath);
		JFrame frame = tk.getCurrentFrame();
		CopyEngine ce; // The copy engine
		int copyStatus;
		// Shadows the static path field; only this local value is handed to rspGen.setNICIPath.
		String path = tk.getNITargetPath() + "\\data"; // destination of the nfk file
		String completedNICIPath = null;
		FileLocation copyDir = null; // Where to copy from
		FileLocation destDir = null; // Where to copy to
		String NICIFileName = null;
		String pathName = null;

		// Determine if we really got the *.nfk file, or possibly
		// we got a directory.
		try
		{
			//check if the niciPath is an nfk file
	 		 if( fLocation.fileExists(null) && !fLocation.getPath().endsWith(".nfk") &&
					!fLocation.getPath().endsWith(".NFK"))
			 {	// This is not a nfk file.
				// A file without the nfk extension is removed first, so the fileExists check below
				// then sees it as missing and the path is treated as a directory.
				fLocation.remove();
			 }

			 // Check to see if it's a directory
			 if (!fLocation.fileExists(null))
			 {

				 // Neither an nfk file nor a container: control jumps to the catch, which shows
				 // the error box and returns false.
				 if (!fLocation.isContainer(null)){
					 throw new InstallException("Can't find file or directory");}
				 Enumeration enumeration = fLocation.list();

				 // The first nfk file in listing order is used; any others in the directory are
				 // ignored.
				 while (enumeration.hasMoreElements()) {
					 String tempString = (enumeration.nextElement()).toString();
					 if (tempString.endsWith(".nfk") || tempString.endsWith(".NFK")) {
						 NICIFileName = new String(tempString);
						 break;
					 }
				 }

				 // The == "" test compares references; an empty name that is a separate String
				 // object does not match it.
				 if (NICIFileName == null || NICIFileName == "") {
					 throw new IOException("Can't find first file in directory");
				 }

				 // In the directory branch pathName has no file part, so the copy below reads
				 // NICIFileName from that directory.
				 pathName = new String(fLocation.getPath());
			 }
		       else {	/* It is a nfk file from the path */

				// Get the filename.nfk and the path
				int fileNameOffset = 0;
				int tmp = 0;

				// Find if there is a '/' and use it.
				if((tmp = niciPath.lastIndexOf('/')) > fileNameOffset) {
					 fileNameOffset = tmp;
				}

				// Find if there is a '\' and use it.
				if((tmp = niciPath.lastIndexOf('\\')) > fileNameOffset) {
					 fileNameOffset = tmp;
				}

				// The next line will take care of drivespecs - ex. c:\, and the novell drives NDS://
				if((tmp = niciPath.lastIndexOf(':')) > fileNameOffset) {
					 fileNameOffset = tmp;
				}

				 // Moves past the separator; with no separator at all the offset goes from 0 to 1
				 // and the first character is cut off the name.
				 fileNameOffset++;

				 NICIFileName = new String (niciPath.substring(fileNameOffset));
				 pathName = new String (niciPath.substring(0, fileNameOffset));
			     }

			copyDir = new FileLocation (pathName);
			destDir = new FileLocation (path);

			// Here we copy the nfk file and all NLF files
			ce = new CopyEngine();

			 // Only the nfk copy status is checked; failures when copying the NLF files below are
			 // ignored.
			 copyStatus = ce.copy(copyDir, destDir, NICIFileName, NICIFileName);
			Enumeration e = copyDir.list();
			while (e.hasMoreElements())
			{
				String licFileName = (String) e.nextElement();
				if(licFileName.endsWith(".NLF") || licFileName.endsWith(".nlf"))
				{
					ce.copy(copyDir, destDir, licFileName, licFileName);
				}
			}
			// The check comes after the NLF loop, so those files may already be copied when the
			// nfk copy has failed.
			if(copyStatus != 0)
				throw new InstallException("Copy Engine failed copy");

		} catch (Exception e)
		{
			// Any failure above, including a failed copy, ends up here; nothing is written to the
			// response file.
			new MessageBox(frame, mf.getMessage("NICIFoundationKeyUI.noNICITitle"),
									mf.getMessage("NICIFoundationKeyUI.noNICIText"), 3, 3);
			return false;
		}
		// Put the path together w/ the NICI FileName
		if (destDir.getPath().endsWith("\\"))
			path = new String (destDir.getPath() + NICIFileName);
		else
			path = new String(destDir.getPath() + Util.getFileSeparator() + NICIFileName);

		// The response file records the source location of the key, while rspGen gets the
		// destination path under the target data directory.
		if(copyDir.getPath().endsWith("\\"))
			completedNICIPath = new String(copyDir.getPath() + NICIFileName);
		else
			completedNICIPath = new String(copyDir.getPath() + Util.getFileSeparator() + NICIFileName);

		// Put the nici file into the response file
		ResponseFile rf = rspGen.getResponseFile();

		// rf is used without a null check, unlike in setPath, so a missing response file throws
		// here.
		rf.putString("NWI:License", "NICI Foundation Key File", completedNICIPath);
		rf.putString("NWI:License", "Prompt", "false");
		rf.putString("NWI:License", "License File", copyDir.getLocalPath());

		rspGen.setNICIPath(path);

		return true;
	}

	/**
	 * Handles the next button and verifies the options.
	 * @return true if all validations succeeded.
	 */
	public boolean onNext()
	{
		String path = edit1.getText();
		boolean ret = copyNICI(path);

		// The image field is never assigned; the constructor stores the image in a local of the
		// same name.
		if (image != null)
			image.flush();

		return ret;
	}

	/**
	 * Invoked when the NICI page is made visible
	 */
	public void onTop(boolean state)
	{
		// Called each time the page is shown, so the response file is read again and the edit
		// field is overwritten.
		setPath();
	}
}
