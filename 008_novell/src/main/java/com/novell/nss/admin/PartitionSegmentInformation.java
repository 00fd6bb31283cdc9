/*
 * A modal dialog that lists the segments (partitions) belonging to one RAID drive and shows
 * details for the selected segment. The constructor lays out fixed-position widgets, fills the
 * list, shows the fields for the starting index and then opens the dialog. The list holds hex
 * partition IDs, but only for partitions in the drive's segment list whose RAID ID equals the
 * drive's own ID. A selection is mapped back to its Partition by counting those matches again.
 * fillListbox must run before updateFields, because getListedSegment reads segVector, which
 * fillListbox sets.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.utility.localization.Loc;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PartitionSegmentInformation
	extends JDialog
	implements ListSelectionListener, ActionListener, FocusListener
 {
	private static final NSSAdminTools adminRes;
	private Frame parent;
	private Shell theShell;
	private DiskDrive curDrive;
	/**
	 * An index into the filtered list model, not into segVector. It is replaced on every non-empty
	 * selection change.
	 */
	private int curIdx;

	boolean frameSizeAdjusted = false;
	private JButton okButton;
	private JButton helpButton;
	private DefaultListModel listmodel = new DefaultListModel();
	private JList displayList = new JList( listmodel );
	private JLabel device = new JLabel();
	private JLabel deviceID = new JLabel();
	private JLabel partName = new JLabel();
	private JLabel partID = new JLabel();
	private JLabel raidID = new JLabel();
	private JLabel raidType = new JLabel();
	private JLabel raidStripeSize = new JLabel();
	private JLabel raidSegSize = new JLabel();
	/**
	 * The drive's full segment list, which may include partitions with other RAID IDs. That means
	 * a list index generally differs from a vector index.
	 */
	private Vector segVector = null;

	//----------------------------------------------------------------------
	public PartitionSegmentInformation( Frame parent, Shell theShell,
			DiskDrive curDrive, int curIdx )
	{
		super( parent );

		this.parent = parent;
		this.theShell = theShell;
		this.curDrive = curDrive;
		this.curIdx = curIdx;

		// fillListbox has to come first. Otherwise listmodel is empty, and updateFields blanks
		// every label instead of reading segVector.
		initDialog();
		fillListbox();
		updateFields( this.curIdx );
		// The dialog is modal, so this call blocks, and the constructor does not return until the
		// dialog is hidden.
		setVisible(true);
	}

	//----------------------------------------------------------------------
	private void initDialog()
	{
		setTitle(NSSAdminTools.getString("VolSegTitle")
				+ curDrive.getDriveName()
				+ " - " + StorageMain.toHexString( curDrive.getDriveID() ));

		// With a null layout, every component is placed by absolute setBounds coordinates. The
		// fixed 500x304 non-resizable size keeps those coordinates valid.
		getContentPane().setLayout(null);

		setSize(500, 304);
		setResizable(false);
		setModal(true);
		setLocationRelativeTo( parent );
		// The dialog stays hidden until the constructor has populated it and calls
		// setVisible(true).
		setVisible(false);

		JPanel pnlListBox = new JPanel();

		pnlListBox.setLayout(null);
		getContentPane().add( pnlListBox );
		pnlListBox.setLayout( null );
		pnlListBox.setBounds( 10, 10, 90, 250 );

		displayList.addFocusListener( this );

		JScrollPane sp = new JScrollPane( displayList );
		NConeFactory.novellJScrollPane( sp, "", "" );

		// Single selection guarantees that getSelectedIndex names exactly one segment.
		displayList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		pnlListBox.add( sp );
		sp.setBounds( 5, 5, 85, 220 );
		displayList.addListSelectionListener( this );

		JLabel jLabel1 = new JLabel(NSSAdminTools.getString("deviceLabel"));
		NConeFactory.novellJLabel( jLabel1, Loc.removeHotChar( NSSAdminTools.getString("deviceLabel") ), "" );
		getContentPane().add( jLabel1 );
		jLabel1.setBounds( 110, 20, 110, 20 );
		getContentPane().add ( device );
		device.setBounds( 220, 20, 270, 20 );

		JLabel jLabel2 = new JLabel(NSSAdminTools.getString("deviceIDLabel"));
		NConeFactory.novellJLabel( jLabel2, Loc.removeHotChar( NSSAdminTools.getString("deviceIDLabel") ), "" );
		// Unlike the neighbouring labels, this one shows its text with the hot character removed.
		jLabel2.setText(Loc.removeHotChar(NSSAdminTools.getString("deviceIDLabel")));
		getContentPane().add( jLabel2 );
		jLabel2.setBounds( 110, 40, 110, 20 );
		getContentPane().add( deviceID );
		deviceID.setBounds( 220, 40, 230, 20 );

		JLabel jLabel3 = new JLabel(NSSAdminTools.getString("PartName"));
		NConeFactory.novellJLabel( jLabel3, Loc.removeHotChar( NSSAdminTools.getString("PartName") ), "" );
		getContentPane().add(jLabel3);
		jLabel3.setBounds(110, 60, 110, 20);
		getContentPane().add(partName);
		partName.setBounds(220, 60, 280, 20);

		JLabel jLabel4 = new JLabel( NSSAdminTools.getString("PartIDLabel") );
		NConeFactory.novellJLabel( jLabel4, Loc.removeHotChar( NSSAdminTools.getString("PartIDLabel") ), "" );
		getContentPane().add(jLabel4);
		jLabel4.setBounds(110, 80, 110, 20);
		getContentPane().add(partID);
		partID.setBounds(220, 80, 230, 20);

		NTitledPanel pnlRAIDBorder = new NTitledPanel(NSSAdminTools.getString("RaidInformation"));
		pnlRAIDBorder.setLayout( null );
		getContentPane().add( pnlRAIDBorder );
		pnlRAIDBorder.setBounds( 105, 120, 375, 100 );

		// The RAID panel reuses the device-ID caption, here for the RAID drive's own ID.
		JLabel jLabel7 = new JLabel(Loc.removeHotChar(NSSAdminTools.getString("deviceIDLabel")));
		NConeFactory.novellJLabel( jLabel7, Loc.removeHotChar( NSSAdminTools.getString("deviceIDLabel") ), "" );
		pnlRAIDBorder.add( jLabel7 );
		jLabel7.setBounds(10, 15, 110, 20);
		pnlRAIDBorder.add( raidID );
		raidID.setBounds(120, 15, 230, 20);

		JLabel jLabel8 = new JLabel(NSSAdminTools.getString("objectType"));
		NConeFactory.novellJLabel( jLabel8, Loc.removeHotChar( NSSAdminTools.getString("objectType") ), "" );
		pnlRAIDBorder.add( jLabel8 );
		jLabel8.setBounds(10, 35, 110, 20);
		pnlRAIDBorder.add( raidType );
		raidType.setBounds(120, 35, 230, 20);

		JLabel jLabel9 = new JLabel(NSSAdminTools.getString("StripeSizeLabel"));
		NConeFactory.novellJLabel( jLabel9, Loc.removeHotChar( NSSAdminTools.getString("StripeSizeLabel") ), "" );
		pnlRAIDBorder.add( jLabel9 );
		jLabel9.setBounds(10, 55, 110, 20);
		pnlRAIDBorder.add( raidStripeSize );
		raidStripeSize.setBounds(120, 55, 230, 20);

		JLabel jLabel10 = new JLabel( NSSAdminTools.getString("SegmentSizeLabel") );
		NConeFactory.novellJLabel( jLabel10, Loc.removeHotChar( NSSAdminTools.getString("SegmentSizeLabel") ), "" );
		pnlRAIDBorder.add( jLabel10 );
		jLabel10.setBounds(10, 75, 110, 20);
		pnlRAIDBorder.add( raidSegSize );
		raidSegSize.setBounds(120, 75, 230, 20);

		okButton = new JButton(NSSAdminTools.getString( "CloseButton" ));
		NConeFactory.novellJButton( okButton, Loc.removeHotChar( NSSAdminTools.getString("CloseButton") ), "" );
		// The mnemonic is the first character of a localized string. If that resource is empty,
		// charAt(0) throws StringIndexOutOfBoundsException.
		okButton.setMnemonic(NSSAdminTools.getString("CloseButtonMnemonic").charAt(0));
		getContentPane().add( okButton );
		okButton.setBounds(250, 240, 110, 24);
		okButton.addActionListener(this);

		helpButton = new JButton(NSSAdminTools.getString("HelpButton"));
		NConeFactory.novellJButton( helpButton, Loc.removeHotChar( NSSAdminTools.getString("HelpButton") ), "" );
		helpButton.setMnemonic(NSSAdminTools.getString("HelpButtonMnemonic").charAt(0));
		getContentPane().add(helpButton);
		helpButton.setBounds(370, 240, 110, 24);
		helpButton.addActionListener(this);

		// These names are fixed and do not depend on the localized text.
		setName( "PartitionSegmentInformation" );
		displayList.setName( "partSegmentList" );
		okButton.setName( "okButton" );
		helpButton.setName( "helpButton" );
	}

	//----------------------------------------------------------------------
	private void updateFields( int idx )
	{
		// All buffers start empty, so an out-of-range idx clears every label. For example, when
		// the list is empty, 0 < 0 is false and all eight labels become blank.
		StringBuffer idxText = new StringBuffer();
		StringBuffer deviceText = new StringBuffer();
		StringBuffer deviceIdText = new StringBuffer();
		StringBuffer partNameText = new StringBuffer();
		StringBuffer partIdText = new StringBuffer();
		StringBuffer raidIdText = new StringBuffer();
		StringBuffer raidTypeText = new StringBuffer();
		StringBuffer stripeSizeText = new StringBuffer();
		StringBuffer segSizeText = new StringBuffer();

		if( ( idx >= 0 ) && ( idx < listmodel.size() ) )
		{
			// This is not null whenever idx is below listmodel.size(), since the list was built
			// from the same segVector with the same RAID-ID filter.
			Partition part = getListedSegment( idx );
			deviceText.append( part.getDiskDrive().getDriveDescription() );
			deviceIdText.append( StorageMain.toHexString( part.getDiskDrive().getDriveID() ) );
			partNameText.append( part.getDescription() );
			partIdText.append( StorageMain.toHexString( part.getPartID() ) );
			idxText.append( String.valueOf( idx ) );

			// The RAID fields come from curDrive rather than from the partition, so they read the
			// same for every list entry.
			raidIdText.append( StorageMain.toHexString( curDrive.getDriveID() ) );
			raidTypeText.append( curDrive.getRaidTypeString());
			// The byte count is passed as a decimal string, together with the localized byte unit,
			// to StorageMain.getSizeString.
			segSizeText.append( StorageMain.getSizeString( String.valueOf(curDrive.getRaidSegmentSizeInBytes() ),
					NSSAdminTools.getString("byteString")));
			stripeSizeText.append( StorageMain.getSizeString( String.valueOf( curDrive.getRaidStripeSize() ),
					NSSAdminTools.getString("byteString")));
			// On the first call from the constructor, this fires valueChanged, which re-enters
			// updateFields with the same index. That nested call selects an index that is already
			// selected, so no further event fires and the recursion stops.
			displayList.setSelectedIndex( idx );
		}
		raidID.setText( raidIdText.toString() );
		raidType.setText( raidTypeText.toString() );
		raidStripeSize.setText( stripeSizeText.toString() );
		raidSegSize.setText( segSizeText.toString() );

		device.setText( deviceText.toString() );
		deviceID.setText( deviceIdText.toString() );
		partName.setText( partNameText.toString() );
		partID.setText( partIdText.toString() );
	}

	//----------------------------------------------------------------------
	private Partition getListedSegment( int listIdx )
	{
		// This counts only the partitions whose RAID ID matches and returns the listIdx-th one.
		// For example, with vector RAID IDs [A, B, A], drive A and listIdx 1, the first A gives
		// count 1, B is skipped, and the third element is returned. It returns null if there are
		// fewer matches.
		long curDriveID = curDrive.getDriveID();
		int count = 0;
		for ( int i = 0; i < segVector.size(); i++ )
		{
			Partition part = (Partition) segVector.elementAt(i);
			if ( part.getRaidID() == curDriveID )
			{
				if ( count == listIdx )
					return part;
				count++;
			}
		}
		return null;
	}

	//----------------------------------------------------------------------
	void fillListbox()
	{
		// The model is cleared first so that a repeated call does not append duplicate entries.
		listmodel.removeAllElements();
		//get a list of segments
		segVector = curDrive.getRaidSegmentList();

		// A null segment list leaves the model empty. updateFields then never calls
		// getListedSegment, which would otherwise fail on the null segVector.
		if( segVector == null )
			return;

		long id;

		long curDriveID = curDrive.getDriveID();

		for ( int i = 0; i < segVector.size(); i++ )
		{
			Partition part = (Partition) segVector.elementAt(i);
			id = part.getRaidID();
			if ( id == curDriveID )
			{
				// Entries are added in vector order, which getListedSegment depends on when it
				// maps a list index back to its Partition.
				listmodel.addElement( StorageMain.toHexString( part.getPartID() ) );
			}
		}
	}

	//----------------------------------------------------------------------
	public void actionPerformed(ActionEvent e)
	{
		Object obj = e.getSource();

		// Events are handled only while the source button is enabled.
		if ( ( obj == okButton ) && ( okButton.isEnabled() ) )
		{
			closeDialog( e );
		}
		else if ( ( obj == helpButton ) && ( helpButton.isEnabled() ) )
		{
			showHelp();
		}
	}

	//----------------------------------------------------------------------
	public void focusGained (FocusEvent evt) {}
	/**
	 * These empty methods satisfy FocusListener for the registration on displayList. Focus changes
	 * have no effect.
	 */
	public void focusLost (FocusEvent evt) { }

	//----------------------------------------------------------------------
	public void valueChanged(ListSelectionEvent evt)
	{
		JList sel = (JList) evt.getSource();

		// An empty selection is ignored, so the labels keep showing the last selected segment.
		if( !sel.isSelectionEmpty() )
		{
			// The index is read from displayList instead of from the event source. The two are the
			// same here, because only displayList registers this listener.
			curIdx = displayList.getSelectedIndex();
			updateFields( curIdx );
		}
	}

	//----------------------------------------------------------------------
	void closeDialog( ActionEvent evt )
	{
		// Any exception raised while hiding or disposing the dialog is swallowed, so closing never
		// propagates an error to the button handler.
		try
		{
			this.setVisible( false );
			this.dispose();
		}
		catch (Exception ex)
		{}
	}

	//----------------------------------------------------------------------
	public void showHelp()
	{
		// This opens the help topic through the console shell, with this dialog passed as the
		// owner.
		theShell.launchHelp( "novellnss", "raidsegmentinfo", this );
	}

	//----------------------------------------------------------------------
	static
	{
		// This runs once, when the class is loaded, before any dialog is constructed.
		adminRes = new NSSAdminTools();
	}
}
