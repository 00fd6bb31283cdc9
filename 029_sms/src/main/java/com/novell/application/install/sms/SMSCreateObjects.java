/*
 * Builds a setup wizard panel with four text fields (tree, server, SMDR context and backup job
 * queue), filled with defaults taken from the product's first destination location. The field text
 * is mirrored in the strings treeName, queueVolume, smdrContext and queueContext. onNext copies
 * the fields into those strings, and onTop writes the strings back into the fields whenever the
 * panel is shown. The browse button opens an NDS browser that can replace the tree and SMDR
 * context. After each key release and each browse, Next is enabled only when all four fields hold
 * non-blank text.
 */
package com.novell.application.install.sms;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallNode;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.WizardFrame;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.util.Browser;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.NDSLocation;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Container;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * The SMSCreateObjects class creates the user interface for the
 * SMS create Objects panel.
 *
 */
public class SMSCreateObjects extends PropertyPanel implements ActionListener {

    /**
     * Column count passed to each JTextField; Swing uses it to size the field's preferred width,
     * and it does not limit how much can be typed.
     */
    private static final int MAX_PATH_SIZE = 40;

    private static final int MAX_SUB_ORDINATES = 20;

    /**
     * Because this constant is true, printDebug writes every message to standard output.
     */
    private static final boolean sms_debug = true;

    private InstallLocation currentLocation;

    private JLabel srvrLabel;
    
    private JLabel queueLabel;
    
    private JLabel treeLabel;

    private JLabel qFormat;
    
    private JLabel smdrLabel;
    
    private JTextField srvrEdit;

    private JTextField queueEdit;
    
    private JTextField treeEdit;
    
    private JTextField smdrEdit;
    	
    /**
     * These four strings hold the field contents while the panel is hidden: onNext refreshes them
     * from the fields and onTop copies them back.
     */
    String queueContext;
    
    String smdrContext;
    
    /**
     * Holds the server name taken from srvrEdit, such as "CN=FS1.SALES".
     */
    String queueVolume;
    
    String treeName;
    
    
    private String srvrName;

    private String orgName;

    private String temptreeName;

    private JButton srvr_browserButton;
    
    private static final String TREE_GIF_FILE ="serv16.gif";

    private Image treeImage = null;
    
    private ZipImage zipimg = null;
    
    private FileLocation queueLocation;

    private InstallLocale displayLocale;
    
    private PropertiesMsgFile mf;

    Font font;
    
    /**
     * One NDSLocation reused by every browse; clickedBrowseButton loads the current tree and
     * context into it and reads the chosen values back out of it.
     */
    NDSLocation ndsPath = new NDSLocation();
    
    /**
     * Creates the SMSCreateObjects panel
     */
    SMSCreateObjects( SMSInstallProduct product ) {
    	 displayLocale = new InstallLocale();
    	
         // All panel text, including the title and every label below, is looked up by key in the
         // "SMSMsg" message file for the display locale.
         mf = new PropertiesMsgFile(displayLocale, "SMSMsg", null);
    	
       
        setTitle( mf.getMessage("SMSCreateObjects.Title") );
        
        font = Driver.getInstance().getFont();
        
        zipimg = new ZipImage();
        
        // The icon on the browse button is loaded by file name through ZipImage.
        treeImage = zipimg.getImage(TREE_GIF_FILE);
        
        ImageIcon treeIcon = new ImageIcon( treeImage );
               
        treeLabel = new JLabel(mf.getMessage("SMSCreateObjects.TreeLabel")); 
        treeLabel.setFont(font);        
        treeEdit = new JTextField(MAX_PATH_SIZE);
        // The panel is registered on each text field so that keyReleased below re-checks the Next
        // button after every keystroke.
        treeEdit.addKeyListener(this);
        treeEdit.setFont(font);
        treeLabel.setLabelFor(treeEdit);

        srvrLabel = new JLabel(mf.getMessage("SMSCreateObjects.SrvrLabel"));
        srvrLabel.setFont(font);
        srvrEdit = new JTextField(MAX_PATH_SIZE);
        srvrEdit.addKeyListener(this);
        srvrEdit.setFont(font);
        srvrLabel.setLabelFor(srvrEdit);
        
        srvr_browserButton = new JButton(treeIcon);
        srvr_browserButton.addActionListener(this);
        srvr_browserButton.setToolTipText(mf.getMessage("SMSCreateObjects.browse" ));
        
        smdrLabel = new JLabel(mf.getMessage("SMSCreateObjects.SMDRLabel"));
        smdrLabel.setFont(font);
        smdrEdit = new JTextField(MAX_PATH_SIZE);
        smdrEdit.addKeyListener(this);
        smdrEdit.setFont(font);
        smdrLabel.setLabelFor( smdrEdit );
        
        queueLabel = new JLabel(mf.getMessage("SMSCreateObjects.QueueLabel"));
        queueLabel.setFont(font);
        queueEdit = new JTextField(MAX_PATH_SIZE);
        queueEdit.addKeyListener(this);
        queueEdit.setFont(font);
        queueLabel.setLabelFor(queueEdit);
        
        // The constraints refer to components by the names given in the add calls below. Each
        // label sits 20 below the previous field, and each field sits 5 below its label and ends
        // 350 from the form's left edge. The button shares the server field's top and sits 5 to
        // its right.
        setLayout(new XmFormLayout(
                "TreeLabel.top=form.top+10," +
                "TreeLabel.left=form.left," +
                "TreeLabel.right=form.right," +
                "TreeEdit.top=TreeLabel.bottom+5," +
                "TreeEdit.left=form.left," +
                "TreeEdit.right=form.left+350,"+
                "SrvrLabel.top=TreeEdit.bottom+20,"
                + "SrvrLabel.left=form.left,"+
                "SrvrLabel.right=form.right,"+
                "SrvrEdit.top=SrvrLabel.bottom+5,"
                + "SrvrEdit.left=form.left,"+
                "SrvrEdit.right=form.left+350,"+                
                "Button.top=SrvrEdit.top," +
                "Button.left=SrvrEdit.right+5," +
                "SmdrLabel.top=SrvrEdit.bottom+20,"+
                "SmdrLabel.left=form.left," +
                "SmdrLabel.right=form.right," +
                "SmdrEdit.top=SmdrLabel.bottom+5," +
                "SmdrEdit.left=form.left," +
                "SmdrEdit.right=form.left+350," +
                "QueueLabel.top=SmdrEdit.bottom+20," +
                "QueueLabel.left=form.left," +
                "QueueLabel.right=form.right," +
                "QueueEdit.top=QueueLabel.bottom+5," +
                "QueueEdit.left=form.left," +
                "QueueEdit.right=form.left+350"));

        
        // The first argument is the name that the layout string uses for this component.
        add( "TreeLabel", treeLabel );
        add( "TreeEdit", treeEdit );
        add( "SrvrLabel", srvrLabel );
        add( "SrvrEdit", srvrEdit );
        add( "Button" , srvr_browserButton);
        add( "SmdrLabel", smdrLabel );
        add( "SmdrEdit", smdrEdit );
        add( "QueueLabel", queueLabel );
        add( "QueueEdit", queueEdit );
        
        String contextNoSiblings = "";
        String objectClass = "";
        String newObject = "";
        String newObjectType = "";                
        InstallLocation loc = null; 

        try{
        	// Only destination location 0 is read; its server name, tree and server context supply
        	// every default below.
        	loc = (InstallLocation)((InstallNode)product).getDestinationLocation(0);       
        	
        } catch (InstallException exInstallException) {
            exInstallException.printStackTrace();
            printDebug("SMSInstallProduct.registerSettingsPanels:couldn't find the destination location");
        }
        String serverName = loc.getServerName();
        printDebug( "SMSCreateObjects:ServerName= "+ serverName );
        
        String treeName = loc.getTreeName();
        printDebug( "Tree Name= "+ treeName );
        // When the location has a null or empty tree name, the name is fetched with
        // NSIAuthenticator.getTreeName(), a static call.
        if ( (treeName == null) || treeName.equals("") ){
        	new NSIAuthenticator();
        	treeName = NSIAuthenticator.getTreeName();
        	
        	printDebug( "Obtained for NSIAutenticator Tree Name= "+ treeName );
        }
        
        String serverContext = loc.getServerContext();
        serverContext.toUpperCase();
       	        
        // For example, server "FS1" in context "SALES" gives "CN=FS1.SALES".
        String server = "CN="+ serverName + "." + serverContext;        
        srvrEdit.setText( server );
        
        // On a new panel these fields have not yet been assigned and are null, so each one is
        // seeded from the text just placed in its matching field.
        if((queueVolume != null) && (! queueVolume.equals(""))) {
        	printDebug("SMSCreateObjects: queueVolume was set to " + queueVolume);
        }else {            
        	queueVolume = srvrEdit.getText();
            printDebug("SMSCreateObjects: queueVolume is set to " + queueVolume);
       } 
        // The SMDR context starts out as the server's own context.
        smdrEdit.setText( serverContext );        
        
        if((smdrContext != null) && (! smdrContext.equals(""))) {
        	printDebug("SMSCreateObjects: smdrContext was set to " + smdrContext);
        }else {            
        	smdrContext = smdrEdit.getText();
            printDebug("SMSCreateObjects: smdrContext is set to " + smdrContext);
        }
                       
        treeEdit.setText(treeName);
        this.treeName = treeName;
        
        // With the same example values this gives "CN=FS1 Backup Job Queue.SALES".
        String queue = "CN="+ serverName +" Backup Job Queue" + "." + serverContext;
        
        queueEdit.setText( queue );
        
        if((queueContext != null) && (! queueContext.equals(""))) {
        	printDebug("SMSCreateObjects: queueContext was set to " + queueContext);
        }else {
        	queueContext = queueEdit.getText();
            printDebug("SMSCreateObjects: queueContext is set to " + queueContext);
        }
        
    }

    /**
     * Runs each time the panel is shown. It overwrites the fields with the saved strings, so text
     * typed but not committed by onNext is replaced.
     */
    public void onTop(boolean onTop) {
    	super.onTop(onTop);
    	smdrEdit.setText(smdrContext);        
        queueEdit.setText(queueContext);
        srvrEdit.setText(queueVolume);
        treeEdit.setText(treeName);
    }
    /**
     * Processes clicking the Next button
     */
    public boolean onNext() {
        // Saves all four fields and always returns true, so the fields are not checked here; Next
        // is disabled elsewhere while any field is blank.
        super.onNext();
        smdrContext = smdrEdit.getText();
        queueContext = queueEdit.getText();
        queueVolume = srvrEdit.getText();
        treeName = treeEdit.getText();            

        return true;
    }

    /**
     * Processes the button events
     */
    public void actionPerformed(ActionEvent e) {
        // Tree button
        if( e.getSource() == srvr_browserButton ) {
            // The browse button is the only component that registers this listener.
            clickedBrowseButton(1);
        }

    }

    /**
     * Processes a browse request
     */
    private void clickedBrowseButton(int index) {
        String name = "Tree";
        String str = null;

        // The wizard frame is passed to the Browser along with the shared NDS path.
        WizardFrame dUI = Driver.getInstance().getDriverUI();
        
        // fills the location that is passed into the browser
        ndsPath.setPath(treeName, smdrContext);
        // sets up the browser
        Browser browse = new Browser(ndsPath, dUI);
        
        // Tree and context are copied back only when the dialog ends with OKAY; any other result
        // leaves the fields unchanged.
        browse.browse();

        if (browse.returnButtonPressed() == Browser.OKAY) {                        
            treeName = ndsPath.getTreeName();
            smdrContext = ndsPath.getContext();    
            treeEdit.setText(treeName);
            smdrEdit.setText(smdrContext);
        }

        // Set the enabled / disabled state
        if(name != null) {                        
            // The four-field rule from keyReleased is applied again here, because a browse can
            // change the tree and SMDR fields without any key being pressed.
            String srvrStr = srvrEdit.getText().trim();                       
            String queue = queueEdit.getText().trim();
            String smdr = smdrEdit.getText().trim();
            String tr = treeEdit.getText().trim();
            
            if((srvrStr.compareTo("") != 0) && (queue.compareTo("") != 0) && (smdr.compareTo("") != 0) && (tr.compareTo("") != 0))
                getPanelManager().setNextEnabled(true);
            else
                getPanelManager().setNextEnabled(false);
        }        

    }

    /**
     * Enables the next button if there is text
     */
    public void keyReleased(KeyEvent e) {
        super.keyReleased(e);

        // Text is trimmed before the check, so a field holding only spaces counts as empty; for
        // example, a tree of "  " keeps Next disabled.
        if(e.getSource() instanceof JTextField) {

            String queue = queueEdit.getText().trim();
            String srvr = srvrEdit.getText().trim();            
            String smdr = smdrEdit.getText().trim();
            String tr = treeEdit.getText().trim();
            
            if((queue.compareTo("") != 0) && (srvr.compareTo("") != 0) && (smdr.compareTo("") != 0) && (tr.compareTo("") != 0))
                getPanelManager().setNextEnabled(true);
            else
                getPanelManager().setNextEnabled(false);

        }
    }

    /**
     * Printing debug statements
     */
    public void printDebug(String s) {
        // All diagnostic output in the panel goes through this one check.
        if (sms_debug)
            System.out.println(s );
    }


}
