package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.Browser;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Qualifier;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

// (U) NLSCustomUI is the license panel of the install wizard.
// (U) It shows the license serial number, the units being installed and a
// (U) description, and lets the user enter or browse for the context the
// (U) license is installed into. The Default button restores the license's
// (U) context; the Next button stores the entered context in the license.
public class NLSCustomUI extends com.novell.application.install.PropertyPanel implements ActionListener, Qualifier
{

    private static final boolean debug = false;
    private static final int MAX_PATH_SIZE = 255;

    // (U) Local class variables
    private NLSLicense   license;
    private JLabel       title;
    private JButton      browserButton;
    private Image        image;
    private JLabel       partNumberLabel, partNumberText;
    private JLabel       unitsBeingInstalledLabel;
    private JLabel       requestedUnitsText;
    private JLabel       contextLabel;
    private String       tempStr;
    private JTextField   contextEdit;
    private FeButton     defaultButton;
    private DescriptionPanel    descriptionBox;
    private MultiLineLabel      descriptionLabel = new MultiLineLabel();

    PropertiesMsgFile mf;

    private static final String FOLDER_GIF_FILE = "open24.gif";

    /********************************************************************
    ** NLSCustomUI() ** The constructor for NLSCustomUI
    *******************************************************************/
    public NLSCustomUI( NLSLicense lic, String panelTitle, String name, String helpFile, String id)
    {
        super( name, helpFile, id);
        license = lic;

        GridBagLayout       gbl = new GridBagLayout();
        GridBagConstraints  c   = new GridBagConstraints();
        this.setLayout( gbl);

        /////////////////////////////////////////////////////////////////
        //////** get the stings for the labels from message.properties **/
        ///////////////////////////////////////////////////////////////
        mf = Driver.getInstance().getMsgFile();

        //*******Title label*****//
        Object  o[] = new Object[2];
        o[0] = panelTitle;
        title = new JLabel( mf.getMessage("License.licenceInfo", "{0} license information",o),JLabel.CENTER);
        title.setFont(font);

        //****Part Number Label and Data For the Panel****//
        partNumberLabel = new JLabel( mf.getMessage("FCLCustomUI.serialNumber"));
        partNumberLabel.setFont(font);

        // (U) use the serial number from the license envelope file when there is one
        String serial = null;
        // getSerialNumber is called only when the license and its envelope file are present; a
        // null serial also falls back to the "none" message.
        if ( (license != null) && (license.licEnvFile != null) && (serial=license.licEnvFile.getSerialNumber()) != null )
            partNumberText = new JLabel( serial);
        else
            partNumberText = new JLabel( mf.getMessage("License.none"));

        partNumberText.setFont(font);

        //**** labels/data asking for needed units and displays the request.*//
        unitsBeingInstalledLabel = new JLabel
                   ( mf.getMessage("License.units","Licensed Units Being Installed:"),JLabel.CENTER);
        unitsBeingInstalledLabel.setFont(font);

        // From here on the license is used without a null test, so the constructor requires a
        // non-null license.
        tempStr = new String("" + license.getRequestedUnits());
        requestedUnitsText = new JLabel( tempStr );
        requestedUnitsText.setFont(font);

        //****Context label and TextField for the Panel panel****//
        contextLabel = new JLabel( mf.getMessage("License.context","Context:"),JLabel.CENTER);
        contextLabel.setFont(font);

        // The 255 is a column count that sets the field's preferred width; it does not limit how
        // many characters can be typed.
        contextEdit = new JTextField( MAX_PATH_SIZE);
        contextEdit.setText( license.getContext());
        contextEdit.setFont(font);

        //****Default Button Message and file viewer buttons for the Panel Panel.****//
        defaultButton = new FeButton( mf.getMessage("FeButton.Default","Default"));
        defaultButton.addActionListener(this);

        //***Description Box***//
        descriptionBox = new DescriptionPanel( mf.getMessage("Column.Description","Description"));
        descriptionBox.setLayout( new BorderLayout());
        descriptionBox.add( descriptionLabel, "Center");
        descriptionBox.setSize( 500, 70);

        //***Description Label***//
        descriptionLabel.setBounds( getInsets().left+10, getInsets().top + 15, 300, 50);
        // The description is read from LicenseEnvelope statically, not from this license's
        // envelope file.
        if ( LicenseEnvelope.getDescription() == null)
            descriptionLabel.setText( mf.getMessage("License.description"));
        else
            descriptionLabel.setText( LicenseEnvelope.getDescription());

        ////////////////////////////////////////
        // (U) Set the fonts in the labels////
        ////////////////////////////////////////
        descriptionLabel.setFont(font);

        //////////////////////////////
        // (U) Set up both buttons///
        /////////////////////////////
        // Load the folder icon for the browse button.
        image = new ZipImage().getImage( this.FOLDER_GIF_FILE);

        browserButton = new JButton( new ImageIcon( image));

        // (U) Add action listeners to the buttons
        browserButton.addActionListener( this);

        // (U) Set attributes of the constraints for the GridBagLayout manager.
        c.gridwidth  = GridBagConstraints.REMAINDER;     // End row.
        c.anchor     = GridBagConstraints.NORTHWEST;
        c.weighty    = 1.0;
        c.weightx    = 0.5;
        c.insets     = new Insets( 5, 10, 0, 10);      // Spaces between the different items on the panel.

        //******Title Font*****//
        gbl.setConstraints( title, c);
        add( title);

        // (U) Create a row of text fields.
        c.insets= new Insets( 0, 10, 0, 0);      // Spaces between the different items on the panel.
        // A gridwidth of 10 followed by REMAINDER for the value keeps each label and its value on
        // one row.
        c.gridwidth = 10;
        gbl.setConstraints( partNumberLabel, c);
        add( partNumberLabel);

        c.insets= new Insets( 0, 0, 0, 10);      // Spaces between the different items on the panel.
        // RELATIVE places the value just after the label added before it.
        c.gridx = GridBagConstraints.RELATIVE;
        c.gridwidth = GridBagConstraints.REMAINDER;          // End row.
        gbl.setConstraints( partNumberText, c);
        add( partNumberText);

        c.gridwidth = 10;
        c.insets= new Insets( 0, 10, 0, 0);      // Spaces between the different items on the panel.
        gbl.setConstraints( unitsBeingInstalledLabel, c);
        add( unitsBeingInstalledLabel);


        c.insets= new Insets( 0, 0, 0, 10);      // Spaces between the different items on the panel.
        c.gridwidth = GridBagConstraints.REMAINDER;          // End row.
        gbl.setConstraints( requestedUnitsText, c);
        add( requestedUnitsText);

        // gridwidth is still REMAINDER, so the description box, context label and context field
        // each take a full row of their own.
        c.insets= new Insets( 0, 10, 0, 10);      // Spaces between the different items on the panel.
        gbl.setConstraints( descriptionBox, c);
        add( descriptionBox);

        gbl.setConstraints( contextLabel, c);
        add( contextLabel);

        gbl.setConstraints( contextEdit, c);
        add( contextEdit);

        // Both buttons get gridwidth 1 and weightx 0, so they share the last row at their natural
        // width, anchored right.
        c.anchor    = GridBagConstraints.NORTHEAST;
        c.weightx = 0;
        c.gridwidth = 1;
        c.insets= new Insets( 0, 10, 0, 10);      // Spaces between the different items on the panel.
        gbl.setConstraints(defaultButton,c);
        add(defaultButton);

        c.insets= new Insets( 0, 0, 0, 10);      // Spaces between the different items on the panel.
        gbl.setConstraints(browserButton,c);
        add(browserButton);
    }

 /*
**********************************************************************
**  actionPerformed()            (implements ActionListener)    **
** (U) This method is to monitor the actions of the buttons. All        **
** tasks are delegated to other private methods.                        **
**********************************************************************/
    public void actionPerformed( ActionEvent ev)
    {
        // Buttons are matched by identity against the fields built in the constructor.
        Object source = ev.getSource();
        if ( source == browserButton)
        {
            clickedBrowseButton();
        }
        else if( source == defaultButton)
        {
            clickedDefaultButton();
        }
    }




/*
**********************************************************************
**  clickedDefaultButton()                               **
** (U) When the user clicks the Default button. This method sets the   **
** contents of the context field back to the license's context.        **
**********************************************************************/
    private void clickedDefaultButton()
    {
        contextEdit.setText( license.getContext());
    }


/*
**********************************************************************
**  clickedBrowseButton()                               **
** (U) When the user clicks the Browser button a browser is opened,    **
** starting at the entered context or the network root. The last part  **
** of the selected path is put into the context field.                 **
**********************************************************************/
    private void clickedBrowseButton()
    {
        // A bare frame is used when the driver has no UI frame, so the prompter and the browser
        // always have an owner.
        JFrame   frame = Driver.getInstance().getDriverUI();
        if ( frame == null)
            frame = new JFrame();
        LoginPrompter  prompter = new LoginPrompter( frame);
        String defTree = contextEdit.getText();
        // An empty field starts the browser at the root name that qualify accepts when there is no
        // path.
        if ( ( defTree == null) || ( defTree.equals( ""))) {
            defTree = new String( "Novell Network");
        }
        FileLocation   location = new FileLocation( defTree, prompter, null, this);
        Browser        browser  = new Browser( location, frame, mf.getMessage( "NLSCustomUI.BrowserTitle"));

        browser.browse();
        String  tree = location.getImplPath();

        // Only the part after the last "/" is kept, e.g. "a/b/c" becomes "c"; with no "/",
        // lastIndexOf gives -1, so the whole string is kept.
        tree = tree.substring( tree.lastIndexOf( "/") + 1);

        // A path ending in "/" leaves an empty string, and the field then keeps its old text.
        if ( ( tree != null) && ( !tree.equals( ""))) {
            contextEdit.setText( tree);
        }
    }



/*
**********************************************************************
**  onNext()                            (overrides Panel)    **
** (U) Stores the entered context in the license. If the field is      **
** empty the license keeps its current context.                        **
**********************************************************************/
    public boolean onNext()
    {
        Object  o  = null;


        String       selectedPath = null;

        // Grab the entered context
        selectedPath = contextEdit.getText();

        // An empty field stores the license's current context back into it, and Next is never
        // blocked since the method always returns true.
        if (( selectedPath != null) && ( selectedPath.compareTo( "") != 0)) {
            // Set the context from the field.
            license.setContext( selectedPath);
        }
        else {
            license.setContext( license.getContext());
        }

        return true;
    }



/*
  **********************************************************************
  **  qualify()                            (implements Qualifier)    **
  **********************************************************************/
    public boolean qualify( Browsable browsable, String name) throws InstallException {
        // Decides which entries the browser accepts. With no path, only the "Novell Network" root
        // passes.
        boolean     isOk = false;

        String  path = browsable.getPath();
        String  type = browsable.getType( name);
        if ( path == null)
        {
            if ( name.equalsIgnoreCase( "Novell Network")) {
                isOk = true;
            }
        }
        else {
            // Every entry directly under the tree list passes, whatever its type.
            if ( path.equalsIgnoreCase( "NetWare://Trees")) {
                isOk = true;
            }
            else if ( ( ( ( path.startsWith( "NetWare")) ||
                          ( path.startsWith( "netware"))) &&
                      ( ( type.equalsIgnoreCase( "Organization")) ||
                        ( type.equalsIgnoreCase( "Organizational Unit")) ||
                        ( type.equalsIgnoreCase( "Tree"))))) {
                isOk = true;
            }
        }

        return isOk;
    } // end qualify()

  /*
********************************************************
** getQualifierDescription
** no description is given; always returns null
********************************************************
*/

  public String             getQualifierDescription( String str) {
      // Callers get null for every input string.
      return null;
  }
}
