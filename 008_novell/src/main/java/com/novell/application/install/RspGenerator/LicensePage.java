package com.novell.application.install.RspGenerator;

import com.novell.application.install.LicenseEnvelope;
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
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Qualifier;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 *  Response file generator page that gets the license file which will be installed,
 *  or records that licenses are to be installed later.
 */
public class LicensePage extends PropertyPanel implements ActionListener,
		Qualifier, ItemListener
{
	private static final boolean debug = true;
	private static final int MAX_PATH_SIZE = 255;
	private static final String FOLDER_GIF_IMAGE = "open24.gif";
	Browser browser;
	JTextField edit1;
	FeButton browserButton;
	JLabel title;
	Image image;
	ZipImage zipimg;
	DescriptionPanel descriptionBox;
	MultiLineLabel descriptionLabel;
	String description;
	JLabel label1;
	JCheckBox skipLicensesCB;		// checkbox to skip license install
	PropertiesMsgFile mf;
	boolean inMediaDialog;
	boolean installLater = false;
	public String path;			// path of the chosen .nlf file
	static boolean displayedBrowser = false;
	String niTargetPath;
	String newPath;			   // path taken from the text field when browsing
	boolean initialList;
	boolean licenseRequired = false;
	String srcFile;
	String srcPath;
	ToolKit tk;
	Generator rspGen;


	public LicensePage(Generator gen)
	{
 		super("", "", "license");
  		rspGen=gen;
		initialList = true;
		mf = new PropertiesMsgFile("Generator");
		tk = new ToolKit();
		setTitle(tk.getLicEnvScreenTitle());
		niTargetPath = tk.getNITargetPath();
		descriptionLabel = new MultiLineLabel();

		// This is the description box of the window itself.
		descriptionLabel.setFont(font);
		descriptionLabel.setText("");

		title = new JLabel(mf.getMessage("LicenseEnvelopeUI.titleText"));
		title.setFont(font);

		//edit1 is the text line of the window itself.
		label1 = new JLabel(mf.getMessage("License.LicenseLocation"));
		label1.setFont(font);
		edit1 = new JTextField(255);
		edit1.setFont(font);
		edit1.addActionListener(this);
		zipimg = new ZipImage();

		// browserButton is the normal Browse button with an open image preloaded
		image = zipimg.getImage(FOLDER_GIF_IMAGE);
		browserButton = new FeButton(image);
		browserButton.addActionListener(this);

		skipLicensesCB = new JCheckBox(mf.getMessage("LicenseEnvelopeUI.InstallWithoutLicenses"));
		skipLicensesCB.addItemListener(this);
		skipLicensesCB.setFont(font);
		skipLicensesCB.setOpaque(false);

		descriptionBox = new DescriptionPanel(mf.getMessage("TSInfoUI.description", "Description"));

		this.setLayout(new XmFormLayout(mf.getMessage("LicenseEnvelopeUI.LayoutConstraints")));
		descriptionBox.setLayout(new XmFormLayout("DescText.top=" + "form.top+1," + "DescText.left=" + "form.left+1," + "DescText.right=" + "form.right-1," + "DescText.bottom=" + "form.bottom-1"));
		this.add("Title", title);
		this.add("TextLabel", label1);
		this.add("TextEdit", edit1);
		this.add("BrowserButton", browserButton);
		this.add("DescriptionBox", descriptionBox);
		this.add("Checkbox", skipLicensesCB);
		descriptionBox.add("DescText", descriptionLabel);

		setPath();

		// The flag is true only while the constructor runs setPath.
		initialList = false;
	}

	/**
	 *  Reads the NLF path from the response file (or uses the default one),
	 *  searches a folder path for an NLF file and shows the result in the text field.
	 */
	private void setPath()
	{
		ResponseFile rf = rspGen.getResponseFile();
		path = rf.getString("NWI:License", "License File");

		// A missing entry or "none" falls back to the default folder on drive A:, which is then
		// searched for an envelope file.
		if(path == null || (path.equalsIgnoreCase("none")))
			path = new String("A:\\License\\");

        // Check if this path a filename or not.
        // If it seems to be a folder, then it needs to be scanned.
        if (!path.endsWith(".nlf") && !path.endsWith(".NLF"))
            findAllEnvelopeFiles(path);

		edit1.setText(path);
	}

	/**
	 *  Searches the given folder for the first NLF file and appends its name
	 *  to the path. It may be a file location which doesn't exist.
	 *
	 *  @param tempPath Path to search for an NLF file
	 */
	private void findAllEnvelopeFiles(String tempPath)
	{
		boolean isDir = true;
        boolean mounted = true;

        // If we are looking at A:/ then make sure the disk is mounted
		if (tempPath.startsWith("A:"))
		{
			NINativeRoutines nr = new NINativeRoutines();
			mounted = nr.isDiskInserted(tempPath);
            if (!mounted)
                return;
		}

		FileLocation fl = new FileLocation(tempPath,null,null,this);

		try
		{
			isDir = fl.isContainer(null);
            if (!isDir) return;

            Enumeration fileList = fl.list();
            for (;;)
            {
                // When no file ends in .NLF, path is left as the folder name.
                if (!fileList.hasMoreElements()) return;
                String fileName = (String) fileList.nextElement();
                // The name is uppercased before it is appended, so the path shown afterwards ends
                // in ".NLF" even when the file on disk is lowercase.
                fileName = fileName.toUpperCase();

                if (fileName.endsWith(".NLF"))
                {
                    String newPath;
							// The file listing must be a path, so append a filename
                    if ( !path.endsWith("\\") && !path.endsWith("/") )
                        newPath = new String(path + fl.getPathSeparator());
                    else
                        newPath = new String(path);

                    path = newPath + fileName;
                    return;
                }
            }
		}
		catch (Exception e1)
		{
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();

		// The flag is static, so it is shared by all instances; it stops a second browse from
		// starting while one is open. It is set back without a finally, so an exception in
		// clickedBrowseButton leaves it true.
		if ((src == browserButton) && (!displayedBrowser))
		{
			displayedBrowser = true;
			clickedBrowseButton();
			displayedBrowser = false;
		}
	}

	/**
	 *  Validate the file passed in to addFileToList.
	 *  If it's okay, copy it (and its .key file) to the target directory and return true;
	 */
	private boolean addFileToList(String newFile)
	{
		boolean alreadyInList = false;
		Object[] args = new Object[1];
		String fileName;
		char separator = '\\';
		JFrame frame = tk.getCurrentFrame();
		FileLocation fl = new FileLocation(newFile);
		boolean fileExists;

		try
		{
			if (!fl.validate(true, false))
				fileExists = false;
			else
				fileExists = fl.fileExists(null);

			if (fileExists)
				separator = fl.getPathSeparator();
		}
		catch (InstallException e)
		{
			fileExists = false;
		}							// end catch

		if (!fileExists)
		{
			args[0] = newFile;
			new MessageBox(frame, mf.getMessage("LicenseEnvelopeUI.FileNotFoundTitle"), mf.getMessage("LicenseEnvelopeUI.FileNotFoundText", args));
			return false;
		}
		// If the file is not an envelope, flag this.
		if (!newFile.endsWith(".nlf") && !newFile.endsWith(".NLF"))
		{
			args[0] = newFile;
			new MessageBox(frame, mf.getMessage("LicenseEnvelopeUI.NotEnvelopeFileTitle"), mf.getMessage("LicenseEnvelopeUI.NotEnvelopeFileText", args));
			return false;
		}

		String fileInfo[] = new String[2];

		fileInfo = getPathAndFileName(newFile, false);
		fileName = fileInfo[0];
		String dirName = fileInfo[1];

		if (fileName == null || fileName.equals("") || dirName == null || dirName.equals(""))
		{
			args[0] = newFile;
			new MessageBox(frame, mf.getMessage("LicenseEnvelopeUI.FileNotFoundTitle"), mf.getMessage("LicenseEnvelopeUI.FileNotFoundText", args));
			return false;
		}

		// Check to see if this file already exists in the target directory -
		// if so, don't copy
		try
		{
			CopyEngine ce = new CopyEngine();
			int ccode;

			// A license file that already exists in the target is not copied again and counts as
			// success (ccode 0).
			if (!(new FileLocation(niTargetPath + "/" + fileName)).fileExists())
				ccode = ce.copy(fileName, dirName, niTargetPath);
			else
				ccode = 0;

			if (ccode != 0)
			{
				args[0] = fileName;
				new MessageBox(frame, mf.getMessage("LicenseEnvelopeUI.FileCopyErrTitle"), mf.getMessage("LicenseEnvelopeUI.FileCopyErrText", args));
				return false;
			}

			// copy the corresponding *.key file if it exists
			// (assuming the .key file is in the same dir as the .nlf file)
			fileExists = true;
			// Drops the last three characters, so "SITE.NLF" becomes "SITE." and then "SITE.key";
			// the name must end in a three-letter extension.
			String actKeyFileName = fileName.substring(0, fileName.length() - 3);

			actKeyFileName = actKeyFileName.concat("key");
			// The directory part from getPathAndFileName keeps the separators of the input, and
			// the key file name is joined to it with a backslash.
			fl = new FileLocation(dirName + "\\" + actKeyFileName);

			try
			{
				fileExists = fl.fileExists(null);
			}
			catch (InstallException e)
			{
				fileExists = false;
			}

			// The return code of this copy is ignored, so a missing or failed key copy never
			// rejects the license file.
			if (fileExists)
				ce.copy(actKeyFileName, dirName, niTargetPath);
		}
		catch (InstallException e)
		{
			args[0] = fileName;
			new MessageBox(frame, mf.getMessage("LicenseEnvelopeUI.FileCopyErrTitle"), mf.getMessage("LicenseEnvelopeUI.FileCopyErrText", args));
			return false;
		}

		return true;
	}

	/**
	 *  Return the filename part of a complete pathname, or, if requested, a pure directory.
	 *
	 *  @param pathAndFile       The file or directory name complete with any path
	 *                           info
	 *
	 *  @return A String array containing the actual filename and directory name.
	 *          index 0 is the to be used as the filename, index 1 is the directory
	 */
	protected String[] getPathAndFileName(String pathAndFile, boolean isDirectory)
	{
		int lastSepIndex = 0;
		String fileInfo[] = new String[2];

		if (pathAndFile == null || pathAndFile.equals(""))
		{
			fileInfo[0] = "";
			fileInfo[1] = "";
			return fileInfo;
		}

		// Normalize the path separators so that always '/' is used.
		String fileName = new String(pathAndFile);

		fileName = fileName.replace('\\', '/');

		try
		{
			// If this is a directory
			if (isDirectory)
			{
				fileInfo[0] = "";

				// If it ended with a path separator, strip it off
				if (fileName.endsWith("/"))
					fileInfo[1] = pathAndFile.substring(0, pathAndFile.length() - 1);
				else
					fileInfo[1] = pathAndFile;

				return fileInfo;
			}
			// It must be a file - get the last '/' to find the file name.
			lastSepIndex = fileName.lastIndexOf('/');

			// A separator at index 0 (e.g. "/A.NLF") goes to the else branch, so the directory is
			// empty and addFileToList rejects the file.
			if (lastSepIndex > 0)
			{
				// The index comes from the normalized copy but the substrings come from the
				// original; both strings have the same length, since replace swaps single
				// characters.
				fileInfo[0] = pathAndFile.substring(lastSepIndex + 1);
				fileInfo[1] = pathAndFile.substring(0, lastSepIndex);
			}
			else
			{
				// Without a separator the whole name is the file, with slashes normalized, and the
				// directory is empty.
				fileInfo[0] = fileName;
				fileInfo[1] = "";
			}
		}
		catch (StringIndexOutOfBoundsException e)
		{
			return null;
		}
		return fileInfo;
	}

	public void itemStateChanged(ItemEvent evt)
	{
		if (skipLicensesCB.isSelected())
		{
			// Saves the typed path so that clearing the check box can restore it.
			path = edit1.getText();
			edit1.setText("");
			edit1.setEditable(false);
			browserButton.setEnabled(false);
			descriptionLabel.setText(mf.getMessage("LicenseEnvelopeUI.NoLicenseInstallDescription"));
			descriptionLabel.repaint();
		}
		else
		{
			edit1.setText(path);
			edit1.setEditable(true);
			browserButton.setEnabled(true);
			descriptionLabel.setText("");
		}
	}

	private void clickedBrowseButton()
	{
		newPath = edit1.getText();
		JFrame frame = tk.getCurrentFrame();
		FileLocation newFL = new FileLocation(newPath, new LoginPrompter(frame), new DiskPrompter(frame), this);

		browser = new Browser(newFL, frame, mf.getMessage("License.browserTitle"), true);

		browser.browse();

		// 2 is the cancel button
		if (browser.returnButtonPressed() == 2)
			return;

		newPath = newFL.getPath();

		if (newPath == null)
			return;

		// show the chosen NLF and its description
		edit1.setText(newPath);

		LicenseEnvelope licEnv = new LicenseEnvelope();
		try
		{
			InputStream inStream = newFL.getInputStream(null);

			licEnv.envelopeFileData = new DataInputStream(inStream);
			licEnv.parseEnvelopeHeader();
			licEnv.envelopeFileData.close();
			// The description is read through a static accessor after the header is parsed, not
			// from licEnv itself.
			descriptionLabel.setText(LicenseEnvelope.getDescription());
		}
		catch (Exception e)
		{
			descriptionLabel.setText("");
		}
	}

	/**
	 *  Lets the browser show only .nlf files and the containers that can hold them.
	 */
	public boolean qualify(Browsable browseObject, String name)
			throws InstallException
	{
		boolean displayName = false;
		String typeStr = browseObject.getType(name);

		if (typeStr.equalsIgnoreCase("File"))
		{
			// Only the exact suffixes ".nlf" and ".NLF" match; a mixed case such as ".Nlf" is
			// hidden.
			if (name.endsWith(".nlf") || name.endsWith(".NLF"))
				displayName = true;
		}
		else if (browseObject.getPath() != null && (browseObject.getPath().equalsIgnoreCase("NetWare://Trees") || browseObject.getPath().equalsIgnoreCase("NetWare://Servers")))
			displayName = true;
		else if (typeStr.equalsIgnoreCase("Organization") || typeStr.equalsIgnoreCase("Organizational Unit") || typeStr.equalsIgnoreCase("Volume") || typeStr.equalsIgnoreCase("Directory") || typeStr.equalsIgnoreCase("NameSpace") || typeStr.equalsIgnoreCase("NDS Directory") || typeStr.equalsIgnoreCase("Country") || typeStr.equalsIgnoreCase("Server") || typeStr.equalsIgnoreCase("fileSystem"))
			displayName = true;
		return displayName;
	}

	public String getQualifierDescription(String name)
	{
		// The name passed in will be the filename as specified in the browser.
		FileLocation fl = new FileLocation(name);
		LicenseEnvelope licEnv = new LicenseEnvelope();
		String desc = "";
		try
		{
			InputStream inStream = fl.getInputStream(null);
			licEnv.envelopeFileData = new DataInputStream(inStream);
			licEnv.parseEnvelopeHeader();
			licEnv.envelopeFileData.close();
			desc = LicenseEnvelope.getDescription();
			return desc;
		}
		catch (Exception e)
		{
			// Returns a single space rather than an empty string when the header cannot be read.
			return " ";
		}
	}

	/**
	 *  Validates and copies the chosen .nlf file via addFileToList(), or asks
	 *  whether to continue without licenses, and writes the result to the response file.
	 */
	public boolean onNext()
	{
		String fileName;
		Object[] args = new Object[1];
		JFrame frame = tk.getCurrentFrame();

		path = edit1.getText();
		// The field path is reassigned here, so writeResponseFile(true) below records the path as
		// typed by the user; the local path declared further down shadows it and only feeds
		// setLicensePath.
		if (path == null || path.equals("") || !addFileToList(path))
		{
			if (skipLicensesCB.isSelected())
			{
				writeResponseFile(false);
				return true;
			}
			else
			{
				MessageBox mb = new MessageBox(frame, mf.getMessage("LicenseEnvelopeUI.NoLicensesSelectedTitle"), mf.getMessage("LicenseEnvelopeUI.NoLicensesSelectedText"), 6, 1);
				int choice = mb.display();

				mb.dispose();
				// Choice 4 keeps the user on this page; choice 3 records that licenses are
				// installed later; any other choice falls through and still records the path that
				// failed validation.
				if (choice == 4)
					return false;
				else if (choice == 3)
				{
					writeResponseFile(false);
					return true;
				}
			}
		}
		String fileInfo[] = new String[2];

		fileInfo = getPathAndFileName(path, false);
		fileName = fileInfo[0];
		String dirName = fileInfo[1];
		// This local shadows the field, so the target-directory path built here goes only to
		// setLicensePath and not to the response file.
		String path = null;

		if (niTargetPath.endsWith("\\"))
			path = new String(niTargetPath + fileName);
		else
			path = new String(niTargetPath + Util.getFileSeparator() + fileName);

		rspGen.setLicensePath(path);
		writeResponseFile(true);
		if (image != null)
			image.flush();
		return true;
	}

	/**
	 *  Copies the first .nfk file found in the given directory to the target location.
	 */
	public boolean copyNICIFile(String niciPath)
	{
		FileLocation fLocation = new FileLocation(niciPath);

		boolean exceptionThrown = false;
		String exceptionDescription = new String("");
		String NICIFileName = new String("");

		try
		{
			// An existing file at niciPath is removed first; a directory is then expected at that
			// location.
			if (fLocation.fileExists(null))
			{
				fLocation.remove();
			}

			if (fLocation.isContainer(null))
			{
				Enumeration enumeration = fLocation.list();

				while (enumeration.hasMoreElements())
				{
					String tempString = enumeration.nextElement().toString();

					if (tempString.endsWith(".nfk") || tempString.endsWith(".NFK"))
					{
						NICIFileName = new String(tempString);
						break;
					}
				}
				// Copy only if an NFK file was found
				if (!fLocation.isContainer(NICIFileName) && (fLocation.fileExists(NICIFileName) == true))
				{
					System.out.println("This the first file: " + fLocation.getPath() + " " + NICIFileName);

					// Need to do a copy of this file to installers dir:
					CopyEngine ce = new CopyEngine();
					ToolKit tk = new ToolKit();

					ce.copy(fLocation, new FileLocation(tk.getNITargetPath()), NICIFileName, NICIFileName);
					return true;
				}
				else
					throw new IOException("Can't find first file in directory");
			}
			else
				throw new InstallException("Can't find file or directory");
		}
		catch (Exception e)
		{
			System.out.println("IOException thrown:" + exceptionDescription);
			return false;
		}
	}


	public void onTop(boolean isTop)
	{
		ResponseFile responseFile = rspGen.getResponseFile();
		final String NWIGroup = new String("NWI:License");
		final String InstallLicLater = new String("Install Licenses Later");
		String later = responseFile.getString(NWIGroup, InstallLicLater);
		// The flag is compared ignoring case; any other value, or none at all, reloads the license
		// path.
		if ((later != null) && (later.equalsIgnoreCase("true")))
		{
			if (debug) System.out.println("LicensePage.onTop:installLater detected");
			path = edit1.getText();
			edit1.setText("");
			edit1.setEditable(false);
			browserButton.setEnabled(false);
			descriptionLabel.setText(mf.getMessage("LicenseEnvelopeUI.NoLicenseInstallDescription"));
			descriptionLabel.repaint();
		}
		else
		{
			// setPath rereads the response file each time the page comes to the top, replacing any
			// text typed into the field.
			setPath();
			String path = edit1.getText();
			if (path == null || path.equals(""))
				return;
			FileLocation newFL = new FileLocation(path);
			LicenseEnvelope licEnv = new LicenseEnvelope();
			try
			{
				InputStream inStream = newFL.getInputStream(null);
				licEnv.envelopeFileData = new DataInputStream(inStream);
				licEnv.parseEnvelopeHeader();
				licEnv.envelopeFileData.close();
				descriptionLabel.setText(LicenseEnvelope.getDescription());
			}
			catch (Exception e)
			{
				descriptionLabel.setText("");
			}
		}
	}

	private void writeResponseFile(boolean keyfileAdded)
	{
		ResponseFile rf = rspGen.getResponseFile();

		final String NWIGroup = new String("NWI:License");
		final String InstallLicLater = new String("Install Licenses Later");
		final String LicenseFile = new String("License File");

		// Nothing is written when the generator has no response file.
		if (rf != null)
		{
			// True writes the chosen path and clears the later flag; false records that licenses
			// are installed later, with an empty file entry.
			if (keyfileAdded)
			{
				rf.putString(NWIGroup, InstallLicLater, "false");
				rf.putString(NWIGroup, LicenseFile, path);
			}
			else
			{
				rf.putString(NWIGroup, InstallLicLater, "true");
				rf.putString(NWIGroup, LicenseFile, "");
			}
		}
	}


}
