/*
 * Wizard panel that builds the cluster's node list, letting the user type a server name or pick
 * servers in a directory browser, with each one checked before it joins the table and
 * installer.clusterNodeList. addButtonFunction is the single path for both entry routes: it checks
 * for duplicates, the tree, directory access, cluster membership, the proxy connection, the
 * version and the IP address, then asks for an IP through the modal IPMenu when the server has
 * several. The table is rebuilt from installer.clusterNodeList in onTop and emptied again on
 * leaving, and row positions are expected to match list positions for removal. onNext requires at
 * least two nodes and checks SBD partitions and shared media to set the media panel's visibility
 * and installer.needSBDPartition. Errors go through promptErrorWithOK, which shows nothing in a
 * silent install, so failing steps then just return.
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
import javax.swing.DefaultCellEditor;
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
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Serves as listener for its own buttons, as selection listener for the table (to enable or
 * disable Remove) and as the browser's qualifier and add/remove callback.
 */
public class EditNodesDialog extends PropertyPanel implements ActionListener, ListSelectionListener, DataQualifier
{
	Installer 	installer;
	MultiLineFocusLabel	title;
	JLabel			serverNameLabel;
	JTextField		serverNameTextField;
	/**
	 * Holds the browser path of the item being added; empty means the next name added is treated
	 * as typed by hand, and the container path is then built from the cluster tree and context.
	 */
	String			serverNameFromBrowser;
	JButton			addButton;
	JButton			removeButton;
	SingleLineFocusLabel	serversListLabel;
	JScrollPane		serversList;

	// Browse button
	JButton		  	browseButton;
	ImageIcon		browseIcon;

	/**
	 * True when the installer's install type is 1; in that case onNext does not require a node
	 * added during this visit.
	 */
	boolean			createFlag;
	ToolKit			tk;

	Vector			columnNames;
	Vector			rowData;
	/**
	 * Filled in pairs by onAdd: the server item name, then the tree/server.context path built by
	 * addServerNameToPath.
	 */
	Vector			browseData; // Used in onAdd, onRemove
	JTable			serversListTable;
	DefaultTableModel	serversListTableModel;
	/**
	 * Editor of column 0, stopped in valueChanged whenever the selection changes.
	 */
	TableCellEditor		tableEditor;

	/**
	 * Replaced on every add; its ipInfoSelected vector is read at the index chosen in IPMenu.
	 */
	ClusterNodeVerification	cnVerification;
	boolean 		isNewNodeAdded; // Set when a new node has been added to the cluster

	// Server name of the last added node, used by checkLicensingVersion
	String NLSServerName;

/**
* Constructor.
*/
	EditNodesDialog(Installer installer)
	{
		super("", "EditNodesDialog.html", "EditNodesDialog");
		this.installer = installer;
		setTitle(installer.getMessage("EditNodesDialog.pageTitle"));

		tk=ToolKit.getDefaultToolKit();

		ZipImage browseZipImage = new ZipImage();
			browseIcon = new ImageIcon( browseZipImage.getImage("open24.gif") );

		columnNames = new Vector();
		columnNames.addElement(installer.getMessage("EditNodesDialog.ServerNameColumnHeading"));
                columnNames.addElement(installer.getMessage("EditNodesDialog.IPAddressColumnHeading"));
		rowData = new Vector();
		browseData = new Vector();
		addComponents();
		// Start with no browsed path, so the first add is treated as typed by hand.
		serverNameFromBrowser = "";
		isNewNodeAdded = false;
	}

/**
* Create the components for this panel
*/
	void addComponents()
	{
		title = new MultiLineFocusLabel (installer.getMessage("EditNodesDialog.Title"));
		title.setFont(getFont());

		serverNameLabel = new JLabel(installer.getMessage("EditNodesDialog.ServerNameLabel"));
		serverNameLabel.setFont(getFont());

		serverNameTextField = new JTextField();
		serverNameTextField.setFont(getFont());
		serverNameLabel.setLabelFor(serverNameTextField);

		serversListLabel = new SingleLineFocusLabel(installer.getMessage("EditNodesDialog.ServersListLabel"));
		serversListLabel.setFont(getFont());

		addButton = new JButton (installer.getMessage("EditNodesDialog.AddButtonLabel"));
		addButton.setFont(getFont());
		addButton.addActionListener(this);

		removeButton = new JButton (installer.getMessage("EditNodesDialog.RemoveButtonLabel"));
		removeButton.setFont(getFont());
		removeButton.addActionListener(this);

		browseButton = new JButton( browseIcon );
		browseButton.addActionListener (this);
			browseButton.setToolTipText(installer.getMessage("Installer.Browse"));

		// One non-editable text field backs the editors of both columns, so a double click shows
		// the value but cannot change it.
		JTextField	tf = new JTextField();
		         	tf.setEditable(false);
		         	tf.setFont(getFont());

		MyCellRenderer centerRenderer = new MyCellRenderer(false);
		MyCellRenderer leftRenderer = new MyCellRenderer(true);

		// Rows are two-element vectors: the ClusterNode object in column 0 (shown through
		// String.valueOf) and the dotted IP string in column 1.
		serversListTableModel = new DefaultTableModel(rowData, columnNames);

		DefaultListSelectionModel selModel = new DefaultListSelectionModel();
		selModel.addListSelectionListener (this);

		serversListTable = new JTable(serversListTableModel);
		serversListTable.setSelectionModel (selModel);
		// Single selection, because Remove and valueChanged act on one row only.
		serversListTable.setSelectionMode ( ListSelectionModel.SINGLE_SELECTION);
		// Drawing the grid in the background colour hides the grid lines.
		serversListTable.setGridColor(this.getBackground());

		TableColumn	tc;

		tc = serversListTable.getColumnModel().getColumn(0);
			tc.setHeaderRenderer (leftRenderer);
			tc.setPreferredWidth(250);
			tableEditor = new MyCellEditor (tf);
			tc.setCellEditor (tableEditor);

		tc = serversListTable.getColumnModel().getColumn(1);
			tc.setHeaderRenderer (leftRenderer);
			tc.setCellEditor (new MyCellEditor(tf));
		{
			JLabel header = new JLabel(installer.getMessage("EditNodesDialog.IPAddressColumnHeading"));
			header.setFont(getFont());

			// The IP column gets the wider of its header and the widest dotted address text, so a
			// full address is not cut off.
			JLabel IPcolumn = new JLabel("255.255.255.255");
			IPcolumn.setFont(getFont());
			tc.setPreferredWidth (
					Math.max(header.getPreferredSize().width,
						IPcolumn.getPreferredSize().width));
		}

		// Every cell that has no column-specific renderer uses the centre renderer, which also
		// supplies the blank-cell prompt.
		serversListTable.setDefaultRenderer (Object.class, centerRenderer);
		serversList = new JScrollPane(serversListTable);

		// The constraint string from the message file refers to the component names used in the
		// add calls below, so the names must match.
		setLayout( new XmFormLayout( installer.getMessage("EditNodesDialog.Constraints")));
		add("title", title);
		add("serverNameLabel", serverNameLabel);
		add("serverNameTextField", serverNameTextField);
		add("browseButton", browseButton);
		add("addButton", addButton);
		add("serversListLabel", serversListLabel);
		add("serversList", serversList);
		add("removeButton", removeButton);
	}

	/**
	 * Draws cells as borderless text fields in the table's colours, except blank cells, which show
	 * a prompt instead.
	 */
	class MyCellRenderer extends JTextField implements TableCellRenderer
	{
		boolean alignLeft;

		MyCellRenderer (boolean alignLeft)
		{
			this.alignLeft = alignLeft;
			setFont(getFont());
			setBorder (null);
		}
		public Component getTableCellRendererComponent (JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int col)
		{
			// A cell whose text is empty after trimming is drawn by the table's JLabel renderer
			// with the "click here to add" message rather than by this field.
			if(String.valueOf(obj).trim().length() == 0)
				return table.getDefaultRenderer(JLabel.class).getTableCellRendererComponent (table, (Object)(installer.getMessage("EditNodesDialog.ClickHereToAddMsg")), isSelected, hasFocus, row, col);
			else
				setText(String.valueOf(obj));

			setForeground (table.getForeground());
			setBackground (table.getBackground());
			return this;
		}
	}

	/**
	 * Cell editor that hands back the value it started with, so an edit can never turn the
	 * ClusterNode in column 0 into a String; later code casts column 0 to ClusterNode.
	 */
	class MyCellEditor extends DefaultCellEditor
	{
		Object editedValue;

		MyCellEditor (JTextField tf)
		{
			super(tf);
		}

		public Component getTableCellEditorComponent (JTable table, Object value, boolean isSelected, int row, int column)
		{
			editedValue = value;
			return super.getTableCellEditorComponent(table, value, isSelected, row, column);
		}

		/**
		 * Returns the captured value, not the text field's content.
		 */
		public Object getCellEditorValue ()
		{
			return editedValue;
		}
	}

	public void onTop( boolean forward )
	{
		super.onTop( forward );

		createFlag = (installer.getInstallType() == 1) ? true : false;
		// Reset on each visit; onNext sets it to true again only when every node has shared media
		// and there is no SBD partition.
		installer.needSBDPartition = false;
		// The table is emptied before it is refilled, so showing the panel again does not
		// duplicate rows.
		clearList ();

		for( int row = 0; row < installer.clusterNodeList.size(); row++ )
		{
			ClusterNode clusterNode = (ClusterNode)installer.clusterNodeList.elementAt(row);
			// The stored IP is converted to dotted text for column 1.
			String	serverIPAddrString = ClusterNodeVerification.convertIPAddrToString(clusterNode.ipAddressSelected);
			Vector item = new Vector();
			item.addElement(clusterNode);
			item.addElement(serverIPAddrString);
			serversListTableModel.addRow(item);
		}
	}

/**
* Validates the list of nodes and checks the nodes for SBD partitions and shared media.
* @return true if the panel can be left.
*/
	public boolean onNext()
	{
		super.onNext();

		Vector	nodesNotWithSBD=new Vector();
		
		// If the ClusterNodeList is empty and you are not creating a new Cluster i.e adding the first node to the cluster, then you need 
		// to add a node before clicking "Next"
		if( !isNewNodeAdded && !createFlag)
		{
			// Without a node added in this visit, leaving is refused unless createFlag is set.
			promptErrorWithOK("EditNodesDialog.NoNodeAddedTitle", "EditNodesDialog.NoNodeAdded");
			return false;
		}

		// A cluster needs at least two nodes, counting nodes already in the list.
		if ( installer.clusterNodeList.size() < 2 )
		{
			promptErrorWithOK("EditNodesDialog.LessThenTwoNodesSelectedTitle", "EditNodesDialog.LessThenTwoNodesSelected");
			return false;
		}

		try
		{
			nodesNotWithSBD.removeAllElements();
			// searchForSBDPartition returns true when the cluster has an SBD partition and fills
			// nodesNotWithSBD with nodes that lack one; a non-empty list here blocks leaving the
			// panel.
			installer.clusterHasSBD=installer.mediaPanel.searchForSBDPartition(nodesNotWithSBD);
			if(installer.clusterHasSBD)
				System.out.println("All have SBD partition");
			else
			{
				if(!nodesNotWithSBD.isEmpty())
				{
					System.out.println("Error: The following do not have SBD partition");
					StringBuffer nodes=new StringBuffer();
					Enumeration e=nodesNotWithSBD.elements();
					while(e.hasMoreElements())
					{
						ClusterNode clusterNode=(ClusterNode)e.nextElement();
						nodes.append(clusterNode.ncpServerName); nodes.append(" "); 
					}
					System.out.println(nodes.toString());
					promptErrorWithOK("EditNodesDialog.selectionErrorTitle", installer.getMessage("EditNodesDialog.NoSBDPartition", new String[] { nodes.toString()}));
					return false;
				}
				else
					System.out.println("None have SBD partition");
			}
		}
		catch(InstallException i){
			// If the search throws, clusterHasSBD keeps its previous value and the checks below go
			// on with it.
			System.out.println("Encoutered an unscanned Cluster Node");
		}

		if(installer.clusterHasSBD)
		{
			// An SBD partition already exists, so the media panel is hidden from both wizard and
			// customize views.
			installer.mediaPanel.setDisplayableInWizard( false );
			installer.mediaPanel.setDisplayableInCustomize( false );
			nodesNotWithSBD.removeAllElements();
			installer.mediaPanel.searchForSharedMedia(nodesNotWithSBD);
		}
		else
		{
			int type = installer.installType;
			// Install type 1 shows the media panel before shared media is searched; the results
			// below may override this.
			if (type == 1)
			{
				installer.mediaPanel.setDisplayableInWizard( true );
				installer.mediaPanel.setDisplayableInCustomize( true );
			}


			nodesNotWithSBD.removeAllElements();
			// Result 0 means every node sees shared media, so an SBD partition must be created; -2
			// means the shared media is full; otherwise a non-empty nodesNotWithSBD lists nodes
			// without shared media.
			int sharedMediaExists = installer.mediaPanel.searchForSharedMedia(nodesNotWithSBD);
			if (sharedMediaExists==0)
			{
				System.out.println("All have shared media");
				installer.mediaPanel.setDisplayableInWizard( true );
				installer.mediaPanel.setDisplayableInCustomize( true );
				installer.needSBDPartition = true;
			}
			else if (sharedMediaExists==-2)
			{
				System.out.println("Shared media is full");
				promptErrorWithOK("EditNodesDialog.sharedMediaFullTitle", "EditNodesDialog.noRoomForSBD");
				installer.mediaPanel.setDisplayableInWizard( false );
				installer.mediaPanel.setDisplayableInCustomize( false );
				// Full media still lets the user go on, but this return skips clearList and
				// setLicenseVisibility below.
				return true;
			}
			else if(!nodesNotWithSBD.isEmpty())
			{
				StringBuffer nodes=new StringBuffer();
				System.out.println("Error: The following do not have shared media");
				Enumeration e=nodesNotWithSBD.elements();
				while(e.hasMoreElements())
				{
					ClusterNode clusterNode=(ClusterNode)e.nextElement();
					nodes.append(clusterNode.ncpServerName); nodes.append(" "); 
				}
				System.out.println(nodes.toString());
				promptErrorWithOK("EditNodesDialog.selectionErrorTitle", installer.getMessage("EditNodesDialog.noSharedMedia", new String[] { nodes.toString()}));
				return false;
			}
			else
				System.out.println("None have shared media");
			}
			// The table is emptied on leaving; onTop rebuilds it from installer.clusterNodeList.
			clearList();
			installer.setLicenseVisibility();
			return true;
		}

		public boolean onBack()
		{
			clearList();
			return true;
		}

	/**
	 * Removes rows from the last one backwards, so each remaining index stays valid while rows are
	 * deleted.
	 */
	void clearList()
	{
		// handle all visible records in the list, not just those which are pre-existing
		for( int visRow = serversListTableModel.getRowCount()-1; visRow >= 0; visRow-- )
			serversListTableModel.removeRow(visRow);
		serversListTable.clearSelection();
	}

	public void actionPerformed (ActionEvent e)
	{
		Object source = e.getSource();

		if (source == addButton)
		{
			addButtonFunction();
		}
		else if (source == removeButton)
		{
			// The selected row index is also used as the index into installer.clusterNodeList,
			// which relies on rows being in list order, as onTop fills them.
			int current = serversListTable.getSelectedRow();

			if(serversListTable.getSelectedRowCount()>0 && current >= 0 && current < rowData.size())
			{
				serversListTableModel.removeRow(current);
				serversListTable.clearSelection();
				installer.clusterNodeList.removeElementAt(current);
			}

			// Once the table is empty, the next added node sets the cluster subnet and mask again.
			if(rowData.size()==0)
				installer.clusterSubnetMaskFlag = false;
		}
		else if (source == browseButton)
		{

			JFrame currentFrame = tk.getCurrentFrame();
			String startLocation="";

			// if a tree was selected, then use it in the browser
			if ((installer.clusterTreeName != null) && (!installer.clusterTreeName.equals("")))
			{
				startLocation = installer.clusterTreeName;
				if (installer.clusterContextName != null && !installer.clusterContextName.equals(""))
				{
					startLocation = startLocation + "/" + installer.clusterContextName;
				}
			}

			NDSLocation location = new NDSLocation( startLocation, this);
			// Passing this panel makes qualify filter the items shown and onAdd and onRemove track
			// the picks.
			Browser browser = new Browser( location,currentFrame, this, true);

			/*****************************************************************************
			* Retrieve the browsed-to location                                           *
			*****************************************************************************/
			browser.browse();

			String[] items=browser.getSelectedItems();

			// Each picked item goes through the same add path as a typed name;
			// serverNameFromBrowser is set for that one add and then cleared.
			for( int i = 0; items != null && i < items.length; i++ )
			{
				{
				System.out.println("THis item is " + items[i]);
				serverNameFromBrowser = items[i];
				// parseForServerName returns the bare server name for the text field and also
				// rewrites serverNameFromBrowser with the name upper-cased.
				serverNameTextField.setText(parseForServerName(items[i]));
				addButtonFunction ();
				serverNameFromBrowser = "";
				}

			} // for( int i = 0; items != null && i < items.length; i++ )
		} // browse button
	} // actionPerformed (ActionEvent e)

	public void addButtonFunction ()
	{
		String newServerName;

		// Upper-casing makes the duplicate and browser-name comparisons case insensitive.
		newServerName = serverNameTextField.getText().trim().toUpperCase(); //case insensitive

		if (newServerName.equals(""))
			return;

			// If the user edited the text after browsing, the browsed path no longer matches and
			// is dropped, so the container is built from the typed name.
			if(!newServerName.equalsIgnoreCase(parseForServerName(serverNameFromBrowser)))
			serverNameFromBrowser = "";

		// Check for duplicate servers
		for( int visRow = 0, itemCount = serversListTableModel.getRowCount(); visRow < itemCount; visRow++ )
		{
			// A name already in the table, in any case, is rejected.
			if( (((ClusterNode)(serversListTableModel.getValueAt(visRow, 0))).ncpServerName).equalsIgnoreCase(newServerName) )
			{
				promptErrorWithOK("EditNodesDialog.ServerSameTitle", "EditNodesDialog.ServerSameMessage");
				return;
			}
		}

		// The node gets only the part before the first dot, e.g. "SRV.OU" gives "SRV".
		ClusterNode clusterNode = new ClusterNode(separateNameAndContext(newServerName, false),false, installer);
		if(serverNameFromBrowser.equals(""))
			clusterNode.ncpServerContainer = installer.clusterTreeName + "/" +  newServerName + "." + installer.clusterContextName;
		else
		{
			clusterNode.ncpServerContainer = serverNameFromBrowser;
			serverNameFromBrowser = "";
		}
		System.out.println(clusterNode.ncpServerContainer);

		// Once a server has been added, all further servers must be in the same tree
		if(installer.clusterSubnetMaskFlag)
		{
			String clusterTree = installer.clusterTreeName.toUpperCase();
			// The container must start with the cluster tree name, compared in upper case.
			if(!clusterNode.ncpServerContainer.toUpperCase().startsWith(clusterTree))
			{
				promptErrorWithOK("EditNodesDialog.ServerNotInTheTreeTitle", "EditNodesDialog.ServerNotInTheTree");
				System.out.println("Server [" + clusterNode.ncpServerContainer + "] is not in the tree " + installer.clusterTreeName);
				return;
			}
		}

		NDSClusterAccessor ndsClusterAccessor;
		try
		{
			ndsClusterAccessor = new NDSClusterAccessor();
		}
		catch(Exception ioex){
			promptErrorWithOK("EditNodesDialog.CantInitializeTitle", "EditNodesDialog.CantInitializeMessage");
			System.out.println(ioex.getMessage());
			return;
		}

		// Each directory check below stops the add on failure, so no row or list entry is created
		// for a rejected server.
		if(!ndsClusterAccessor.isServerObjectAccessible(clusterNode.ncpServerContainer))
		{
			promptErrorWithOK("EditNodesDialog.ServerObjectNotAccessibleTitle", "EditNodesDialog.ServerObjectNotAccessibleMessage");
			System.out.println("Server [" + clusterNode.ncpServerContainer + "] is not accessible");
			return;
		}

		// To verify that the server is not part of any cluster (or already added to this cluster), then notify user
		if(!ndsClusterAccessor.isServerNotMemberOfAnyCluster(clusterNode.ncpServerContainer))
		{
			System.out.println("Server [" + clusterNode.ncpServerContainer + "] is a member of another cluster");
			promptErrorWithOK("EditNodesDialog.ServerIsMemberTitle", "EditNodesDialog.ServerIsMemberMessage");
			return;
		}

		// initClusterNodeInfo reports -1 when the proxy cannot be established, -2 on a timeout and
		// -3 when the user cancels, which returns without a message.
		int status = clusterNode.initClusterNodeInfo(true);
		if(status == -1)
		{
			promptErrorWithOK("EditNodesDialog.FailedIssueProxyrTitle", "EditNodesDialog.FailedIssueProxyrMessage");
			System.out.println("Fail to establish ProxyNLM to the [" + clusterNode.ncpServerContainer + "] server.");
			return;
		}
		if(status == -2)
		{
			promptErrorWithOK("EditNodesDialog.ConnectionTimeoutTitle", "EditNodesDialog.ConnectionTimeoutMessage");
			System.out.println("ProxyNLM timeout to the [" + clusterNode.ncpServerContainer + "] server.");
			return;
		}
		if(status == -3)
		{
			System.out.println("Cancel");
			return;
		}


		// The context is the container without the leading tree name
		clusterNode.ncpServerContext = clusterNode.ncpServerContainer.substring(installer.clusterTreeName.length()+1);
		System.out.println(clusterNode.ncpServerContext);

		// Check the Netware version
		cnVerification = new ClusterNodeVerification(installer);
		System.out.println("Start with Version verification");
		// The version check must pass before the IP list is read.
		if(!cnVerification.getNCPserverVersion(clusterNode))
		{
			promptErrorWithOK("EditNodesDialog.VersionOfNW", "EditNodesDialog.WrongVersionOfNW");
			return;
		}

		if(clusterNode.ipInfoList.size() == 0)
		{
			promptErrorWithOK("EditNodesDialog.NoIPOnThisServerTitle", "EditNodesDialog.NoIPOnThisServerMessage");
			return;
		}

		// Check the IP address, and show IP addresses in the IP Selection Menu
		System.out.println("Start with IP verification");
		// A null or empty array means no address of this server passed the IP checks in
		// getIPAddressList.
		String[] ipArray = cnVerification.getIPAddressList(clusterNode);

		if(ipArray == null || ipArray.length == 0)
		{
			promptErrorWithOK("EditNodesDialog.WrongIPSubnetMask", "EditNodesDialog.WrongIPSubnetMaskMessage");
			return;
		}

		System.out.println("Done with IP verification");

		int selectedIPIndex = 0;
		String selectedIPAddress = null;

		// One address is taken without asking; otherwise the modal menu blocks until OK or Cancel,
		// and Cancel (null) aborts the add.
		if(ipArray.length == 1)
			selectedIPAddress = ipArray[0];
		else
		{
			IPMenu ipChhoser = new IPMenu(this, tk.getCurrentFrame(), newServerName, ipArray);
			selectedIPAddress = ipChhoser.getSelectedAddress();
			selectedIPIndex = ipChhoser.getSelectedIndexOfAddress();
			if(selectedIPAddress == null)
				return;
		}

		System.out.println("clusterNodeList = " + Integer.toString(installer.clusterNodeList.size()));
		// The first accepted node fixes the cluster subnet as its address ANDed with its mask,
		// e.g. 0x0A000105 & 0xFFFFFF00 gives 0x0A000100.
		if(!installer.clusterSubnetMaskFlag)
		{
			installer.clusterSubnetMask = ((ClusterIPInfo)cnVerification.ipInfoSelected.elementAt(selectedIPIndex)).subnetMask;
			installer.clusterIPSubnet = (((ClusterIPInfo)cnVerification.ipInfoSelected.elementAt(selectedIPIndex)).ipAddress & installer.clusterSubnetMask);
			installer.clusterSubnetMaskFlag = true;
			System.out.println("clusterSubnetMask = " + Integer.toString(installer.clusterSubnetMask, 16));
		}

		// selectedIPIndex indexes cnVerification.ipInfoSelected in the same order as ipArray.
		clusterNode.ipAddressSelected = ((ClusterIPInfo)cnVerification.ipInfoSelected.elementAt(selectedIPIndex)).ipAddress;
		NLSServerName = clusterNode.ncpServerName;
		Vector item = new Vector();

		item.addElement(clusterNode);
		item.addElement(selectedIPAddress);
		serversListTableModel.addRow(item);

		// Now add this new node to the clusterNodeList, and make sure all conditions are checked
		int rowCount = serversListTableModel.getRowCount();
		ClusterNode addedClusterNode = (ClusterNode)(serversListTableModel.getValueAt(rowCount-1, 0));
		// A node already in installer.clusterNodeList, going by indexOf, only has its selected IP
		// updated; a new one is appended and marks isNewNodeAdded, which onNext requires.
		int index = installer.clusterNodeList.indexOf(addedClusterNode);
		if(index!=-1)
		{
			// This is just the update of the IP Address
			ClusterNode existingClusterNode = (ClusterNode)installer.clusterNodeList.elementAt(index);
			// Need to update the IP address here as well
			if(existingClusterNode.ipAddressSelected!=addedClusterNode.ipAddressSelected)
				existingClusterNode.ipAddressSelected = addedClusterNode.ipAddressSelected;
		}
		else
		{
			installer.clusterNodeList.addElement(addedClusterNode);
			isNewNodeAdded = true;
		}

		// Clear the text field and the selection on the table
		serverNameTextField.setText("");
		serversListTable.clearSelection();
	}

	/**
	 * Reads the product database on NLSServerName, the last node added, and accepts only when it
	 * opens, has an "NLS" product entry and that entry's first version byte is at least 0x35; each
	 * failure shows a message and returns false.
	 */
	public boolean checkLicensingVersion() throws Exception
	{
		NInPDB nlsProdPDB;
		nlsProdPDB = new NInPDB(NLSServerName);

		int errCode = nlsProdPDB.open();

		// The database is closed on every path after a successful open; a failed open returns
		// without closing.
		if(errCode == 0)
		{
			int pInfoError = nlsProdPDB.getProductInfo("NLS");
			if(pInfoError == 0)
			{
				byte versionData[] = nlsProdPDB.getProductVersion();
				System.out.println("NLS Version: " + nlsProdPDB.getStringProductVersion());
				System.out.print(Integer.toHexString(versionData[0]) + " ");
				System.out.print(Integer.toHexString(versionData[1]) + " ");
				System.out.print(Integer.toHexString(versionData[2]) + " ");
				System.out.print(Integer.toHexString(versionData[3]) + " ");
				System.out.println(Integer.toHexString(versionData[4]));
				// First byte is major version
				if(versionData[0] < 0x35)
				{
					System.out.println("NLS Version " + versionData[0] + " Error");
					promptErrorWithOK("EditNodesDialog.WrongLicensePackTitle", "EditNodesDialog.WrongLicensePackMessage");
					nlsProdPDB.close();
					return false;
				}
				else
				{
					nlsProdPDB.close();
					return true;
				}
			}
			else
			{
				System.out.println("getProductInfo failed code = " + Integer.toHexString(pInfoError));
				promptErrorWithOK("EditNodesDialog.WrongLicensePackTitle", "EditNodesDialog.WrongLicensePackMessage");
				nlsProdPDB.close();
				return false;
			}
		}
		else
		{
			System.out.println("Error opening products.dat file");
			promptErrorWithOK("EditNodesDialog.LicensePackTitle", "EditNodesDialog.LicensePackMessage");
			return false;
		}
	}


	/**
	 * Enables Remove only for nodes whose isExisting is false; an empty selection leaves Remove
	 * enabled.
	 */
	public void valueChanged (ListSelectionEvent e)
	{
		int visRow;
		boolean preexisting = false;

		// Any edit in progress is ended before the selection moves, so the editor is not left open
		// on the old row.
		tableEditor.stopCellEditing();

		ListSelectionModel selectionModel = (ListSelectionModel) e.getSource();
		if (!selectionModel.isSelectionEmpty())
		{
			//get selected row
			visRow = selectionModel.getMinSelectionIndex ();
			preexisting=((ClusterNode)serversListTableModel.getValueAt(visRow, 0)).isExisting;
		}

		if (preexisting)
			removeButton.setEnabled(false);
		else
			removeButton.setEnabled(true);
	}

/*
* Accepts only trees and containers, excluding Internet and Local Files.
*/
	public boolean qualify(Browsable browsable, String item) throws InstallException
	{
		// These two names are rejected before getType is called; other items are accepted only for
		// the listed container and tree types.
		if( item.equals("Internet") ||
		    item.equals("Local Files") )
		{
			return false;
		}
		
		String item_type= browsable.getType(item);
		System.out.println("Name in qualify is "+item+ " and its type is "+item_type);
		if( ! (item_type.equals( "Namespace" ) ||
		       item_type.equals( "Tree" ) ||
		       item_type.equals( "Organization" ) ||
		       item_type.equals( "Organizational Unit" ) ||
		       item_type.equals( "Locality" ) ||
		       item_type.equals( "Country" ) ||
		       item_type.equals( "Server Container" )) )
			return false;
		return true;
	}

/*
* return the error message for the given string
*/
	public String getQualifierDescription( String value )
	{
		// One message is returned for every rejected value.
		return installer.getMessage("EditNodesDialog.Qualify");
	}

	/**
	 * In a silent install no dialog is shown, so callers just return after the call.
	 */
	void promptErrorWithOK( String titleKey, String messageKey )
	{
		if( tk.isSilentInstall() )
			return;

		JFrame currentFrame = tk.getCurrentFrame();
		String title = installer.getMessage(titleKey);
		String message = installer.getMessage(messageKey);
		new MessageBox( currentFrame, title, message, 3, 3);
	}

	boolean promptWarningWithYesNo( String titleKey, String messageKey )
	{
		JFrame currentFrame = tk.getCurrentFrame();

		String title = installer.getMessage(titleKey);
		String message = installer.getMessage(messageKey);
		MessageBox mb = new MessageBox( currentFrame, title, message, 6, 0);
		int ans=mb.display();
		mb.dispose();

		// True only when the box's display result is 3; the box is disposed before the answer is
		// checked.
		if(ans == 3)
			return true;
		else
			return false;
	}

	/**
	 * Splits a browser path tree/server.context and returns the server name, e.g. "TREE/srv1.ou.o"
	 * returns "srv1" and sets serverNameFromBrowser to "TREE/SRV1.ou.o"; null or empty input
	 * returns "" and leaves the field unchanged.
	 */
	public String parseForServerName(String itemSelectedFromBrowser)
	{
		String itemFromBrowserHasNoDots = "";
		String treeNameNotWithSlash = "";
		int count = 0;

		if(itemSelectedFromBrowser == null || itemSelectedFromBrowser.equals(""))
			return itemFromBrowserHasNoDots ;

		// Only the first two tokens are read: the tree, then the server name with its context.
		StringTokenizer st = new StringTokenizer(itemSelectedFromBrowser, "/", false);
		while(st.hasMoreTokens())
		{
			itemFromBrowserHasNoDots = st.nextToken();
			if(count == 0)
			{
				treeNameNotWithSlash = itemFromBrowserHasNoDots;
				System.out.println("Tree name from browser " + treeNameNotWithSlash);
			}
			if(count == 1)
			{
				System.out.println("Server name and context from browser " + itemFromBrowserHasNoDots);
				break;
			}
			count++;
		}

		// The name ends at the first dot that has no backslash before it, e.g. "a\.b.ou" keeps
		// "a\.b".
		int indexOfDot = itemFromBrowserHasNoDots.indexOf(".");
		// handle escaped dots in the server name
		if(indexOfDot!=-1)
		{
			while(true)
			{
				if(itemFromBrowserHasNoDots.substring(indexOfDot-1,indexOfDot).equals("\\"))
					System.out.println(itemFromBrowserHasNoDots.substring(indexOfDot-1,indexOfDot));
				else
					break;
				indexOfDot += (itemFromBrowserHasNoDots.substring(indexOfDot+1).indexOf(".")+1);
			}
			itemFromBrowserHasNoDots=itemFromBrowserHasNoDots.substring(0,indexOfDot);
		}

		// The offset skips "tree/" plus the name, so the rest of the original string, from the
		// context's dot on, is appended unchanged.
		count = treeNameNotWithSlash.length() + itemFromBrowserHasNoDots.length() + 1;
		serverNameFromBrowser = treeNameNotWithSlash + "/" + itemFromBrowserHasNoDots.toUpperCase() + itemSelectedFromBrowser.substring(count);

		System.out.println("Full server name from browser " + serverNameFromBrowser);

		return itemFromBrowserHasNoDots;
	}

	/**
	 * Splits at the first dot: "SRV.OU.O" gives "SRV" for false and "OU.O" for true; null, empty
	 * or dotless input is returned unchanged.
	 */
	public String separateNameAndContext(String nameAndContext, boolean bContext)
	{
		if(nameAndContext==null || nameAndContext.equals("") || nameAndContext.indexOf('.')==-1)
			return nameAndContext;

		// bContext is true when you want to retrieve the Context Name
		if(bContext)
			return nameAndContext.substring(nameAndContext.indexOf('.')+1);
		else
			return nameAndContext.substring(0, nameAndContext.indexOf('.'));
	}

	/**
	 * Inserts a server name into a tree/context path, e.g. "SRV" and "T/OU.O" give "T/SRV.OU.O";
	 * null when either argument is empty or the path has fewer than two tokens.
	 */
	public String addServerNameToPath(String serverName, String path)
	{
		if(serverName==null || serverName.equals("") || path==null || path.equals(""))
			return null;

		StringTokenizer st = new StringTokenizer(path, "/", false);
		String treeNameFromBrowser = "";
		String context = "";

		if(st.hasMoreTokens())
		{
			treeNameFromBrowser = st.nextToken();
			System.out.println("Tree name from path " + treeNameFromBrowser);
			if(st.hasMoreTokens())
			{
				context = st.nextToken();
				System.out.println("Context from path " + context);
				return new String(treeNameFromBrowser + "/" + serverName + "." + context);
			}
		}

		return null;
	}

	/**
	 * Accepts only "Server Container" picks and records two browseData entries for each: the name
	 * and its full path, which is null if the path has no context.
	 */
	public boolean onAdd(Browsable browsable, String str) throws InstallException
	{
		String	type = browsable.getType(str);
		String	path = browsable.getPath();

		System.out.println("onAdd type= "+type+"  String= "+str+"  Path= "+path);

		if( type.equals("Server Container") )
		{
			browseData.addElement(new String(str));
			browseData.addElement(addServerNameToPath(str, path)); // Copy the server name into the correct spot in browse path
			return true;
		}
		else
			return false;
	}

	/**
	 * Removes only the first browseData element equal to str and accepts the removal for any type.
	 */
	public boolean onRemove(Browsable browsable, String str) throws InstallException
	{
		String	type = browsable.getType(str);
		String	path = browsable.getPath();

		System.out.println("onRemove type= "+type+"  String= "+str+"  Path= "+path);

		browseData.removeElement(new String(str));
		return true;
	}

	/**
	 * Modal list of a server's IP addresses; the caller reads the selected address and index once
	 * the constructor returns.
	 */
	static class IPMenu extends JDialog implements ActionListener
{
	JList list;
	JButton okButton;
	JButton cancelButton;
	String selectedAddress;
	int selectedIndex;

	final EditNodesDialog dialog;

	IPMenu (EditNodesDialog dialog, JFrame owner, String server, String ipList[])
	{
		// A modal owner dialog makes setVisible(true) at the end of the constructor block until OK
		// or Cancel hides the dialog.
		super (owner, true);
		this.dialog = dialog;
		setTitle(dialog.installer.getMessage("EditNodesDialog.IPMenuTitle"));

		Object[]	subst = new Object[1];
			    subst[0] = server;

		String	msg = dialog.installer.getMessage("EditNodesDialog.IPMenuMessage", subst);
		MultiLineLabel label = new MultiLineLabel(msg);
			       label.setFont (dialog.getFont());

		list = new JList (ipList);
		list.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
		// The first address is preselected, so OK always yields an address and index.
		list.setSelectedIndex (0);
		list.setCellRenderer (new EditNodesDialogClosure(this, dialog));

		okButton = new JButton (dialog.installer.getMessage("EditNodesDialog.IPMenuOK"));
		okButton.setFont(dialog.getFont());
		okButton.addActionListener (this);

		cancelButton = new JButton (dialog.installer.getMessage("EditNodesDialog.IPMenuCancel"));
		cancelButton.setFont(dialog.getFont());
		cancelButton.addActionListener (this);

		JPanel p1 = new JPanel ();
			       p1.setLayout (new BoxLayout (p1, BoxLayout.Y_AXIS));
			       p1.setBorder (BorderFactory.createEmptyBorder (5,5,5,5));
			       p1.add (label);
			       p1.add (Box.createVerticalStrut(20));
			       p1.add (new JScrollPane(list));
			       p1.add (Box.createVerticalStrut(20));


		Box	p2 = new Box (BoxLayout.X_AXIS);
		    p2.add (Box.createHorizontalGlue());
		    p2.add (okButton);
		    p2.add (Box.createHorizontalStrut(5));
		    p2.add (cancelButton);
		    p2.add (Box.createHorizontalGlue());

		p1.add (p2);

		getContentPane().add (p1);

		setSize (300,200);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = getSize();
		// Centres the 300x200 dialog, e.g. a 1024x768 screen puts it at (362, 284).
		setLocation ((d.width - size.width)/2, (d.height-size.height)/2);
		setVisible(true);
	}

	public void actionPerformed (ActionEvent e)
	{
		Object obj = e.getSource();

		if (obj == okButton)
		{
			selectedAddress = (String) list.getSelectedValue();
			selectedIndex = list.getSelectedIndex ();
			setVisible(false);
		}
		else if (obj == cancelButton)
		{
			// Cancel, like closing the window, leaves the address null, and the caller treats null
			// as no choice.
			selectedAddress = null;
			setVisible (false);
		}
	}

	public String getSelectedAddress ()
	{
		return selectedAddress;
	}

	public int getSelectedIndexOfAddress ()
	{
		return selectedIndex;
	}

	/**
	 * Wraps a component in a panel that centres it with a FlowLayout.
	 */
	Component addCenter (Component c)
	{
		JPanel p = new JPanel();
		   p.setLayout (new FlowLayout (FlowLayout.CENTER));
		   p.add (c);
		return p;
	}

} // IPMenu

}
