/*
 * Wizard panel that collects a cluster's directory tree, context and object name, and checks them
 * in onNext before the installer moves on. onTop copies any values the installer already holds
 * into local fields, splitting a stored object name into name and context, and then rebuilds the
 * form. The browse button opens a tree Browser over the shared ndsLocation, using qualify to limit
 * what can be picked, and the chosen path is parsed back into the text fields. onNext
 * authenticates to the tree, checks or extends the schema and rights, and confirms the tree and
 * context are reachable. It then either rejects a clash with an existing cluster or reads the
 * existing cluster's nodes into installer.clusterNodeList. Much of the logic branches on the
 * install type values 1 to 4, and installer.clusterTreeName and clusterObjectName are written only
 * after every check passes.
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
import com.novell.application.install.util.PleaseWaitAction;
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

import javax.naming.Context;
import javax.naming.directory.InitialDirContext;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class SelectClusterDialog extends PropertyPanel
         implements ActionListener, Qualifier
{

/////////////////////////////////////////////////////////////////////
//  Instance Variables
/////////////////////////////////////////////////////////////////////


	String		clusterTreeName;
	/**
	 * Dotted full object name, name first and then context, e.g. "cl1.sales.acme";
	 * setNameAndContext splits it and setNamesFromFields rebuilds it from the fields.
	 */
	String		clusterObjectName;
	String		clusterContextName;
	String		clusterName;
	/**
	 * Tree and context joined by a slash, e.g. tree "ACME" and context "sales.acme" give
	 * "ACME/sales.acme"; it is empty when no tree was typed, and it is handed to ndsLocation
	 * before browsing, login and rights checks.
	 */
	String		clusterNDSPath;
	/**
	 * Result slot for the local action in ncsVersionCheck, which cannot assign that method's
	 * locals and so reports back through this field.
	 */
	boolean		correctNCSVersion;
	/**
	 * Server name for the same local action, set just before the action runs.
	 */
	String		ncsServerName;

	Installer				installer;

    MultiLineFocusLabel         title;

    JLabel						clusterNameLabel;
    JLabel						clusterContextLabel;
    JLabel						clusterTreeLabel;
    JTextField					clusterNameTextField;
    JTextField					clusterContextTextField;
    JTextField					clusterTreeTextField;
    JButton                     browseButton;

    ImageIcon                   browseIcon;

    ToolKit                     tk;
    /**
     * Shared by the Browser, the login check and the rights check, so each of them resets its path
     * first; it receives this panel, a Qualifier, at construction.
     */
    NDSLocation					ndsLocation;

/////////////////////////////////////////////////////////////////////
//  Constructors
/////////////////////////////////////////////////////////////////////
	SelectClusterDialog(Installer installer)
	{

		super("", "SelectClusterDialog.html", "SelectClusterDialog");

		this.installer = installer;
		setTitle(installer.getMessage("SelectClusterDialog.pageTitle"));

        tk = ToolKit.getDefaultToolKit();
            ZipImage   image = new ZipImage();

            // The icon is loaded once here and reused each time addComponents builds a new browse
            // button.
            browseIcon = new ImageIcon(image.getImage("open24.gif"));
        ndsLocation = new NDSLocation(null, this);

		return;
	} // constructor()



/////////////////////////////////////////////////////////////////////
//  User defined methods
/////////////////////////////////////////////////////////////////////

	void addComponents()
	{
			// Everything is cleared first because onTop calls this on every showing, so the form
			// is rebuilt from scratch with the latest stored values.
			setLayout(null);
			removeAll();

			String titleString;
		// Any install type other than 1, 2 or 3 falls through to the TitlePreUpdate text.
		if ( installer.getInstallType() == 1 )
			titleString = installer.getMessage("SelectClusterDialog.TitleCreate");
		else if ( installer.getInstallType() == 2 )
			titleString = installer.getMessage("SelectClusterDialog.TitleEdit");
		else if ( installer.getInstallType() == 3 )
			titleString = installer.getMessage("SelectClusterDialog.TitleUpdate");
		else
			titleString = installer.getMessage("SelectClusterDialog.TitlePreUpdate");

        title = new MultiLineFocusLabel(titleString);
		title.setFont(this.getFont());

        clusterNameLabel = new JLabel(installer.getMessage("SelectClusterDialog.NameLabel"));
        clusterNameLabel.setFont(this.getFont());
        clusterNameTextField = new JTextField();
        clusterNameTextField.setFont(this.getFont());
			// Set the text from data entered on a previous panel if there is some
			if ( ( clusterName != null) )
				clusterNameTextField.setText( clusterName );
        clusterNameLabel.setLabelFor ( clusterNameTextField );

        clusterContextLabel = new JLabel(installer.getMessage("SelectClusterDialog.ContextLabel"));
        clusterContextLabel.setFont(this.getFont());
        clusterContextTextField = new JTextField();
			clusterContextTextField.setFont(this.getFont());
			// Set the text from data entered on a previous panel if there is some
			if ( ( clusterContextName != null) )
				clusterContextTextField.setText( clusterContextName );
        clusterContextLabel.setLabelFor ( clusterContextTextField );

        clusterTreeLabel = new JLabel(installer.getMessage("SelectClusterDialog.TreeNameLabel"));
        clusterTreeLabel.setFont(this.getFont());
        clusterTreeTextField = new JTextField();
			clusterTreeTextField.setFont(this.getFont());
			// Set the text from data entered on a previous panel if there is some
			if ( ( clusterTreeName != null) )
				clusterTreeTextField.setText( clusterTreeName );
        clusterTreeLabel.setLabelFor ( clusterTreeTextField );

            browseButton = new JButton(browseIcon);
            browseButton.addActionListener(this);
			browseButton.setToolTipText ( installer.getMessage("Installer.Browse") );


            // Each child below is added under a name for this layout, which is built from the
            // constraints message.
            XmFormLayout xmFormLayout = new XmFormLayout(installer.getMessage("SelectClusterDialog.ConstraintsCreate"));
            setLayout(xmFormLayout);
            add("title", title);
            add("clusterNameLabel", clusterNameLabel);
            add("clusterNameTextField", clusterNameTextField);
            add("clusterTreeLabel", clusterTreeLabel);
            add("clusterTreeTextField", clusterTreeTextField);
            add("clusterContextLabel", clusterContextLabel);
            add("clusterContextTextField", clusterContextTextField);
            add("browseButton", browseButton);


	} // addComponents()


	/**
	 * Installer values replace the local ones only when they are non-null, so a value kept from an
	 * earlier onNext survives when the installer has none.
	 */
	public void onTop(boolean flag)
	{
		super.onTop(flag);
	// Pick up the cluster values already known to the installer.
		if ( installer.clusterTreeName != null )
			clusterTreeName = installer.clusterTreeName;
		if ( installer.clusterContextName != null )
			clusterContextName = installer.clusterContextName;
		if ( installer.clusterObjectName != null )
		{
			clusterObjectName = installer.clusterObjectName;
			// A stored object name overrides clusterName and clusterContextName, even a context
			// just copied from the installer above.
			setNameAndContext();
		}
		// The form is built last so the fields show the values gathered above.
		addComponents();

	} // onTop()


	/**
	 * Splits clusterObjectName at its first period, and also rewrites it without leading periods.
	 * For example ".cl1.sales.acme" becomes "cl1.sales.acme", giving name "cl1" and context
	 * "sales.acme". A value with no period gives an empty context, and escaped periods are not
	 * skipped here, unlike in parseForName. The caller must ensure clusterObjectName is non-null.
	 */
	void setNameAndContext()
	{
		int iPos;

		iPos = 0;

		//
		// Remove leading periods.
		//
		while ( clusterObjectName.startsWith(".") )
			clusterObjectName = clusterObjectName.substring(1);

		//
		// Split the object name at the first period into name and context.
		//
		if ( ( iPos = clusterObjectName.indexOf(".") ) == -1 )
		{
			clusterName = clusterObjectName;
			clusterContextName = "";
		}
		else
		{
			clusterName = clusterObjectName.substring(0,iPos);
			clusterContextName = clusterObjectName.substring(iPos+1);
		}

	} // setNameAndContext()

	/**
	 * onNext and actionPerformed both call this before using any name field, since the object name
	 * and path below are derived only here.
	 */
	void setNamesFromFields()
	{
		//
		// Get fields from SelectClusterDialog.
		//
		clusterTreeName = clusterTreeTextField.getText();

		clusterName = clusterNameTextField.getText();

		clusterContextName = clusterContextTextField.getText();
		// Only one leading period is dropped, e.g. ".sales.acme" becomes "sales.acme".
		if ( clusterContextName.startsWith(".") )
			clusterContextName = clusterContextName.substring(1);

		// Built even when parts are empty, e.g. an empty name and context "sales" give ".sales";
		// onNext tests for empty parts only later.
		clusterObjectName = clusterName + "." + clusterContextName;

		clusterNDSPath = "";
		// The context is appended only when a tree is present, so the path is either empty, a tree
		// alone, or tree/context.
		if ( clusterTreeName != null && ( ! clusterTreeName.equals("") ) )
		{
			clusterNDSPath = clusterTreeName;
			if ( clusterContextName != null && ( ! clusterContextName.equals("") ) )
				clusterNDSPath = clusterNDSPath + "/" + clusterContextName;
		}

	} // setNamesFromFields()



	/**
	 * Override this method and return whether to permit "Next"
	 *
	 * @return true if the "Next" button should be enabled
	 */
	public boolean onNext()
	{
		// The superclass result is ignored; only the checks below decide the return value.
		super.onNext();
		boolean hasSchema, validTree;

		// Later filled by searchForSBDPartition in the type 3 branch; its entries are cast to
		// ClusterNode and reported as nodes without an SBD partition.
		Vector hasSBDList = new Vector();

		System.out.println("SelectClusterDialog.onNext: entering");
	//
	// Get fields from SelectClusterDialog.
	//
		setNamesFromFields();

	//
	// Check if the tree name is provided.
	//
		if ( clusterTreeName == null || clusterTreeName.equals("") )	{
			displayError("SelectClusterDialog.NoTreeSpecifiedTitle", "SelectClusterDialog.NoTreeSpecifiedMessage");
			return false;
		}


	//
	// Have to do login/authenticate to determine whether cluster exists.
	//

		try {
				// Login runs inside the wait box; retVal stays false unless doAction reaches its
				// end, and any exception here, including interruption, abandons the step with no
				// message.
				MyPleaseWait myPleaseWait = new MyPleaseWait();
				myPleaseWait.display(installer.getMessage(installer.getMessage("SelectClusterDialog.AuthenticatingTree", new String[]{clusterTreeName})));
				if(!myPleaseWait.retVal)
					return false;

		}
		catch ( InterruptedException ie ) { return false; /* cancel */ }
		catch ( Exception ex ) { return false; /* cancel */ }


		// Starts false so a failed lookup counts as no schema: the rights check then asks for the
		// larger rights level, and type 1 goes on to extend the schema.
		hasSchema = false;
	//
	// Check whether the schema has been extended.
	//

		if (installer.getInstallType() != 4)
		{
			// This whole block is skipped for type 4; a failure here is shown and logged, but the
			// panel carries on with hasSchema still false.
			try {
					NDSClusterAccessor clsAccess;

					clsAccess = new NDSClusterAccessor();

					hasSchema = clsAccess.hasSchema(clusterTreeName);
					System.out.println("schemaPresent= " + hasSchema);

			}
			catch ( Exception ex )
			{
				String[] args = new String[1];
				args[0] = ex.toString();

				String errorMessage = installer.getMessage("Installer.InstallFailedMessage", args);
				installer.displayErrorMessage("Installer.InstallFailedTitle", errorMessage);

				installer.log.writeLogFile(installer, 1, 3, ex);
			}


		//
		// Check for Rights - do this now because the
		// user has authenticated and we can check on
		// admin rights to the appropriate objects.
		//

			if ( ! validateRights(! hasSchema) )
            	return false;

		}
	//
	// Just be sure that the appropriate Schema has been created.
	//
		if (installer.getInstallType() == 1)
		{
			if ( ! hasSchema )
			{
				// The wait box stays up through the extension and a fixed 10 second delay (10 *
				// 1000 ms); on failure it is closed and the step fails.
				PleaseWaitBox pleaseWaitBox = new PleaseWaitBox(installer.getMessage("SelectClusterDialog.ExtendingSchema"));
				try
				{
					createSchema(clusterTreeName);
					Util.delay(10 * 1000);
					pleaseWaitBox.dispose();
				}
				catch ( Exception ex )
				{
					displayError("SelectClusterDialog.FailedExtendNDSSchemaTitle", "SelectClusterDialog.FailedExtendNDSSchema", ex);
					pleaseWaitBox.dispose ();
					return false;
				}
			}
		}


	//
	// This is the tree name, a DN usually.  Do we have access to it?
	//

		NDSClusterAccessor clsAccess = null;
		// A fresh accessor serves all the remaining checks, and if it cannot be built the step
		// ends.
		try
		{
			clsAccess = new NDSClusterAccessor();
		}
		catch ( Exception ex )
		{
			displayError("SelectClusterDialog.CantInitializeTitle", "SelectClusterDialog.CantInitializeMessage", ex);
ex.printStackTrace();
			return false;
		}

		// The tree is tested before the context and name are checked for emptiness, so an empty
		// context still reaches this call.
		validTree = clsAccess.isTreeAccessible(clusterTreeName);
		if ( ! validTree )
		{
			String errorTitle = installer.getMessage("SelectClusterDialog.CantAccessTreeTitle");
			String errorMessage = installer.getMessage("SelectClusterDialog.CantAccessTreeMessage", new String[]{clusterTreeName});
			displayErrorMessage(errorTitle, errorMessage);
			return false;
		}


	//
	// Check if the context is provided.
	//
		if ( clusterContextName == null || clusterContextName.equals("") )
		{
			displayError("SelectClusterDialog.NoContextSpecifiedTitle", "SelectClusterDialog.NoContextSpecifiedMessage");
			return false;
		}

 	//
	// Check if the name is provided.
	//
		if ( clusterName == null || clusterName.equals("") )
		{
			displayError("SelectClusterDialog.NoNameSpecifiedTitle", "SelectClusterDialog.NoNameSpecifiedMessage");

			return false;
		}

 	//
	// Make sure the Cluster Object is a reasonable name, suitable for
	// a user to type.
	//
		if ( clusterName.indexOf(' ') != -1 )
		{
			// Only the space character is tested, e.g. "my cluster" is refused.
			displayError("SelectClusterDialog.NoSpaceAllowedTitle", "SelectClusterDialog.NoSpaceAllowedMessage");
			return false;
		}


	//
	// This is the tree context, a DN usually.  Is it accessible?
	//
		if ( ! clsAccess.isObjectAccessible(clusterTreeName, clusterContextName) )
		{
			String errorTitle = installer.getMessage("SelectClusterDialog.CantAccessContextTitle");
			String errorMessage = installer.getMessage("SelectClusterDialog.CantAccessContextMessage", new String[]{clusterContextName});
			displayErrorMessage(errorTitle, errorMessage);
			return false;
		}


		if ( installer.getInstallType() == 1 )
		{

	// If we are creating a new cluster then there had better not be
	// an existing cluster object of the specified name.

			boolean clusterExists = false;
			// Existence is inferred from getExistingCluster returning normally; any exception,
			// whatever its cause, is taken to mean the cluster is new.
			try
			{
System.out.println("SelectClusterDialog.onNext: NEW clusterObjectName " + clusterObjectName );
				// The name passed here equals clusterObjectName as built by setNamesFromFields.
				clsAccess.getExistingCluster(clusterTreeName, clusterName + "." +  clusterContextName );
				clusterExists = true;
			}
			catch ( Exception ex )
			{
System.out.println ("This is a new cluster");
			}
			if ( clusterExists)
			{
				String errorTitle = installer.getMessage("SelectClusterDialog.ClusterExistTitle");
				String errorMessage = installer.getMessage("SelectClusterDialog.ClusterExistMessage", new String[]{clusterName});
				displayErrorMessage(errorTitle, errorMessage);
				return false;
			}
		}


	//
	// For an update, refresh the license visibility.
	//
		if ( installer.getInstallType() ==  3 )
			installer.setLicenseVisibility();


	//
	// If appropriate abort the back-forward processing for this field,
	// this keeps other cluster fields from being fouled.
	//
		if ( backForwardCheck() )
			return true;


	//
	// Reset the changed-mode flag.
	//
		installer.changedMode = false;


	//
	// Always remember the cluster name.
	//
		installer.clusterName = clusterName;
		// Cleared here and restored only at the end when every check passes, so after a failed
		// attempt backForwardCheck sees a null context and the full processing runs again.
		installer.clusterContextName = null;


	//
	// For an existing cluster, read its nodes.
	//
		if ( installer.getInstallType() !=  1 )
		{

			try
			{

System.out.println("SelectClusterDialog.onNext: type= " + installer.getInstallType() +
" clusterObjectName " + clusterObjectName );

				NDSCluster cluster = clsAccess.getExistingCluster(clusterTreeName, clusterObjectName);

				int version = cluster.getClusterVersion();
System.out.println("Cluster "+clusterObjectName+" Revision Number: "+ version);

				// For type 4, a cluster version of 260 or more makes the step fail, after a
				// message unless the install is silent.
				if ((4 == installer.getInstallType() )
				&& version >= 260)
				{
				// tell the user unless running silently
				if (!tk.isSilentInstall())
				{
						// pop up a message box
						String args[] = new String[2];
						args[0] = clusterName;
						args[1] = "";
						String message = "";
						String title = "";
						title = installer.getMessage("SelectClusterDialog.NoPreupgradeIsNeededTitle");
						message = installer.getMessage("SelectClusterDialog.NoPreupgradeIsNeededMessage", args);
						JFrame frame = tk.getCurrentFrame();
						MessageBox mb = new MessageBox(frame, title, message,
							3, 1);
					}
					return false;

				}


				NDSClusterNode cNode[] = cluster.getNodes();

				// A fresh Vector replaces the node list, so nodes from a previous pass are
				// dropped.
				installer.clusterNodeList = new java.util.Vector();
                String		ncpServerName;
                String		ncpFullName;
                String      ncpServerContainer;
				int			nodeCount;
                int         clusterIPAddress;
				ClusterNode cn;

				// nodeCount only gates the NCS version check on the first usable node; it is
				// incremented only when that check does not throw, so after a throw the next
				// usable node is checked instead and the failing node is skipped.
				nodeCount = 0;

				// Any exception inside the node loop returns false with no message, unlike the
				// outer handler below.
				try
				{

                for (int pass = 0; pass < cNode.length; pass++)
				{
							ncpServerName = cNode[pass].getNCPServerName();
							clusterIPAddress = cNode[pass].getIPAddress();
	System.out.println("getIPAddress = "+clusterIPAddress);

                    // Nodes with no server name or an IP address of 0 never reach the list.
                    if((ncpServerName == null) || (clusterIPAddress == 0))
                        continue;

                    ncpFullName = ncpServerName;
					// The full dotted name is kept for the container path, while the short name is
					// the part before the first unescaped period, e.g. "srv1.sales.acme" gives
					// "srv1".
					ncpServerName = parseForName(ncpServerName);

					if ( nodeCount == 0 )
					{
						try
						{
							installer.correctNCSVersion = ncsVersionCheck(ncpServerName);
							nodeCount++;
						}
						catch ( Exception ex )
						{

System.out.println("ncsVersionCheck failed on " + ncpServerName );
							ex.printStackTrace();
							continue;
						}
					}
					// The flag comes from the first checked node but is tested for every node, so
					// a failed check stops type 2 at that point.
					if ( installer.getInstallType() == 2 && ( ! installer.correctNCSVersion ) )
					{
						displayError("SelectClusterDialog.NCSVersionCheckFailedTitle","SelectClusterDialog.NCSVersionCheckFailed");
						return false;
					}

                    cn = new ClusterNode(ncpServerName, true, installer);
                    // The container is the tree plus the full server name, e.g.
                    // "ACME/srv1.sales.acme".
                    ncpServerContainer = clusterTreeName + "/" + ncpFullName;
                    cn.ncpServerContainer = ncpServerContainer;
					cn.ipAddressSelected = clusterIPAddress;

                        						// add node to node list
                    installer.clusterNodeList.addElement(cn);

                    // The node is added before initialisation and removed again on any nonzero
                    // code; -3 is only logged, and a nonzero code not listed below is dropped with
                    // no message.
                    int code = cn.initClusterNodeInfo(true);

                    if ( code == -1 )
                            displayError("EditNodesDialog.FailedIssueProxyrTitle", "EditNodesDialog.FailedIssueProxyrMessage");
                    else if ( code == -2 )
                            displayError("EditNodesDialog.ConnectionTimeoutTitle", "EditNodesDialog.ConnectionTimeoutMessage");
                    else if ( code == -3 )
                            System.out.println("Cancel");
                    else if ( code == 1 )
                        displayErrorMessage(installer.getMessage("EditNodesDialog.InvalidServerConfigTitle"),
                              installer.getMessage("EditNodesDialog.InvalidServerConfigMessage", new String[]{ncpServerName}));

                    if ( code != 0 )
                        installer.clusterNodeList.removeElement(cn);
                    else
                    {
						cn.nodeNumber = cNode[pass].getNodeNumber();
System.out.println("nodeNumber= " + cn.nodeNumber );


						// Type 3 stops at the first node whose cluster is reported loaded.
						if (installer.getInstallType() == 3 && cn.clusterLoaded )
						{
							// pop up a message box and exit
							String args[] = new String[1];
							args[0] = ncpServerName;
							String message = "";
							String title = "";
							title = installer.getMessage("EditNodesDialog.ClusterLoadedOnUpgradeTitle");
							message = installer.getMessage("EditNodesDialog.ClusterLoadedOnUpgradeMessage", args);
							displayErrorMessage(title, message);
							return false;
						}



					// check the NetWare version unless this is a pre-upgrade
						if (installer.getInstallType() != 4 )
						{
							if (!cn.isValidServerVersion)
							{
								// pop up a message box and exit
								String args[] = new String[1];
								args[0] = cn.ncpServerName;
								String message = installer.getMessage("Installer.WrongVersionOfNW");
								String title = installer.getMessage("Installer.WrongVersionOfNWMessageNW6", args);
								displayErrorMessage(message, title);
                                 return false;
							}
                        }
						else
						{
							// Type 4 skips the server version test and instead requires the
							// cluster to be loaded on each node.
							if (!cn.clusterLoaded)
							{
								// pop up a message box and exit
								String args[] = new String[1];
								args[0] = ncpServerName;
								String message = "";
								String title = "";
								title = installer.getMessage("EditNodesDialog.ClusterNotLoadedOnPreUpgradeTitle");
								message = installer.getMessage("EditNodesDialog.ClusterNotLoadedOnPreUpgradeMessage", args);
								displayErrorMessage(title, message);
								return false;
							}

						}

 					try
					{
						// Subnet data is taken once the flag is clear: the first node with an
						// ipInfoList entry matching its own cluster IP sets the mask and the flag,
						// and later nodes skip the search.
						if (!installer.clusterSubnetMaskFlag)
						{
							for (int counter = 0; counter < cn.ipInfoList.size(); counter++)
							{
								if (((ClusterIPInfo)cn.ipInfoList.elementAt(counter)).ipAddress == clusterIPAddress)
								{
									installer.clusterSubnetMask = ((ClusterIPInfo)cn.ipInfoList.elementAt(counter)).subnetMask;
									installer.clusterIPSubnet = installer.clusterSubnetMask;
									installer.clusterIPSubnet &= clusterIPAddress;
									installer.clusterSubnetMaskFlag = true;
									String s = ClusterNodeVerification.convertIPAddrToString(clusterIPAddress);
									System.out.println("SelectClusterDialog.onNext: IP address  " + s);
									s = ClusterNodeVerification.convertIPAddrToString(installer.clusterSubnetMask);
									System.out.println("SelectClusterDialog.onNext: subnet mask " + s);
									break;
								}
							}
						}

					}
					catch (Exception ex)
					{
						// A failure here is only logged, and the node stays in the list.
						System.out.println("Failed getting subnet mask on "+ ncpServerName);
						ex.printStackTrace();
					}
                    }
				}

				}
				catch ( Exception ex ) { return false; /* cancel */ }
                }
				catch ( Exception ex )
				{
                    // Reached when reading the cluster or its version fails; the error text fills
                    // the second argument of the message.
                    String args[] = new String[2];
                    args[0] = clusterName;
                    args[1] = ex.toString();
					if ( args[1] == null )
                        args[1] = "";
                    String message = "";
                    String title = "";
                        title = installer.getMessage("SelectClusterDialog.ErrorReadingClusterTitle");
                        message = installer.getMessage("SelectClusterDialog.ErrorReadingClusterMessage", args);

                    displayErrorMessage(title, message);
                    ex.printStackTrace();
                    return false;
                }
		}
		else
		{
			// when creating, don't keep node data from a previous pass
			if (installer.clusterNodeList != null )
				installer.clusterNodeList.removeAllElements();

		}

		// Called a second time for type 3, now that the node list has been read.
		if ( installer.getInstallType() ==  3 )
				installer.setLicenseVisibility();

	//
	// Check that enough nodes are available
	//
		if ( (installer.getInstallType() == 3 ) ||
		(installer.getInstallType() == 4 ) )
		{
			// Types 3 and 4 need at least two nodes and type 2 at least one, while type 1 has no
			// minimum here; the list was set above for every type except 1.
			if(installer.clusterNodeList.size() < 2 )
			{
				displayErrorMessage(installer.getMessage("SelectClusterDialog.ErrorInsufficientNodes"),
							  installer.getMessage("SelectClusterDialog.ErrorInsufficientNodesMessage"));
				return false;
			}
		}
		else if( (installer.getInstallType() == 2) &&
		(installer.clusterNodeList.size() < 1) )
		{
			displayErrorMessage(installer.getMessage("SelectClusterDialog.ErrorInsufficientNodes"),
						  installer.getMessage("SelectClusterDialog.ErrorInsufficientNodeMessage"));
			return false;
		}


		if (installer.getInstallType() == 3)
        {
				try
				{
System.out.println("SelectClusterDialog.onNext: clusterIPAddress = "+ installer.clusterIPAddress);
					// The address is fetched only when the installer has none yet, and a fetch
					// failure is logged but does not stop the step.
					if (installer.clusterIPAddress == null)
					{
						NDSCluster cluster;

						cluster = clsAccess.getExistingCluster(clusterTreeName, clusterObjectName);

						installer.clusterIPAddress = cluster.getIPAddress();

					}

System.out.println("SelectClusterDialog.onNext: clusterIPAddress = "+ installer.clusterIPAddress);
				}
				catch ( Exception ex )
				{
					System.out.println("SelectClusterDialog.onNext: exception getting IP address");
					ex.printStackTrace();
				}
				finally
				{
					if ( (installer.clusterIPAddress == null || installer.clusterIPAddress.length() < 7 ) &&
						(installer.ipPanel != null) )
					{
						installer.ipPanel.setDisplayableInWizard (true);
						installer.ipPanel.setDisplayableInCustomize (true);
					}
                }


				try
				{
					hasSBDList.removeAllElements();
					// If the flag is false and the list is non-empty, the listed nodes are
					// reported and the step fails; if both are empty, processing continues. An
					// InstallException is logged and ignored, while other exceptions leave onNext.
					installer.clusterHasSBD = installer.mediaPanel.searchForSBDPartition(hasSBDList);

					if (installer.clusterHasSBD)
					{
						System.out.println("SelectClusterDialog.onNext: All have SBD partition");
					}
					else if (!hasSBDList.isEmpty() )
					{
						System.out.println("SelectClusterDialog.onNext: The following do not have SBD partition");
						StringBuffer nonSBDNodeList = new StringBuffer();
						ClusterNode node;

						for (Enumeration e = hasSBDList.elements(); e.hasMoreElements();)
						{
							node = (ClusterNode) (e.nextElement());
							nonSBDNodeList.append(node.ncpServerName ).append(" ");
						}
						System.out.println(nonSBDNodeList.toString() );
						displayErrorMessage(installer.getMessage("EditNodesDialog.selectionErrorTitle"),
							installer.getMessage("EditNodesDialog.noSharedMedia", new String[]{nonSBDNodeList.toString()}));
						return false;

					}
					else
						System.out.println("SelectClusterDialog.onNext: None have SBD partition");

				}
				catch ( InstallException e ) /* something else, continue */
				{
					System.out.println("SelectClusterDialog.onNext: Encoutered an unscanned Cluster Node");
					e.printStackTrace();
				}

		} // End getInstallType() == 3


		// Reached only when every check passes; the three names are stored together so onTop and
		// backForwardCheck see a consistent set next time.
		installer.clusterTreeName = clusterTreeName;
		installer.clusterObjectName = clusterObjectName;
		installer.clusterContextName = clusterContextName;

		return true;

	} // onNext()



	/**
    * Handles the browse button.
    */
    public void actionPerformed(ActionEvent event) {

        // Fields are saved first so the Browser opens at the typed tree and context; after browse
        // returns, the path read back from ndsLocation is parsed into the fields.
        if (event.getSource() == browseButton) {

			JFrame f = tk.getCurrentFrame();

		//
		// Save anything we have before displaying the Browser.
		//
			setNamesFromFields();


		//
		// Set the ndsLocation tree "path".
		//
			System.out.println("Browser start path " + clusterNDSPath );
			ndsLocation.setPath(clusterNDSPath);

			new Browser(ndsLocation, f, "Browse", true).browse();

			System.out.println("Browser path " + ndsLocation.getPath() );

			parsePathAndSetFields(ndsLocation.getPath());

        }

    } // actionPerformed()


	boolean validateAuthentication()
	{
		// Uses clusterNDSPath from the last setNamesFromFields call, so that call must come first.
		ndsLocation.setPath(clusterNDSPath);
        return ndsLocation.validateLogin(true);
	}

	boolean validateRights(boolean needSchemaExRights)
	{
		int		requiredRights;

		// Level 3 is requested when the schema still needs extending and level 2 otherwise,
		// checked on the tree/context path.
		if ( needSchemaExRights )
			requiredRights = 3;
		else
			requiredRights = 2;

		ndsLocation.setPath(clusterNDSPath);

		return ndsLocation.validateRights(requiredRights);

	} // validateRights()


	void parsePathAndSetFields(String path)
	{
		// The local tk hides the ToolKit field within this method.
		StringTokenizer	tk = new StringTokenizer(path, "/", false);
		int				state;
		String			tmpToken = "";
		String			treeToken = "";
		String			objectToken= "";

		// The first slash token is the tree and the second the object, e.g. "ACME/cl1.sales.acme"
		// gives "ACME" and "cl1.sales.acme"; any further tokens are ignored, and a path with no
		// slash leaves the object empty.
		state = 0;
		while ( tk.hasMoreTokens() )
		{
			tmpToken = tk.nextToken();
			if ( state == 0 )
				treeToken = tmpToken;
			else if ( state == 1 )
			{
				objectToken = tmpToken;
				break;
			}
			++state;
		}

		System.out.println("Tree name " + treeToken );
		System.out.println("Object name " + objectToken );
		clusterTreeTextField.setText ( treeToken );
		if ( installer.getInstallType() == 1 )
			clusterContextTextField.setText ( objectToken );
		else
		{
			int iPos;

			// For types other than 1, a token with no period goes wholly to the context field and
			// leaves the name field untouched; type 1 always puts the whole token in the context
			// field.
			if ( ( iPos = objectToken.indexOf(".") ) == -1 )
			clusterContextTextField.setText ( objectToken );
			else
			{
				//
				// Skip escaped periods, since they are
				// part of the name.
				//
				while ( objectToken.substring(iPos-1,iPos).equals("\\") )
				{
					// The index found in the rest of the string is relative to iPos+1, hence the
					// added 1; e.g. "cl\.1.sales" moves from 3 to 5, giving name "cl\.1" and
					// context "sales".
					iPos = iPos + objectToken.substring(iPos+1).indexOf(".") + 1;
				}

				clusterNameTextField.setText ( objectToken.substring(0,iPos) );
				clusterContextTextField.setText ( objectToken.substring(iPos+1) );
			}
		}

	} // parsePathAndSetFields()

	/**
	 * Only containers, and for an existing cluster the cluster objects,
	 * are selectable in the tree.
	 *
	 * @return true if the supplied name of the supplied type is one that
	 *         permits user selection
	 */
	public boolean qualify(Browsable browsable, String name)
		throws InstallException
	{

		// The six container classes listed are always selectable, while cluster objects and "NDS
		// Dir Context" entries are selectable only for types other than 1; any other class is
		// refused.
		String type = browsable.getType(name);

		System.out.println("Name in qualify is " + name + " and its type is " + type);

		if ( type.equals("Tree")		||
			 type.equals("Organization")		||
			 type.equals("Organizational Unit")	||
			 type.equals("Country")	||
			 type.equals("Locality")		||
			 type.equals("Namespace") )
			 return true;
		 else if ( installer.getInstallType() != 1 &&
		 ( type.equals("NCS:NetWare Cluster") || type.equals("NDS Dir Context") ) )
			 return true;

		else
			return false;
	}


	/**
	 * Get the qualifier description.
	 *
	 * @return qualifier description
	 */
	public String getQualifierDescription(String path)
	{
		// Type 4 and any unlisted type reuse the QualifyEdit text, and path is not used.
		if ( installer.getInstallType() == 1 )
			return installer.getMessage("SelectClusterDialog.QualifyCreate");
		else if ( installer.getInstallType() == 2 )
			return installer.getMessage("SelectClusterDialog.QualifyEdit");
		else if ( installer.getInstallType() == 3 )
			return installer.getMessage("SelectClusterDialog.QualifyUpdate");
		else
			return installer.getMessage("SelectClusterDialog.QualifyEdit");
	}

	void displayErrorMessage(String title, String s)
	{
		// Silent installs suppress every message box, so errors then show only as a false return
		// from onNext.
		if ( tk.isSilentInstall() )
			return;
		JFrame f = tk.getCurrentFrame();
		new MessageBox(f, title, s, 3, 3);

	}

	void displayError(String title, String s)
	{
		displayErrorMessage(installer.getMessage(title), installer.getMessage(s) );
	}

	void displayError(String t, String s, Exception ex)
	{
		// The exception text is passed as the single argument of the resolved message.
		displayErrorMessage(installer.getMessage(t), installer.getMessage(s, new Object[]{ex.toString()}));
	}


	//
	// Returns the part before the first unescaped period, or an empty
	// string when there is no period.
	//
	String parseForName(String t)
	{
		int iPos = 0;

		if ( ( iPos = t.indexOf(".") ) != -1 )
		{
			//
			// Skip escaped periods, since they are
			// part of the name.
			//
			while ( t.substring(iPos-1,iPos).equals("\\") )
			{
				// Same escaped-period skip as in parsePathAndSetFields, e.g. "srv\.a.acme" gives
				// "srv\.a", and "srv1" with no period gives "".
				iPos = iPos + t.substring(iPos+1).indexOf(".") + 1;
			}

			return t.substring(0,iPos);
		}

		return "";

	}


	private void createSchema(String treeName) throws Exception
	{
		// A relative path, so whether the file is found depends on the working directory; any
		// failure is logged and rethrown to onNext, which shows it.
		String loc = "..\\..\\sys\\system\\schema\\ncs.sch";
		try {
			SchemaExtender se = new SchemaExtender(new FileInputStream(loc));
			System.out.println("Start Schema extention");
			se.extendSchema(treeName, false);
		} catch ( Exception ex ) {
			System.out.println("Failed to extend the schema");
			ex.printStackTrace();
			throw ex;
		}
		System.out.println("Finished Schema extention");

	} // createSchema()


	/**
	 * Looks up the "NCS:NetWare Cluster" class in the tree's schema through JNDI, using the tree
	 * name as the provider URL; any failure, including a missing class, yields false.
	 */
	private boolean hasSchema(String treeName)
	{
		try {


			Hashtable hashtable = new Hashtable();

			hashtable.put ( Context.PROVIDER_URL, treeName );
			hashtable.put ( Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory" );
			InitialDirContext initialdircontext = new InitialDirContext( hashtable );
			javax.naming.directory.DirContext dircontext = initialdircontext.getSchema("");
			System.out.println("NCS:NetWare Cluster");
			dircontext.lookup("NCS:NetWare Cluster.Classes");

			System.out.println("Found schema, SelectClusterDialog.");

			return true;
		} catch  ( Exception ex )
		{
			System.out.println("Failed hasSchema");
			ex.printStackTrace();
		}
		return false;
	}



/**
 * Wait-box action for onNext's login; onNext reads retVal once display returns.
 */
class MyPleaseWait extends PleaseWaitAction
{
	/**
	* Authenticates to the tree while the wait box is shown.
	*/
	public void doAction()
	{
		validateAuthentication();
		retVal = true;
	}
	boolean retVal = false;
}


    /**
    * Check if the NCS is proper version. return true if the version is correct
    */

	private boolean ncsVersionCheck(String serverName) throws Exception {
    	// Both values go through fields because the local class cannot assign this method's
    	// locals; the result is reset first so an action that never runs reports false. This local
    	// MyPleaseWait hides the member class of the same name.
    	ncsServerName = serverName;
    	correctNCSVersion = false;

		// Checks the server while the wait box is shown
		class MyPleaseWait extends PleaseWaitAction
		{
			public void doAction()
			{
				try
				{
					ClusterNode node = new ClusterNode(ncsServerName, true, installer);
					// True only when initialisation returns 0 and the server version is valid; any
					// exception gives false.
					correctNCSVersion = node.initClusterNodeInfo(true) == 0 && node.isValidServerVersion;
				}
				catch ( Exception ex )
				{
					correctNCSVersion = false;
				}
			}
		}

		PleaseWaitAction myPleaseWait = new MyPleaseWait();
		myPleaseWait.display(installer.getMessage("SelectClusterDialog.NCSVersionCheck", new String[]{serverName}));

		return correctNCSVersion;
	}



	/**
	 * If back or forward was pressed and there were no changes to critical data
	 * then don't try to reacquire that particular field data.
	 *
	 * @return true to skip further processing else false to continue normal processing
	 */
	private boolean backForwardCheck()
	{

		// Returns true only when changedMode is off and the stored tree, name and context all
		// match the current ones ignoring case, e.g. "ACME" and "acme"; onNext then returns true
		// at once and keeps the node list from the earlier pass.
		if ( installer.changedMode )
			return false;

		if ( installer.clusterTreeName == null ||
			installer.clusterName == null ||
			installer.clusterContextName == null )
			return false;

		else
		{
			if ( installer.clusterTreeName.equalsIgnoreCase(clusterTreeName) &&
				 installer.clusterName.equalsIgnoreCase(clusterName) &&
				 installer.clusterContextName.equalsIgnoreCase(clusterContextName) )
				return true;

			else
				return false;
		}

	} // backForwardCheck()



} // class SelectClusterDialog
