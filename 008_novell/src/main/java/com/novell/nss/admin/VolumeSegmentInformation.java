/*
 * Shows a modal dialog that lists a volume's segments by index and shows the chosen segment's
 * drive, partition, mirror, offset and size details. The constructor builds the fixed layout,
 * calls fillListbox to load the segment vector and one list entry per segment, then calls
 * updateFields for the starting index, and last makes the dialog visible. Because fillListbox sets
 * segVector, it must run before any updateFields call. After that, list selection events drive
 * updateFields. The Close and Help buttons route through actionPerformed to closeDialog or to the
 * shell's help launcher.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.utility.localization.Loc;

import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

public class VolumeSegmentInformation extends javax.swing.JDialog 
                             implements ListSelectionListener,
										ActionListener,
										FocusListener
{
	/**
	 * Static resource lookup shared by every instance; all dialog text comes from it by key.
	 */
	private static final NSSAdminTools adminRes = new NSSAdminTools();

	private Frame parent;
	private Shell theShell;
	private Volume curVol;
	/**
	 * Segment list taken from the volume in fillListbox; list row i shows segment i of this
	 * vector.
	 */
	private Vector segVector;
	/**
	 * Index of the segment shown in the detail labels, starting at the constructor argument and
	 * then following the list selection.
	 */
	private int curIdx;
    boolean frameSizeAdjusted = false;

	private JButton okButton;
	private JButton helpButton;

	private DefaultListModel<String> listmodel = new DefaultListModel<String>();
	private JList<String> displayList = new JList<String>(listmodel);
	private JLabel segment = new JLabel();
	private JLabel device = new JLabel();
	private JLabel deviceID = new JLabel();
	private JLabel partName = new JLabel();
	private JLabel partID = new JLabel();
	private JLabel mirrorID = new JLabel();
	private JLabel offset = new JLabel();
	private JLabel size = new JLabel();

	public VolumeSegmentInformation( Frame parent, Shell theShell,
			                         Volume volExtent, int defCurIdx )
	{
		super( parent );
		setName( "VolumeSegmentInformation" );
		this.parent = parent;
		this.theShell = theShell;
		this.curVol = volExtent;
		this.curIdx = defCurIdx;
		
		initDialog();
		fillListbox();
		
		updateFields(curIdx);
		
		// The dialog is modal, so this call blocks until closeDialog hides and disposes it.
		this.setVisible( true );
	}

	// This method is called from within the constructor to
	// initialize the form.
	private void initDialog() 
	{
		setTitle(adminRes.getString("VolSegTitle") + curVol.getVolumeName());
		// A null layout means every component below is placed by absolute pixel bounds, so a
		// change to the fixed 600 by 304 size needs matching bound changes.
		getContentPane().setLayout( null );
		setSize( 600, 304 );
		this.setResizable( false );
		this.setModal( true );
		this.setLocationRelativeTo( parent );
		
		this.setVisible( false );
		
	
		JPanel segmentListJP = new JPanel(); 
		NConeFactory.novellJPanel( segmentListJP, "","" );
		segmentListJP.setLayout( null );
		getContentPane().add( segmentListJP );
		segmentListJP.setLayout(null);
		segmentListJP.setBounds(10, 10, 90, 250);

		// The focus callbacks below are empty, so this registration has no effect on behaviour.
		displayList.addFocusListener( this );

		JScrollPane scrollPane = new JScrollPane(displayList);
		NConeFactory.novellJScrollPane( scrollPane, "","" );
		displayList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		segmentListJP.add( scrollPane );
		scrollPane.setBounds( 5, 5, 85, 220 );
		
		displayList.addListSelectionListener( this );	
		
		
		// Each detail row pairs a caption label at x 110 with a value label at x 220, and
		// updateFields fills the value labels.
		JLabel segmentLB =  new JLabel(adminRes.getString("segmentLabel") );
    	NConeFactory.novellJLabel(segmentLB, Loc.removeHotChar( adminRes.getString("segmentLabel")),"");
		getContentPane().add( segmentLB );
		segmentLB.setBounds( 110, 20, 110, 20 );
		
		getContentPane().add( segment ); 
		segment.setBounds( 220, 20, 50, 20 );

		JLabel deviceLB =  new JLabel( adminRes.getString("deviceLabel") );
    	NConeFactory.novellJLabel(deviceLB, Loc.removeHotChar( adminRes.getString("deviceLabel")),"");
		getContentPane().add( deviceLB );
		deviceLB.setBounds( 110, 60, 110, 20 );
		
		getContentPane().add( device );
		device.setBounds( 220, 60, 290, 20 );			
				
		
		JLabel deviceIDLB =  new JLabel(adminRes.getString("deviceIDLabel") );
    	NConeFactory.novellJLabel(deviceIDLB, Loc.removeHotChar(adminRes.getString("deviceIDLabel")),"");
		deviceIDLB.setText( Loc.removeHotChar( adminRes.getString("deviceIDLabel") ) );
		getContentPane().add( deviceIDLB );
		deviceIDLB.setBounds( 110, 80, 110, 20 );
		
		getContentPane().add( deviceID );
		deviceID.setBounds( 220, 80, 230, 20 );

		
		JLabel partNameLabel =  new JLabel( adminRes.getString("PartName") );
    	NConeFactory.novellJLabel(partNameLabel, Loc.removeHotChar( adminRes.getString("PartName")),"");
		getContentPane().add(partNameLabel);
		partNameLabel.setBounds( 110, 110, 110, 20 );
		
		getContentPane().add( partName );
		partName.setBounds( 220, 110, 230, 20 );
		
		
		JLabel partIDLabel =  new JLabel( adminRes.getString("PartIDLabel") );
    	NConeFactory.novellJLabel(partIDLabel, Loc.removeHotChar( adminRes.getString("PartIDLabel")),"");
		getContentPane().add(partIDLabel);
		partIDLabel.setBounds( 110, 130, 110, 20 );
		
		getContentPane().add( partID );
		partID.setBounds( 220, 130, 230, 20 );
		
		JLabel mirrorIDLabel =  new JLabel( adminRes.getString("MirrorIDLabel") );
    	NConeFactory.novellJLabel(mirrorIDLabel, Loc.removeHotChar( adminRes.getString("MirrorIDLabel")),"");
		getContentPane().add(mirrorIDLabel);
		mirrorIDLabel.setBounds( 110, 150, 110, 20 );
		
		getContentPane().add( mirrorID );
		mirrorID.setBounds( 220, 150, 230, 20 );		
		
		
		JLabel offsetLB =  new JLabel( adminRes.getString("offsetLabel") );
    	NConeFactory.novellJLabel(offsetLB, Loc.removeHotChar( adminRes.getString("offsetLabel")),"");
		getContentPane().add( offsetLB );
		offsetLB.setBounds( 110, 180, 110, 20 );
		
		getContentPane().add( offset );
		offset.setBounds( 220, 180, 230, 20 );	

		
		JLabel sizeLB =  new JLabel( adminRes.getString("SizeLabel") );
    	NConeFactory.novellJLabel(sizeLB, Loc.removeHotChar( adminRes.getString("SizeLabel")),"");
		getContentPane().add( sizeLB );
		sizeLB.setBounds( 110, 200, 110, 20 );
		
		getContentPane().add( size );
		size.setBounds( 220, 200, 230, 20 );			
		

		okButton = new JButton(adminRes.getString("CloseButton"));
    	NConeFactory.novellJButton(okButton, Loc.removeHotChar( adminRes.getString("CloseButton")),"");
		// The mnemonic is the first character of a localized string, so that resource must not be
		// empty or charAt(0) throws.
		okButton.setMnemonic(adminRes.getString("CloseButtonMnemonic").charAt(0) );
		getContentPane().add( okButton );
		okButton.setBounds( 350, 240, 110, 24 );
		okButton.addActionListener( this );    	
    	

		helpButton = new JButton(adminRes.getString("HelpButton"));
    	NConeFactory.novellJButton(helpButton, Loc.removeHotChar( adminRes.getString("HelpButton")),"");
		helpButton.setMnemonic(adminRes.getString("HelpButtonMnemonic").charAt(0) );
		getContentPane().add( helpButton );
		helpButton.setBounds( 470, 240, 110, 24 );
		helpButton.addActionListener( this );		
	}

	/**
	 * Rebuilds every value label from the segment at index; a negative index leaves all buffers
	 * empty and so blanks every label. A non-negative index must be within segVector.
	 */
	private void updateFields(int index) 
	{
		Partition partition;
		VolumeSegment curSeg;
		StringBuffer devParsedString = new StringBuffer("");
		StringBuffer devIDString = new StringBuffer("");
		StringBuffer partNameString = new StringBuffer("");
		StringBuffer partIDString = new StringBuffer("");
		StringBuffer mirrorIDString = new StringBuffer("");
		StringBuffer offsetParsedString = new StringBuffer("");
		StringBuffer sizeParsedString = new StringBuffer("");
		StringBuffer segmentNum = new StringBuffer("");

		if( index >= 0)
		{
			curSeg = (VolumeSegment)(segVector.elementAt(index));
			partition = curSeg.getPartition();
					
			devParsedString.append(partition.getDiskDrive().getDriveDescription());
			devIDString.append(StorageMain.toHexString((partition.getDiskDrive().getDriveID())));
			partNameString.append(partition.getDescription());
			partIDString.append(StorageMain.toHexString((partition.getPartID())));
			// A mirror ID of zero shows the localized "None" text instead of a hex value.
			if ( partition.getMirrorID() == 0)
				mirrorIDString.append(adminRes.getString( "None" ));
			else
				mirrorIDString.append(StorageMain.toHexString((partition.getMirrorID())));					
			
			// The offset and size in bytes are passed as decimal strings, with the localized byte
			// unit, to StorageMain.getSizeString for display.
			offsetParsedString.append( StorageMain.getSizeString(
					String.valueOf( curSeg.getOffsetInBytes() ) , 
					adminRes.getString("byteString" )));
			sizeParsedString.append( StorageMain.getSizeString(
					String.valueOf( curSeg.getSizeInBytes() ) , 
					adminRes.getString("byteString" )));	
			
			segmentNum.append(String.valueOf(index));
			// Keeps the list selection in step when this method is called directly, as the
			// constructor does for the starting index.
			displayList.setSelectedIndex(index);
		}
		
		segment.setText( segmentNum.toString() );
		device.setText( devParsedString.toString() );
		deviceID.setText( devIDString.toString() );
		partName.setText( partNameString.toString() );
		partID.setText( partIDString.toString() );
		mirrorID.setText( mirrorIDString.toString() );
		offset.setText( offsetParsedString.toString() );
		size.setText( sizeParsedString.toString() );
	}

	
	/**
	 * Replaces the list contents with the segment indexes, so three segments give the entries "0",
	 * "1" and "2", and a list position equals the vector index.
	 */
	void fillListbox()
	{
		String theSegmentString;
		
		listmodel.removeAllElements();

		segVector = curVol.getVolumeSegmentList();

		// A null segment list leaves the list model empty and segVector null.
		if ( segVector != null )	{
			int size = 0;
			size = segVector.size();

			for (int x = 0; x < size; x++ ) {
				theSegmentString = String.valueOf(x);
				listmodel.addElement( theSegmentString );		
			}
		}
		else {
			return;
		}
	}

	/**
	 * Dispatches on the event source, and only reacts when the source button is enabled.
	 */
	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		Object   eventSrc = e.getSource();

		if ( (eventSrc == okButton) && (okButton.isEnabled()) )
		{
			closeDialog( e );
		}

		else if ( (eventSrc == helpButton) && (helpButton.isEnabled()) )
		{
			showHelp();
		}

		return;    	
	}
	
	public void focusGained( FocusEvent fe ) {
	}
	   
	public void focusLost( FocusEvent fe ) {
	}

	/**
	 * Runs for every selection change in the segment list and copies the new index into curIdx
	 * before refreshing the labels.
	 */
	public void valueChanged(javax.swing.event.ListSelectionEvent e) 
	{
		// Make sure the operation was not caused by deleting the list..
		if (!((JList)e.getSource()).isSelectionEmpty())
		{
		    curIdx = displayList.getSelectedIndex();
		    updateFields(curIdx);
		}
	}

	/**
	 * Hides and disposes the dialog, which ends the modal wait in the constructor. Any exception
	 * from these calls is caught and ignored.
	 */
	void closeDialog(java.awt.event.ActionEvent evt) 
	{
		try
		{
			setVisible( false );
			this.dispose();
		}
		catch (Exception e) 
		{   	
		}
	}

	public void showHelp()
	{
		// Asks the console shell to open the help topic for segments in the "novellnss" help set,
		// with this dialog as the owner.
		this.theShell.launchHelp( "novellnss", "segment", this );
	}
}
