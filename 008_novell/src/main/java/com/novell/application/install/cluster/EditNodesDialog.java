/*
 * Provides the installer wizard page where the user builds the list of cluster nodes, and checks
 * that list before the wizard moves on. Each server is typed in or picked from a directory
 * browser. It is then checked through a directory accessor and cluster node verification. The user
 * picks one of its IP addresses and the server is appended to both the table model and
 * installer.clusterNodeList. onTop rebuilds the table from that shared list, and onNext or onBack
 * empties it again. onNext enforces the node count and the SBD partition and shared media rules,
 * and toggles the media panel's visibility. The nested IPMenu is a modal chooser for servers with
 * several addresses.
 */
package com.novell.application.install.cluster;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.ui.SingleLineFocusLabel;
import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.Browser;
import com.novell.application.install.util.DataQualifier;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NDSLocation;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class EditNodesDialog
	extends PropertyPanel
	implements ActionListener, ListSelectionListener, DataQualifier {

	/**
	 * Shared wizard state. clusterNodeList, the subnet fields, the tree and context names and the
	 * media panel are all read and written through it.
	 */
	Installer			installer;

	MultiLineFocusLabel		title;
	JLabel					serverNameLabel;
	JTextField				serverNameTextField;	// selected server name
	JButton					addButton;
	JButton					removeButton;
	SingleLineFocusLabel	serversListLabel;
	JScrollPane				serversList;			// list box
	JButton					browseButton;
	ImageIcon				browseIcon;

	/**
	 * True when the install type is 1. onNext then allows moving on without a node having been
	 * added on this page.
	 */
	boolean		createFlag;

	ToolKit tk;

	// Table
	Vector columnNames;
	/**
	 * Backing vector handed to the table model. The remove handler bounds-checks the selected row
	 * against its size and treats size zero as an empty table.
	 */
	Vector rowData;
	/**
	 * Filled by onAdd while browsing. Each accepted server contributes two entries: its name, then
	 * its tree/context path.
	 */
	Vector browseData;
	JTable serversListTable;
	DefaultTableModel serversListTableModel;
	/**
	 * Editor of the server name column, kept so valueChanged can commit any pending edit before
	 * reading the selected row.
	 */
	TableCellEditor tableEditor;
	ClusterNodeVerification cnVerification;
	/**
	 * Set only when addButtonFunction appends a node that clusterNodeList did not already contain.
	 */
	boolean isNewNodeAdded;
	// NLS information
	String NLSServerName;

	// Stores the server name chosen in the browser dialog.
	String		serverNameFromBrowser;
	
	EditNodesDialog(Installer installer) {
		// Help file and panel identifiers go to the PropertyPanel constructor. The page title is
		// set separately from a message key.
		super("", "EditNodesDialog.html", "EditNodesDialog");
		this.installer = installer;
		setTitle(Installer.getMessage("EditNodesDialog.pageTitle"));
		tk = ToolKit.getDefaultToolKit();

		ZipImage zipImage = new ZipImage();
		browseIcon = new ImageIcon(zipImage.getImage("open24.gif"));

		// Prepare Table Data
		columnNames = new Vector();
		// Column order matters: column 0 holds ClusterNode objects and column 1 the IP address
		// text, and every later getValueAt(row, 0) cast relies on that.
		columnNames.addElement(Installer.getMessage("EditNodesDialog.ServerNameColumnHeading"));
		columnNames.addElement(Installer.getMessage("EditNodesDialog.IPAddressColumnHeading"));
		rowData = new Vector();
		browseData = new Vector();	// browse data

		// Must run after columnNames and rowData exist, because addComponents builds the table
		// model from them.
		addComponents();
		// An empty serverNameFromBrowser means "typed by hand". addButtonFunction then builds the
		// container path from the cluster tree and context instead.
		serverNameFromBrowser = "";
		isNewNodeAdded = false;
	}

	void addComponents() {
		title = new MultiLineFocusLabel(Installer.getMessage("EditNodesDialog.Title"));
		title.setFont(getFont());

		serverNameLabel = new JLabel(Installer.getMessage("EditNodesDialog.ServerNameLabel"));
		serverNameLabel.setFont(getFont());
		serverNameTextField = new JTextField();
		serverNameTextField.setFont(getFont());
		serverNameLabel.setLabelFor(serverNameTextField);

		serversListLabel = new SingleLineFocusLabel(Installer.getMessage("EditNodesDialog.ServersListLabel"));
		serversListLabel.setFont(getFont());

		addButton = new JButton(Installer.getMessage("EditNodesDialog.AddButtonLabel"));
		addButton.setFont(getFont());
		addButton.addActionListener(this);
		removeButton = new JButton(Installer.getMessage("EditNodesDialog.RemoveButtonLabel"));
		removeButton.setFont(getFont());
		removeButton.addActionListener(this);
		browseButton = new JButton(browseIcon);
		browseButton.addActionListener(this);
		browseButton.setToolTipText(Installer.getMessage("Installer.Browse"));

		// Add Table
		JTextField t = new JTextField();
		// One non-editable text field serves as the editing component for both columns' cell
		// editors.
		t.setEditable(false);
		t.setFont(getFont());

		// Pre-define Renderers for later use
		EditNodesDialogCellRenderer myRenderer = new EditNodesDialogCellRenderer(this, false);
		EditNodesDialogCellRenderer myHeaderRenderer = new EditNodesDialogCellRenderer(this, true);

		serversListTableModel = new DefaultTableModel(rowData, columnNames);
		ListSelectionModel rowSM = new DefaultListSelectionModel();
		// The listener is attached to a fresh selection model before it is installed on the table,
		// so row selection changes reach valueChanged.
		rowSM.addListSelectionListener(this);

		// Preparing the table to show 
		serversListTable = new JTable(serversListTableModel);
		serversListTable.setSelectionModel(rowSM);
		serversListTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Painting the grid in the panel background colour makes the cell borders invisible.
		serversListTable.setGridColor(getBackground());	// hide the grid

		// Column 0: Server Name Column
		TableColumn column = null;
		column = serversListTable.getColumnModel().getColumn(0); // The first column
		column.setHeaderRenderer(myHeaderRenderer);
		// Fixed Sizes for columns
		column.setPreferredWidth(250);
		// Editor
		tableEditor = new EditNodesDialogCellEditor(this, t);
		column.setCellEditor(tableEditor);


		// Column 1: IP Address Column
		column = serversListTable.getColumnModel().getColumn(1); // The second column
		column.setHeaderRenderer(myHeaderRenderer);

		// Editor
		column.setCellEditor(new EditNodesDialogCellEditor(this, t));

		// Compute column width of IP Address Column
		JLabel l;
		l = new JLabel(Installer.getMessage("EditNodesDialog.IPAddressColumnHeading"));
		l.setFont(getFont());
		int width;
		// The IP column is sized to the wider of its heading and the widest dotted-quad text in
		// the same font. For example, if the heading measures 70 pixels and the address text 95,
		// the column gets 95.
		int iHeaderWidth = l.getPreferredSize().width;
		l = new JLabel("255.255.255.255");
		l.setFont(getFont());
		int iColumnWidth = l.getPreferredSize().width;
		width = Math.max(iHeaderWidth, iColumnWidth);
		column.setPreferredWidth(width);

		// Add the renderer for the specific cell, Object.class is the cell type.
		serversListTable.setDefaultRenderer(Object.class, myRenderer);

		serversList = new JScrollPane(serversListTable);


		// Refer to Constraints file - then setup the scroll bar
		setLayout(new XmFormLayout(Installer.getMessage("EditNodesDialog.Constraints")));
		add("title", title);
		add("serverNameLabel", serverNameLabel);
		add("serverNameTextField", serverNameTextField);
		add("browseButton", browseButton);
		add("addButton", addButton);
		add("serversListLabel", serversListLabel);
		add("serversList", serversList);
		add("removeButton", removeButton);
	}

	

	public void onTop(boolean forward) {
		super.onTop(forward);
		// Recomputed each time the page is shown, so onNext's "no node added" rule reflects the
		// current install type.
		createFlag = (installer.getInstallType() == 1);
		// Reset here; onNext sets it to true again only when every node has shared media but no
		// SBD partition exists.
		installer.needSBDPartition = false;

		// First clear the list in the panel
		clearList();
		
		// Then display list with clusterNodeList
		for (int i=0; i<installer.clusterNodeList.size(); i++) {
			ClusterNode cn = (ClusterNode) installer.clusterNodeList.elementAt(i);
			// The stored address is an integer and is converted to display text. Row order follows
			// clusterNodeList order, and the remove handler depends on that to delete the same
			// index from both.
			String ipAddress = ClusterNodeVerification.convertIPAddrToString(cn.ipAddressSelected);
			
			// Prepare Table data
			Vector row = new Vector();
			row.addElement(cn);
			row.addElement(ipAddress);
			serversListTableModel.addRow(row);
		}
	}

	public boolean onNext() {
		// Rules are checked in order, and each failure shows a message and returns false so the
		// wizard stays on this page.
		super.onNext();
		Vector		serverList = new Vector();

		// Make sure there is a NLM added to the list
		if (isNewNodeAdded == false && createFlag == false) {
			promptErrorWithOK("EditNodesDialog.NoNodeAddedTitle", "EditNodesDialog.NoNodeAdded");
			return false;
		}
		// Check to see if there is at least two nodes listed.
		if (installer.clusterNodeList.size() < 2) {
			promptErrorWithOK("EditNodesDialog.LessThenTwoNodesSelectedTitle", "EditNodesDialog.LessThenTwoNodesSelected");
			return false;
		}

		// Find out if all nodes have SBD partition
		try {
			serverList.removeAllElements();
			// Returns whether all nodes have an SBD partition. On false it fills serverList with
			// the nodes that lack one. An empty list means none have it, which is allowed to
			// continue.
			installer.clusterHasSBD = installer.mediaPanel.searchForSBDPartition(serverList);
			if (installer.clusterHasSBD) {
				System.out.println("All have SBD partition");
			} else {
				if (serverList.isEmpty() == false) {
					// There are nodes in the list which do not have SBD partition
					System.out.println("Error: The following do not have SBD partition");
					// Server names are joined with trailing spaces and substituted into the
					// message. For example, nodes A and B give "A B ".
					StringBuffer sb = new StringBuffer();
					Enumeration e = serverList.elements();
					while (e.hasMoreElements()) {
						ClusterNode cn = (ClusterNode) e.nextElement();
						sb.append(cn.ncpServerName);
						sb.append(" ");
					}
					System.out.println(sb.toString());
					String errorMessage = Installer.getMessage("EditNodesDialog.NoSBDPartition", new String[] { sb.toString() });
					promptErrorWithOK("EditNodesDialog.selectionErrorTitle", errorMessage);
					return false;
				} else {
					System.out.println("None have SBD partition");
				}

			}
		} catch (InstallException e) {
			// Only logged. clusterHasSBD then keeps whatever value it had before this call, and
			// the checks below use that value.
			System.out.println("Encoutered an unscanned Cluster Node");
		}
		
		// Determine if a SBD partition needs to be created.
		if (installer.clusterHasSBD) {
			// All have a SBD partition, so do not display the
			// shared media panel
			installer.mediaPanel.setDisplayableInWizard(false);
			// With an SBD partition everywhere, the shared media panel is hidden. The shared media
			// search still runs, but its result is not checked.
			installer.mediaPanel.setDisplayableInCustomize(false);

			serverList.removeAllElements();
			installer.mediaPanel.searchForSharedMedia(serverList);
		} else {
			// Reads the installType field directly, whereas onTop used getInstallType().
			if (installer.installType == 1) {
				// At the initial installation, the shared media panel is
				// always displayable.
				installer.mediaPanel.setDisplayableInWizard(true);
				installer.mediaPanel.setDisplayableInCustomize(true);
			}
			serverList.removeAllElements();
			// The result code picks the case: 0 means every node sees shared media and an SBD
			// partition must be created, and -2 means the shared device has no room. Any other
			// value is judged by whether serverList names nodes lacking shared media.
			int sbdSize = installer.mediaPanel.searchForSharedMedia(serverList);

			if (sbdSize == 0) {
				// All have well known shared media
				System.out.println("All have shared media");
				installer.mediaPanel.setDisplayableInWizard(true);
				installer.mediaPanel.setDisplayableInCustomize(true);
				// Read later by other pages to decide that an SBD partition has to be created.
				installer.needSBDPartition = true;
			} else if (sbdSize == -2) {
				// Shared device has no room left for the SBD partition.
				System.out.println("Shared media is full");
				// Just display a message dialog and do not display
				// the shared media panel
				promptErrorWithOK("EditNodesDialog.sharedMediaFullTitle", "EditNodesDialog.noRoomForSBD");
				installer.mediaPanel.setDisplayableInWizard(false);
				installer.mediaPanel.setDisplayableInCustomize(false);
				// Lets the wizard move on after the message, but returns before clearList and
				// setLicenseVisibility run.
				return true;
			} else {
				if (serverList.isEmpty() == false) {
					// There are nodes in the list which do not have shared media
					StringBuffer sb = new StringBuffer();
					System.out.println("Error: The following do not have shared media");
					Enumeration e = serverList.elements();
					while (e.hasMoreElements()) {
						ClusterNode cn = (ClusterNode) e.nextElement();
						sb.append(cn.ncpServerName);
						sb.append(" ");
					}
					System.out.println(sb.toString());
					String errorMessage = Installer.getMessage("EditNodesDialog.noSharedMedia", new String[] { sb.toString() });
					promptErrorWithOK("EditNodesDialog.selectionErrorTitle", errorMessage);
					return false;
				} else {
					System.out.println("None have shared media");
				}
			}
		}

		// Clear NLM list
		clearList();
		
		// Enable the license panels
		installer.setLicenseVisibility();
		
		return true;
	}
	
	public boolean onBack() {
		// Clear NLM list
		clearList();
		return true;
	}


	//-------------------------------------------

	void clearList() {
		// Rows are removed from the last index down to 0, so the indexes still to be removed are
		// not shifted by earlier removals.
		for (int j=serversListTableModel.getRowCount()-1; j>=0; j--) {
			serversListTableModel.removeRow(j);
		}
		serversListTable.clearSelection();
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();

		if (source == addButton) {
			// Add button function
			addButtonFunction();
		} else if (source == removeButton) {
			// remove button function
			int selectedRow = serversListTable.getSelectedRow();
			// Needs a real selection inside the row range before anything is deleted. The same
			// index is then removed from the table model and from installer.clusterNodeList, which
			// assumes both are in the same order.
			if (serversListTable.getSelectedRowCount() > 0 && selectedRow >= 0 && selectedRow < rowData.size()) {
				serversListTableModel.removeRow(selectedRow);
				serversListTable.clearSelection();
				installer.clusterNodeList.removeElementAt(selectedRow);
			}
			// If all the entries are removed, clear up installer variables.
			if (rowData.size() == 0) {
				// Once the table is empty, the next added node again sets the cluster subnet and
				// mask from its own address.
				installer.clusterSubnetMaskFlag = false;
			}
		} else if (source == browseButton) {
			// Get current frame
			JFrame frame = tk.getCurrentFrame();

			// set installer information
			// Construct the NDSLocation of this Browser
			String prefixString = "";
			// The browser starts at "tree" or "tree/context". An empty or null tree leaves the
			// prefix empty, and a context without a tree is ignored.
			if (installer.clusterTreeName != null && ! installer.clusterTreeName.equals("")) {
				prefixString = installer.clusterTreeName;
				if (installer.clusterContextName != null && ! installer.clusterContextName.equals("")) {
					prefixString = prefixString + "/" + installer.clusterContextName;
				}
			}
			NDSLocation ndsLocation = new NDSLocation(prefixString, this);

			// Open the browser
			Browser b = new Browser(ndsLocation, frame, this, true); // Edit Nodes panel
			// Blocks until the browser is closed. The return values of qualify and onAdd during
			// browsing decide what can be selected.
			b.browse();
			
			// Retrieve all selected items
			String[] items = b.getSelectedItems();
			for (int i=0; items != null && i<items.length; i++) {
				// Set the dialog with the selected item
				System.out.println("THis item is " + items[i]);
				// The field is set before parsing because parseForServerName rewrites it with an
				// upper-cased server part. addButtonFunction then sees a matching name and keeps
				// the browsed path.
				serverNameFromBrowser = items[i];
				// Each selected item runs the full add path one at a time, including any error
				// dialogs, and the browser path is reset afterwards.
				serverNameTextField.setText(parseForServerName(items[i]));

				// Do the Add function
				addButtonFunction();
				
				// Clean serverNameFromBrowser
				serverNameFromBrowser = "";
			}
		} 
	}

	public void addButtonFunction() {
		
		// First check if the typed name is a child of the list owner
		String nlm = serverNameTextField.getText().trim().toUpperCase();

		// Do nothing if the field is empty and enter is pressed
		if (nlm.equals("")) {
			return;
		}
		// Drops the browsed path if the user has edited the name since browsing. For example,
		// browsing TREE/SRV1.OU.O and then typing SRV2 falls back to the cluster tree and context.
		if (! nlm.equalsIgnoreCase(parseForServerName(serverNameFromBrowser))) {
			// The server name has been modified - so cancel serverNameFromBrowser
			serverNameFromBrowser = "";
		}


		// Compare it against the existing servers in the table - no same names is allowed
		int numRow = serversListTableModel.getRowCount();
		// Compares against every row's node name, so a server already present (including
		// pre-existing nodes) is rejected before any network work.
		for (int i=0; i<numRow; i++) {
			ClusterNode cn = (ClusterNode)serversListTableModel.getValueAt(i, 0);
			if (cn.ncpServerName.equalsIgnoreCase(nlm) == true) {
				promptErrorWithOK("EditNodesDialog.ServerSameTitle", "EditNodesDialog.ServerSameMessage");
				return;
			}
		}

		// Add ClusterNode
		ClusterNode newClusterNode = new ClusterNode(separateNameAndContext(nlm, false), false, installer);
		if (serverNameFromBrowser.equals("")) {
			// A typed name is placed under the cluster tree and context. For example, tree TREE,
			// context OU.O and name SRV1 give "TREE/SRV1.OU.O".
			newClusterNode.ncpServerContainer = installer.clusterTreeName + "/" + nlm + "." + installer.clusterContextName;
		} else {
			newClusterNode.ncpServerContainer = serverNameFromBrowser;
			serverNameFromBrowser = "";
		}

		System.out.println(newClusterNode.ncpServerContainer);


		// If subnet has already been set, make sure the new NLM is in the tree.
		if (installer.clusterSubnetMaskFlag == true) {
			String prefixTreeName = installer.clusterTreeName.toUpperCase();
			if (newClusterNode.ncpServerContainer.toUpperCase().startsWith(prefixTreeName) == false) {
				promptErrorWithOK("EditNodesDialog.ServerNotInTheTreeTitle", "EditNodesDialog.ServerNotInTheTree");
				System.out.println("Server [" + newClusterNode.ncpServerContainer + "] is not in the tree " + installer.clusterTreeName);
				return;
			}
		}

		NDSClusterAccessor clusterAccessor = null;
		// Create the NDS accessor
		try {
			// Any exception while creating the accessor aborts the add with a message.
			clusterAccessor = new NDSClusterAccessor();
		} catch (Exception e) {
			promptErrorWithOK("EditNodesDialog.CantInitializeTitle", "EditNodesDialog.CantInitializeMessage");
			System.out.println(e.getMessage());
			return;
		}
		// The checks run in order: object reachable, not already in another cluster, then a proxy
		// connection. Each failure stops the add before anything changes in the table or the
		// shared list.
		if (clusterAccessor.isServerObjectAccessible(newClusterNode.ncpServerContainer) == false) {
			promptErrorWithOK("EditNodesDialog.ServerObjectNotAccessibleTitle", "EditNodesDialog.ServerObjectNotAccessibleMessage");
			System.out.println("Server [" + newClusterNode.ncpServerContainer + "] is not accessible");
			return;
		}
		// Make sure that the server is not a member of another cluster
		if (clusterAccessor.isServerNotMemberOfAnyCluster(newClusterNode.ncpServerContainer) == false) {
			System.out.println("Server [" + newClusterNode.ncpServerContainer + "] is a member of another cluster");
			promptErrorWithOK("EditNodesDialog.ServerIsMemberTitle", "EditNodesDialog.ServerIsMemberMessage");
			return;
		}
		int ret;
		// Result codes: -1 means the proxy could not be set up, -2 a timeout, and -3 a user
		// cancel, which returns without a message. Other values continue.
		if ((ret = newClusterNode.initClusterNodeInfo(true)) == -1) {
			promptErrorWithOK("EditNodesDialog.FailedIssueProxyrTitle", "EditNodesDialog.FailedIssueProxyrMessage");
			System.out.println("Fail to establish ProxyNLM to the [" + newClusterNode.ncpServerContainer + "] server.");
			return;
		} else if (ret == -2) {
			promptErrorWithOK("EditNodesDialog.ConnectionTimeoutTitle", "EditNodesDialog.ConnectionTimeoutMessage");
			System.out.println("ProxyNLM timeout to the [" + newClusterNode.ncpServerContainer + "] server.");
			return;
		} else if (ret == -3) {
			// Cancel by user.
			System.out.println("Cancel");
			return;
		}

		// Determine server context - for table display
		newClusterNode.ncpServerContext = newClusterNode.ncpServerContainer.substring(installer.clusterTreeName.length() + 1);
		System.out.println(newClusterNode.ncpServerContext);


		// Prepare cluster node Verification
		cnVerification = new ClusterNodeVerification(installer);

		// Perform Version Verification
		System.out.println("Start with Version verification");
		if (cnVerification.getNCPserverVersion(newClusterNode) == false) {
			promptErrorWithOK("EditNodesDialog.VersionOfNW", "EditNodesDialog.WrongVersionOfNW");
			return;
		}

		// Make sure there is at least one IP assigned on this server
		if (newClusterNode.ipInfoList.size() == 0) {
			promptErrorWithOK("EditNodesDialog.NoIPOnThisServerTitle", "EditNodesDialog.NoIPOnThisServerMessage");
			return;
		}

		// Perform IP Verification
		System.out.println("Start with IP verification");
		String[] ipInfoList = cnVerification.getIPAddressList(newClusterNode);
		// A null or empty list means no address passed verification, and the add stops with the
		// subnet message.
		if (ipInfoList == null || ipInfoList.length == 0) {
			promptErrorWithOK("EditNodesDialog.WrongIPSubnetMask", "EditNodesDialog.WrongIPSubnetMaskMessage");
			return;
		}

		// Done with IP Verification
		System.out.println("Done with IP verification");

		// Now it is time to pop up a menu for user to select the desired NIC from the list
		String ipAddressSelected = null;
		IPMenu ipMenu = null;
		int ipIndex = 0;
		// With one address there is no menu and index 0 is used. With several, IPMenu blocks until
		// closed, and a null address (cancel, closing the window, or OK with nothing selected)
		// ends the add.
		if (ipInfoList.length == 1) {
			// Only one IP Address bound on the server
			ipAddressSelected = ipInfoList[0];
		} else {
			ipMenu = new IPMenu(this, tk.getCurrentFrame(), nlm, ipInfoList);
			ipAddressSelected = ipMenu.getSelectedAddress();
			ipIndex = ipMenu.getSelectedIndexOfAddress();
			if (ipAddressSelected == null) {
				// User cancel duing selection.
				return;
			}
		}
		System.out.println("clusterNodeList = " + Integer.toString(installer.clusterNodeList.size()));
		// The first accepted node fixes the cluster's mask and subnet. The subnet is the chosen
		// address ANDed with its mask, so a mask with the top 24 bits set keeps only the first
		// three bytes.
		if (installer.clusterSubnetMaskFlag == false) {
			installer.clusterSubnetMask = ((ClusterIPInfo) cnVerification.ipInfoSelected.elementAt(ipIndex)).subnetMask;
			installer.clusterIPSubnet = (((ClusterIPInfo) cnVerification.ipInfoSelected.elementAt(ipIndex)).ipAddress & installer.clusterSubnetMask);
			installer.clusterSubnetMaskFlag = true;
			System.out.println("clusterSubnetMask = " + Integer.toString(installer.clusterSubnetMask, 16));
		}

		newClusterNode.ipAddressSelected = ((ClusterIPInfo) cnVerification.ipInfoSelected.elementAt(ipIndex)).ipAddress;
		// Get the full node name for NLS Verification
		NLSServerName = newClusterNode.ncpServerName;

		// Add to the list box
		Vector row = new Vector();
		row.addElement(newClusterNode);
		row.addElement(ipAddressSelected);
		// Column 0 stores the ClusterNode object itself and column 1 the chosen address text.
		serversListTableModel.addRow(row);

		int newNumRow = serversListTableModel.getRowCount();
		ClusterNode cn = (ClusterNode)serversListTableModel.getValueAt(newNumRow-1, 0);
		
		// Add the new node to the clusterNodeList
		int nodeExistIndex = installer.clusterNodeList.indexOf(cn);
		if (nodeExistIndex != -1) {
			ClusterNode cn_existing = (ClusterNode)installer.clusterNodeList.elementAt(nodeExistIndex);
			if (cn_existing.ipAddressSelected != cn.ipAddressSelected) {
				// IP address have been changed
				cn_existing.ipAddressSelected = cn.ipAddressSelected;
			}
		} else {
			installer.clusterNodeList.addElement(cn);
			isNewNodeAdded = true;
		}
		
		// Clear the field
		serverNameTextField.setText("");
		serversListTable.clearSelection();

	}

	public boolean checkLicensingVersion() throws Exception {

		// Also - make sure the NLS is sufficient for this product.
		NInPDB nlsPdb = new NInPDB(NLSServerName);
		if (nlsPdb.open() == 0) {
			int code = nlsPdb.getProductInfo("NLS");
			if (code == 0) {
				byte[] nlsVersion = nlsPdb.getProductVersion();
				System.out.println("NLS Version: " + nlsPdb.getStringProductVersion());
				System.out.print(Integer.toHexString(nlsVersion[0]) + " ");
				System.out.print(Integer.toHexString(nlsVersion[1]) + " ");
				System.out.print(Integer.toHexString(nlsVersion[2]) + " ");
				System.out.print(Integer.toHexString(nlsVersion[3]) + " ");
				System.out.println(Integer.toHexString(nlsVersion[4]));

				// Check against integer.
				if (nlsVersion[0] < 0x35) {
					System.out.println("NLS Version " + nlsVersion[0] + " Error");

					// Invalid NLS version: Print out error message.
					promptErrorWithOK("EditNodesDialog.WrongLicensePackTitle", "EditNodesDialog.WrongLicensePackMessage");
					nlsPdb.close();
					return false;
				}
				nlsPdb.close();
				return true;
			} else {
				System.out.println("getProductInfo failed code = " + Integer.toHexString(code));
				// A non-zero code from the product lookup is treated the same as a too-low
				// version.
				promptErrorWithOK("EditNodesDialog.WrongLicensePackTitle", "EditNodesDialog.WrongLicensePackMessage");
				nlsPdb.close();
				return false;
			}
		} else {
			System.out.println("Error opening products.dat file");
			// A failed open shows a separate message.
			promptErrorWithOK("EditNodesDialog.LicensePackTitle", "EditNodesDialog.LicensePackMessage");
			return false;
		}
	}

	public void valueChanged(ListSelectionEvent e) {
		boolean existingNode = false;

		// Commit the editing server name
		tableEditor.stopCellEditing();

		ListSelectionModel lsm = (ListSelectionModel)e.getSource();
		boolean isSelected = ! lsm.isSelectionEmpty();
		if (isSelected) {
			// Single selection mode makes the minimum index the one selected row.
			int selectedRow = lsm.getMinSelectionIndex();
			ClusterNode cn = (ClusterNode)serversListTableModel.getValueAt(selectedRow, 0);
			// Disable the remove button for those NLMs in there before.
			existingNode = cn.isExisting;
		}
		// Remove stays enabled when nothing is selected or the selected node is not marked
		// isExisting. Nodes that were there before are protected from removal.
		if (existingNode == false) {
			removeButton.setEnabled(true);

		} else {
			removeButton.setEnabled(false);
		}
	}
	
	//------------------------------------------------------------------------//
	//                           Selection Dialog                             //
	//------------------------------------------------------------------------//


	// implements DataQualifier

	public boolean qualify(Browsable browsable, String item)
		throws InstallException {
	    
        // These two top-level browser entries are refused before their type is asked for.
        if (item.equals("Internet") || item.equals("Local Files")) {
			return false;
		}

	    String itemType = browsable.getType(item);
		System.out.println("Name in qualify is " + item + " and its type is " + itemType);

	    // Returns true only for these directory container types, Server Container included. Any
	    // other type returns false.
	    if (itemType.equals("Namespace")                    ||
			itemType.equals("Tree")                         ||
			itemType.equals("Organization")                 ||
			itemType.equals("Organizational Unit")          ||
			itemType.equals("Locality")                  ||
			itemType.equals("Country")                      ||
			itemType.equals("Server Container")                 ) {
			return true;
		}
		return false;
	}

	public String getQualifierDescription(String type) {
		return Installer.getMessage("EditNodesDialog.Qualify");
	}

	void promptErrorWithOK(String titleText, String contentText) {
		// In a silent install no dialog appears. Callers still return as they would after the
		// message.
		if(tk.isSilentInstall()) {
			return;
		}
		JFrame frame = tk.getCurrentFrame();
		String title = Installer.getMessage(titleText);
		String content = Installer.getMessage(contentText);
		new MessageBox(frame, title, content, 3, 3);
	}

	boolean promptWarningWithYesNo(String titleText, String contentText) {
		JFrame frame = tk.getCurrentFrame();
		String title = Installer.getMessage(titleText);
		String content = Installer.getMessage(contentText);
		MessageBox box = new MessageBox(frame, title, content, 6, 0);
		int style = box.display();
		box.dispose();
		// Returns true only when the dialog's display result is 3.
		if (style == 3) {
			return true;
		} else {
			return false;
		}
	}
	
    public String parseForServerName(String fullNode) {
		
		StringTokenizer st = null;
		String str = "";
		int i = 0;
		String treeName = "";

		// Get the treename and the context.
		if (fullNode.equals("") || fullNode == null) {
			return str;
		}
		// The first "/" token is taken as the tree and the second as server plus context. For
		// example, "TREE/SRV1.OU.O" gives the tree TREE and "SRV1.OU.O".
		st = new StringTokenizer(fullNode, "/", false);
		while (st.hasMoreTokens()) {
			str = st.nextToken();
			if (i == 0) {
				treeName = str;
				System.out.println("Tree name from browser " + treeName);
			}
			if (i == 1) {
				System.out.println("Server name and context from browser " + str);
				break;
			}
			i++;
		}

		// Get the servername, skipping escaped periods
		int index = str.indexOf(".");
		if (index != -1) {
			while (index < str.length() && str.substring(index-1, index).equals("\\")) {
				System.out.println(str.substring(index-1, index));
				int next = str.indexOf(".", index + 1);
				index = (next == -1) ? str.length() : next;
			}
			str = str.substring(0, index);
		}

		// Wrap the servername with the new treename
		int fullLength = str.length() + treeName.length() + 1;

		// A side effect on the field: it becomes tree/SERVER plus the original context, and the
		// server part is returned unchanged in case. For example, "TREE/srv1.OU.O" stores
		// "TREE/SRV1.OU.O" and returns "srv1".
		serverNameFromBrowser = treeName + "/" + str.toUpperCase() + fullNode.substring(fullLength);
		System.out.println("Full server name from browser " + serverNameFromBrowser);

		return str;
	}
	

	public String separateNameAndContext(String fullNode, boolean context)
	{
		// Null, empty or period-free input comes back unchanged.
		if (fullNode == null || fullNode.equals("") || fullNode.indexOf('.') == -1) {
			return fullNode;
		}
		
		int index;
		
		// Splits at the first period. For example, "SRV1.OU.O" gives "OU.O" when context is true
		// and "SRV1" when it is false.
		if (context == true) {
			index = fullNode.indexOf('.');
			return fullNode.substring(index + 1);
		} else {
			index = fullNode.indexOf('.');
			return fullNode.substring(0, index);
		}
	}
 
 	public String addServerNameToPath(String serverName, String path) {
		
		StringTokenizer st_path = null;
 		if (serverName == null || serverName.equals("") || path == null || path.equals("")) {
			return null;
		}
		// Builds "tree/server.context" from the first two "/" tokens of the path. For example,
		// "SRV1" with "TREE/OU.O" gives "TREE/SRV1.OU.O", and a path with only a tree gives null.
		st_path = new StringTokenizer(path, "/", false);
		while(st_path.hasMoreTokens()) {
			// Get the treename and context from the "Path"
			String treeName = st_path.nextToken();
			System.out.println("Tree name from path " + treeName);
			if (st_path.hasMoreTokens()) {
				String context = st_path.nextToken();
				System.out.println("Context from path " + context);
				return new String(treeName + "/" + serverName + "." + context);
			} else {
				return null;
			}
		}
		return null;
 	}

	public boolean onAdd(Browsable browsable, String name)
		throws InstallException {

		String serverType = browsable.getType(name);
		String path = browsable.getPath();

		System.out.println("onAdd type= " + serverType + "  String= " + name + "  Path= " + path);

		// Only server objects are accepted and recorded, as a name entry followed by its full path
		// entry. Any other type returns false.
		if (serverType.equals("Server Container")) {
 			browseData.addElement(new String(name));
			browseData.addElement(addServerNameToPath(name, path));
			return true;
		} else {
			return false;
		}
	}
	
	public boolean onRemove(Browsable browsable, String name)
		throws InstallException {

		String serverType = browsable.getType(name);
		String path = browsable.getPath();

		System.out.println("onRemove type= " + serverType + "  String= " + name + "  Path= " + path);

		// Remove this item from list
		browseData.removeElement(new String(name));
		
		return true;
	}	
	



	//------------------------------------------------------------------------//
	//                                 Pop Up Dialog Class                                //
	//------------------------------------------------------------------------//

	static class IPMenu extends JDialog implements ActionListener {

		JList		list;
		JButton		okButton;
		JButton		cancelButton;
		/**
		 * Stays null unless OK is pressed with a row selected, so closing the window reads as a
		 * cancel.
		 */
		String		selectedAddress;
		/**
		 * Left at its default of 0 unless OK sets it. It is -1 if OK is pressed with no selection.
		 */
		int		selectedIndex;
		EditNodesDialog		owner;

		IPMenu (EditNodesDialog owner, JFrame frame, String nlm, String[] array) {
			// Being modal, the setVisible(true) at the end of the constructor blocks until a
			// button hides the dialog. The caller can read the result as soon as construction
			// returns.
			super(frame, true);		// modal dialog

			this.owner = owner;

			// Construct Dialog box
			setTitle(Installer.getMessage("EditNodesDialog.IPMenuTitle"));

			// Message of selection
			Object args[] = { nlm };
			String line = Installer.getMessage("EditNodesDialog.IPMenuMessage", args);
			JTextArea		messageLabel = new MultiLineLabel(line);
			messageLabel.setFont(owner.getFont());

			list = new JList(array);
			list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// Preselecting the first address means pressing OK straight away picks index 0.
			list.setSelectedIndex(0);	// set initial selection

			// adding a cell renderer for the entire List
            EditNodesDialogClosure renderer = new EditNodesDialogClosure(this);
	    	list.setCellRenderer(renderer);

			okButton = new JButton(Installer.getMessage("EditNodesDialog.IPMenuOK"));
			okButton.setFont(owner.getFont());
			okButton.addActionListener(this);

			cancelButton = new JButton(Installer.getMessage("EditNodesDialog.IPMenuCancel"));
			cancelButton.setFont(owner.getFont());
			cancelButton.addActionListener(this);

			JPanel panel = new JPanel();
			panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
			panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
			panel.add(messageLabel);
			panel.add(Box.createVerticalStrut(20));
			panel.add(new JScrollPane(list));
			panel.add(Box.createVerticalStrut(20));
			Container buttonPanel = new Box(BoxLayout.X_AXIS);
			buttonPanel.add(Box.createHorizontalGlue());
			buttonPanel.add(okButton);
			buttonPanel.add(Box.createHorizontalStrut(5));
			buttonPanel.add(cancelButton);
			buttonPanel.add(Box.createHorizontalGlue());
			panel.add(buttonPanel);

			getContentPane().add(panel);

			// Adjust the size, position and visibility
			setSize(300, 200);

    			// Center the dialog
    			Toolkit toolkit = Toolkit.getDefaultToolkit();
    			Dimension screenSize = toolkit.getScreenSize();
    			Dimension dialogSize = getSize();
    			// Centres the fixed 300 by 200 dialog on screen. For example, a 1024 by 768 screen
    			// gives the position (362, 284).
    			setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
			setVisible(true);
		}

		/* button listener */

		public void actionPerformed(ActionEvent e) {
			Object source = e.getSource();

			if (source == okButton) {
			// Both values are read from the list. The caller uses the index to pick the matching
			// entry in the verifier's ipInfoSelected.
			selectedAddress = (String)list.getSelectedValue();
			selectedIndex = list.getSelectedIndex();
			setVisible(false);
			} else if (source == cancelButton) {
			// Cancel leaves selectedIndex unchanged. The caller stops on the null address before
			// using it.
			selectedAddress = null;
			setVisible(false);
			}
		}

		public String getSelectedAddress() {
			return selectedAddress;
		}

		public int getSelectedIndexOfAddress() {
			return selectedIndex;
		}

		Component addCenter(Component component) {
			// Wraps the component in a panel with a centred flow layout and returns the panel.
			Container container = new JPanel();
			container.setLayout(new FlowLayout(FlowLayout.CENTER));
			container.add(component);
			return container;
		}
	}


}
