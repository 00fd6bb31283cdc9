/*
 * A wizard page that lists free storage in a four-column table, lets the user tick rows and set
 * amounts, keeps a running total, and turns the ticked rows into volume segments. The free spaces
 * are free volumes of the chosen type and unpartitioned regions. Rows are NSSListData nodes in
 * CustomDataModel, each pointing by index into displayList, and every cell change reaches
 * tableChanged, which recomputes objSize or runs the selection checks. Most state is static so
 * other pages can read it through the static accessors, and each constructor resets that state.
 * onActivate fills the table, nextPage and focusLost commit pending editor text, and finish calls
 * processDeviceList before sending a size change.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NJTable;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.nss.c1common.BuildC1ServerMessage;
import com.novell.nss.c1common.NumberCellEditor;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class CreateGetDevice extends NWizardPage implements TableModelListener, FocusListener 
{
	/**
	 * Shared instance used by the inner model to look up column header strings; the outer code
	 * calls the static getString instead.
	 */
	private static final NSSAdminTools adminRes = new NSSAdminTools();

	/**
	 * Written by the cell renderer with the selection flag of the cell it last drew; static, so it
	 * is shared by every instance.
	 */
	protected static boolean	selected = false;

	/**
	 * The index constants below must match positions in the model's columnNames array and the
	 * switches in getValueAt and setValueAt.
	 */
	public final int	NUMBER_COLUMNS = 4;

	public final int 	SELECT_COLUMN = 0; 
	public final int	USED_COLUMN = 1;
	public final int 	NAME_COLUMN = 2; 
	public final int 	AVAIL_COLUMN = 3; 
	/**
	 * In the pool case, once the running total objSize reaches this value, a newly ticked row is
	 * undone in processSelectColumn.
	 */
	public final int 	MAX_POOL_SIZE = 8388608;

	private JLabel			sizeLabel; 
	private NWrapLabel			deviceInfoLabel;
	private JLabel			objSizeLabel;

	private NJTable 		deviceTable = null;
	/**
	 * Static so static helpers such as getNode and processDeviceList can reach the rows; each
	 * constructor replaces it, so they only see the most recently built page's rows.
	 */
	private static			CustomDataModel		customModel;
	/**
	 * The same model as customModel, fetched back from the table; this page's listener is
	 * registered through it.
	 */
	private TableModel		tableModel;
	private NumberCellEditor usedIntegerField;

	/**
	 * Row last reported by a table event, or last made editable in the used column; -1 until then.
	 * nextPage and focusLost use it to commit text still sitting in the editor.
	 */
	private int 			lastRow = -1;

	private NWizard			wiz;
	private Shell 			theShell;
	private String			helpFile;

	/**
	 * Filled from StorageMain.NewVolume in onActivate when nothing is being edited; in that case
	 * processDeviceList adds segments to it directly.
	 */
	private static Volume   newVolume = null;
	private String			newObjectName = "";
	/**
	 * Type of the object being built or edited: 101 is one case and any other value takes the pool
	 * branch. It also filters the free volumes and becomes the type of newly created partitions.
	 */
	private static int		createType;
	/**
	 * Running total shown in objSizeLabel: the sum of the used column, plus the existing volume
	 * size when editing.
	 */
	private static long		objSize;
	private static boolean	objSizeChanged;
	/**
	 * Source objects (Volume or Partition) for the table rows; each row's user object is its index
	 * here, so both lists are rebuilt together in fillFreeList.
	 */
	private static Vector	displayList;	
	/**
	 * Null when creating; when editing, it collects the segments that finishIncreaseSize sends to
	 * the server.
	 */
	private static Vector	newSegList;	
	/**
	 * Non-null only with the editing constructor; it selects the editing path in onActivate,
	 * getSharable, processDeviceList and the selection checks.
	 */
	private static Volume	editObject;
	private static boolean	editObjectIsSharable;
	/**
	 * Set by the model's setValueAt when an amount is out of range, so nextPage can tell a
	 * rejected commit from an accepted one.
	 */
	private boolean			setValueAtFailed;

	/**
	 * Number of accepted ticks while creating a pool; the first tick fixes selectedIsSharable for
	 * the rest.
	 */
	private int 			selectedCount = 0;
	private static boolean	selectedIsSharable;

	/**
	 * Free space smaller than this is left out of the table; onActivate sets it to 10 in both
	 * branches before fillFreeList runs.
	 */
	private long			minDisplaySize;

	/**
	 * Creating constructor: it resets the shared static state, so lists and sizes left by an
	 * earlier page are dropped. newSegList stays null because segments go to newVolume instead.
	 */
	public CreateGetDevice(NWizard wizard, Shell theShell, String helpFile)
	{
		super(wizard);
		wiz = wizard;
		this.theShell = theShell;
		this. helpFile= helpFile;
		setLayout(null);
		customModel = new CustomDataModel();

		displayList = new Vector(10);
		newSegList = null;
		objSize = 0;
		editObject = null;
		editObjectIsSharable = false;
		objSizeChanged = false;

		initDialog();
	}

	/**
	 * Editing constructor: the total starts at the existing volume size, and only Finish is
	 * enabled because resizing ends on this page. theVolume is read at once, so it must not be
	 * null.
	 */
	public CreateGetDevice(NWizard wizard, Volume theVolume, Shell theShell, String helpFile)
	{
		super(wizard);
		setLayout(null);
		wiz = wizard;
		this.theShell = theShell;
		this. helpFile= helpFile;
		customModel = new CustomDataModel();

		displayList = new Vector(10);
		newSegList = new Vector(10);
		editObject = theVolume;
		objSize = editObject.getVolumeSize();
		initDialog();
		wiz.setNextButton(false);
		wiz.setFinishButton(true);
	}

	private void initDialog()
	{
		// Replaces the null layout set by the constructors.
		setLayout(new BorderLayout(10, 10));

		add(deviceInfoLabel = new NWrapLabel( NSSAdminTools.getString("volDeviceLabel") ), "North");

		// The anonymous subclass returns false from isManagingFocus, so the table does not keep
		// the focus traversal keys for itself.
		deviceTable = new NJTable(customModel)
		{

			public boolean isManagingFocus() 
			{
				return false;
			}
		};
		NConeFactory.novellJTable(deviceTable, NSSAdminTools.getString("volDeviceLabel"), "");
		tableModel= deviceTable.getModel();
		// With this page registered, every cell update, including those the model fires itself,
		// reaches tableChanged.
		tableModel.addTableModelListener(this);

		deviceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		deviceTable.setColumnSelectionAllowed(false);
		// Keeps the widths set in initDeviceTableHeadersSize, because columns are not rebuilt from
		// the model.
		deviceTable.setAutoCreateColumnsFromModel(false);
		deviceTable.setShowGrid(false);
		deviceTable.setIntercellSpacing(new Dimension(3, 3));

		// Shared numeric editor for the used column; its focus listener is focusLost, which
		// commits the typed text.
		usedIntegerField = StorageMain.setUpIntegerEditor(deviceTable);
		usedIntegerField.addFocusListener(this);
		// Must run after the table exists, because it reads the table's column model.
		initDeviceTableHeadersSize();

		JScrollPane scroller = new JScrollPane(deviceTable);
		NConeFactory.novellJScrollPane(scroller, "", "");

		add(scroller, "Center");
		scroller.setColumnHeader(new JViewport());
		// Viewport sized for about seven rows of 18 pixels: 18 * 7 = 126 pixels high.
		deviceTable.setPreferredScrollableViewportSize(new Dimension(340, 18 * 7));

		JPanel pnl= new JPanel();
		NConeFactory.novellJPanel(pnl, "", "");
		pnl.setLayout(new FlowLayout(FlowLayout.LEFT));

		sizeLabel= new JLabel(NSSAdminTools.getString("totalVolSize"));
		NConeFactory.novellJLabel(sizeLabel, Loc.removeHotChar(NSSAdminTools.getString("totalVolSize")), "");
		pnl.add(sizeLabel); 
		// Shows objSize as it is at build time: 0 when creating, the existing volume size when
		// editing.
		objSizeLabel= new JLabel(String.valueOf(objSize));
		NConeFactory.novellJLabel(objSizeLabel, String.valueOf(objSize), "");
		pnl.add(objSizeLabel);
		add(pnl, "South");
	}

	private void initDeviceTableHeadersSize()
	{
		Object	obj = null;

		for (int i = 0; i < NUMBER_COLUMNS; ++i)
		{
			TableColumn			column = deviceTable.getColumnModel().getColumn(i);

			switch (i)
			{
			case SELECT_COLUMN:
				column.setPreferredWidth(0);
				break;

			case USED_COLUMN:
				column.setPreferredWidth(30);
				break;

			case NAME_COLUMN:
				column.setPreferredWidth(150);
				break;

			case AVAIL_COLUMN:
				column.setPreferredWidth(30);
				break;
			}
		}
	}

	public void help()
	{
		theShell.launchHelp("novellnss", helpFile, wiz );
	}

	/**
	 * Runs each time the page is shown. It reloads the name and type, retitles the wizard and
	 * relabels for the 101 case or the pool case. It fills the table only while displayList is
	 * empty, so ticks survive moving back and forth.
	 */
	public int onActivate(int action)
	{
		int stat= super.onActivate(action);

		if (editObject == null)
		{
			// newVolume is set here, not in the constructor, so processDeviceList relies on this
			// page having been activated first when creating.
			newVolume = StorageMain.NewVolume;
			newObjectName = StorageMain.NewVolume.getVolumeName();
			createType = StorageMain.NewVolume.getVolumeType();
		}
		else
		{
			newObjectName = editObject.getVolumeName();
			createType = editObject.getVolumeType();
			// The sharable state of an edited object comes from its drive.
			editObjectIsSharable = StorageMain.getPartitionFromVolume(editObject).getDiskDrive().getSharable();
		}

		// The two branches differ only in their strings; minDisplaySize is 10 in both.
		if (createType == 101)
		{
			String msgText = (editObject == null) ? NSSAdminTools.getString("volCreateTitle2") : NSSAdminTools.getString("volEditTitle");
			wiz.setTitle(msgText + newObjectName + NSSAdminTools.getString("createStorageTitle"));
			sizeLabel.setText(NSSAdminTools.getString("totalVolSize"));
			deviceInfoLabel.setText(NSSAdminTools.getString("volDeviceLabel"));
			NConeFactory.novellJTable(deviceTable, NSSAdminTools.getString("volDeviceLabel"), "");
			minDisplaySize = 10;
		}
		else
		{
			String msgText = (editObject == null) ? NSSAdminTools.getString("poolCreateTitle2") : NSSAdminTools.getString("poolEditTitle");
			wiz.setTitle(msgText + newObjectName + NSSAdminTools.getString("createStorageTitle"));
			sizeLabel.setText(NSSAdminTools.getString("totalPoolSize"));
			deviceInfoLabel.setText(NSSAdminTools.getString("poolDeviceLabel"));
			NConeFactory.novellJTable(deviceTable, NSSAdminTools.getString("poolDeviceLabel"), "");
			minDisplaySize = 10;
		}

		// If filling finds no free space large enough, the list stays empty and the next
		// activation fills it again.
		if (displayList.size() <= 0)
		{
			fillFreeList();
			// Lets pages that read getObjSizeChanged know the total must be reread.
			objSizeChanged = true;
		}
		// updateUI reapplies the look and feel to the table, so the new rows and labels are shown.
		deviceTable.updateUI();
		return stat;
	}

	/**
	 * Commits text still in the used-column editor for lastRow, because editing may not have
	 * stopped yet. Returns -1 to stay on the page when the text is not a number, when the model
	 * rejects the amount, or when the total is not positive.
	 */
	public int nextPage()
	{
		if (lastRow != -1)
		{
			String		valueStr = usedIntegerField.getText(); 
			Integer 	integer = (Integer) tableModel.getValueAt(lastRow, 1); 

			// Also commits when the stored amount is 0, even if the text matches; for example,
			// stored 0 with text "0" goes through setValueAt again.
			if (integer.intValue() == 0 || !valueStr.equals(integer.toString()))
			{
				// Cleared before the call, so a true value afterwards can only come from this
				// setValueAt.
				setValueAtFailed = false;
				// A non-numeric or empty entry is rejected like an out-of-range amount and the
				// page stays put.
				try
				{
					// Goes through the model so its range check applies; for a row whose total is
					// 500, the text "600" sets setValueAtFailed and keeps the old amount.
					tableModel.setValueAt(new Integer(valueStr), lastRow, 1);
				}
				catch (NumberFormatException ex)
				{
					BuildServerMessage.displayServerError(8);
					return -1;
				}

				if (setValueAtFailed)
				{
					return -1;
				}

				// These updates reach tableChanged, which recomputes objSize before the check
				// below.
				customModel.fireTableCellUpdated(lastRow, 1);
				customModel.fireTableCellUpdated(lastRow, 3);
			}
		}

		// For example, creating with nothing ticked leaves objSize at 0 and blocks the step.
		if (objSize <= 0)
		{
			BuildServerMessage.displayServerError(8);
			return -1;
		}

		return super.nextPage();
	}

	/**
	 * Finish always takes the resize path, which reads editObject.
	 */
	public boolean finish()
	{
		int 	stat = 1;

		return finishIncreaseSize();
	}

	/**
	 * The size may only grow: a total below the current volume size shows an error and keeps the
	 * wizard open. Otherwise processDeviceList fills newSegList, and a change request is sent
	 * according to the type of the volume's first partition.
	 */
	private boolean finishIncreaseSize()
	{	
		if (objSize < editObject.getVolumeSize())
		{
			BuildServerMessage.displayServerError(8, editObject.getVolumeName());
			return false;
		}


		int result = processDeviceList();

		// A non-zero result means the user declined the partition warning or a partition creation
		// failed and was already reported; true still closes the wizard without a size change.
		if (result != 0)
			return true;
		
		// No ticked row with a positive amount, so there is nothing to send.
		if (newSegList.size() <= 0)
			return true;
		
		String name = editObject.getVolumeName();
		Partition partition = editObject.getPartitionList()[0];
		int partType = partition.getPartitionType();

		Cursor cursor = getCursor();
		setCursor(new Cursor(Cursor.WAIT_CURSOR));

		// For partition types other than 101 and 105 nothing is sent, and result keeps the 0 from
		// processDeviceList.
		if (partType == 101)
		{
			result = StorageMain.buildServerMessage.changeVolumeSize(name, newSegList);
		}
		else if (partType == 105)
		{
			result = StorageMain.buildServerMessage.changePoolSize(name, newSegList);
		}
		
		// The cursor is restored before the dialog so no wait cursor shows while it is open.
		if (result != 0)
		{
			setCursor(cursor);
			BuildServerMessage.displayError(null, NSSAdminTools.getString("ChangeSizeError"));
		}
		// Storage data is reloaded whether or not the change succeeded, so later lists match the
		// server.
		StorageMain.statStorage.initialize();

		setCursor(cursor);

		return true;
	}

	public boolean wasFinishSuccessful()
	{
		return true;
	}

	// **************************************************************
	// Local object methods
	// **************************************************************

	private void fillFreeList()
	{
		NSSListData 		data; 
		Vector				volumeFreeSpaceList;
		Vector				partitionFreeSpaceList;
		Object				obj;
		String				label = "";
		String				value = "";
		long				size = 0;
		long				freeSize = 0;
		long				usedSize = 0;
		long				display;

		// Create a list of only the objects that will be dislpayed, making it easy to get the Volumes and 
		// Partitions for a selected object.

		customModel.clearVector();
		// Both lists are cleared together because each row's user object is an index into
		// displayList.
		displayList.removeAllElements();
		deviceTable.repaint();

		// First source: free volumes (volume type 0) whose first partition type equals createType
		// and whose size reaches minDisplaySize.
		volumeFreeSpaceList = StorageMain.statStorage.getVolumeFreeSpaceList();
		for (int i = 0; i < volumeFreeSpaceList.size(); i++)
		{
			Volume volume = (Volume) volumeFreeSpaceList.elementAt(i);
			int partType = volume.getPartitionList()[0].getPartitionType();
			if ((volume.getVolumeType() == 0) && (partType == createType))
			{
				display = volume.getVolumeSize();
				if (display >= minDisplaySize)
					displayList.addElement(volumeFreeSpaceList.elementAt(i));
			}
		}

		// Second source: unpartitioned regions (partition type 0) of at least minDisplaySize MB.
		partitionFreeSpaceList = StorageMain.statStorage.getPartitionFreeSpaceList();
		for (int i = 0; i < partitionFreeSpaceList.size(); i++)
		{
			Partition partition = (Partition) partitionFreeSpaceList.elementAt(i);
			int partType = partition.getPartitionType();
			display = partition.getPartitionSizeInMB();
			if ((partType == 0) && (display >= minDisplaySize))
			{
				displayList.addElement(partition);
			}
		}

		// Now build the entries in the vector to be displayed.
		obj = null;
		// Volumes were added first and partitions after, and row i stores i as its user object to
		// link it back to displayList.
		for (int i = 0; i < displayList.size(); i++)
		{
			if (displayList.elementAt(i) instanceof Volume)
			{
				Volume volume = (Volume) displayList.elementAt(i);
				Partition partition = volume.getPartitionList()[0];
				if (volume.getVolumeType() == 0)
				{
					// Type should be converted to a string here
					label = Partition.getTypeString(partition.getPartitionType());
				}
				else
				{
					// Store the volume here
					label = volume.getVolumeName();
				}

				// For a free volume the total and free amounts are both its size; the used amount
				// is usedSize, which this method never changes from 0.
				value = partition.getNextFreeSpaceName();
				size = volume.getVolumeSize();
				freeSize = volume.getVolumeSize();
			}
			else if (displayList.elementAt(i) instanceof Partition)
			{
				Partition partition = (Partition) displayList.elementAt(i);
				label = NSSAdminTools.getString("unpartType");
				value = partition.getUnpartitionedName();
				size = partition.getPartitionSizeInMB();
				freeSize = partition.getPartitionSizeInMB();	
			}
			else
			{
				continue;
			}
			data = new NSSListData(label);
			data.setDeviceName(value);
			data.setUseThis(false);
			data.setTotalSize(size);
			data.setFreeSize(freeSize);
			data.setUsedSize(usedSize);
			// Read back through getUserObject in processSelectColumn, isCellEditable and
			// processDeviceList.
			data.setUserObject(new Integer(i));
			customModel.addNode(data);   
		}
	}

	/**
	 * Returns the running total, not the stored size of the edited volume.
	 */
	public static long getVolumeSize()
	{
		return objSize;
	}

	public static boolean getObjSizeChanged()
	{
		return objSizeChanged;
	}

	public static void setObjSizeChanged(boolean newState)
	{
		objSizeChanged = newState;
	}

	public static Vector getDeviceList()
	{
		return displayList;
	}

	/**
	 * Returns null when the index is past the last row.
	 */
	public static NSSListData getNode(int nthNode)
	{
		NSSListData data = null;

		if (nthNode < customModel.nodevector.size())
		{
			data = (NSSListData) customModel.nodevector.elementAt(nthNode);
		}
		return data;
	}

	/**
	 * When creating, this is the state fixed by the first accepted tick; when editing, it is the
	 * drive state read in onActivate.
	 */
	public static boolean getSharable()
	{
		if (editObject == null)
			return selectedIsSharable;
		else 
			return editObjectIsSharable;
	}

	/**
	 * Turns each ticked row with a positive used amount into a VolumeSegment, creating free
	 * partitions on the server first. Returns 0, -1 if the user declines the warning, or the
	 * failing server status. Segments go to newVolume when creating, after its old segments are
	 * cleared, or to newSegList when editing.
	 */
	public static int processDeviceList()
	{
		NSSListData data;
		Partition partition = null;
		Volume volume = null;
		int index;
		// Stays non-zero until the user accepts the partition warning, so the warning appears at
		// most once per call.
		int warn = 1;

		// Either set the segment list to the new volume or queue it on the "newSegList" vector
		String newLine = NSSAdminTools.getString("newLine");
		int stat = 0;
		long usedValue;
		long offset;

		if (editObject == null)
		{
			newVolume.clearVolumeSegment();
		}

		for (index = 0; index < customModel.nodevector.size(); index++)
		{
			data = (NSSListData) customModel.nodevector.elementAt(index);

			if (data.getUseThis() ==true)
			{
				usedValue = data.getUsedSize();
				if (usedValue > 0)
				{
					int	row = data.getUserObject();
					int partType;
					volume = null;

					if (displayList.elementAt(row) instanceof Partition)
					{
						// Works on a clone so resizing and retyping leave the listed partition in
						// displayList as it was.
						partition = (Partition) ((Partition) displayList.elementAt(row)).clone();
						partition.setPartitionSizeInMB(usedValue);
						partition.setPartLabel(null);
						partType = partition.getPartitionType();

						if (partType == 0)
						{        
							// Free space: the partition has to be created on the server first
							partition.setPartType(createType);
							partition.setHotFixSizeInBytes(0);
							partition.setDataSize(usedValue);
							if (createType == 101 || createType == 105)
							{
								if (warn != 0)
								{
									String warning =
										NSSAdminTools.getString("CreateImplicitPartWarning1") + newLine + newLine +
										NSSAdminTools.getString("CreateImplicitPartWarning2") + newLine + newLine +
										NSSAdminTools.getString("CreateImplicitPartWarning3");

									int yesorno = BuildServerMessage.displayWarningWithCancel(null,warning);

									// The Return value is 16 if the user clicked on the "No" button
									if (yesorno == 16)
									{
										return -1;
									}
									else
									{
										warn = 0;
									}
								}					
								// Applied after the warning is accepted and overrides the zero set
								// just above; the data size is the partition size minus this hot
								// fix size.
								partition.setHotFixSizeInBytes(102400);
								partition.setDataSize(partition.getPartitionSize() - partition.getHotFixSize());
								partition.setMirrorID(-1);
							}

							// Called first with false; status 20896 leads to a confirmation and a
							// retry with true.
							stat = StorageMain.buildServerMessage.createPartition(partition, false);
							if (stat == 20896)
							{
								int yesorno;

								yesorno = BuildC1ServerMessage.displayWarningWithCancel(NSSAdminTools.getString("AddPartitionErrTitle"), (NSSAdminTools.getString("AddPartitionSharedErr1") + newLine + newLine + NSSAdminTools.getString("AddPartitionSharedErr2")));

								// Any answer other than 16 counts as yes. If the answer is no,
								// stat stays 20896 and the check below does not treat it as an
								// error.
								if (yesorno != 16) // YES
								{									
									if (editObject == null)
										newVolume.setIgnoreShareState(true);
									stat = StorageMain.buildServerMessage.createPartition(partition, true);
								}	
							}

							if (stat != 0 && stat != 20896)
							{
								BuildServerMessage.displayServerError(stat);
								return stat;
							}

							// After creation, the segment takes the partition's data size rather
							// than the typed amount.
							usedValue = partition.getDataSizeInMB();
						}
					}
					else if (displayList.elementAt(row) instanceof Volume)
					{
						volume = (Volume) displayList.elementAt(row);
						partition = StorageMain.getPartitionFromVolume(volume);
						// For a 105-type partition the whole data size is used, whatever the row
						// shows; isCellEditable keeps such rows read-only.
						if (partition.getPartitionType() == 105)
						{
							usedValue = partition.getDataSizeInMB();
						}
					}

					offset = 0;
					// Only a Volume row takes its volume's first segment offset; a partition row
					// uses 0.
					if (volume != null)
					{
						offset = ((VolumeSegment) volume.getVolumeSegmentList().elementAt(0)).getOffset();
					}

					VolumeSegment segment = new VolumeSegment(partition, usedValue, 0, offset);
					if (editObject == null)	
					{
						newVolume.addVolumeSegment(segment);
					}
					else
					{
						newSegList.addElement(segment);
					}
				}
			}
		}       

		return stat;
	}

	//********************************************************************************
	// FocusListener methods
	//********************************************************************************
	public void focusGained(FocusEvent e)
	{

	}

	/**
	 * Commits editor text when the editor loses focus, using the same test as nextPage. Text that
	 * is not a number is reset to the stored amount without an error, and the model's setValueAt
	 * handles range checks.
	 */
	public void focusLost(FocusEvent e)
	{
		if (lastRow != -1)
		{
			String		valueStr = usedIntegerField.getText(); 
			Integer 	integer = (Integer) tableModel.getValueAt(lastRow, 1); 

			if (integer.intValue() == 0 || !valueStr.equals(integer.toString()))
			{
				Integer		newValue;
				try
				{
					newValue = new Integer(valueStr);
				}
				catch (NumberFormatException ex)
				{
					usedIntegerField.setText(integer.toString());
					return;
				}
				tableModel.setValueAt(newValue, lastRow, 1);
				customModel.fireTableCellUpdated(lastRow, 1);
				customModel.fireTableCellUpdated(lastRow, 3);
			}
		}
	}

	//********************************************************************************
	// Local Methods
	//********************************************************************************
	private void processSelectColumn(int row)
	{
		Boolean 		valueBool; 
		NSSListData		data;
		boolean			isSharable = false;
		long			value;

		// The tick state is read after setValueAt has stored it and filled the used amount; row is
		// still the table row here.
		valueBool = (Boolean) tableModel.getValueAt(row, SELECT_COLUMN); 

		data = (NSSListData) customModel.nodevector.elementAt(row);
		value = data.getTotalSize();
		// From here on, row indexes displayList rather than the table.
		row = data.getUserObject();
		if (displayList.elementAt(row) instanceof Partition)
		{
			Partition partition = (Partition) displayList.elementAt(row);
			isSharable = partition.getDiskDrive().getSharable();
		}
		else if (displayList.elementAt(row) instanceof Volume)
		{
			Volume volume = (Volume) displayList.elementAt(row);
			Partition partition = StorageMain.getPartitionFromVolume(volume);
			isSharable = partition.getDiskDrive().getSharable();
		}

		// By now tableChanged has already added this row's whole total to objSize, because
		// setValueAt fired the used column first. A rejection therefore undoes the row and
		// subtracts value; for example, a total of 300 plus a 200 row gives 500, and a rejection
		// brings it back to 300.
		if (valueBool.booleanValue() == true)
		{
			if (createType == 101)
			{
				// In the 101 case, any row on a sharable drive is refused.
				if (isSharable == true)
				{
					data.setUseThis(false);
					data.setUsedSize(0);
					data.setFreeSize(new Integer((int) value));

					BuildServerMessage.displayWarning(null, NSSAdminTools.getString("TraditionalShareError"));
					objSize -= value;
					objSizeLabel.setText(String.valueOf(objSize));
				}
			}
			else // must be an NSS Pool
			{
				// The check counts this row as well: with an existing 8388000 and a ticked 1000,
				// the total 8389000 reaches the limit, so the row is undone and the total returns
				// to 8388000.
				if (objSize >= MAX_POOL_SIZE)
				{
					data.setUseThis(false);
					data.setUsedSize(0);
					data.setFreeSize(new Integer((int) value));

					BuildServerMessage.displayWarning(null,	NSSAdminTools.getString("IncreasePoolMaxSizeError"));
					objSize -= value;
					objSizeLabel.setText(String.valueOf(objSize));
				}
				else 
				{
					// When editing, a ticked row must match the edited pool's sharable state.
					if (editObject != null)
					{
						if (editObjectIsSharable != isSharable)
						{
							data.setUseThis(false);
							data.setUsedSize(0);
							data.setFreeSize(new Integer((int) value));
							if (editObjectIsSharable)
								BuildServerMessage.displayWarning(null, NSSAdminTools.getString("IncreaseShareError"));
							else
								BuildServerMessage.displayWarning(null, NSSAdminTools.getString("IncreaseNonShareError"));

							objSize -= value;
							objSizeLabel.setText(String.valueOf(objSize));
						}
					}
					else
					{
						// When creating, the first accepted tick fixes the state, and later ticks
						// must match it.
						if (selectedCount == 0)
						{
							// Set the Sharable state for the whole set.
							selectedIsSharable = isSharable;
							selectedCount++;
						}
						else
						{
							if (selectedIsSharable != isSharable)
							{
								data.setUseThis(false);
								data.setUsedSize(0);
								data.setFreeSize(new Integer((int) value));
								if (selectedIsSharable)
									BuildServerMessage.displayWarning(null, NSSAdminTools.getString("CreateShareError"));
								else
									BuildServerMessage.displayWarning(null, NSSAdminTools.getString("CreateNonShareError"));

								objSize -= value;
								objSizeLabel.setText(String.valueOf(objSize));
							}
							else
							{
								selectedCount++;
							}
						}
					}
				}
			}
		}
		else
		{
			// Unticking lowers the count only in the pool-creation case, the only case where ticks
			// are counted.
			if ((createType != 101) && (editObject == null))
			{
				selectedCount--;
			}
		}
	}

	/**
	 * Handles every model event. A used-column change rebuilds objSize from scratch as the base
	 * (0, or the edited volume size) plus every row's used amount; for example, editing a 1000
	 * volume with rows using 200 and 0 gives 1200. A select-column change runs
	 * processSelectColumn.
	 */
	public void tableChanged(TableModelEvent e) 
	{
		int i;
		Integer integer;

		// firstRow is stored as lastRow for every event, so later editor commits target that row.
		int firstRow = e.getFirstRow();
		int column = e.getColumn();
		// Remember where the last row selected was
		lastRow = firstRow;

		// A whole-table event reports TableModelEvent.ALL_COLUMNS (-1), which matches neither
		// branch.
		if (column == USED_COLUMN)
		{
			if (editObject == null)
			{
				objSize = 0;
			}
			else
			{
				objSize = editObject.getVolumeSize();
			}

			for (i = 0; i < customModel.nodevector.size(); i++)
			{
				integer = (Integer) tableModel.getValueAt(i, USED_COLUMN);
				objSize += integer.longValue();
			}

			objSizeLabel.setText(String.valueOf(objSize));
		}
		else if (column == SELECT_COLUMN)
		{
			processSelectColumn(firstRow);
		}  
	}

	//*****************************************************************************************
	// Inner Class 
	//*****************************************************************************************
	protected class CustomDataModel extends AbstractTableModel
	{
		/**
		 * Header strings in column order; column 0, the tick box, has a blank title.
		 */
		private String[]	columnNames;
		/**
		 * Public so the outer class's static methods can read rows directly; each element is an
		 * NSSListData.
		 */
		public Vector 		nodevector;

		public CustomDataModel()
		{
			columnNames = new String[4];			
			columnNames[0] = "  ";
			columnNames[1] = adminRes.getString("volUsedHeader");
			columnNames[2] = adminRes.getString("volStorageHeader");
			columnNames[3] = adminRes.getString("volAvailHeader");

			nodevector = new Vector();
		}

		public String getColumnName(int c) { return columnNames[c]; }
		public int getColumnCount() { return columnNames.length; }
		public int getRowCount() { return nodevector.size(); }

		/**
		 * The tick column is always editable. The used column is editable only on ticked rows
		 * whose source is not a volume on a 105-type partition. It also records r in lastRow,
		 * because the table asks this before an edit starts.
		 */
		public boolean isCellEditable(int r, int c) 
		{ 
			boolean		editable; 
			// getColumnClass reads row 0, so the class comes from the first row's value.
			Class		colClass = getColumnClass(c);
			String		name = getColumnName(c);

			editable = false;
			if (colClass == Boolean.class)
			{
				editable = true;
			}
			else if (colClass == Integer.class && name.equals(getColumnName(1)))
			{
				if (((Boolean) getValueAt(r, SELECT_COLUMN)).booleanValue())
				{
					editable = true; 
					lastRow = r;
					int row = ((NSSListData) nodevector.elementAt(r)).getUserObject();
					if (displayList.elementAt(row) instanceof Volume)
					{
						int partType = ((Volume) displayList.elementAt(row)).getPartitionList()[0].getPartitionType();
						if (partType == 105)
						{
							editable = false;	
						}
					}
				}
			}

			return (editable); 
		}

		/**
		 * Derived from row 0's value: Boolean, Integer or String. With no rows, getValueAt returns
		 * an empty String, so every column reports String.
		 */
		public Class getColumnClass(int c)
		{
			return getValueAt(0, c).getClass();
		}

		/**
		 * Ticking sets the used amount to the row's whole total and free to 0; unticking sets used
		 * to 0 and free back to the total, and both update the editor text. A used-column edit
		 * applies only to a ticked row and must lie within 0..total.
		 */
		public void setValueAt(Object value, int row, int column)
		{
			NSSListData	data;
			int			usedSize; 
			long		freeSize; 
			long 		totalSize; 

			data = (NSSListData) nodevector.elementAt(row);
			usedSize = 0; 
			totalSize = 0;

			switch (column)
			{
			case SELECT_COLUMN:
				totalSize = data.getTotalSize();
				data.setUseThis(((Boolean) value).booleanValue());
				if (((Boolean) value).booleanValue())
				{
					// The total is cast to int; for example, a total of 300 gives used 300 and
					// free 0.
					data.setUsedSize(usedSize = new Integer((int) totalSize));
					data.setFreeSize(freeSize = 0);
					usedIntegerField.setText(new Integer(usedSize).toString());
				}
				else
				{
					data.setUsedSize(usedSize);
					freeSize = totalSize;
					data.setFreeSize(freeSize = totalSize);
					usedIntegerField.setText(new Integer(usedSize).toString());
				}
				fireTableCellUpdated(row, USED_COLUMN);
				fireTableCellUpdated(row, AVAIL_COLUMN);
				break;

			case USED_COLUMN:
				if (((Boolean) getValueAt(row, SELECT_COLUMN)).booleanValue())
				{
					int amt = 0;
					totalSize = data.getTotalSize();
					amt = ((Integer) value).intValue();

					// For a total of 500, the amount 200 leaves free at 300, while 600 or -1 is
					// refused and used keeps its previous amount.
					if (amt < 0 || amt > totalSize)
					{
						setValueAtFailed = true;
						BuildServerMessage.displayServerError(8);
						usedSize = (int) data.getUsedSize();
						value = new Integer(String.valueOf(usedSize));
					}
					else
					{
						totalSize -= amt;
					}

					data.setUsedSize((Integer) value);
					freeSize = totalSize;
					data.setFreeSize(freeSize);

					fireTableCellUpdated(row, AVAIL_COLUMN);
					// Tells other pages through getObjSizeChanged that the total changed.
					objSizeChanged = true;
				}
				else
				{
					break;	
				}
			}

			// Fired for both columns; for the used column, this event is the one that makes
			// tableChanged recompute the total.
			fireTableCellUpdated(row, column);
		}

		/**
		 * A row outside the list, or an unknown column, yields an empty String.
		 */
		public Object getValueAt(int row, int column)
		{
			NSSListData	data;
			Object		obj = new String("");

			if (row < 0 || row >= nodevector.size())
			{
				return (obj);
			}
			data = (NSSListData) nodevector.elementAt(row);

			switch (column)
			{
			case SELECT_COLUMN:
				obj = new Boolean(data.getUseThis());
				break;

			case USED_COLUMN:
				obj = new Integer(String.valueOf(data.getUsedSize()));
				break;

			case NAME_COLUMN:
				obj = data.getDeviceName();
				break;

			case AVAIL_COLUMN:
				obj = new Integer(String.valueOf(data.getFreeSize()));
				break;

			default:
				break;
			}

			return obj;
		}

		//Vector of device elements
		public void addNode(NSSListData c)
		{
			nodevector.addElement(c);
		}

		/**
		 * Debug dump of every row to standard output.
		 */
		public void printInfo()
		{
			System.out.println("This device data model has elements " + nodevector.size());
			for (int i = 0; i < nodevector.size(); i++)
			{
				NSSListData	data;

				data = (NSSListData) nodevector.elementAt(i);
				System.out.println("Node" + i + " useThis=" + data.getUseThis() + " name=" + data.getName() + " Device Name =" + data.getDeviceName() + " Total Size =" + data.getTotalSize() + " Free Size =" + data.getFreeSize() + " Used Size =" + data.getUsedSize() + " Booked Size = " + data.getBookedSize());
			}
		}

		/**
		 * Installs a new vector, so any reference taken earlier still points to the old, now
		 * emptied, one.
		 */
		public void clearVector()
		{
			nodevector.removeAllElements();
			nodevector = new Vector(10);
		}
	}

	//******************************************************************************
	// The following section is for any custom cell renderering
	//******************************************************************************
	protected class CustomCellRenderer extends JLabel  implements TableCellRenderer 
	{
		private CustomDataModel	model;

		public CustomCellRenderer(CustomDataModel model)
		{
			this.model = model;
		}

		/**
		 * Sets the text only for columns whose class is neither Boolean nor Integer, which in this
		 * model is the name column, and records isSelected in the static selected field.
		 */
		public Component getTableCellRendererComponent(
				JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{

			selected = isSelected;
			if ((model.getColumnClass(column) != Boolean.class) && (model.getColumnClass(column) != Integer.class))
			{		
				setText((String) model.getValueAt(row, column));
			}
			return (this);
		}
	}
}
