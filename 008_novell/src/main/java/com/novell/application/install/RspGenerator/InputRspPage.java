/*
 * Lets the user pick an existing .ni or .rsp file and turns it into the generator's working
 * response file. The browse button opens a Browser that calls this page's qualify to list only
 * containers and matching files. The chosen path goes into the text field, and the file's
 * description is shown below it. onNext copies the named file into the toolkit's target path as
 * response.rsp, or opens that file as new when the field is empty, and hands it to the Generator.
 * onTop refills the field from the Generator's current file.
 */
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
import java.util.BitSet;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 ** Browses for an input rsp file for reading, and not overwriting or creating
 ** the given rsp file.
 */

public class InputRspPage extends PropertyPanel 
  implements Qualifier, ActionListener {

    /** Column count of the path text field. */
    private static final int MAX_PATH_SIZE = 255;

    /** Name of the image file for the graphic button. */
    private static final String FOLDER_GIF_FILE = "open24.gif";


    /**
     ** Label for the response file path field.
     */
    private JLabel editLabel;

    /**
     * Holds the response file path; it is read by onNext and getRspLocation, and written by a
     * browse and by onTop.
     */
    private JTextField pathEdit;
    private FeButton browserButton;

    private Image image;

    /**
     * Messages from the "Generator" file, used for the page title and labels.
     */
    private PropertiesMsgFile mf;

    /**
     * The toolkit's message file, source of the description column header and the browser title.
     */
    private PropertiesMsgFile dmf;

    private DescriptionPanel descriptionBox;

    /**
     * Shows the description read from the selected file by getQualifierDescription; it stays empty
     * until a file is browsed or onTop runs.
     */
    private MultiLineLabel descriptionLabel;
     /**
     ** Flags if the browser button is being displayed (originates the browser
     ** component) so as not to allow it to be displayed more than once at
     ** any given time.
     */
    private static boolean displayedBrowser = false;

    /**
     * Receives the opened response file in onNext and supplies its path and name back in onTop.
     */
    Generator rspGen;
    /**
     * Last name of the location picked in the browser, or null when reading it back failed.
     */
    String templateName = null;

    ToolKit tk = new ToolKit();

    public InputRspPage(Generator gen) {
        super("", "", "inputRsp");

        dmf = tk.getMsgFile();
        mf = new PropertiesMsgFile("Generator");
        rspGen = gen;

        setTitle(mf.getMessage("InputRspPage.Title"));
    
        // The names on the left of each '=' must match the names used in the add calls below. The
        // browse button is a 24 by 24 square pinned to the right edge, with its bottom level with
        // the text field, which stretches to 5 pixels short of it. The description box takes all
        // the space below, down to the bottom of the form.
        String constraints =
            "Title.top=form.top,Title.left=form.left,Title.bottom=form.top+30," + 
            "Title.right=form.right," + 
            "TextLabel.top=Title.bottom+20,TextLabel.left=Title.left," +
            "TextEdit.top=TextLabel.bottom+5,TextEdit.left=TextLabel.left," + 
            "TextEdit.right=BrowserButton.left-5," +
            "BrowserButton.top=BrowserButton.bottom-24," +
            "BrowserButton.bottom=TextEdit.bottom," +
            "BrowserButton.left=BrowserButton.right-24," +
            "BrowserButton.right=form.right," +
            "Description.top=TextEdit.bottom+10," +
            "Description.left=Title.left," +
            "Description.right=Title.right," +
            "Description.bottom=form.bottom";

        setLayout(new XmFormLayout(constraints));

        MultiLineLabel title =
            new MultiLineLabel(mf.getMessage("InputRspPage.TitleLabel"));
        title.setFont(font);
        title.getAccessibleContext().setAccessibleName(
                mf.getMessage("InputRspPage.TitleLabel"));

        editLabel = new JLabel(mf.getMessage("InputRspPage.EditLabel"));
        editLabel.setFont(font);
        pathEdit = new JTextField(MAX_PATH_SIZE);
        pathEdit.setFont(font);
        editLabel.setLabelFor(pathEdit);
    
        // Starting text shown before any browse or onTop; onNext treats only an empty field as a
        // request for a new file.
        String tmp = "C:\\";
        pathEdit.setText(tmp);

        ZipImage zi = new ZipImage();

        image = zi.getImage(FOLDER_GIF_FILE);
        browserButton = new FeButton(image);
        browserButton.addActionListener(this);
        // No action command is set; actionPerformed tells the button apart by comparing the event
        // source.
        browserButton.setToolTipText("Browse");

        descriptionLabel = new MultiLineLabel();
        descriptionLabel.setFont(font);
        descriptionLabel.setText("");

        descriptionBox = new DescriptionPanel(dmf.getMessage
                ("Column.Description"), descriptionLabel);
        descriptionBox.setFont(font);

        add("Title", title);
        add("TextLabel", editLabel);
        add("TextEdit", pathEdit);
        add("BrowserButton", browserButton);
        add("Description", descriptionBox);
    }
   
    /**
     ** Method called by <B>ActionEvents</B> to handle components
     **
     ** @param event to process.
     */
    public void actionPerformed(ActionEvent event) {    
        Object src = event.getSource();
        if (src == browserButton) {
            // The flag is static, so every instance of this page shares it, and a click while the
            // browser is open is ignored. It is cleared only after clickedBrowseButton returns.
            if (!displayedBrowser) {
                displayedBrowser = true;
                clickedBrowseButton();
                displayedBrowser = false;
            }
        }
    }

    /**
     ** Picks out the rsp filename from the textfield.
     **
     ** @return Newfile name .
     */
    public String getRspLocation() {
        // Returns the raw field text, not the copied name that onNext opens.
        return pathEdit.getText();
    }



   /* Copies the chosen file into the install directory and opens it as the
      response file. */
    public boolean onNext() {
        String path = pathEdit.getText();
        String name = null;
        ResponseFile rf = null;
        
        CopyEngine ce = new CopyEngine();
        ToolKit tk = new ToolKit();
        FileLocation dfl = 
            new FileLocation(tk.getNITargetPath());
        // Fixed name the copy gets in the target directory, and the name handed to the Generator.
        String rspFileName = "response.rsp";
        boolean newFile = true;
        // An empty field skips the copy, and newFile stays true, so the ResponseFile below is
        // initialised as new.
        if (path != null && !path.equals("")) {
            newFile = false;
            try {
                // getLastName gives the source name for the copy, and removeLastElement leaves
                // newFL at its container, which becomes the copy source.
                FileLocation newFL = new FileLocation(path);
                name = newFL.getLastName();
                newFL.removeLastElement();
                path = newFL.getLocalPath();
                // The copy result is checked only after the attributes are set. Any nonzero value
                // becomes an exception carrying the Driver.NoResponseFile text, which the catch
                // below replaces with the generic error box.
                int copyRetVal = ce.copy(newFL, dfl, name, rspFileName);
                // Bits 1 through 4 are set on the copied file's stream attributes through dfl.
                BitSet newAttrs = new BitSet();
                newAttrs.set(3);
                newAttrs.set(4);
                newAttrs.set(1);
                newAttrs.set(2);
                dfl.setStreamAttributes(rspFileName, newAttrs);
                if (copyRetVal != 0) {
                    Object [] args = new Object[1];
                    args[0] = name;
                    
                    PropertiesMsgFile nimMsg = new 
                    PropertiesMsgFile("NIMsg");
                    String message = nimMsg.getMessage("Driver.NoResponseFile",
                                                       args);
                    throw new Exception(message);
                }
          
            }
            catch (Exception e) {
                // Any failure in the copy, including a nonzero copy result, shows one error box
                // and keeps the user on this page by returning false.
                System.out.println("Exception in inputRspPage " + 
                                e.getMessage());
                PropertiesMsgFile nimMsg = new 
                PropertiesMsgFile("NIMsg");
                new MessageBox(tk.getCurrentFrame(),
                               nimMsg.getMessage("Driver.ErrorTitle"),
                               nimMsg.getMessage("Driver.NoRspFile"),
                               3, 3);
                return false;
            }
        } 
        // Reached both for a copied file and for an empty field; in both cases the file opened is
        // response.rsp in the target directory.
        try {
            // Example: a target path of C:\NI gives C:\NI\response.rsp.
            rf = new ResponseFile(dfl.getLocalPath() + "\\" + rspFileName);
            rf.initialize(newFile, false);
            // The Generator receives the directory and the file name separately; onTop later joins
            // them again with a backslash.
            rspGen.setResponseFile(rf, dfl.getLocalPath(), rspFileName);
            return true;
        }    
        catch (Exception e) {
            System.out.println("Exception in inputRspPage " + 
                                e.getMessage());
            PropertiesMsgFile nimMsg = new 
            PropertiesMsgFile("NIMsg");
            new MessageBox(tk.getCurrentFrame(),
                               nimMsg.getMessage("Driver.ErrorTitle"),
                               nimMsg.getMessage("Driver.NoRspFile"),
                               3, 3);
            return false;
        }
                        
    }     

    /**
     ** Method that displays the file browser.
     */
    private void clickedBrowseButton() {

        boolean editOldRspFile = true;
        String newPath = pathEdit.getText();

        // Passing this page as the Qualifier makes the browser call qualify for each entry it
        // lists.
        FileLocation newFL =
                new FileLocation(newPath, new LoginPrompter(tk.getCurrentFrame()),
                new DiskPrompter(tk.getCurrentFrame()),this);

        // The wait cursor is set before the browser is built and restored after browse returns.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Browser browser = new Browser(newFL, tk.getCurrentFrame(),
                dmf.getMessage("NiSetup.BrowserTitle"), editOldRspFile);
        browser.browse();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        // The chosen path is read back from newFL after browse returns.
        newPath = newFL.getLocalPath();
        try { 
            templateName = newFL.getLastName();
            // An exception in this block skips updating the text field and clears templateName.
            descriptionLabel.setText(getQualifierDescription(newPath));

            newPath = newFL.getLocalPath();
            // A null path leaves the previous text in the field.
            if (null != newPath) {
                pathEdit.setText(newPath);
            }
        } catch (Exception e) {
            templateName = null;
        }
    }

    /**
     * Filters files to make sure we are getting a file with the
     * extension ".ni"  or .rsp.
     *
     * @return true Qualified Browser
     * @return false Does not qualify
     */    
    public boolean qualify(Browsable browseObject, String name) 
    throws InstallException {
        // Containers are always accepted so the user can move through folders; files are judged
        // only by how their name ends.
        boolean displayName = false;
        String typeStr = null;
        
        typeStr = browseObject.getType(name);
        if (browseObject.isContainer(name))
            displayName = true;

    
        if (typeStr.equalsIgnoreCase("File")) {
            // Matching is case sensitive for these four spellings, so "a.Rsp" is rejected while
            // "a.rsp" and "a.RSP" pass.
            if (name.endsWith(".ni") ||
                    name.endsWith(".NI") ||
                    name.endsWith(".rsp") ||
                    name.endsWith(".RSP"))
                displayName = true;
        }
        return displayName;
    }
    
    public String getQualifierDescription(String name) {
        // A null or empty name gives an empty description.
        if ((name != null) && (!name.equals(""))) {
            ResponseFile rf = new ResponseFile(name);
            if (rf != null) {
                try {
                    // The file is only read here; a failure to read it yields an empty description
                    // rather than an error.
                    rf.initialize(false, true);
                } catch (Exception e) {
                    return "";
                }
                return (rf.getDescription());
            }
        }
        return "";
    }

    public void onTop(boolean state) {
        // Shows whatever response file the Generator holds, including one set by an earlier
        // onNext.
        String oldPath = rspGen.getResponseFilePath();

        String oldName = rspGen.getResponseFileName();

        // Example: path C:\NI and name response.rsp show C:\NI\response.rsp, the same path onNext
        // opened.
        pathEdit.setText(oldPath + "\\" + oldName);
        descriptionLabel.setText(getQualifierDescription
                              (oldPath + "\\" + oldName));
    }
}
