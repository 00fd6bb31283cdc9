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
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Qualifier;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class SaveRspPage extends PropertyPanel 
   implements Qualifier, ActionListener
{
   /**
    * The maximum path string size. (Used in the text edit field.)
    */
   private static final int MAX_PATH_SIZE = 255;

   /**
    * The gif that represents the "Browse" button.
    */
   private static final String FOLDER_GIF_FILE = "open24.gif";

   /**
    * The graphical label to be displayed on the page.
    */
   private JLabel saveLabel;
   /**
    * The graphical field to be displayed on the page.
    */
   private JTextField saveEdit;
   /**
    * The graphical label to be displayed on the page.
    */
   private JLabel label1;
   /**
    * The graphical field to be displayed on the page.
    */
   private JTextField edit1;
   /**
    * The graphical label to be displayed on the page.
    */
   private JLabel descLabel;
   /**
    * The graphical text area to be displayed on the page.
    */
   private JTextArea descEdit;
   /**
    * The graphical button to be displayed on the page.
    */
   private FeButton browserButton;

   /**
    *  The image for the 'browser' button.
    */
   private Image image;
   /**
    * The PropertiesMSGFile used for the UI text.
    */
   private PropertiesMsgFile mf;

   /**
    * The message file of the tool kit, used for the browser title.
    */
   private PropertiesMsgFile dmf;

   // Keeps the browser from being opened twice at once.
   private static boolean displayedBrowser = false;
   String templateName = null;	
      
   ToolKit tk;
   
   /**
    * The generator whose response file is saved.
    */
    Generator rspGen;
    
    public SaveRspPage(Generator gen) 
    {
   	super("", "", "SaveRsp");
		
   	rspGen = gen;
		tk = new ToolKit();
		dmf = tk.getMsgFile();
		mf = new PropertiesMsgFile("Generator");
		setTitle(mf.getMessage("SaveRspPage.Title"));
		
		// BrowserButton is a 24x24 square anchored to the right edge of the form and
		// bottom-aligned with TextEdit, whose right side stops 5 pixels before it.
		String constraints = "Title.top=form.top,"
      	+ "Title.left=form.left,"
      	+ "Title.bottom=form.top+60,"
      	+ "Title.right=form.right,"

      	+ "SaveLabel.top=Title.bottom+20,"
      	+ "SaveLabel.left=Title.left,"
      	
      	+ "SaveEdit.top=SaveLabel.bottom+5,"
      	+ "SaveEdit.left=SaveLabel.left,"
      	+ "SaveEdit.right=SaveEdit.left+200,"
      	
      	+ "TextLabel.top=SaveEdit.bottom+20,"
      	+ "TextLabel.left=Title.left,"
      	+ "TextEdit.top=TextLabel.bottom+5,"
      	+ "TextEdit.left=TextLabel.left,"
      	+ "TextEdit.right=BrowserButton.left-5,"
      	
      	+ "BrowserButton.top=BrowserButton.bottom-24,"
      	+ "BrowserButton.bottom=TextEdit.bottom,"
      	+ "BrowserButton.left=BrowserButton.right-24,"
      	+ "BrowserButton.right=form.right," 
      	
      	+ "DescLabel.top=TextEdit.bottom+20,"
      	+ "DescLabel.left=Title.left,"
      	
      	+ "DescEdit.top=DescLabel.bottom+5,"
      	+ "DescEdit.left=DescLabel.left,"
      	+ "DescEdit.right=Title.right,"
      	+ "DescEdit.bottom=form.bottom";
      	      	         
		setLayout(new XmFormLayout(constraints));
		
		// Title.
		MultiLineLabel title = 
		new MultiLineLabel(
			mf.getMessage("SaveRspPage.TitleLabel"));
		title.setFont(font);		
		title.getAccessibleContext().setAccessibleName( 
			mf.getMessage("SaveRspPage.TitleLabel"));
		
		// SaveLabel.
		saveLabel =
			new JLabel(
			mf.getMessage("SaveRspPage.SaveLabel"));
		saveLabel.setFont(font);
		
		// Extension label.
		label1 =
			new JLabel(
			mf.getMessage("SaveRspPage.EditLabel"));
		label1.setFont(font);
		
		saveEdit = new JTextField(50);
		saveEdit.setFont(font);
		
		saveLabel.setLabelFor(saveEdit);
		
		edit1 = new JTextField(MAX_PATH_SIZE);
		edit1.setFont(font);
		label1.setLabelFor(edit1);
		// Default target before onTop replaces it with the generator's stored path.
		String tmp = "A:\\";		
		edit1.setText(tmp); 
		
		ZipImage zi = new ZipImage();
		
		image = zi.getImage(FOLDER_GIF_FILE);
      		
		browserButton = new FeButton(image);
		browserButton.addActionListener(this);
		browserButton.setToolTipText("Browse");
		
		// DescLabel.
		descLabel =
			new JLabel(
			mf.getMessage("SaveRspPage.DescLabel"));
		descLabel.setFont(font);
		
		// DescEdit.
		descEdit =
			new JTextArea("");
		descEdit.setEditable(true);
		descEdit.setLineWrap(true);
		descEdit.setWrapStyleWord(true);
		descEdit.setFont(font);
		
		descLabel.setLabelFor(descEdit);
		
		DescriptionPanel dp =
			new DescriptionPanel(
			mf.getMessage("TSInfoUI.description"),
			descEdit);
			
		// Layout the panel
		this.add("Title",  		title);
		
		this.add("SaveLabel", 	saveLabel);
		this.add("SaveEdit", 	saveEdit);
		this.add("TextLabel", 	label1);
		this.add("TextEdit", 	edit1);
		this.add("BrowserButton",browserButton);
		
		this.add("DescLabel",	descLabel);
		this.add("DescEdit",	dp);
		
   }
   
   public void actionPerformed(ActionEvent event)
   {
   	Object src = event.getSource();
   	
   	if ( src == browserButton) {
   		
   		if (!displayedBrowser) {
      		displayedBrowser = true;
      		// If clickedBrowseButton throws, the flag stays true and the browser can no longer be
      		// opened.
      		clickedBrowseButton();
      		displayedBrowser = false;   			
   		}
   	}
   }
   
   /**
    * Set the target directory into the text edit field.
    */
   public void onTop(boolean top)
   {
   	readResponseFile();
		saveEdit.requestFocus();
		
   }
   
   /** 
    *Validate and copy all the selected files into the directory
    */
   public boolean onNext()
   {
   	return writeResponseFile(); 
   }
   
   /**
    * <p>Displays a directory browser for the user to select the destination 
    * directory. </p>
    */
   private void clickedBrowseButton()
   {
      // Get the path from the edit field.
      String newPath = edit1.getText();

      // Set up the FileLocations for the browser.
      FileLocation newFL = new FileLocation(newPath, new LoginPrompter(tk.getCurrentFrame()), 
             new DiskPrompter(tk.getCurrentFrame()), this);
      
      // The wait cursor covers only the browse call; an exception there would leave it set.
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      
      // Display the browser.
      Browser browser = new Browser(newFL, tk.getCurrentFrame(), dmf.getMessage("NiSetup.BrowserTitle"), false);
      browser.browse();
      
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

      // Reads the selected path again inside the try below; a null path leaves the edit field
      // unchanged.
      newPath = newFL.getLocalPath();
      
      try 
      {
      	// get the selected path from the browser.
        newPath = newFL.getLocalPath();

   		// set the found path into the edit box.
        if (newPath != null)
   			edit1.setText(newPath);      
        
      } catch (Exception e) 
      {
        templateName = null;
      }
   }
   
   /**
    * <p>Return true if the input browsable is a container.</p>
    */
   public boolean qualify(Browsable browseObject, String name)
      throws InstallException
   {
      boolean displayName = false; // assume will not display it.

      // The value returned by getType is discarded; only isContainer decides the result, so only
      // containers are listed in the browser.
      browseObject.getType(name);

      if (browseObject.isContainer(name) == true)
      {
         displayName = true;
      }

      return displayName;
   }
   
   /**
    * <p>Return an empty string for the Qualifier button message.</p>
    */
   public String getQualifierDescription(String name)
   {
      return "";
   }
   
   private void readResponseFile()
   {
   	ResponseFile rf = rspGen.getResponseFile();
   	saveEdit.setText(rspGen.getResponseFileName());
   	edit1.setText(rspGen.getResponseFilePath());
   	
   	// Assumes the generator always has a response file; a null one throws here.
   	descEdit.setText(rf.getDescription());
   }
   
   private boolean writeResponseFile()
   {
   	int copyRetVal;
   	FileLocation old;
   	
   	String oldPath = rspGen.getResponseFilePath();
   	String oldName = rspGen.getResponseFileName();
   	CopyEngine copyEngine = new CopyEngine();

   	ResponseFile rf = rspGen.getResponseFile();
   	// The description is stored with an empty DescriptionID each time the file is saved.
   	rf.putString("Initialization", "Description", descEdit.getText());
   	rf.putString("Initialization", "DescriptionID", "");
   	
      // Get the new path and filename entered in the edit field.
   	String file = saveEdit.getText();
		String path = edit1.getText();
		FileLocation newp = new FileLocation(path);
					
		try 
		{
   		// The path variable is reused: the user's target was already captured in newp, and from
   		// here on path holds source paths.
   		path = rspGen.getLicensePath();
   		String lfile;
		
			// The license file is optional and copied only when a path is set; the NICI key below
			// is always copied.
			if (path != null && !path.equals("") ) {
   			old = new FileLocation(path);
   			// The last element is taken as the file name and then removed, so old names only the
   			// source directory; for a path of the form dir\\key.nfk, lfile is key.nfk and old is
   			// dir.
   			lfile = old.getLastName(); 
   			old.removeLastElement();
				
   			// Copy License File to destination
				copyRetVal = copyEngine.copy(old, newp, lfile, lfile);
   			// Update the response file.
   			rf.putString("NWI:License", "License File", (newp.getLocalPath() + "\\" + lfile));
   		}

   		path = rspGen.getNICIPath();

   		old = new FileLocation(path);
   		lfile = old.getLastName(); 
   		old.removeLastElement();
			
         // Copy NICI File to destination
			copyRetVal = copyEngine.copy(old, newp, lfile, lfile);
         // Update the response file.
   		rf.putString("NWI:License", "NICI Foundation Key File", (newp.getLocalPath() + "\\" + lfile));

         // Validate response file contents.
         validateResponseFile(rf);
         // Remove nulls from respone file.
         rf.putString(null, null, null);

         // Copy Response File to destination
         old = new FileLocation(oldPath);
                              
         // The response file is copied under the name typed by the user, so the target name can
         // differ from the source name oldName.
         copyRetVal = copyEngine.copy(old, newp, oldName, file);
			
			// Only this copy's result is checked; a failure in the license or NICI copies goes
			// unreported here.
			if (copyRetVal != 0) {
            Object[] args = new Object[2];                               
            args[0] = (oldPath + "\\"  + oldName);
            args[1] = (newp.getLocalPath() + "\\" + file);
              
            PropertiesMsgFile mf = 
                  new PropertiesMsgFile("NIMsg");
				// Turned into an exception so the single catch below shows the error and keeps the
				// wizard on this page.
				throw new Exception(
                mf.getMessage("FileGroup.ScriptCopyError", args));				
   		}

		return true;
		
		} catch (Exception e) 
      {
			PropertiesMsgFile mf = 
         	new PropertiesMsgFile("NIMsg");
   		MessageBox messageBox =
         	new MessageBox(
            tk.getCurrentFrame(),
            mf.getMessage("Driver.ErrorTitle"),
            "Error "+ e.getMessage());
			
			// Returning false keeps the wizard on this page so the user can change the path and
			// try again.
			return false;
		}
   }
   
   public void validateResponseFile(ResponseFile rf)
   {
   	// Each key is set only when missing or empty, so values already in the file are never
   	// overwritten.
   	if (rf == null) return;
   	
   	// The defaults form a chain of node names: DestinationNode names HealthChecks, which names
   	// NetWare Services, which lists NetWare OS and NWUpdateGroup, each filled in turn.
   	String tmp1 = rf.getString("Selected Nodes", "DestinationNode");
   	if ( (tmp1 == null) || (tmp1.equals("")) )
   	rf.putString("Selected Nodes", "DestinationNode", 
   		"HealthChecks");
		
   	tmp1 = rf.getString("Selected Nodes", "HealthChecks");
		if ( (tmp1 == null) || (tmp1.equals("")) )
   	rf.putString("Selected Nodes", "HealthChecks", 
   		"NetWare Services");
   	
   	tmp1 = rf.getString("Selected Nodes", "NetWare Services");
		if ( (tmp1 == null) || (tmp1.equals("")) )
   	rf.putString("Selected Nodes", "NetWare Services", 
   		"NetWare OS,Patterns,Products,NWUpdateGroup");
   	
		tmp1 = rf.getString("Selected Nodes", "NetWare OS");
		if ( (tmp1 == null) || (tmp1.equals("")) )
   	rf.putString("Selected Nodes", "NetWare OS", 
   		"NetWare65OS,NICI,Protocols,Time Zone,DS_Install,LicensePrompt,W0 install,DOS_INST,SYS_INST");

      tmp1 = rf.getString("Selected Nodes", "NWUpdateGroup");
      if ( (tmp1 == null) || (tmp1.equals("")) )
         rf.putString("Selected Nodes", "NWUpdateGroup", "NWUpdate");
		
   }
   
}
