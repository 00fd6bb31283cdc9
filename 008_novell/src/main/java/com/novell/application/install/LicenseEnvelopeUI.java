package com.novell.application.install;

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

import java.awt.Cursor;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.Document;

/**
 * Wizard panel for choosing the license envelope (.nlf) files to install.
 */

  public class LicenseEnvelopeUI
            extends PropertyPanel
  	implements ActionListener, ListSelectionListener, DocumentListener, Qualifier,
  	FocusListener, ItemListener{

    /**
     * Controls nothing in the code shown; all diagnostics go to System.out unconditionally.
     */
    private static final boolean debug = true;
    private static final int MAX_PATH_SIZE = 255;
    private static final String FOLDER_GIF_IMAGE = "open24.gif";

    Browser browser;
    JTextField edit1;
    FeButton browserButton;
    FeButton addButton;
    FeButton removeButton;
    JLabel title;
    Image image;
    ZipImage zipimg;
    DescriptionPanel descriptionBox;
    MultiLineLabel descriptionLabel;
    String description;
    JLabel label1;
    MultiLineLabel licToInstallLabel;
    JList fileList;
    JScrollPane scrollPane;
    JCheckBox skipLicensesCB;
    DefaultListModel licListModel;
    Vector envListV;
    Vector licenseSourcePaths;
    PropertiesMsgFile mf;
    LicenseEnvelope licenseEnvelope;
    boolean inMediaDialog;
    /**
     * Static, so the last path the user entered or browsed to is kept across instances of this
     * panel. The constructor reads defaults only while it is still null, and onNext and the skip
     * checkbox update it.
     */
    static String path;
    /**
     * Static guard, so only one browse dialog is open at a time across all instances. It is set
     * before clickedBrowseButton runs and cleared after it returns.
     */
    static boolean displayedBrowser = false;
    String niTargetPath;
    String newPath;
    boolean initialList;
    boolean licenseRequired = false;

    /**              Constructor for the LicenseEnvelopeUI panel
    *
    */
    public LicenseEnvelopeUI( LicenseEnvelope licenseEnvelope, String resourceName, String CS) {
    	super("","",CS);
        this.licenseEnvelope = licenseEnvelope;

        licListModel = new DefaultListModel();
        initialList = true;
        envListV = new Vector();
        // licListModel, envListV and licenseSourcePaths must stay index-aligned. Entry i in each
        // describes the same envelope, so every add and remove touches all three at the same
        // index.
        licenseSourcePaths = new Vector(); // index is sync'd to licListModel []

        mf = Driver.getInstance().getMsgFile();
        ToolKit toolKit = new ToolKit();
        setHelpFile(toolKit.getLicEnvScreenHelp());
        setTitle(toolKit.getLicEnvScreenTitle());
        niTargetPath = toolKit.getNITargetPath();

        // see if this install requires a license
        ResponseFile rf = Driver.getInstance().getResponseFile();
        // Only a case-insensitive "true" makes a license mandatory. A missing key or any other
        // value leaves it optional.
        String licReq = rf.getString("NWI:License","License Required");
        if ((licReq != null) && (licReq.equalsIgnoreCase("true"))) {
            licenseRequired = true;
        }

        descriptionLabel = new MultiLineLabel();
        descriptionLabel.setFont(font);
        descriptionLabel.setText("");

        title = new JLabel(mf.getMessage("LicenseEnvelopeUI.titleText"));
        title.setFont(font);
        label1 = new JLabel(mf.getMessage("License.LicenseLocation"));
        label1.setFont(font);
        edit1 = new JTextField(MAX_PATH_SIZE);
        edit1.setFont(font);
        edit1.addActionListener(this);
        Document doc = edit1.getDocument();
        doc.addDocumentListener(this);

        // Create reference for button images
        zipimg = new ZipImage();
        // Get image for browse button
        image = zipimg.getImage(FOLDER_GIF_IMAGE);

        // Create button icon for browse button
        browserButton = new FeButton(image);
        browserButton.addActionListener(this);

        licToInstallLabel = new MultiLineLabel(mf.getMessage("LicenseEnvelopeUI.LicToInstall"));
        licToInstallLabel.setFont(font);

        fileList = new JList( licListModel );
        fileList.addListSelectionListener(this);
        fileList.addFocusListener(this);

        fileList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        fileList.setBackground(getBackground());
        fileList.setFont(font);
        scrollPane = new JScrollPane(fileList);

        addButton = new FeButton(mf.getMessage("LicenseEnvelopeUI.Add"));
        addButton.addActionListener(this);
        addButton.setFont(font);
        removeButton = new FeButton(mf.getMessage("LicenseEnvelopeUI.Remove"));
        removeButton.addActionListener(this);
        removeButton.setFont(font);

        skipLicensesCB = new JCheckBox(mf.getMessage("LicenseEnvelopeUI.InstallWithoutLicenses"));
        skipLicensesCB.addItemListener( this );
        skipLicensesCB.setFont(font);
        skipLicensesCB.setOpaque(false);

        descriptionBox = new DescriptionPanel(mf.getMessage("Column.Description", "Description"));

        // When a license is required the skip checkbox is never added, so the layout without the
        // checkbox must be used to match the components.
        if (licenseRequired) {
            setLayout(new XmFormLayout(mf.getMessage("LicenseEnvelopeUI.LayoutConstraintsNoCheckbox")));
        }
        else {
            setLayout(new XmFormLayout(mf.getMessage("LicenseEnvelopeUI.LayoutConstraints")));
        }

        // Insets the description text by one unit from each edge of its box.
        descriptionBox.setLayout(new XmFormLayout("DescText.top=form.top+1,DescText.left=form.left+1,DescText.right=form.right-1,DescText.bottom=form.bottom-1"));

        add("Title", title );
        add("TextLabel", label1);
        add("TextEdit", edit1);
        add("BrowserButton", browserButton);
        add("LicToInstall", licToInstallLabel );
        add("FileList", scrollPane);
        add("AddButton", addButton);
        add("RemoveButton", removeButton);
        add("DescriptionBox", descriptionBox);
        if (!licenseRequired) {
            add("Checkbox", skipLicensesCB);
        }

        descriptionBox.add("DescText", descriptionLabel);

        // The defaults are tried in order: response file, then the properties file, then a floppy
        // directory. The string "none" counts as unset at each step.
        if (path == null) {
            path = rf.getString("NWI:License", "License File");
            if (path == null || path.equalsIgnoreCase("none")) {
                // license file is not set in response file, check properties file
                path = mf.getMessage("NINotTranslatable.defaultLicensePath");
            }
            if (path == null || path.equalsIgnoreCase("none")) {
                // still null, use a default value
                path = new String("A:\\License\\");
            }
        }
        // A path ending in .nlf or .NLF is treated as one file. Anything else is treated as a
        // directory, and only its first envelope file is taken.
        if (!path.endsWith(".nlf") && !path.endsWith(".NLF")) {
            // path is a directory, look for an envelope file in it
            findAllEnvelopeFiles(path);
        }
        else {
            // path includes [filename].nlf
            addFileToList(path);
        }
        // Cleared after the initial load so later additions select the new list entry. During
        // construction no entry is selected.
        initialList = false;
        edit1.setText(path);

        // Disabled after setText because setText fires insertUpdate, which would otherwise leave
        // Add enabled on a freshly built panel.
        addButton.setEnabled(false);
        removeButton.setEnabled(false);
    }

    /* ----------------------< @LicenseEnvelopeUI.findAllEnvelopeFiles >----------------------*/
    /**
    *   Add the first license envelope file found in the given directory to the list.
    *
    *   @param   dirPath     directory to search
    */
    private void findAllEnvelopeFiles(String dirPath) {
        boolean diskPresent = true;
        // Only an A: path is probed for an inserted disk first. Without a disk the method returns
        // and adds nothing to the list.
        if (dirPath.startsWith("A:")) {
            diskPresent = new NINativeRoutines().isDiskInserted(dirPath);
        }
        FileLocation dirFL = new FileLocation(dirPath, null, null, this);
        if (!diskPresent) {
            return;
        }
        try {
            if (dirFL.isContainer(null)) {
                Enumeration e = dirFL.list();
                while (e.hasMoreElements()) {
                    // The name is upper-cased, so the ".NLF" test is the one that matches. The
                    // file is then added under its upper-case name.
                    String fileName = ((String)e.nextElement()).toUpperCase();
                    if (fileName.endsWith(".NLF") || fileName.endsWith(".nlf")) {
                        String dirName;
                        // The directory prefix comes from the static path, which the constructor
                        // passes in as dirPath. A separator is appended only when path does not
                        // already end in one.
                        if (path.endsWith("\\") || path.endsWith("/")) {
                            dirName = new String(path);
                        }
                        else {
                            dirName = new String(path + dirFL.getPathSeparator());
                        }
                        System.out.println("adding path " + dirName + fileName);
                        addFileToList(dirName + fileName);
                        // Stops at the first match, so at most one envelope from the directory is
                        // added.
                        return;
                    }
                }
            }
        }
        catch (InstallException ie) {
            System.out.println("LicenseEnvelopeUI.display: InstallException");
        }
    }

    /* ----------------------< @ActionListener.actionPerformed >----------------------*/
    /**
    *   Called by AWT when one of the buttons is pressed or Enter is hit in the text field.
    *   We determine which of the following has taken place :
    *   browse, remove, add
    *
    *   @param   event       AWT Event that caused us to be called
    */
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();

        /* browse1       */
        if(source == browserButton) {
         	// Only show one browser at a time.
         	if(!displayedBrowser) {
         		// The flag is set around the modal browse so a second press while the dialog is
         		// open is ignored.
         		displayedBrowser = true;
	   			clickedBrowseButton();
	   			displayedBrowser = false;
  	            ppm.setFocusOnNext();
  			}
        }
        if (source == removeButton) {
            int index = fileList.getSelectedIndex();
            if (index >= 0) {
            String fileToRemove = (String)licListModel.elementAt(index);

            try {
                System.out.println("removing " + fileToRemove + " from " + niTargetPath );
                // Removal deletes the copy made in the target directory as well as the list entry.
                // A failed delete is only logged and the entry is still removed.
                new FileLocation(niTargetPath).unlink(fileToRemove);
            }
            catch(InstallException ie) {
                System.out.println("error deleting file "+fileToRemove+" from "+niTargetPath);
            }

            licListModel.removeElementAt(index);
            envListV.removeElementAt(index);
            try {
                // Guarded so a source-path vector that has fallen out of step cannot block the
                // removal from the other two lists.
                licenseSourcePaths.removeElementAt(index); // index is sync'd to licListModel
            }
            catch (Throwable t) {
            }

            descriptionLabel.setText(new String(""));
            descriptionLabel.repaint();
            // Remove stays enabled while entries remain. Selecting an entry enables it again.
            if (licListModel.getSize() <= 0) {
                removeButton.setEnabled(false);
            }
            }
        }
        if (source == addButton || source == edit1) {
            addFileToList(edit1.getText());
        }
    }

    /* ----------------------< @LicenseEnvelopeUI.addFileToList >----------------------*/
    /**
    *   Copy the passed in license file to the target path and add it to the list
    *
    *   @param   fullFilePath    license file for the product being installed
    */
     private void addFileToList(String fullFilePath) {
        boolean valid = false;
        boolean fileExists = false;
        Object[] o = new Object[1];
        int res = (int)'\\';
        WizardFrame mainFrame = Driver.getInstance().getDriverUI();
        // Add stays disabled until the text field is edited again, so the same text is not added
        // twice by repeated presses.
        addButton.setEnabled(false);
        FileLocation fl = new FileLocation(fullFilePath);
        try {
            valid = fl.validate(true,false);
            if (valid) {
                fileExists = fl.fileExists(null);
                // separate the path and filename: find last \
                res = fullFilePath.lastIndexOf(fl.getPathSeparator());
            }
        }
        catch  (InstallException ie) {
            valid = false;
            fileExists = false;
        }

        // Both an invalid location and a missing file end here with the not-found message. An
        // InstallException during validation is treated the same way.
        if (fileExists == false) {
            o[0] = fullFilePath;
            new MessageBox(mainFrame,
                            mf.getMessage("LicenseEnvelopeUI.FileNotFoundTitle"),
                            mf.getMessage("LicenseEnvelopeUI.FileNotFoundText", o));
        }
        else {
            String null_notallowed = fl.getPath();

            if (null_notallowed.endsWith(".nlf") || null_notallowed.endsWith(".NLF")) {
            // seperate the filename from the path
            String[] PathFile = new String[2];
            boolean alreadyInstalled = false;
            // The boolean overload is used here. It splits on either slash, and entry 0 is the
            // file name while entry 1 is the directory.
            String[] fe = getPathAndFileName(null_notallowed, false);
            String fileName = fe[0];
            String dirName = fe[1];

            // A bare file name with no directory, or a path whose only slash is at position 0,
            // leaves the directory empty and is rejected.
            if (fileName == null ||
                fileName.equals("") ||
                dirName  == null ||
                dirName.equals("")) {
				// somthing went wrong here.
                System.out.println("fileName or dirName is null");
                o[0] = null_notallowed;
                new MessageBox(mainFrame,
                                mf.getMessage("LicenseEnvelopeUI.FileNotFoundTitle"),
                                mf.getMessage("LicenseEnvelopeUI.FileNotFoundText", o));
                return;
            }


            // Duplicates are detected by file name alone, ignoring case. An envelope with the same
            // name from another directory only selects the existing entry and is not copied.
            for (int i=0; i<licListModel.size(); i++) {
                if (((String)licListModel.elementAt(i)).equalsIgnoreCase(fileName)) {
                    alreadyInstalled = true;
                    fileList.setSelectedValue(licListModel.elementAt(i), true);
                    break;
                }
            }

            if (!alreadyInstalled) {
                try {
                    CopyEngine copyEngine = new CopyEngine();
                    int i = 0;
                    FileLocation targetDir = new FileLocation(niTargetPath + "/" + fileName);
                    // If the file is already in the target directory the copy is skipped. i stays
                    // 0, so the file is still listed as added.
                    if (!targetDir.fileExists()) {
                    	i = copyEngine.copy(fileName, dirName, niTargetPath);
                    	System.out.println("copying " + fileName + " at "+ dirName +" to " + niTargetPath);
                  	}

                  	if (i != 0) {
  	                  // report the copy failure
  	                  o[0] = fileName;
  	                  new MessageBox(mainFrame,
  	                                 mf.getMessage("LicenseEnvelopeUI.FileCopyErrTitle"),
  	                                 mf.getMessage("LicenseEnvelopeUI.FileCopyErrText", o));
  	               }
  	               else {
					   	// it was copied successfully. add to the list.
                        licListModel.addElement(fileName);
                        envListV.addElement(fileName);  // used to create the list fresh
                        try {
                            licenseSourcePaths.addElement(null_notallowed); // source location of the envelope file
                        }
                        catch (Throwable t) {
                        }
                        if (!initialList) { // select the last entry in the list
                            fileList.setSelectedValue(licListModel.elementAt(licListModel.size()-1), true);
                        }
                        // look for as .KEY file
                        boolean keyExists = false;
                        // Swaps the three-letter extension for "key". For example, "PROD.NLF"
                        // becomes "PROD.key", looked up in the source directory.
                        String keyPath = fileName.substring(0, fileName.length()-3 );
                        keyPath = keyPath.concat("key");
                        FileLocation keyFL = new FileLocation(dirName + "\\" + keyPath);
                        try {
                            keyExists = keyFL.fileExists(null);
                        }
                        catch  (InstallException ie) {
                            keyExists = false;
                        }
                        if (keyExists == true) {
                            System.out.println("copying " + keyPath + " to " +niTargetPath);
                            // The result of the key copy is not checked, so a failure here does
                            // not remove the envelope from the list.
                            i = copyEngine.copy(keyPath, dirName, niTargetPath);
                        }
				   	}

                    // Runs on every non-duplicate attempt, including after a reported copy
                    // failure. Its boolean result is ignored.
                    copyNICIFile( dirName);  // copy over the NICI NFK file
                }
                catch (InstallException e) {
                    e.printStackTrace();
                    System.out.println("exception copying " +fileName + " to " + niTargetPath);
                    // report the copy failure
                    o[0] = fileName;
                    new MessageBox(mainFrame,
                                    mf.getMessage("LicenseEnvelopeUI.FileCopyErrTitle"),
                                    mf.getMessage("LicenseEnvelopeUI.FileCopyErrText", o));
                }
            }
            }
            else {
                System.out.println("the entered env file is not a license file");
                o[0] = null_notallowed;
				new MessageBox(mainFrame,
                                mf.getMessage("LicenseEnvelopeUI.NotEnvelopeFileTitle"),
                                mf.getMessage("LicenseEnvelopeUI.NotEnvelopeFileText", o));
            }

        } // end fileExists
    }


      /* ----------------------< @LicenseEnvelopeUI.getPathAndFileName >----------------------*/
    /**
    *   get the path and filename separated
	*
    *   @param text - the path + file  name
    *   @param slash - which slash to use as a delimter
    *   @return String[0] is filename and String[1] is the path
    */
    private String[] getPathAndFileName(String text, char slash) {
    	// Returns entry 0 as the file name and entry 1 as the path. A slash only at index 0 yields
    	// the whole text as the file name with an empty path.
    	String[] PathFile = new String[2];
        if (text == null || text.equals("")) {
        	PathFile[0] = "";
        	PathFile[1] = "";
        	return PathFile;
    	}
    	try {
    		int slashIndex = 0;
        	slashIndex = text.lastIndexOf( slash );
			if (slashIndex > 0) {
	     		PathFile[0] = text.substring(slashIndex+1);
	            PathFile[1] = text.substring(0, slashIndex);
	        }
	        else {
	        	PathFile[0] = text;
	            PathFile[1] = "";
	        }
    	}catch (StringIndexOutOfBoundsException e) {
    		return null;
    	}
    	return PathFile;
    }

         /* ----------------------< @LicenseEnvelopeUI.getPathAndFileName >----------------------*/
     /**
     Given a fully qualified path + filename, return an array
     strings, one for the path and one for the filename.
     param inString The entire string. Path + filename.
     param isDirectory True if we are expecting only a directory.
     return String[0] is file name, String[1] is path.
     */
     protected String[] getPathAndFileName(String inString, boolean isDirectory) {

     	String[] PathFile = new String[2];
        if (inString == null || inString.equals("")) {
        	PathFile[0] = "";
        	PathFile[1] = "";
        	return PathFile;
    	}
  	    // Backslashes are normalised only to find the split point. The returned pieces are cut
  	    // from the original string, so its separators are kept. For example, "C:\lic\a.nlf" gives
  	    // {"a.nlf", "C:\lic"}.
  	    String workString = new String(inString);
        workString = workString.replace ('\\','/');

	    try {
        	if (isDirectory) {
        		PathFile[0] = "";
        		// Now we have to check to see if the last character is a "/".
        		if(workString.endsWith("/")) {
    	        // it is an array index so length -1
		            PathFile[1] = inString.substring(0, inString.length()-1);
        		}
        		else {
        			PathFile[1] = inString;
        		}
        		return PathFile;
        	}

        	int slashIndex = 0;
        	slashIndex = workString.lastIndexOf( '/' );
			if (slashIndex > 0) {
	     		PathFile[0] = inString.substring(slashIndex+1);
	            PathFile[1] = inString.substring(0, slashIndex);
	        }
	        else {
	        	// With no separator past index 0, the normalised copy is returned as the file name
	        	// and the path is empty.
	        	PathFile[0] = workString;
	            PathFile[1] = "";
	        }
    	}catch (StringIndexOutOfBoundsException e) {
    		return null;
    	}
    	return PathFile;
    }

     /* -------------------------------------------------------------------------*/
     /* -----------------------< @ItemListener.itemStateChanged >-----------------*/
     /* -------------------------------------------------------------------------*/
     /**
     The InstallWithoutLicenses checkbox was selected or deselected.
     */
     public void itemStateChanged( ItemEvent ie ) {
         // Unchecking restores the list from envListV, which keeps every added envelope while the
         // checkbox hides them. It also puts back the path saved when the box was checked.
         if (skipLicensesCB.isSelected() == false) {
             edit1.setText(path);
             edit1.setEditable(true);
             browserButton.setEnabled(true);
             addButton.setEnabled(false);
             removeButton.setEnabled(false);
             descriptionLabel.setText("");
             for (int i=0; i<envListV.size(); i++) {
                 licListModel.addElement((String)envListV.elementAt(i));
             }
         }
         else {
             // The typed path is saved in the static field so it can be restored when the box is
             // unchecked.
             path = edit1.getText();
             edit1.setText("");
             edit1.setEditable(false);
             browserButton.setEnabled(false);
             addButton.setEnabled(false);
             removeButton.setEnabled(false);
             // Only the visible model is cleared. envListV and licenseSourcePaths keep their
             // entries so they can be restored.
             licListModel.removeAllElements();

             // if demo path is specified then set the description lable
             String demoPath = mf.getMessage("NINotTranslatable.demoLicensePath");
             descriptionLabel.setText("");
             // A demo license path of "none" or no value means no license will be installed.
             // Otherwise the demo envelope will be used and the description says so.
             if (demoPath == null || demoPath.equalsIgnoreCase("none")) {
                  descriptionLabel.setText(
                    mf.getMessage("LicenseEnvelopeUI.NoLicenseInstallDescription"));
             }
             else {
                 descriptionLabel.setText(
                    mf.getMessage("LicenseEnvelopeUI.demoLicenseDescription"));
             }
             descriptionLabel.repaint();
         }
     }

    /* inherited methods for DocumentListener interface */
    public void changedUpdate(DocumentEvent DevEent) {
    }
    /**
     * Any edit to the location text re-enables Add. Removing text counts as an edit too.
     */
    public void insertUpdate(DocumentEvent DevEent) {
        addButton.setEnabled(true);
    }
    public void removeUpdate(DocumentEvent DevEent) {
        addButton.setEnabled(true);
    }

    /* ----------------------< @LicenseEnvelopeUI.clickedBrowseButton >----------------------*/
    /**
    *   Clicked the Browse Button
    */
    private void clickedBrowseButton() {
        newPath = edit1.getText();

        LoginPrompter lp;
        DiskPrompter dp;

        WizardFrame mainFrame = Driver.getInstance().getDriverUI();


        // Create object to check for files that are to be shown
        lp = new LoginPrompter(mainFrame);
        dp = new DiskPrompter(mainFrame);
        Qualifier q = this;
        // This panel is passed as the Qualifier, so the browser lists only envelope files and the
        // container types accepted by qualify.
        FileLocation fl = new FileLocation(newPath, lp, dp, q);

        mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        browser = new Browser(fl, mainFrame, mf.getMessage("License.browserTitle"), true);
        browser.browse();
        mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        // A result of 2 from the browser leaves without adding anything and without touching the
        // text field.
        if (browser.returnButtonPressed() == 2) {
            return;
        }
        newPath = fl.getPath();

        if (newPath == null) {
            return;
        }
        // Panel mgr not available when running from the command line.
        PanelManager mgr = Util.getLicenceEnvelopeUIPanelManager();
        if(mgr != null) {
        	// Disable Next while the file is being added
    		mgr.setNextEnabled(false);
		}

        mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        edit1.setText(newPath);

        addFileToList(newPath);

        mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        if(mgr != null) {
         	// Enable Next again
    		mgr.setNextEnabled(true);
      	}
  }



    /* ---------------------< $Qualifier.qualify >----------------------------*/
    /**
    *   Check to see if we should examine the name
    *   @param   browsable
    *   @param   name        entry name
    */
  public boolean qualify(Browsable browsable, String name) throws InstallException {
    boolean qualifies = false;
    String type = browsable.getType(name);
    System.out.println("qualifying name "+name + " TYPE "+type);
    // Plain files qualify only with an .nlf or .NLF suffix. Every other file is hidden.
    if  (type.equalsIgnoreCase("File")){
        if (name.endsWith(".nlf") || name.endsWith(".NLF")) {
            qualifies = true;
        }
    }
    else if (browsable.getPath() != null 
             && (browsable.getPath().equalsIgnoreCase("NetWare://Trees") 
                 || browsable.getPath().equalsIgnoreCase("NetWare://Servers"))) {
        System.out.println("Qualifier DID match one of our types, NOT Filtering");
            qualifies = true;
    }
    // These are the types of passed in names that we want to NOT filter out.
    else if  (type.equalsIgnoreCase("Organization") || type.equalsIgnoreCase("Organizational Unit") ||
       type.equalsIgnoreCase("Volume") || type.equalsIgnoreCase("Directory") ||
       type.equalsIgnoreCase("NameSpace") || type.equalsIgnoreCase("NDS Directory") ||
       type.equalsIgnoreCase("Country") || type.equalsIgnoreCase("Server") ||
       type.equalsIgnoreCase("fileSystem") ) {
           System.out.println("Qualifier DID match one of our types, NOT Filtering");
            qualifies = true;
    }
    else {
        qualifies = false;
        System.out.println("Qualifier did NOT match any of our types so it was filtered out");
    }
    return qualifies;
  }

 /**
 * Get the description from the envelope file
 */
 	public String getQualifierDescription(String licFileName) {

        // Reads only the envelope header to get its description. Any failure, including a missing
        // file, returns a single space instead of null.
        FileLocation licFile = new FileLocation(licFileName);

    	LicenseEnvelope licEnvelope = new LicenseEnvelope();
    	// Reset before parsing so a failed parse cannot show the previous envelope's description.
    	licEnvelope.description = " ";         // this is static
        try {
            InputStream isLic = licFile.getInputStream(null);
            licEnvelope.envelopeFileData = new DataInputStream(isLic);
    		licEnvelope.parseEnvelopeHeader();
    		licEnvelope.envelopeFileData.close();
	    }
	    catch (InstallException ie) {
    		System.out.println("LicenseEnvelopeUI.getQualifierDescription: InstallException");
            return " ";
        }

        catch (IOException ie) {
    		System.out.println("LicenseEnvelopeUI.getQualifierDescription: IOException");
            return " ";
		}
	    catch (NullPointerException e) {
    		System.out.println("LicenseEnvelopeUI.getQualifierDescription: NullPointerException");
    		return " ";
        }
        catch (Exception e) {
    		System.out.println("LicenseEnvelopeUI.getQualifierDescription: Exception");
            return " ";
        }
        return licEnvelope.description;
    }

  public boolean onBack() {
  	    // Going back clears the context UI of every FCL license already parsed. No licenses means
  	    // nothing to reset. Back is never blocked.
  	    Vector licenses = licenseEnvelope.getLicenses();

        if ( (licenses == null) || (licenses.size() == 0) ) {
            return true;
        }

        for(int i=0; i<licenses.size(); i++) {

            ProductLicense product = (ProductLicense) licenses.elementAt(i);

            if(product instanceof FCLLicense) {

                FCLLicense fcl = (FCLLicense) product;

                fcl.resetContextUI();
            }
        }
        return true;
  }

    /* ----------------------< @LicenseEnvelopeUI.onNext >--------------------*/
    /**
    *   Do the work if they pressed the next button
    */

    public boolean onNext() {

        String demoPath = null;
        int listSize = 0;
        int errorDialogResult = 0;
        WizardFrame mainFrame = Driver.getInstance().getDriverUI();
        ResponseFile rf = Driver.getInstance().getResponseFile();

       	// Start a new list of envelope files.
       	licenseEnvelope.startingNewListOfFiles();

       	Object[] o = null;

        // demoPath is set only when skipping is checked. When it is set, the demo envelope is
        // validated instead of the listed files.
        if (skipLicensesCB.isSelected() == true) {
         /* if demoPath is empty, then no license required, otherwise
         * get the demo license
         */
            demoPath = mf.getMessage("NINotTranslatable.demoLicensePath");
            // With no demo path, skipping means no license at all. The MLA contexts are hidden,
            // the driver's envelope is dropped and the global skip flag is set.
            if (demoPath == null || demoPath.equalsIgnoreCase("none")) {
        	 /* user chose to skip licenses, ensure that any mla default contexts that have been
			 * checked will NOT be shown in wizard
			 */
			 	setMLAContextDisplayableValue(false);

			 	Driver.getInstance().licenseEnvelope = null;
             	LicenseEnvelope.skipLicenses = true;
          	// Release the image.
          		if(image != null) {
      				image.flush();
          		}
       	   	 	return true;
            }
        }
        if (demoPath != null) {
            listSize = 1;
        }
        else {
            listSize = licListModel.size();
        }

        System.out.println("num of envelope files to validate = " + listSize);

        // An empty list blocks the user when a license is required. Otherwise they are asked: 4
        // returns to this screen and 3 continues without licenses. Any other answer falls through
        // to the checks below with nothing parsed.
        if (listSize ==0) {
            if (licenseRequired) {
                // display warning panel that license is required, don't let them pass
                new MessageBox( mainFrame,
                                mf.getMessage("LicenseEnvelopeUI.NoLicensesTitle"),
                                mf.getMessage("LicenseEnvelopeUI.NoLicensesText")).dispose();
                return false;
            }
            MessageBox mb;
            mb = new MessageBox(
                                mainFrame,
                                mf.getMessage("LicenseEnvelopeUI.NoLicensesSelectedTitle"),
                                mf.getMessage("LicenseEnvelopeUI.NoLicensesSelectedText"),
                                6,
                                1);
             errorDialogResult = mb.display();
             mb.dispose();
             if (errorDialogResult == 4) {
                // Go back to the License Screen.
                return false;
            }
            else if (errorDialogResult == 3) {
                // They must not want to use a license.
                LicenseEnvelope.skipLicenses = true;
                return true;
            }
        }


        // chck each of the selected license envelope files
        for (int i=0; i<listSize; i++) {
            FileLocation fileLoc;
            String nlPath = null;
             // if we are using the demo path, then that is the only file to check
             if (demoPath != null) {
                // The demo path is used as given, not joined to the target directory.
                nlPath = demoPath;
            }
            else {
                nlPath = (String)licListModel.elementAt(i);
                // Listed entries are validated from the copies in the target directory, not from
                // their original location.
                nlPath = new String(niTargetPath+"\\"+nlPath);
            }
            String sourcePath = null;
            try {
                // Absent source paths are tolerated. A null is passed to parseEnvelopeFile in that
                // case.
                sourcePath = (String)licenseSourcePaths.elementAt(i); // index sync'd to licListModel
            }
            catch (Throwable t) {
                // no source path for this entry
            }
           
            fileLoc = new FileLocation(nlPath);
            System.out.println("LicenseEnvelopeUI.onNext() : validating " + nlPath);

            // Any nonzero result from parsing keeps the user on this screen.
            if (licenseEnvelope.parseEnvelopeFile( fileLoc, mainFrame, sourcePath)!=0 ) {
                return false;
            }
        }
        Vector license = licenseEnvelope.getLicenses();
        // The same gate as for an empty list, applied when the parsed files produced no matching
        // licenses.
        if( (license == null) || (license.size() == 0) ) {

            if (licenseRequired) {
                // display warning panel that license is required, don't let them pass
                new MessageBox( mainFrame,
                                mf.getMessage("LicenseEnvelopeUI.NoLicensesTitle"),
                                mf.getMessage("LicenseEnvelopeUI.NoLicensesText")).dispose();
                return false;
            }

            MessageBox mb;
            // Display warning that there were no matching licenses in the selected file.
            mb = new MessageBox(
                                mainFrame,
                                mf.getMessage("LicenseEnvelopeUI.NoMatchingCertsInFileTitle"),
                                mf.getMessage("LicenseEnvelopeUI.NoMatchingCertsInFileText"),
                                6,
                                1);
            errorDialogResult = mb.display();
            mb.dispose();
            if (errorDialogResult == 4) {
                // Go back to the License Screen.
                return false;
            }
            else if (errorDialogResult == 3) {
                // They must not want to use a license.
                LicenseEnvelope.skipLicenses = true;
                return true;
            }
        }
        else {
            System.out.println("num of licenses validated = " + license.size());
        }

       	// Verify that each license has the certificates it needs.
        for(int i=0; i<license.size(); i++) {
            ProductLicense product = (ProductLicense) license.elementAt(i);
          	// Each license must confirm its certificates. The first one that fails keeps the user
          	// on this screen.
          	if(!product.checkForNeededCertificates()) {
          		return false;
        	}
        }

        // Saved only after every check has passed, so a later panel of this kind starts from this
        // location.
        path = edit1.getText();

    	// Release the image.
    	if(image != null) {
      		image.flush();
      	}

        return true;
    }

// Set the displayable value to specified value for all instances of mla context.
private void setMLAContextDisplayableValue(boolean displayableValue) {
	Vector mlaContextVector = Util.getMLAContextVector();
	if(mlaContextVector != null) {
		Object[] o = null;

		for (int i=0; i < mlaContextVector.size(); i++) {
			MLAContextUI mlaContextUI = (MLAContextUI) mlaContextVector.elementAt(i);
			if(mlaContextUI != null) {
				mlaContextUI.setDisplayableInWizard(displayableValue);
				// If it is being set to false, then set the customize screen to false also.
				// If we are setting it to true, then we don't know if the user wants it to
				// run in the wizard.
				if(!displayableValue) {
					mlaContextUI.setDisplayableInCustomize(displayableValue);
				}
			}
		}
	}
}


   /**
     * remove dirName if it is a file, then copy the first NFK file found in dirName
     * to the target path. returns success
     */
    public boolean copyNICIFile( String dirName) {

        FileLocation nfkDir = new FileLocation (dirName);
        System.out.println("LicenceEnvelopeUI copyNICIFile");

        String fileName;
        int i=0;
        boolean rmv_bad = false;
        String bad_str = new String("");
        String bad_filename = new String("");

        try {

            // If dirName names a file rather than a directory, that file is removed before the
            // directory check, which then fails.
            if ( nfkDir.fileExists(null)) {
                System.out.println ("This is a file: " + nfkDir.getPath());
                nfkDir.remove();
            }

            if (!(nfkDir.isContainer(null))) {
                System.out.println ("This is not a file or directory: " + nfkDir.getPath());
                throw new InstallException("Can't find file or directory");
            }
            System.out.println ("This is a directory: " + nfkDir.getPath());

            Enumeration e = nfkDir.list();

            String saveFileName = new String("");

            while (e.hasMoreElements()) {
                fileName = null;
                fileName = e.nextElement().toString();
                System.out.println("This is a file in the directory: " + fileName);
                // Only the first .nfk or .NFK entry is taken. With none, saveFileName stays empty
                // and the check below throws.
                if(fileName.endsWith(".nfk") || fileName.endsWith(".NFK")) {
                    saveFileName = new String(fileName);
                    System.out.println("This an NFK file!");
                    break;
                }
            }

            if ( nfkDir.isContainer(saveFileName) == true  ||
                    !(nfkDir.fileExists(saveFileName))) {
                System.out.println("This isn't a file: " + nfkDir.getPath() + " " + saveFileName);
                throw new IOException("Can't find first file in directory");
            }
            System.out.println("This the first file: " + nfkDir.getPath() + " " + saveFileName);
            CopyEngine copyApp = new CopyEngine();
            ToolKit toolKit = new ToolKit();
            System.out.println ("Filename: " + saveFileName + " path: " + nfkDir.getPath());
            // The NFK file is copied to the target path from ToolKit, under the "NICIFK" label.
            copyApp.copy( nfkDir, new FileLocation(toolKit.getNITargetPath()),
            				saveFileName,
            				"NICIFK");
        }
        catch (IOException ie) {
            rmv_bad = true;
            bad_str = ie.getMessage();
        }catch (InstallException ix) {
            rmv_bad = true;
            bad_str = ix.getMessage();
        }
        // Both failure kinds are reported only as false. The message is logged and nothing is
        // shown to the user.
        if (rmv_bad) {
            System.out.println("IOException thrown:" + bad_str);
            return false;
        }

        return true;
    }

   /*--------------------------- @ListSelectionListener.valueChanged ----------------------- */
    /**
    *   The selected entry in the list has been changed; show its description.
    */
    public void valueChanged(ListSelectionEvent e) {
        JList temp = (JList)e.getSource();

    // Selecting an entry disables Add, enables Remove and shows that envelope's description read
    // from the copy in the target directory.
    addButton.setEnabled(false);
    removeButton.setEnabled(true);

    String selected_file = (String)fileList.getSelectedValue();
    
    String desc = getQualifierDescription(new String(niTargetPath+"\\"+selected_file));
    if (desc != null) {
        descriptionLabel.setText(desc);
    }
    else {
        descriptionLabel.setText(new String(""));
    }
    descriptionLabel.repaint();
    }

    /* for Focus Listener */
    public void focusGained(FocusEvent fe) {
        /* select the first visible entry in the list */
        if (fe.getSource() == fileList ) {
            // Gaining focus selects the first visible entry, which also fires valueChanged and
            // updates the description.
            int index = fileList.getFirstVisibleIndex();
            if (index >=0) {
                fileList.setSelectedIndex(index);
            }
        }
    }

    public void focusLost(FocusEvent fe) {
    }


}
