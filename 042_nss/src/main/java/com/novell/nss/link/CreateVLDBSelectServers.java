/*
 * Wizard page where the user picks which servers hold the VLDB replicas, at most two. On
 * activation with direction 0 it puts the servers LinkMain already lists as replicas on the
 * selected side of an NDualList. It then walks the containers under the tree entry and offers each
 * NCP Server object that is not already selected. The source and target Vectors back the two sides
 * of the list, and replicasAlreadyAdded keeps a selected server out of the available side.
 * nextPage checks how many servers were chosen and writes the choice back to LinkMain, where later
 * pages read it.
 */
package com.novell.nss.link;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDualList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class CreateVLDBSelectServers extends NWizardPage 
                      implements ActionListener  {

	private static final NSSLinkTools linkRes = new NSSLinkTools();     
	/**
	 * These static fields are shared by every instance of the page, and each constructor call
	 * overwrites them, so the most recently built page decides the shell, tree entry, title and
	 * replica list used by all.
	 */
	private static Shell theShell;
	private static NWizard wiz;
	private static String titleString;
    private static ObjectEntry treeOE = null;
    private static ObjectEntry volOE = null;
	private static String treeName;
	private static String contextName;
	private static Vector replicaList;

	// current set of replicas
	private Hashtable replicasAlreadyAdded = new Hashtable();

	// UI widgets
    private NDualList dualList;

	// Dual list elements
    private Vector source = new Vector();
    /**
     * source holds the nodes for the available side and target those for the selected side; both
     * are emptied and refilled on each rebuild before they are handed to the dual list.
     */
    private Vector target = new Vector();
 
	public CreateVLDBSelectServers(NWizard wiz, 
								   Shell theShell, 
								   String treeName, 
								   String contextName, 
								   ObjectEntry treeOE,
								   String titleString )
	{
		super( wiz );
        this.theShell = theShell;
        this.wiz = wiz;
        this.treeName    = treeName;
        this.contextName = contextName;
        this.treeOE      = treeOE;
        this.titleString   = titleString;
		// onActivate rebuilds the selected side from the Vector obtained here rather than asking
		// LinkMain again.
		replicaList = LinkMain.getVLDBReplicaServers();

        initWindow();
	}

	private void initWindow()
	{
        // create the UI widgets
		this.setLayout(new BorderLayout());

		// treeName and contextName labels
		JPanel treeContextPanel = new JPanel( new GridLayout( 2,2, 10,0) );
		this.add( treeContextPanel, BorderLayout.NORTH );
		
		JLabel treelabel = new JLabel( Loc.removeHotChar(
		                       linkRes.getString("treeLabel")) );
		treeContextPanel.add(treelabel);
		JLabel treeLabel = new JLabel( treeName );
		treeContextPanel.add(treeLabel);
	
		// Management Context label
		JLabel contextlabel = new JLabel( linkRes.getString(
		                       "mgmtContext") );
		treeContextPanel.add(contextlabel);
		JLabel contextLabel = new JLabel( contextName );
		treeContextPanel.add(contextLabel);
	
	    // Server list wrap label	
		JPanel slsPanel = new JPanel(new BorderLayout());
		this.add( slsPanel,  BorderLayout.SOUTH);

		NWrapLabel slsMessage  = new NWrapLabel(
				    MessageFormat.format(linkRes.getString("serverInfo"), contextName),
									   false) {
				public Dimension getPreferredSize() {
					 return new Dimension( 350, 60 );
				}
				public Dimension getMinimumSize() {
					 return getPreferredSize();
				}
		};
		slsPanel.add(slsMessage, BorderLayout.NORTH);

		dualList = new NDualList(source, target, 
								 linkRes.getString("availableTitle"),
								 linkRes.getString("selectedTitle") ){

			public Dimension getPreferredSize() {
					 return new Dimension( 350, 150 );
			}
			
			public Dimension getMinimumSize() {
					 return getPreferredSize();
			}
		};
		dualList.setVisibleRowCount(15);
		dualList.addActionListener(this);

		slsPanel.add(dualList, BorderLayout.CENTER);
		dualList.setName("ServerList");

    }

	public void help()
	{
		theShell.launchHelp("novellnss", "dfsmcselectservers",wiz);
	}

	/**
	 * Bring up the window -- first time initialize, subsequent times refresh
	 */
	public int onActivate(int direction)
	{
  		// The lists are rebuilt only when direction is 0; any other direction keeps what the user
  		// last left in the dual list.
  		if (direction == 0 )
		{
			dualList.clearLists();
			source.removeAllElements();
			target.removeAllElements();
	        // A fresh table, so names from an earlier pass cannot keep servers out of the
	        // available list.
	        replicasAlreadyAdded = new Hashtable();

			// target list
			buildTargetList();

			// excluded list
   		    String contextName = treeOE.getFullName();
			// Everything after the first slash of the tree entry's full name, used as the suffix
			// stripped from server names; with no slash, indexOf gives -1, so the whole name is
			// kept.
			String treeFullName = contextName.substring( contextName.indexOf("/") + 1 );
			buildSourceList( treeOE, treeFullName );
			// With nothing to offer, the page reports an error and returns 0 before
			// super.onActivate runs, so the wizard title is not set and the cleared lists stay
			// empty.
			if ( source.isEmpty() )
			{
				BuildLinkMessage.displayError(null, 
				  	linkRes.getString("VLDBNoServersInMCError")); 
				return 0;
			}

			dualList.addSourceNodes(source);
			dualList.addTargetNodes(target);
			dualList.refresh();
		}
        int rc = super.onActivate(direction);
		wizard.setTitle( titleString + linkRes.getString("ServerTitle") );

		return (rc);

	}

	/**
	 * Returns the child enumeration of containerOE from the NDS namespace, using an empty
	 * ResultModifier, or null when the lookup throws SPIException; buildSourceList treats null as
	 * a container with no children.
	 */
	private ObjectEntryEnumeration getChildObjects(ObjectEntry containerOE)
    {
        // Get all containers below the container
		ResultModifier modifier = new ResultModifier("");
		ObjectEntryEnumeration objectsE = null;
		try {
	            objectsE = LinkMain.ndsNS.getChildContainers(containerOE, modifier);   
		}
		catch (SPIException e) {
			System.out.println( "getChildObjects - exception");
			e.printStackTrace();
		}
		return objectsE;
    }

	private void buildTargetList()
	{
		if ( replicaList == null) {
			return;
		}

		for ( int i = 0; i < replicaList.size(); i++ ) { 
            try {
				// Each existing replica becomes a selected node and is recorded by its exact name,
				// so buildSourceList can skip it.
				String servername = (String)replicaList.elementAt(i);
				NListNode node= new NListNode(servername);
				target.addElement( node );

				// add to hashtable
				replicasAlreadyAdded.put( servername, node );
		    } catch (ArrayIndexOutOfBoundsException e) {
				System.out.println( "buildTargetList");
				e.printStackTrace(); 
		    }
        }
	}

	/**
	 * Recursive depth-first walk below containerOE. Leaf entries of type NCP Server go into source
	 * under their short name. Containers are descended into unless they already carry both
	 * DFS-VLDB-Hosts and VLDB-BackEnd-ID. A failure on one entry is caught by the inner handler,
	 * so the walk moves on to the next entry.
	 */
	private void buildSourceList( ObjectEntry containerOE, String treeFullName )
	{
		ObjectEntryEnumeration objects = getChildObjects( containerOE );
		if (objects  == null )
			return;
		ObjectEntry entry = null;
		
		// filter for just NCP Server objects
        try { 
		    while (objects.hasMoreElements()) {	
                try {
		   			entry = objects.next();
					if ( ! entry.getObjectType().isContainer() ) {
						String serverName = null;

 						String objFullName = entry.getFullName();
			 			// Example: the full name T/SRV1.OU1.O1 with treeFullName OU1.O1 gives
			 			// objTreeName SRV1.OU1.O1; ".OU1.O1" is found at index 4, so serverName is
			 			// SRV1. A name without that suffix is kept whole.
			 			String objTreeName = objFullName.substring( objFullName.indexOf("/", 0) +1 );
			 			int index1 = objTreeName.indexOf( "."+treeFullName );
			 			if ( index1 != -1 )
				 			serverName = objTreeName.substring( 0, index1 );
			 			else
				 			serverName = objTreeName;

						if( (entry.getObjectType().getName().equals("NCP Server")) && 
									( ! replicasAlreadyAdded.containsKey( serverName)) )
						 {
								NListNode node = new NListNode(serverName);
								source.addElement( node );
						 }
					}
					else
					{

						//
						// Skip containers that already have the DFS attributes, recurse into the rest
						// 
                        NSObject tempNSObj = null;
                        NDSNamespace ndsSpace = (NDSNamespace) 
                                             entry.getObjectType().getNamespace();
                     	try { 
                             tempNSObj = ndsSpace.getDetails(entry);
                     	} catch (SPIException e) {
        			         System.out.println( "buildSourceList - SPIException");
							e.printStackTrace();
                     	}

                         // If getDetails failed, tempNSObj is still null and this call throws; the
                         // inner catch then skips the container without descending into it.
                         NDSObjectAttribute dfsAttr = (NDSObjectAttribute) tempNSObj.getAttribute(
                                                       "DFS-VLDB-Hosts");
                         NDSObjectAttribute backAttr = (NDSObjectAttribute) tempNSObj.getAttribute(
                                                      "VLDB-BackEnd-ID");

                         // Containers that already hold both attributes are neither offered nor
                         // searched; a container with only one of them is still descended into.
                         if ( dfsAttr != null && backAttr != null )
                         {
								// already got our attribute set
                         } 
			 			 else { 
							buildSourceList( entry, treeFullName ); 
						 }
					}

                } catch(Exception e) {
        			System.out.println( "getChildren - exception 2");
					e.printStackTrace();
				}
		    }

		}
		catch(Exception e) {
			System.out.println( "getChildren - exception 1");
			e.printStackTrace();
		}
	}

	/**
	 * Retrieve user input
	 */
	public int nextPage()
	{
	
			 //get a list of items from the targetList
			 String [] targetStrings = dualList.getTargetItems();

             // This local Vector hides the static replicaList field, which stays as it was; the
             // selection reaches LinkMain only through the call below.
             Vector replicaList = new Vector();
			 for ( int i=0; i < targetStrings.length; i++)
					replicaList.addElement(targetStrings[i] );

			 // Check for number of replicas selected
			 if ( replicaList.isEmpty() )
			 {
				 		// Only one or two servers are accepted; any other count shows an error and
				 		// returns -1 without storing anything or calling super.nextPage.
				 		BuildLinkMessage.displayError(null, 
				  			linkRes.getString("VLDBNoServersError")); 
						return -1;
			 }
			else if ( replicaList.size() > 2 ) 
	        {
				 		BuildLinkMessage.displayError(null, 
				  			linkRes.getString("VLDBMaxServersError")); 
						return -1;
            }

			 // Stored only after the count checks pass, so later pages read one or two names taken
			 // from the dual list.
			 LinkMain.setVLDBReplicaServersFromVector(replicaList);

		 int selection = super.nextPage();
		 
		 return selection;
	}

    public void actionPerformed(ActionEvent e)
	{
	}
 }
