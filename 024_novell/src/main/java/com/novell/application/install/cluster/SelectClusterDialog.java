/*
 * Implements a wizard panel where the user types or browses to a directory tree, context and
 * cluster name, and checks them when Next is pressed. onTop copies any values the Installer holds
 * into the panel, and addComponents rebuilds the form from them. actionPerformed opens a Browser
 * on the shared ndsLocation, and parsePathAndSetFields splits the chosen path back into the
 * fields; qualify and getQualifierDescription decide what the browser lists. onNext authenticates,
 * checks rights, extends the schema for a new cluster, validates the names and, for install types
 * other than 1, reads the existing cluster's nodes into installer.clusterNodeList. At its
 * successful end onNext stores the names on the Installer, and backForwardCheck compares those
 * stored names with the current ones to skip a re-read when nothing changed.
 */
package com.novell.application.install.cluster;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.Browser;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NDSLocation;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.Qualifier;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;
import com.novell.utility.nds.schema.extend.SchemaExtender;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * The SelectClusterDialog class lets the user select the tree, context and
 * name of the cluster to create, edit or upgrade.
 *
 */
public class SelectClusterDialog extends PropertyPanel
implements ActionListener, Qualifier
{
  /**
   * Working copies of the names: setNamesFromFields refreshes them from the text fields, onTop
   * from the Installer, and addComponents writes them back into new fields.
   */
  String clusterTreeName;
  String clusterObjectName;
  String clusterContextName;
  String clusterName;
  /**
   * Holds the tree, then '/' and the context; only the tree when the context is empty; empty when
   * the tree is empty. It is the path given to ndsLocation for login, rights checks and the
   * browser's start point.
   */
  String clusterNDSPath;

  /**
   * Written by the task inside ncsVersionCheck, which resets it to false before each check; the
   * caller receives it as that method's return value.
   */
  boolean correctNCSVersion;
  /**
   * Set by ncsVersionCheck before its task runs, so the task and the wait message name the same
   * server.
   */
  String  ncsServerName;
  Installer           installer;
  MultiLineFocusLabel title;
  JLabel clusterNameLabel;
  JLabel clusterContextLabel;
  JLabel clusterTreeLabel;

  JTextField clusterNameTextField;
  JTextField clusterContextTextField;
  JTextField clusterTreeTextField;

  JButton browseButton;
  ImageIcon browseIcon;

  ToolKit tk;
  /**
   * One location object serves login, rights checks and browsing; each user sets its path first,
   * because browsing can leave it pointing elsewhere.
   */
  NDSLocation ndsLocation;

  /**
   * This is the constructor for the SelectClusterDialog.
   *
   */
  SelectClusterDialog(Installer installer) 
  {
      super("", "SelectClusterDialog.html", "SelectClusterDialog");
      this.installer = installer;
      setTitle(installer.getMessage("SelectClusterDialog.pageTitle"));
      tk = ToolKit.getDefaultToolKit();

      ZipImage myImage = new ZipImage();
      // The icon is loaded once here and reused each time addComponents creates a new browse
      // button.
      browseIcon  = new ImageIcon(myImage.getImage("open24.gif"));

      ndsLocation = new NDSLocation(null, this);
  }

  /**
   * This method adds the graphics objects to the form.
   *
   */
  void addComponents()
  {
    setLayout(null);
    // Clearing the panel first lets addComponents run on every onTop without adding duplicate
    // components.
    removeAll();

    String titleString;
    
    // Install types 1, 2 and 3 pick the create, edit and update titles; any other value falls back
    // to the pre-update title.
    if (this.installer.getInstallType() == 1)
     titleString = installer.getMessage("SelectClusterDialog.TitleCreate");
   else if (this.installer.getInstallType() == 2)
     titleString = installer.getMessage("SelectClusterDialog.TitleEdit");
   else if (this.installer.getInstallType() == 3)
     titleString = installer.getMessage("SelectClusterDialog.TitleUpdate");
   else 
     titleString = installer.getMessage("SelectClusterDialog.TitlePreUpdate");

    title = new MultiLineFocusLabel(titleString);
    title.setFont(getFont());

    clusterNameLabel = new JLabel(installer.getMessage("SelectClusterDialog.NameLabel"));
    clusterNameLabel.setFont(getFont());
    clusterNameTextField = new JTextField();
    clusterNameTextField.setFont(getFont());
    // Restores the last known name so that going back and forward in the wizard shows the earlier
    // value.
    if (clusterName != null)
      clusterNameTextField.setText(clusterName);
    clusterNameLabel.setLabelFor(clusterNameTextField);

    clusterContextLabel = new JLabel(installer.getMessage("SelectClusterDialog.ContextLabel"));
    clusterContextLabel.setFont(getFont());
    clusterContextTextField = new JTextField();
    clusterContextTextField.setFont(getFont());
    if (clusterContextName != null)
      clusterContextTextField.setText(clusterContextName);
    clusterContextLabel.setLabelFor(clusterContextTextField);

    clusterTreeLabel = new JLabel(installer.getMessage("SelectClusterDialog.TreeNameLabel"));
    clusterTreeLabel.setFont(getFont());
    clusterTreeTextField = new JTextField();
    clusterTreeTextField.setFont(getFont());
    if (clusterTreeName != null)
      clusterTreeTextField.setText(clusterTreeName);
    clusterTreeLabel.setLabelFor(clusterTreeTextField);

    browseButton = new JButton(browseIcon);
    browseButton.addActionListener(this);
    browseButton.setToolTipText(installer.getMessage("Installer.Browse"));
 
    // Each add call passes a component name, which the form layout matches against the constraint
    // string loaded from the messages.
    setLayout(new XmFormLayout(installer.getMessage("SelectClusterDialog.ConstraintsCreate")));
    add("title", title);
    add("clusterNameLabel", clusterNameLabel);
    add("clusterNameTextField", clusterNameTextField);
    add("clusterTreeLabel", clusterTreeLabel);
    add("clusterTreeTextField", clusterTreeTextField);
    add("clusterContextLabel", clusterContextLabel);
    add("clusterContextTextField", clusterContextTextField);
    add("browseButton", browseButton);
  }       

  /**
   * This method is called when this dialog becomes the top dialog in the
   * application.
   *
   */
  public void onTop(boolean goingForward)
  {
     // An Installer value replaces the panel's copy only when it is non-null; addComponents then
     // rebuilds the fields from these copies.
     super.onTop(goingForward);
     if (installer.clusterTreeName != null)
       clusterTreeName = installer.clusterTreeName;
     if (installer.clusterContextName != null)
       clusterContextName = installer.clusterContextName;
     if (installer.clusterObjectName != null)
       { clusterObjectName = installer.clusterObjectName;
         // This runs after the context copy above, so the context parsed from the stored object
         // name takes precedence.
         setNameAndContext();
       }
     addComponents();
  }
   
  /**
   * This method parses the Cluster object name and populates the cluster
   * name and context name.
   *
   */
  void setNameAndContext()
   { 
     // Strips every leading dot, so '..web.ou.org' becomes 'web.ou.org'.
     while (clusterObjectName.startsWith("."))
         clusterObjectName = clusterObjectName.substring(1);
    
      // Splits at the first dot: 'web.ou.org' gives name 'web' and context 'ou.org', and a name
      // with no dot gets an empty context.
      int firstdot = clusterObjectName.indexOf(".");
      if (firstdot == -1)
         { clusterName = clusterObjectName;
           clusterContextName = "";
         }
      else
         { // Get cluster name (before first dot)

            clusterName = clusterObjectName.substring(0, firstdot);
            // Get context name (after first dot)
            clusterContextName = clusterObjectName.substring(firstdot + 1);      
         }
    }
  
   /**
   * This method gets Cluster object name and context name from the text fields
   * and updates the variables.
   *
   */
   void setNamesFromFields()
    {   
        // Reads all three fields; only one leading dot is removed from the context, so '.ou.org'
        // becomes 'ou.org'.
        clusterTreeName = clusterTreeTextField.getText();
        clusterName = clusterNameTextField.getText();
        clusterContextName = clusterContextTextField.getText();
        if (clusterContextName.startsWith("."))
          clusterContextName = clusterContextName.substring(1);
        // Built even when a part is empty; an empty context gives 'web.'.
        clusterObjectName = clusterName + "." + clusterContextName;
        // Example: tree 'T' and context 'ou.org' give 'T/ou.org'. An empty tree leaves the path
        // empty even when a context is set.
        clusterNDSPath = "";
        if (clusterTreeName != null && !clusterTreeName.equals(""))
           {  clusterNDSPath = clusterTreeName;
              if (clusterContextName != null && !clusterContextName.equals(""))
                 clusterNDSPath += "/" + clusterContextName;
           }
    }
    
  /**
   * This method is called when the Next button is clicked. It checks valid tree
   * connection and cluster name.
   *
   */
  public boolean onNext()
  {
    // Returning false keeps the wizard on this panel. Most refusals show a message first, but some
    // exception paths return false without one.
    super.onNext();
    // Filled by searchForSBDPartition with the nodes it reports as lacking an SBD partition; it is
    // only consulted for install type 3.
    Vector              sbdFails = new Vector();

    System.out.println("SelectClusterDialog.onNext: entering");
    setNamesFromFields();
    
    // An empty tree skips every check and goes straight to the 'no tree specified' error at the
    // end of the method.
    if (clusterTreeName != null && !clusterTreeName.equals(""))
     {  
      try
		{
          // Authenticates to the tree while the please-wait box is shown
          class MyPleaseWait extends PleaseWait
          {
            boolean retVal;

            public void run()
            { retVal = validateAuthentication();
              finish();
            }
          }

          MyPleaseWait pleaseWait = new MyPleaseWait();
          pleaseWait.display(installer.getMessage(installer.getMessage("SelectClusterDialog.AuthenticatingTree", 
                                                 new String[]{ clusterTreeName })));
          if (pleaseWait.retVal == false)
             return(false);
		}
      catch( InterruptedException e ) { return( false ); }
      catch( Exception e )            { return( false ); }
      boolean hasSchema = false;
      // Schema presence and rights are checked for every install type except 4.
      if(this.installer.getInstallType() != 4)
      {
        try
         { 
			NDSClusterAccessor clusterAccessor = new NDSClusterAccessor();
	    	// If this query throws, the error is shown and logged but hasSchema stays false. The
	    	// stricter rights check then follows, and for type 1 the schema is extended.
	    	hasSchema = clusterAccessor.hasSchema(clusterTreeName);
	    	System.out.println("schemaPresent= " + hasSchema);
         }
        catch (Exception e)
         { 
		   String errorMessage = installer.getMessage("Installer.InstallFailedMessage", new String[]{ e.toString() });	
   		   installer.displayErrorMessage("Installer.InstallFailedTitle", errorMessage);
           installer.log.writeLogFile(installer, 1, 3, e);
         }

        // Passing !hasSchema asks for the higher rights level needed when the schema still has to
        // be extended.
        if (!validateRights(!hasSchema))
          return false;
      }
      // Only creating a cluster (type 1) on a tree without the schema extends it; every other case
      // goes straight on to the cluster checks.
      if (this.installer.getInstallType()!= 1 || hasSchema)
      {
         // go ahead and check for cluster.
      }
      else
      {
         PleaseWaitBox pleaseWait = new PleaseWaitBox(this.installer.getMessage("SelectClusterDialog.ExtendingSchema"));
	
        
          // schema not present yet but tree can be accessed so ok to go ahead and create schema
     	  try
	       {
			 createSchema(clusterTreeName);
			 // The wait box stays up through the extension and the fixed Util.delay(10000). It is
			 // also disposed on the failure path before the step is refused.
			 Util.delay (10000); 
			 pleaseWait.dispose();
	       }
		 catch (Exception e)
		 {
	 		 displayError ("SelectClusterDialog.FailedExtendNDSSchemaTitle",
	 		               "SelectClusterDialog.FailedExtendNDSSchema",
	 		                e);
			 pleaseWait.dispose();
     	     return(false);
	   }
     }
	        
    // A fresh accessor is used for the tree, context and cluster checks that follow; if it cannot
    // be built, the error is shown and the step is refused.
    NDSClusterAccessor nca = null;
    try
     { nca = new NDSClusterAccessor();
     }
    catch (Exception e)
     { displayError ("SelectClusterDialog.CantInitializeTitle", "SelectClusterDialog.CantInitializeMessage", e);
       e.printStackTrace();
       return(false);
     }

    // A tree that passed login can still fail this accessibility test, which refuses the step with
    // the tree named in the message.
    if (!nca.isTreeAccessible(clusterTreeName))
     { 
		displayErrorMessage (installer.getMessage("SelectClusterDialog.CantAccessTreeTitle"),
                              installer.getMessage("SelectClusterDialog.CantAccessTreeMessage", 
                                                 new String[]{ clusterTreeName }) ); 
     
        return false;
       }
    // Checks run in order: empty context, empty name, space in name, first character, then context
    // reachability; only the first problem is reported. For example, the name '-web' fails the
    // first-character test because '-' is neither a letter nor a digit.
    if (clusterContextName == null || clusterContextName.equals(""))
      { displayError ("SelectClusterDialog.NoContextSpecifiedTitle", "SelectClusterDialog.NoContextSpecifiedMessage");
        return false;
      }
    else if (clusterName == null || clusterName.equals(""))
      { displayError ("SelectClusterDialog.NoNameSpecifiedTitle", "SelectClusterDialog.NoNameSpecifiedMessage");
        return false;
      }
    else if (clusterName.indexOf(' ') != -1)
      { 
      	displayError ("SelectClusterDialog.InvalidClusterNameTitle", "SelectClusterDialog.NoSpaceAllowedMessage");
        return false;
      }
    else if (!Character.isLetter(clusterName.charAt(0)) &&
             !Character.isDigit(clusterName.charAt(0)) )
      { 
      	displayError ("SelectClusterDialog.InvalidClusterNameTitle", "SelectClusterDialog.MustStartWithLetterMessage");
        return false;
      }
    else if (!nca.isObjectAccessible(clusterTreeName, clusterContextName))
     { 
      	displayErrorMessage (installer.getMessage("SelectClusterDialog.CantAccessContextTitle"),
                              installer.getMessage("SelectClusterDialog.CantAccessContextMessage", 
                                                 new String[]{ clusterContextName }) );
        return false;
       }

    // For a new cluster this lookup is expected to throw; if it succeeds, an object with that name
    // already exists and the step is refused.
    if (this.installer.getInstallType() == 1) // We are creating a New Cluster. Check if Cluster name exists
     {
      try 
       { 
         System.out.println("SelectClusterDialog.onNext: NEW clusterObjectName "+clusterObjectName);
         NDSCluster cluster = nca.getExistingCluster(clusterTreeName,clusterName +"." + clusterContextName);
		 displayErrorMessage (installer.getMessage("SelectClusterDialog.ClusterExistTitle"),
                              installer.getMessage("SelectClusterDialog.ClusterExistMessage", 
                                                 new String[]{ clusterName }) ); 
         return false;
       }
      catch (Exception e)
       {
        System.out.println("This is a new cluster");
       }
     }

    // License visibility is updated for type 3 here, and again after the node list has been built.
    if (this.installer.getInstallType() == 3)
     installer.setLicenseVisibility();
   // If nothing changed since the last successful Next, the node list built then is kept and the
   // step succeeds without reading the cluster again. Otherwise changedMode is cleared.
   if (backForwardCheck())
   	return (true);
   else
    installer.changedMode = false;
    installer.clusterName = clusterName;
    // The stored context is cleared here and set again only at the end of onNext. A refusal after
    // this point therefore makes backForwardCheck fail next time, which forces a full re-read.
    installer.clusterContextName = null;
    NDSClusterNode[] nodes = null;
    NDSCluster cluster = null;

      // Every type except 1 reads the existing cluster and its nodes; type 1 instead empties any
      // node list left from an earlier pass.
      if (this.installer.getInstallType() != 1) // Not creating a new cluster: read the existing cluster
       {   // Read list of nodes in this cluster
       try 
        { 
	 System.out.println("SelectClusterDialog.onNext: type= " + installer.getInstallType() + " clusterObjectName "+clusterObjectName);
         cluster = nca.getExistingCluster(clusterTreeName, clusterObjectName);
         int revisionNumber = cluster.getClusterVersion();
         System.out.println("Cluster " + clusterObjectName + " Revision Number: " + revisionNumber);
         // A pre-upgrade (type 4) of a cluster with revision 260 or higher is refused; outside
         // silent installs a message box says that no pre-upgrade is needed.
         if ((4 == installer.getInstallType()) && 
                                              (260 <= revisionNumber))
         {
           if (!this.tk.isSilentInstall())
     	 	{
                           String[] args = new String[2];
                           args[0] = clusterName;
                           args[1] = "";
   	 	       String title = installer.getMessage("SelectClusterDialog.NoPreupgradeIsNeededTitle");
   	 	       String titleMessage = installer.getMessage("SelectClusterDialog.NoPreupgradeIsNeededMessage", args);		
		       JFrame currentFrame = tk.getCurrentFrame();
	 	       MessageBox msgbox = new MessageBox(currentFrame, title, titleMessage,
						       3,
                                     1);

         	 }
		 return (false);
     	 }
        nodes = cluster.getNodes();
        // The node list is replaced by a new empty Vector, so a re-read never keeps entries from
        // an earlier pass.
        installer.clusterNodeList = new Vector();
        }
       catch (Exception e)
        {
          // Any failure while reading the cluster or its nodes reports the cluster name and the
          // exception text, then refuses the step.
          String[] args = new String[2];
          args[0] = clusterName;
          args[1] = e.toString();
          if (args[1] == null)
            args[1] = "";
          displayErrorMessage (installer.getMessage("SelectClusterDialog.ErrorReadingClusterTitle"),
                               installer.getMessage("SelectClusterDialog.ErrorReadingClusterMessage", args));
          e.printStackTrace();
          return (false);
        }
       // The version is checked on the first usable node only. If that check throws, the node is
       // skipped and the next usable node is tried.
       boolean versionCheckDone = false;
       try
        {
        for (int i = 0; i < nodes.length; i++)
        { 
			 String ncpServerDN = nodes[i].getNCPServerName();
                                            // It returns null if no NCPServer Object is associated with this node

 			 int IPAddress = nodes[i].getIPAddress();
	         System.out.println("getIPAddress = "+ IPAddress);

    		// Nodes with no associated server object or with a zero IP address are skipped
    		// entirely.
    		if (ncpServerDN != null && IPAddress != 0) // Don't bother to create nodes that don't have addresses
              { String ObjDN = ncpServerDN;
                // The server DN is cut to its leading name for the version check and the new node,
                // while the full DN is kept for ncpServerContainer.
                ncpServerDN = parseForName(ncpServerDN);

                if (versionCheckDone == false)
                 {
                   try
                   { installer.correctNCSVersion = ncsVersionCheck(ncpServerDN);
                      versionCheckDone = true;
                   }
                   catch (Exception e)
                    { System.out.println("ncsVersionCheck failed on " + ncpServerDN); e.printStackTrace(); continue; }
                 }
				 // Evaluated for each node, but it reflects the single completed version check.
				 // Only editing (type 2) is refused on a wrong version; other types go on with the
				 // result kept on the Installer.
				 if (!this.installer.correctNCSVersion && this.installer.getInstallType() == 2)
                  { displayError ("SelectClusterDialog.NCSVersionCheckFailedTitle",
                                     "SelectClusterDialog.NCSVersionCheckFailed");
                     return(false);
                  }

                 // Create ClusterNode object with the node's IP address
                                  
                   ClusterNode clusterNode = new ClusterNode(ncpServerDN, true, installer);
                    // Example: tree 'T' and DN 'srv.ou.org' give 'T/srv.ou.org'.
                    clusterNode.ncpServerContainer = clusterTreeName + "/" + ObjDN;
                   clusterNode.ipAddressSelected = IPAddress;
                   installer.clusterNodeList.addElement(clusterNode);
                   
              
                   int retValue;
		   // Per the message keys, -1 reports a proxy failure, -2 a connection timeout, -3 only
		   // logs a cancel, 1 an invalid server configuration, and 0 is success.
		   if ((retValue = clusterNode.initClusterNodeInfo (true)) == -1)
		    { displayError ("EditNodesDialog.FailedIssueProxyrTitle",
				     "EditNodesDialog.FailedIssueProxyrMessage");
		    }
			else if (retValue == -2)
		    { displayError ("EditNodesDialog.ConnectionTimeoutTitle",
				     "EditNodesDialog.ConnectionTimeoutMessage");
		    }
			else if (retValue == -3)
		    { 
			  System.out.println("Cancel");
		    }
		    else if (retValue == 1)
			{	
			   displayErrorMessage (installer.getMessage("EditNodesDialog.InvalidServerConfigTitle"), 
															 installer.getMessage("EditNodesDialog.InvalidServerConfigMessage",
																				   new String[] {ncpServerDN}));
			}
	   
					  
		  // Any non-zero result removes the node again; only nodes read successfully get a node
		  // number and the checks that follow.
		  if (retValue != 0) // If reading the node info fails
                     installer.clusterNodeList.removeElement(clusterNode);
				  else
				  { 
					clusterNode.nodeNumber = nodes[i].getNodeNumber();
					System.out.println("nodeNumber= "+clusterNode.nodeNumber);
                   // An update (type 3) is refused if the cluster is loaded on a node. Every type
                   // except 4 also needs a valid server version, while a pre-upgrade (type 4)
                   // needs the cluster to be loaded.
                   if (this.installer.getInstallType() == 3 && clusterNode.clusterLoaded)
                   	{
	 				  displayErrorMessage (installer.getMessage("EditNodesDialog.ClusterLoadedOnUpgradeTitle"), 
						 installer.getMessage("EditNodesDialog.ClusterLoadedOnUpgradeMessage",
						 new String[] {ncpServerDN}));
					  				   
						  return (false);
		                 }
					 if (this.installer.getInstallType() != 4)
					 {
					   if (clusterNode.isValidServerVersion== false)
						   {
							displayErrorMessage (installer.getMessage("Installer.WrongVersionOfNW"),
                                                		    	 installer.getMessage("Installer.WrongVersionOfNWMessageNW6",
                                                                                  new String[] {clusterNode.ncpServerName}));
							return (false);
						   }
					 }
					 else // Preupgrade
					   if (clusterNode.clusterLoaded == false)
					   {
 						  displayErrorMessage (installer.getMessage("EditNodesDialog.ClusterNotLoadedOnPreUpgradeTitle"), 
						 						 installer.getMessage("EditNodesDialog.ClusterNotLoadedOnPreUpgradeMessage",
                                        			new String[] {ncpServerDN}));
						  return (false);
					   }
                 try
                     {
                       if (!installer.clusterSubnetMaskFlag)
                       {
                        for(int j=0; j<clusterNode.ipInfoList.size(); j++)
                          {
                           if(((ClusterIPInfo)clusterNode.ipInfoList.elementAt(j)).ipAddress == IPAddress)
                            {
	                         int subnetMask = ((ClusterIPInfo)clusterNode.ipInfoList.elementAt(j)).subnetMask;
                             installer.clusterSubnetMask = subnetMask;
                             installer.clusterIPSubnet = IPAddress & subnetMask;
                             installer.clusterSubnetMaskFlag = true;
                             String ipAddressStr = ClusterNodeVerification.convertIPAddrToString(IPAddress);
                             String subnetMaskStr = ClusterNodeVerification.convertIPAddrToString(subnetMask);
                             System.out.println("SelectClusterDialog.onNext: IP address  " + ipAddressStr);
                             System.out.println("SelectClusterDialog.onNext: subnet mask " + subnetMaskStr);
                             break;
                            }
                          }
                        } 
                     }
                     catch (Exception e)
                     { System.out.println("Failed getting subnet mask on " + ncpServerDN); e.printStackTrace(); }
                }
              }
           } // for nodes
        }
  	  catch (Exception e) {  return (false);}
      }
 
	   else
        {
        // The list can still be null on a first pass, so it is emptied only when it exists.
        if (installer.clusterNodeList != null)
           installer.clusterNodeList.removeAllElements();
        }

	  if (this.installer.getInstallType() == 3)
	 	  installer.setLicenseVisibility();

	   // An update or pre-upgrade needs at least two usable nodes, and an edit at least one; nodes
	   // removed above do not count.
	   if ((3 == installer.getInstallType() ||
            4 == installer.getInstallType())&& 
		    installer.clusterNodeList.size() < 2)
	    {
         displayErrorMessage(installer.getMessage("SelectClusterDialog.ErrorInsufficientNodes"),
                             installer.getMessage("SelectClusterDialog.ErrorInsufficientNodesMessage"));
         return false;
       }

          // Also check for at least one node when editing a cluster
     if (installer.getInstallType() == 2 && installer.clusterNodeList.size() < 1)
         { displayErrorMessage (installer.getMessage("SelectClusterDialog.ErrorInsufficientNodes"),
                                installer.getMessage("SelectClusterDialog.ErrorInsufficientNodeMessage"));
         return false;
         }

      
      // For an update, a missing cluster IP address is read from the cluster object. If it is
      // still null or shorter than 7 characters, the IP panel is made visible both in the wizard
      // and in customize mode.
      if (this.installer.getInstallType() == 3) // If the cluster IP address is missing then display the IP panel
      {
        try
         {
           NDSCluster ndsCluster;
           /* Read cluster IP info from cluster object */
           System.out.println("SelectClusterDialog.onNext: clusterIPAddress = " + installer.clusterIPAddress);
           if (installer.clusterIPAddress == null)
           {
                   ndsCluster = nca.getExistingCluster(clusterTreeName, clusterObjectName);
                   installer.clusterIPAddress = ndsCluster.getIPAddress();
           }
           System.out.println("SelectClusterDialog.onNext: clusterIPAddress = " + installer.clusterIPAddress);

         }
         catch (Exception e)
         {
           System.out.println("SelectClusterDialog.onNext: exception getting IP address");
           e.printStackTrace();
         }
         finally
         {
            // Runs in finally, so the IP panel is shown even when reading the address threw.
            if (installer.clusterIPAddress == null || installer.clusterIPAddress.length() < 7)
                if (installer.ipPanel != null)
          {
            installer.ipPanel.setDisplayableInWizard(true);
            installer.ipPanel.setDisplayableInCustomize(true);
          }
         }

      try
      {
        sbdFails.removeAllElements();
        // A true result, or an empty failure list, lets the step continue. Otherwise the failing
        // nodes' server names are joined with spaces, shown, and the step is refused.
        installer.clusterHasSBD = installer.mediaPanel.searchForSBDPartition(sbdFails);

        if(installer.clusterHasSBD)
          System.out.println("SelectClusterDialog.onNext: All have SBD partition");
        else if(!sbdFails.isEmpty()){
            System.out.println("SelectClusterDialog.onNext: The following do not have SBD partition");
            StringBuffer sbdFailsNames = new StringBuffer();
            for (Enumeration cNodes = sbdFails.elements(); cNodes.hasMoreElements();)
            {
               ClusterNode clusterNode = (ClusterNode)cNodes.nextElement();
               sbdFailsNames.append(clusterNode.ncpServerName);
               sbdFailsNames.append(" ");
            }
            System.out.println(sbdFailsNames.toString());
            displayErrorMessage(installer.getMessage("EditNodesDialog.selectionErrorTitle"), 
		            installer.getMessage("EditNodesDialog.noSharedMedia", new String[]{ sbdFailsNames.toString() }));
            return false;
        }
        else
          System.out.println("SelectClusterDialog.onNext: None have SBD partition");
      }
      catch(InstallException e)
      {
        System.out.println("SelectClusterDialog.onNext: Encoutered an unscanned Cluster Node");
        e.printStackTrace();
      }
    }
    // Stored only at the end of a successful pass, for later panels and for the next
    // backForwardCheck.
    installer.clusterTreeName = clusterTreeName;
    installer.clusterObjectName = clusterObjectName;
    installer.clusterContextName  = clusterContextName;

    return(true);

  }

  // no tree specified
  displayErrorMessage (installer.getMessage("SelectClusterDialog.NoTreeSpecifiedTitle"), 
				 installer.getMessage("SelectClusterDialog.NoTreeSpecifiedMessage"));
  // Reached only when the tree field is empty.
  return(false);
}

  /**
   * This method is called when the Browse button is clicked to browse the
   *  name space.
   *
   */
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == browseButton)
    {
        JFrame currentFrame = tk.getCurrentFrame();
        
        // The browser starts from the path built from the current fields, and its final path is
        // split back into the fields. The stored copies change only at the next
        // setNamesFromFields.
        setNamesFromFields();
        System.out.println("Browser start path " + clusterNDSPath);
        ndsLocation.setPath(clusterNDSPath);
        Browser browser = new Browser(ndsLocation, currentFrame, "Browse", true);
    
        browser.browse();
        System.out.println("Browser path " + ndsLocation.getPath());
        
       parsePathAndSetFields(ndsLocation.getPath());
    }// browse button
  }


  /**
   * This method validates the tree authentication.
   *
   */
  boolean validateAuthentication()
  {
    // The path is reset first, because a browse may have moved the shared location.
    ndsLocation.setPath(clusterNDSPath);
    return ndsLocation.validateLogin(true);
  }

  /**
   * This method validates the tree rights.
   * Higher rights are required when the schema has to be extended.
   *
   */
  boolean validateRights(boolean canExtend)
  {
    int rights;
    // onNext passes true only when the tree lacks the cluster schema.
    if (canExtend) rights = 3;
    else rights =  2;
    ndsLocation.setPath(clusterNDSPath);
    return ndsLocation.validateRights(rights);
  }

  /**
   * This method parses the tree path and sets the tree name and context name 
   * fields.
   *
   */
  void parsePathAndSetFields(String path)
  {
  
        // Only the first two '/'-separated parts are used: 'T/ou.org/x' gives tree 'T' and object
        // 'ou.org', and missing parts stay empty.
        StringTokenizer st = new StringTokenizer(path, "/", false);
        String treeName = "";
        String objectName = "";
        int position = 0;
        while (st.hasMoreTokens())
        { String token = st.nextToken();
          if (position == 0)
            treeName = token;
          else if (position == 1)
            { objectName = token;
              break;
            }
          position++;
        }
        System.out.println("Tree name " + treeName);
        System.out.println("Object name " + objectName);

        int delimeter;
        clusterTreeTextField.setText(treeName);
        // For a new cluster (type 1) the whole object is the context that will hold it; other
        // types read it as a cluster name followed by a context.
        if (installer.getInstallType() == 1)
           clusterContextTextField.setText(objectName);
   	    else
        {
            // Splits at the first dot not preceded by a backslash: 'web\.x.ou.org' gives name
            // 'web\.x' and context 'ou.org'. An object with no dot only fills the context field.
            delimeter = objectName.indexOf(".");
            if (delimeter == -1)
                clusterContextTextField.setText(objectName);
            else
            {
               // handle case where cluster name contains ".", scan for
               // non-escaped "."
               while (objectName.substring(delimeter - 1, delimeter).equals("\\"))
               {
                  delimeter += objectName.substring(delimeter + 1).indexOf(".") + 1;
               }

               clusterNameTextField.setText(objectName.substring(0, delimeter));
               clusterContextTextField.setText(objectName.substring(delimeter + 1));
            }
         }
  }

   /**
   * This method implements the Qualifier interface qualify method.
   * Determines if this object should be displayed in the browser or not.
   *
   */
  public boolean qualify(Browsable component, String objectName)
  throws InstallException
  {
	 // Container types always qualify so the user can navigate. Cluster objects and 'NDS Dir
	 // Context' entries also qualify, except when creating (type 1), where only containers are
	 // listed.
	 String objectType = component.getType(objectName);
	 
	 System.out.println("Name in qualify is " + objectName + " and its type is " + objectType);
     if (objectType.equals("Namespace") || objectType.equals("Tree") ||
     	objectType.equals("Organization") || objectType.equals("Organizational Unit")
    	|| objectType.equals("Locality") || objectType.equals("Country"))
    	return(true); // return true if it is container
    else
     {
		if (installer.getInstallType() != 1 &&
	        (objectType.equals("NCS:NetWare Cluster") || objectType.equals("NDS Dir Context")))
          return(true);
   		else
         return(false);
	 }
  }

   /**
   * This method implements the Qualifier interface getQualifierDescription method.
   * Gets the description that is displayed in the browser to help with object selection.
   *
   */
   public String getQualifierDescription(String append)
   {
     // Types 1, 2 and 3 each have their own hint; any other type reuses the edit hint.
     if (installer.getInstallType() == 1)
         return installer.getMessage("SelectClusterDialog.QualifyCreate");
     if (installer.getInstallType() == 2)
         return installer.getMessage("SelectClusterDialog.QualifyEdit");
     if (installer.getInstallType() == 3)
         return installer.getMessage("SelectClusterDialog.QualifyUpdate");
     else
        return installer.getMessage("SelectClusterDialog.QualifyEdit");
	}
 
  /**
   * This method displays the error message.
   *
   */
   void displayErrorMessage(String title, String msg1) {
 		// In a silent install nothing is shown, and callers still return their failure value.
 		if (tk.isSilentInstall())
    		return;
    		
       JFrame currentFrame = tk.getCurrentFrame();
  	   
 		MessageBox msgbox = new MessageBox(currentFrame,
 						   title,
                            msg1,
						   3,
                           3);

	}

  /**
   * This method calls the displayErrorMessage method. This method is added 
   * because the messages and title are kept as keys in resource bundle.
   *
   */
   void displayError (String title, String msg) 
   {
 	  // Both arguments are resource keys and are resolved to text before being shown.
 	  displayErrorMessage (installer.getMessage(title), installer.getMessage(msg));
   }
   
   void displayError (String title, String msg, Exception e) 
   {
 	  // The exception text fills the message's single parameter.
 	  displayErrorMessage (installer.getMessage(title), 
			               installer.getMessage(msg, new Object[]{ e.toString() }) );
   }

	/**
	 * Returns the part before the first dot not preceded by a backslash, so 'srv.ou.org' gives
	 * 'srv'. A DN with no dot yields an empty string.
	 */
	String parseForName(String dn)
	{ String shortDN = "";
	  int firstdot = dn.indexOf(".");
	  if (firstdot != -1)
	  // Get server name (before first non-escaped dot)
	  {
			// handle case where the name contains ".", scan for
			// non-escaped "."
			while (dn.substring(firstdot - 1, firstdot).equals("\\"))
				firstdot += dn.substring(firstdot + 1).indexOf(".") + 1;

			shortDN = dn.substring(0, firstdot);
	   }
	   return shortDN;
 }
    /** Extends the tree's schema from the cluster schema file.
    *   Needs rights to the schema.
    */
    private void createSchema(String tree) throws Exception
    {  
	  // A relative path with backslash separators, resolved against the process's working
	  // directory.
	  String filename = "..\\..\\sys\\system\\schema\\ncs.sch";
       try
        { SchemaExtender extender = new SchemaExtender(new FileInputStream(filename));
			System.out.println("Start Schema extention");
          extender.extendSchema(tree, false);
        }
        catch (Exception e)
        { System.out.println("Failed to extend the schema"); e.printStackTrace(); throw e; }
	     System.out.println("Finished Schema extention");
    }

    /** checks for cluster schema presence
    *   needs rights just to look at object
    */
    private boolean hasSchema(String tree)
     { 
        // Looks up the cluster class in the tree's schema through JNDI; any exception, including a
        // missing class, counts as an absent schema.
        try
         {
           Hashtable env = new Hashtable();
           env.put("java.naming.provider.url", tree);
           env.put("java.naming.factory.initial", "com.novell.service.nds.naming.NdsInitialContextFactory");
           DirContext dirContext = new InitialDirContext(env);
           DirContext schemaDirContext = dirContext.getSchema("");
           System.out.println("NCS:NetWare Cluster");
           schemaDirContext.lookup("NCS:NetWare Cluster.Classes");
           System.out.println("Found schema, SelectClusterDialog.");
           return true;
         }
        catch (Exception e)
         {
           System.out.println("Failed hasSchema");
           e.printStackTrace();
           return false;
         }
     }

    /** checks for cluster version
    *@param clusterNodeName the cluster node to check
    */
    private boolean ncsVersionCheck(String clusterNodeName) throws Exception
    {
      this.ncsServerName = clusterNodeName;
      // The reset makes the task's !correctNCSVersion branch read the version on every call
      // instead of reusing an earlier true.
      this.correctNCSVersion = false;

	   // Reads the NCS version of ncsServerName while the please-wait box is shown
	   class MyPleaseWait extends PleaseWait
		{
		  public void run()
		  { if (!correctNCSVersion)
			  { String ncsVersion = 0 + NDSCluster.getNCSVersion("NCS:" + ncsServerName);
			    System.out.println("version check passed ncsVersion = " + ncsVersion);
				if (  (ncsVersion.startsWith("5"))
					  || ncsVersion.startsWith("02")
					  || ncsVersion.startsWith("91")
					  || (ncsVersion.startsWith("90") && !ncsVersion.startsWith("9000"))
					  || ncsVersion.startsWith("92")
					  || ncsVersion.startsWith("93")
					  || ncsVersion.startsWith("94")
					  || ncsVersion.startsWith("95")
					  || ncsVersion.startsWith("96")
					  || ncsVersion.startsWith("97")
					  || ncsVersion.startsWith("98") )
				   { correctNCSVersion = true; }
	         	  else
				   { 
					  correctNCSVersion = false; 
			   		}
			  }
	    	  else
				correctNCSVersion = true;

			  finish();
			}
		}

      MyPleaseWait pleaseWait = new MyPleaseWait();

      pleaseWait.display(installer.getMessage("SelectClusterDialog.NCSVersionCheck", 
                                                new String[]{ ncsServerName }));

      // Read after display returns, taking the value the task stored.
      return correctNCSVersion;
    } // end of ncsVersionCheck()

/**
 * True only when changedMode is off and the stored tree, name and context all equal the current
 * ones, ignoring case. Any null stored value, as after a refused onNext, forces a full re-read.
 */
private boolean backForwardCheck()
{
	if (installer.changedMode)
		return false;
		
	else if (installer.clusterTreeName == null || installer.clusterName == null || installer.clusterContextName == null)
		return false;
	
	else if (! installer.clusterTreeName.equalsIgnoreCase(clusterTreeName) || ! installer.clusterName.equalsIgnoreCase(clusterName) 
		|| ! installer.clusterContextName.equalsIgnoreCase(clusterContextName))
		return false;
		
	else
		return true;
}

}
