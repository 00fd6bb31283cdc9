/*
 * Wizard page that collects the VLDB back-end settings (replica sites, database location,
 * automatic NLM load) and applies them through LinkMain in finish. One constructor builds the page
 * for creating a management context. The other builds it for reconfiguring an existing context
 * with a new replica list, and the createMC flag set there steers every later step. finish works
 * in a fixed order: it checks that each replica server runs NSS, grants trustees on the context,
 * and writes the DFS attributes. It then creates the VLDB service on each server in turn, and in
 * create mode it finally calls RepairVLDB on the first server. An empty location, or a failure in
 * the NSS check, trustee or attribute step, shows an error, restores the cursor and returns false.
 */
package com.novell.nss.link;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CreateVLDBSettings extends NWizardPage 
		  implements ActionListener  {

    private static final NSSLinkTools linkRes = new NSSLinkTools();     
    
	/**
	 * These static fields are shared by every instance, and each constructor overwrites them, so
	 * finish and onActivate act on the values of the most recently built page.
	 */
	private static Shell theShell;
	private static NWizard wiz;
	
	private static String titleString;
    private static ObjectEntry containerOE = null;
    private static ObjectEntry volOE = null;
	private static String treeName;
	private static String contextName;
	private static boolean createMC;
	private static Vector newReplicaList = null;

	// UI widgets
	private JTextField beDBLocation = new JTextField() {
	        public Dimension getPreferredSize() {
		        return new Dimension( 170, 20 );
			}             
	        public Dimension getMinimumSize() {
		        return getPreferredSize();
			}             
    };

	private JComboBox beReplicaSites = new JComboBox();
	private JButton browseButton = new JButton()
	{
	        public Dimension getPreferredSize() 
				{
		           return new Dimension( 20, 20 );
				}
	        public Dimension getMaximumSize() 
				{
		           return getPreferredSize();
				}
	        public Dimension getMinimumSize() 
				{
		           return getPreferredSize();
				}
	};
	private JCheckBox autoNLMLoadCheckBox = new JCheckBox();  
	
	/**
	 * Create mode: the title comes from the CreateVLDBTitle resource, createMC is true and there
	 * is no new replica list, so finish works from LinkMain's replica servers alone.
	 */
	public CreateVLDBSettings(NWizard wiz, 
	                                        Shell theShell, 
	                                        String treeName, 
	                                        String contextName, 
	                                        ObjectEntry containerOE)
	{
		// Create the settings page
		super( wiz );
        this.theShell = theShell;
        this.wiz = wiz;
        this.treeName    = treeName;
        this.contextName = contextName;
        this.containerOE = containerOE;
        this.titleString = linkRes.getString("CreateVLDBTitle");
        this.createMC = true;
        this.newReplicaList = null;
        initWindow();
	}

	/**
	 * Configure mode: createMC is false, so onActivate makes this the last page. finish then
	 * treats containerOE as the server object and uses newReplicaList for the trustees and the
	 * hosts attribute.
	 */
	public CreateVLDBSettings(NWizard wiz, 
								   Shell theShell, 
								   String treeName, 
								   String contextName, 
								   ObjectEntry containerOE,
								   Vector newReplicaList, 
								   String titleString)
	{
        // Create the configure page
		super( wiz );
        this.theShell = theShell;
        this.wiz = wiz;
        this.treeName    = treeName;
        this.contextName = contextName;
        this.containerOE = containerOE;
        this.titleString = titleString;
        this.createMC = false;
        this.newReplicaList = newReplicaList;
        initWindow();
	}

    
	private void initWindow()
	{
        // main background panel
		this.setLayout(new BorderLayout());

		// tree and mc name
	    JPanel treePanel = new JPanel(new GridLayout(3, 2, 10, 0));
		this.add(treePanel, BorderLayout.NORTH);
		
	    JLabel treelabel = new JLabel( Loc.removeHotChar(linkRes.getString("treeLabel")) );
		treePanel.add(treelabel);
		JLabel treeLabel = new JLabel(treeName);
		treePanel.add(treeLabel);
	
		JLabel contextlabel = new JLabel( linkRes.getString("mgmtContext") );
		treePanel.add(contextlabel);
		JLabel contextLabel = new JLabel(contextName);
		treePanel.add(contextLabel);


		// replica sites label and list
		JLabel replicaLabel = new JLabel(linkRes.getString("replicaSites"));
		NConeFactory.makeRelation (replicaLabel, beReplicaSites);
		treePanel.add( replicaLabel );
		treePanel.add( beReplicaSites );

		// Information panel
		JPanel settingsPanel = new JPanel( new GridLayout( 4, 1) );
		this.add( settingsPanel,  BorderLayout.CENTER);
		settingsPanel.add( new JLabel("") );
		settingsPanel.add( new NWrapLabel(linkRes.getString("SettingInfo"), false) );


		JPanel volLocPanel = new JPanel( new BorderLayout() );
		settingsPanel.add( volLocPanel );

		JPanel volSubPanel1 = new JPanel( new GridLayout(1,2) );
		volLocPanel.add( volSubPanel1, BorderLayout.NORTH );

		// database location text field
		JLabel dbLocation = new JLabel(linkRes.getString("dbLocation"));
		NConeFactory.makeRelation( dbLocation, beDBLocation);
		volSubPanel1.add( dbLocation );

		// database location relation and button browser
		JPanel dblocPanel = new JPanel( new BorderLayout(10,0) );
		volSubPanel1.add( dblocPanel );

		dblocPanel.add( beDBLocation, BorderLayout.CENTER );
		dblocPanel.add( browseButton, BorderLayout.EAST );

		// add icon to button
		ImageIcon icon = uicommon.getImageIcon("Browser.gif");
		if( icon == null )
           System.out.println("create VLDB dbloc - did not get the icon");
		browseButton.setIcon(icon);
		browseButton.addActionListener(this);

        // auto nlm loadcheckbox
		JPanel nlmLocPanel =new JPanel( new GridLayout(1,1) );
		settingsPanel.add( nlmLocPanel );
	    autoNLMLoadCheckBox.setText(linkRes.getString("autoNLMLoad"));
		NConeFactory.novellJCheckBox(autoNLMLoadCheckBox, Loc.removeHotChar(linkRes.getString("autoNLMLoad")), "");
		Loc.setText(autoNLMLoadCheckBox, linkRes.getString("autoNLMLoad"));
		nlmLocPanel.add( autoNLMLoadCheckBox );
		autoNLMLoadCheckBox.addActionListener(this);	

		beDBLocation.setName( "beDBLocation" );
        browseButton.setName( "browseButton" );
        autoNLMLoadCheckBox.setName("autoNLMLoadCheckBox");

	}
    
	/**
	 * Refills the replica combo from LinkMain, resets the location to sys:\etc and checks the
	 * auto-load box, which discards any earlier edits; onActivate calls it only for direction 0.
	 */
	private void updateFields() {
			 // first time dialog displayed
 			 // replica sites list
	         beReplicaSites.removeAllItems();

			 Vector replicaList = LinkMain.getVLDBReplicaServers();
			 if (replicaList != null ) {
					 for ( int i=0; i < replicaList.size(); i++)
							beReplicaSites.addItem((String)replicaList.elementAt(i));
			 }

	         beDBLocation.setText("sys:\\etc");
	         autoNLMLoadCheckBox.setSelected(true);
	}

	public void help()
	{
		theShell.launchHelp("novellnss", "dfsmcsettings",wiz);
	}

	/**
	 * Bring up the window -- first time initialize, subsequent times refresh
	 */
	public int onActivate(int direction)
	{
		// In configure mode, Next is disabled and Finish enabled on every activation, whatever the
		// direction.
		if (createMC == false){
			wiz.setNextButton(false);
			wiz.setFinishButton(true);
		}

        if (direction == 0 )
		{

		 // first time dialog displayed
 		 updateFields();

        }
        int  rc = super.onActivate(direction);
		wizard.setTitle( titleString + linkRes.getString("BackEndTitle"));
        return rc;
	}
	
 	public boolean finish()
 	{
 		int resultInt = -1;
		int i = 0;
 		String serverName = null;
 		
 		// The wait cursor stays until one of the returns below, and each of them sets oldCursor
 		// back first.
 		Cursor oldCursor = this.getCursor();
 		Cursor waitCursor = new Cursor( Cursor.WAIT_CURSOR );
 		this.setCursor( waitCursor );

		// Get the data base location
		String dbLocation = beDBLocation.getText();        
  		// Only an empty field is refused; a value of spaces passes this check.
  		if (dbLocation.length() <= 0 )
  		{
		 		BuildLinkMessage.displayError(null, 
		  					linkRes.getString("VLDBDBLocation")); 
				this.setCursor(oldCursor);
				return false;
        }

		// Check if the servers are mapped or not
		Vector replicaList = LinkMain.getVLDBReplicaServers();
		for(  i = 0; i < replicaList.size(); i++) {
            try { 
                   ObjectEntry pServerOE=null;
                   serverName = (String)replicaList.elementAt(i);

                   // In configure mode, the name is cut at its first dot (SRV1.OU1.O1 becomes
                   // SRV1) and the container entry itself is passed as the server object. In
                   // create mode, the server is looked up by name under the container.
                   if ( createMC == false )  {
                         int index = serverName.indexOf(".");
                         if ( index != -1 )
                            serverName = serverName.substring( 0, index );
                         pServerOE = CreateVLDBSettings.containerOE;
                   }
                   else {
                         pServerOE=LinkMain.ndsNS.getObjectEntry(
                                                CreateVLDBSettings.containerOE, 
                                                 serverName);
                   }

					// The outcome comes back through the static LinkMain.isNSSAvailable flag, so
					// the flag has to be read right after this call, before the next server is
					// checked.
					LinkMain.CheckIfServerRunningNSS(pServerOE);
					if (LinkMain.isNSSAvailable == false){
						//show dialog box that server not running NSS
						BuildLinkMessage.displayError(null, linkRes.getString("PleaseMapDrives")); 
						this.setCursor(oldCursor);
						return false;
					}		

            }
			catch( SPIException e ) {
			   // Any exception while resolving or checking a server is reported with the same
			   // PleaseMapDrives message as a server without NSS.
			   BuildLinkMessage.displayError(null, 
			  				 linkRes.getString("PleaseMapDrives")); 
			   System.out.println(
			          "finish - SPIException");
			   e.printStackTrace();
			   this.setCursor(oldCursor);
			   return false;
			}
			catch( Throwable e ) {
			   BuildLinkMessage.displayError(null, 
			  				 linkRes.getString("PleaseMapDrives")); 
			   System.out.println(
			          "finish - Unexpected Exception");
			   e.printStackTrace();
			   this.setCursor(oldCursor);
			   return false;
			}
		}

		// Set the trustee - try 2 times 
		int tryint = 1;
		boolean addedTrustee = false;
		// At most two attempts: tryint starts at 1, and the loop stops when it reaches 3 or on the
		// first success.
		while ( (addedTrustee == false )  && (tryint  < 3) ) {
			 if ( createMC )
				addedTrustee = LinkMain.addTrusteesToMC(replicaList, CreateVLDBSettings.containerOE);
			 else
			 {
			 	try { 
			 		// In configure mode, the management context is found by contextName from the
			 		// root of containerOE, and trustees are granted for newReplicaList rather than
			 		// for every replica; an SPIException counts as a failed attempt.
			 		ObjectEntry mcOE = LinkMain.ndsNS.getObjectEntry(
	                            CreateVLDBSettings.containerOE.getRoot(), contextName);
					addedTrustee = LinkMain.addTrusteesToMC(newReplicaList, mcOE);
				}
				catch( SPIException e ){
              System.out.println( "finish - SPIException");
			  e.printStackTrace();
			  addedTrustee = false;
				}
			 }
			 ++tryint;
		}
		if (addedTrustee == false ) {
				System.out.println("finish - did not add trustees to container object");
				BuildLinkMessage.displayError(null, 
				  		linkRes.getString("SetDFSTrusteesError")); 
				this.setCursor(oldCursor);
				return false;
		}

		// Add the new replica sites - try 2 times
  		int triesInt = 1;
		boolean createdSettings = false;
 		while (  (createdSettings == false) && (triesInt  < 3)) {
 			 if ( createMC ) 
 			 {
				// The management context is set to the container's unrooted name before the
				// attributes are written, on every attempt.
				LinkMain.setManagementContext( LinkMain.ndsNS.getUnrootedName(containerOE) );
	 			createdSettings = LinkMain.setDFSAttributes(containerOE, replicaList,"VDQAD");
 			}
			else
		 	{
				createdSettings = LinkMain.modifyDFSHostsAttribute( CreateVLDBSettings.containerOE, newReplicaList);
			}
			++triesInt;
        }
        if (createdSettings == false)
        {
				System.out.println("finish - did not add dfs attributes to nds object");
				BuildLinkMessage.displayError(null, 
				  		 linkRes.getString("SetDFSAttributesError")); 
				this.setCursor(oldCursor);
				return false;
        }

		// Create the VLDB service on the replica servers, stopping at the first failure
        for(  i = 0; i < replicaList.size(); i++) {
            // Reset for every server, so an exception or a failed logon leaves -1 and the break
            // below stops the loop at that server.
            resultInt = -1;
            try { 
                   ObjectEntry pServerOE=null;
                   serverName = (String)replicaList.elementAt(i);

                   if ( createMC == false )  {
                         int index = serverName.indexOf(".");
                         if ( index != -1 )
                            serverName = serverName.substring( 0, index );
                         pServerOE = CreateVLDBSettings.containerOE;
                   }
                   else {
                         pServerOE=LinkMain.ndsNS.getObjectEntry(
                                                CreateVLDBSettings.containerOE, 
                                                 serverName);
                   }
                	
					// The service is created only when the logon sets the connected flag;
					// otherwise resultInt stays -1.
					LinkMain.logOnToServer(pServerOE, serverName);
					if (LinkMain.getConnectedFlag() ) {
						// Ten one-second sleeps, about ten seconds in all, before the request; an
						// interrupt ends that one sleep early and the loop carries on.
						int iterations = 10; // approx 10 seconds
						while (iterations-- > 0 ) {
							try {
									Thread.sleep(1000);
							}
							catch ( InterruptedException e ) { 
									// ignore
							}
						}
						// Passes the name as stored in the replica list, not the shortened
						// serverName used for the logon in configure mode.
						resultInt = LinkMain.buildLinkMessage.CreateVLDBService( 
														(String)replicaList.elementAt(i),
														dbLocation, 
										                autoNLMLoadCheckBox.isSelected() );
						// cleanup runs after each server's request, before the next server's
						// logon.
						LinkMain.cleanup();
					}
            }
			catch( SPIException e ) {
			   System.out.println("finish - SPIException");
			   e.printStackTrace();
			}
			catch( Throwable e ) {
			   System.out.println("finish - Unexpected Exception");
			   e.printStackTrace();
			}
        	if (  resultInt != 0 )
				break;        	
        }

		// create the multiple replicas
        try { 
                // Runs only in create mode and only when every server returned 0. It logs on to
                // the first replica and calls RepairVLDB with 3. With an empty list, resultInt is
                // still -1, so this is skipped.
                if (  resultInt == 0 )             
		  	   if (createMC) {
		  	   		serverName = (String)replicaList.elementAt(0);
                	ObjectEntry serverOE=LinkMain.ndsNS.getObjectEntry(CreateVLDBSettings.containerOE, serverName);

					LinkMain.logOnToServer(serverOE, serverName);
					if (LinkMain.getConnectedFlag() ) {
                        LinkMain.buildLinkMessage.RepairVLDB(3);
						LinkMain.cleanup();
					}
           }
        }
		catch( SPIException e ) {
		   System.out.println("CreateVLDBService - SPIException");
		   e.printStackTrace();
		}

        this.setCursor(oldCursor);

 		// Reached once the attributes are written, whatever the service results; only the earlier
 		// steps make finish return false.
 		return true;
  	}
	

	/**
	 * Only the browse button triggers an action here.
	 */
	public void actionPerformed(ActionEvent actionE)
	{
		if (actionE.getSource() == browseButton){
			browseForDatabaseLocation();
		}
	}

    // open up directory navigator dialog
    private void browseForDatabaseLocation()
    {
		// Browses on the replica site currently chosen in the combo; an empty result leaves the
		// existing location unchanged.
		String tempLocation = LinkMain.browseForDatabaseLocation((String)beReplicaSites.getSelectedItem());
        if(tempLocation.length() > 0){
		       beDBLocation.setText( tempLocation);    
		}
    }

 }
