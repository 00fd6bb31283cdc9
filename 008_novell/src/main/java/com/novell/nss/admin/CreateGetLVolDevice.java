/*
 * Lets the user choose where a new or edited logical volume gets its storage and what quota it
 * has. The choices are an existing pool of type 105, free OS space, or unpartitioned disk space.
 * onActivate fills a three-column table from StorageMain's lists. nextPage checks the quota and
 * the selected row, and for any row that is not a pool it opens a modal dialog for the pool name
 * and size, plus a cluster dialog on sharable disks. The static processDeviceList then creates the
 * partition and/or pool on the server. Most state is static and shared between the page and those
 * static methods, and getSelectedTableItem must run first so that curData holds the current row
 * before any TestFor* method reads it.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NJTable;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.nss.c1common.BuildC1ServerMessage;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class CreateGetLVolDevice extends NWizardPage implements TableModelListener, ActionListener
{
	/**
	 * One resource source for every label, message and mnemonic in the page and its dialogs.
	 */
	private static final NSSAdminTools adminRes = new NSSAdminTools();
	/**
	 * Written by CustomCellRenderer with the selection state of the cell it rendered last.
	 */
	protected static boolean selected;
	/**
	 * Column indices used by initDeviceTableHeadersSize and CustomDataModel.getValueAt; they must
	 * match the order of CustomDataModel.columnNames.
	 */
	public final int NUMBER_COLUMNS = 3;
	
	public final int NAME_COLUMN = 0;
	public final int BOOKED_COLUMN = 1;
	public final int AVAIL_COLUMN = 2;

	
	/**
	 * Static, yet assigned through this.wiz in both constructors, so the most recently built page
	 * sets it for every instance; the dialogs centre themselves on it.
	 */
	public static NWizard wiz;
	private Shell theShell;
	private JLabel sizeLabel = new JLabel();
	private JTextField objSizeText;
	
	/**
	 * Static so that the static processDeviceList can read whether the no-quota option is chosen.
	 */
	private static JCheckBox noQuotaCheckbox;

	
	/**
	 * Static so the static selection helpers can read the selected row without an instance.
	 */
	private static NJTable deviceTable = null;
	/**
	 * Rows shown in the table; each row's user object is its index into displayList.
	 */
	private static CustomDataModel customDataModel;
	private TableModel tableModel;
	/**
	 * Volume being created, taken from StorageMain.NewLogicalVol in onActivate; nextPage and
	 * processDeviceList depend on that having run.
	 */
	private static LogicalVolume newVolume = null;
	/**
	 * Non-null only in edit mode; onActivate and the title text use it to tell edit from create.
	 */
	private static LogicalVolume editObject;
	private static Vector newSegList;
	private String newObjectName = "";
	private static String poolName = "";
	private boolean poolOverbooking = true; //allow to exceed total MB of disk device
	/**
	 * Class objects filled lazily through loadClass the first time a renderer or model compares
	 * column classes against them.
	 */
	static Class booleanClass;
	static Class integerClass;
	/**
	 * Volume type copied from the volume in onActivate. fillFreeList keeps only free OS space
	 * whose partition has this type, and createNSSPartition gives new partitions this type.
	 */
	private static int createType = 105;
	/**
	 * Quota in MB as last accepted by nextPage; it is 0 when the no-quota box is checked.
	 */
	private static long objSize;
	/**
	 * Size for a new pool. DefinePoolNameAndSize sets it to -1 as a "no pool defined" marker, and
	 * only the pool dialog's OK replaces that.
	 */
	private static long poolSize;
	/**
	 * Row data chosen in the table, written only by getSelectedTableItem; it is null when no row
	 * in range is selected.
	 */
	private static NSSListData curData;
	/**
	 * Source Volume and Partition objects in the order fillFreeList found them; a row's user
	 * object indexes this list.
	 */
	private static Vector displayList;
	private boolean finishSuccess = false;
	/**
	 * Becomes true once the user agrees to go on after the server returns code 20896.
	 * processDeviceList resets it, and createNSSPool passes it to StorageMain.createPool.
	 */
	private static boolean ignoreShareState = false;
	
	// constructors
	public CreateGetLVolDevice(NWizard wiz, Shell shell)
	{
		super(wiz);
		this.wiz = wiz;
		this.theShell = shell;
		setLayout(null);

		// Create-mode constructor: the static model and list are replaced so that rows from an
		// earlier page are not reused, and a null editObject selects create mode in onActivate.
		customDataModel = new CustomDataModel();
		displayList = new Vector(10);
		objSize = 0;
		editObject = null;	// for edit
		
		initDialog();
	}
	
	/**
	 * Edit-mode constructor: the existing volume's size becomes the initial quota text, and the
	 * wizard shows Finish in place of Next.
	 */
	public CreateGetLVolDevice(NWizard wiz, LogicalVolume logicalVolume)
	{
		super(wiz);
		setLayout(null);
		
		this.wiz = wiz;

		customDataModel = new CustomDataModel();
		displayList = new Vector(10);
		// newSegList is allocated only in this constructor.
		newSegList = new Vector(10);
		
		editObject = logicalVolume;	// for edit
		objSize = editObject.getVolumeSize();
		

		initDialog();
		
		wiz.setNextButton(false);
		wiz.setFinishButton(true);

	}
	

	/**
	 * Replaces the null layout set by the constructors with a border layout: the explanation label
	 * at the top, the device table in a scroll pane in the middle, and the quota field with the
	 * no-quota box at the bottom.
	 */
	private void initDialog()
	{	
		setLayout(new BorderLayout(10, 10));

		NWrapLabel wl = new NWrapLabel(adminRes.getString("lVolDeviceLabel"));
		add(wl, BorderLayout.NORTH);
		
		// The anonymous subclass returns false from isManagingFocus, so Tab moves focus out of the
		// table instead of stepping through its cells.
		deviceTable = new NJTable(customDataModel)
// keep the table from managing the focus keys
		{
		  public boolean isManagingFocus()
		  {
		  return false;
		 
		  }
		  }
		;
		NConeFactory.novellJTable(deviceTable, adminRes.getString("lVolDeviceLabel"), "");
		
		// One row at a time; each selection helper reads only getSelectedRow.
		deviceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		deviceTable.setColumnSelectionAllowed(false);

		deviceTable.setShowGrid(false);
		deviceTable.setIntercellSpacing(new Dimension(3, 3));

		// Column widths set by initDeviceTableHeadersSize survive, because the table no longer
		// rebuilds its columns from the model.
		deviceTable.setAutoCreateColumnsFromModel(false);
		
		tableModel = deviceTable.getModel();
		// The page listens to its own model, but tableChanged does nothing.
		tableModel.addTableModelListener(this);
		initDeviceTableHeadersSize();

		JScrollPane sp = new JScrollPane(deviceTable);
		NConeFactory.novellJScrollPane(sp, "", "");

	
		add(sp, BorderLayout.CENTER);
		deviceTable.setPreferredScrollableViewportSize(new Dimension(340, 106));
		
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints gc = new GridBagConstraints();
		JPanel panel = new JPanel();
		NConeFactory.novellJPanel(panel, "", "");
		add(panel, BorderLayout.SOUTH);
        panel.setLayout(gridbag);
        
        JPanel nextPanel;
        
        nextPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		NConeFactory.novellJPanel(nextPanel, "", "");
        sizeLabel.setText(adminRes.getString("VolQuotaSizeMB"));
        NConeFactory.novellJLabel(sizeLabel, adminRes.getString("VolQuotaSizeMB"), "");
        nextPanel.add(sizeLabel);
        
        // Initial text is objSize: 0 in create mode, the existing volume size in edit mode.
        objSizeText = new JTextField(String.valueOf(objSize),16);
        NConeFactory.makeRelation(sizeLabel, objSizeText);
        nextPanel.add(objSizeText);
        
		gc.weightx = 1.0;
        gc.fill = GridBagConstraints.BOTH;
        gc.anchor = GridBagConstraints.EAST;
		// REMAINDER puts the size row and the checkbox on separate grid rows.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(nextPanel, gc);
        panel.add(nextPanel);
        
        noQuotaCheckbox = new JCheckBox(adminRes.getString("noQuota"));
		NConeFactory.novellJCheckBox(noQuotaCheckbox, Loc.removeHotChar(adminRes.getString("noQuota")), "");
		// Mnemonic is the first character of the resource string, so that string must not be
		// empty.
		noQuotaCheckbox.setMnemonic((int) adminRes.getString("noQuotaMnemonic").charAt(0));
		noQuotaCheckbox.addActionListener(this);
        gc.weightx = 0.0;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints(noQuotaCheckbox, gc);
        panel.add(noQuotaCheckbox);

        
	}
	
	
	//set column size
	private void initDeviceTableHeadersSize()
	{
		// Preferred widths of 110, 50 and 40 pixels for the name, booked and available columns.
		for(int k=0; k<NUMBER_COLUMNS; k++)
		{
			TableColumn column = deviceTable.getColumnModel().getColumn(k);			
			switch (k)
			{
			case NAME_COLUMN		:	column.setPreferredWidth(110); 
										break;
			case BOOKED_COLUMN		:	column.setPreferredWidth(50);
										break;
			case AVAIL_COLUMN		:	column.setPreferredWidth(40);
										break;
			}
		}
	}
	

	public void help()
	{
		theShell.launchHelp("novellnss", "createlvstrginfo", wiz);
		return;
	}
	

	/**
	 * Refreshes name and type from the volume under work each time the page is entered. The table
	 * is filled only while displayList is empty, so going Back and forth keeps the earlier rows
	 * and the user-object indices that point into displayList.
	 */
	public int onActivate(int direction)
	{
		int	retval = super.onActivate(direction);
				
		//pull the Created New Volume into this panel
		if (editObject == null)
		{
			newVolume = StorageMain.NewLogicalVol;
			newObjectName = StorageMain.NewLogicalVol.getVolumeName();
			createType = StorageMain.NewLogicalVol.getVolumeType();
		}
		else
		{
			newObjectName = editObject.getVolumeName();
			createType = editObject.getVolumeType();
		}	

		// The title is prefix + volume name + suffix, with the prefix chosen by create or edit
		// mode.
		String msgPrefix = editObject == null ? adminRes.getString("lVolCreateTitle2") : adminRes.getString("lVolEditTitle");
		wiz.setTitle(msgPrefix + newObjectName + adminRes.getString("createStorageTitle"));		
		
		if(displayList.size() <= 0)
		{
			fillFreeList();
		}
		// updateUI repaints the table, since fillFreeList adds rows without firing model events.
		deviceTable.updateUI();

		return retval;
	}


	/**
	 * Checks run in this order: quota text, quota range, row selection, pool choice (existing pool
	 * or new pool dialog), then volume name. Any failure shows a message and returns -1, which
	 * keeps the wizard on this page.
	 */
	public int nextPage()
	{
		int returnVal = 0;
		boolean createNewPool = false;
		
		Integer objectSize;
		
		// With no quota, 0 is used and the placeholder text in the field is never parsed.
		if(noQuotaCheckbox.isSelected())
		{
			objectSize = new Integer(0);
		}
		else
		{
			try
			{
				// Non-numeric text, or a number outside int range such as "3000000000", throws
				// here and gives error 8.
				objectSize = new Integer(objSizeText.getText());
			}
			catch(NumberFormatException e)
			{
				BuildServerMessage.displayServerError(8); //Invalid value
				return -1;
			}
		}
		objSize = objectSize.longValue();
		poolSize = getPoolSize();
		
		// Quota and unlimited flag are stored on newVolume before the range check below.
		newVolume.setVolumeUnlimitedQuota(noQuotaCheckbox.isSelected());
		newVolume.setVolumeQuota(objSize);
		
		// A quota of 0 or below is rejected unless no-quota is checked. The pool-size limit
		// applies only when poolOverbooking is false, and it starts as true.
		if((objSize <= 0 && !noQuotaCheckbox.isSelected()) || (objSize > poolSize && !poolOverbooking))
		{
			BuildServerMessage.displayServerError(8); //Invalid value
			return -1;
		}
		
		// Also sets the static curData that TestForExistingPool reads next.
		if(!getSelectedTableItem())	//need a device or partition selected in table!!
		{
			BuildServerMessage.displayError(null, adminRes.getString("noDeviceSelectedErr"));
			returnVal = -1;
			return returnVal;
		}
		
		// A pool row reuses that pool through updatePoolName; any other row needs a new pool name
		// and size from DefinePoolNameAndSize.
		if(!TestForExistingPool(null))
		{
			createNewPool = true;	//Need a name and a size for the new pool
			if(!DefinePoolNameAndSize())	//no pool was defined in the dialog
			{
				BuildServerMessage.displayError(null, adminRes.getString("noPoolDefinedErr"));
				returnVal = -1;
				return returnVal;
			}
		}
		else
		{
			if(updatePoolName() == -1)
			{
				BuildServerMessage.displayError(null, adminRes.getString("noDeviceSelectedErr"));
				returnVal = -1;
				return returnVal;
			}		
		}
		
		// For a new pool only the name syntax is checked; for an existing pool validVolumeName
		// checks the name against that pool, and any nonzero result rejects it.
		String poolname = StorageMain.NewLogicalVol.getLogicalVolumePoolName();
		String volname = StorageMain.NewLogicalVol.getVolumeName();
		if (createNewPool) 
		{
			if (! StorageMain.validNameSyntax(volname))
			{
				returnVal = -1;
				return returnVal;
			}
		}
		else 
			if (LogicalVolume.validVolumeName(poolname, volname) != 0)
			{
				returnVal = -1;
				return returnVal;
			}
		
		return super.nextPage();
		
	}

	
	/**
	 * Both finish and wasFinishSuccessful report finishSuccess, which starts as false.
	 */
	public boolean finish()
	{		
		return finishSuccess;
	}
	
	
	public boolean wasFinishSuccessful()
	{
		return finishSuccess;
	}

	
	/**
	 * Copies the selected pool row's name onto StorageMain.NewLogicalVol and puts a clone of that
	 * pool in StorageMain.NewVolume. It returns -1 when no row in range is selected, for example
	 * when getSelectedRow is -1. The local poolName hides the static field.
	 */
	private int updatePoolName()
	{
		String poolName = new String(adminRes.getString("unknownPool"));
		
		int rc = -1;
		
		int row = deviceTable.getSelectedRow();
		
		if(customDataModel.nodevector.size() > 0 && row < customDataModel.nodevector.size() && row >= 0)
		{
			NSSListData listData = (NSSListData)customDataModel.nodevector.elementAt(row);
			poolName = listData.getName();
			StorageMain.NewLogicalVol.setLogicalVolumePoolName(poolName);
			StorageMain.NewVolume = StorageMain.statStorage.findVolume(poolName).cloneVolume();
			rc = 0;
		}
		
		return rc;
	}


	/**
	 * The row lookup leaves availSize untouched, so the result is 0. nextPage stores it in
	 * poolSize, and DefinePoolNameAndSize replaces it when a new pool is defined.
	 */
	private long getPoolSize()
	{
		//perhaps this should do something with the avail space
		long availSize = 0;	
		int row = deviceTable.getSelectedRow();
		if(customDataModel.nodevector.size() > 0 && row < customDataModel.nodevector.size() && row >= 0)
		{
			NSSListData listData = (NSSListData)customDataModel.nodevector.elementAt(row);
		}
			
		return availSize;
	}
	
	
	/**
	 * Rebuilds both displayList and the table model. Example: two pools, one free OS area and one
	 * unpartitioned area give indices 0 and 1 for the pools, 2 for the free area and 3 for the
	 * unpartitioned space, and each row records its index.
	 */
	private void fillFreeList()
	{
		customDataModel.clearVector();
		displayList.removeAllElements();
		
// Fill vector with existing pool objects
		Vector tempList = StorageMain.statStorage.getVolumeList(false);
		
		for(int x=0; x<tempList.size(); x++)
		{
			Volume tempVolume = (Volume)tempList.elementAt(x);
			
			// Only existing pools, type 105, from the volume list.
			if (tempVolume.getVolumeType() == 105)
			{
				displayList.addElement(tempVolume);
			}
		}

// Fill vector with OS free space objects (OS unallocated pool)
		tempList = StorageMain.statStorage.getVolumeFreeSpaceList();
		
		for(int x=0; x<tempList.size(); x++)
		{
			Volume tempVolume = (Volume)tempList.elementAt(x);
			// Reads partition index 0, so each free-space volume must carry at least one
			// partition.
			int osPartitionType = tempVolume.getPartitionList()[0].getPartitionType();
			
			// Free OS space counts only if its partition type equals createType and it holds at
			// least 10 MB.
			if(tempVolume.getVolumeType() == 0	&&
			   osPartitionType == createType &&
			   tempVolume.getVolumeSize() >= 10)	//smallest size offered
			{
				displayList.addElement(tempVolume);
			}
		}

// Fill vector with partition free space objects	
		tempList = StorageMain.statStorage.getPartitionFreeSpaceList();

		for(int x=0; x<tempList.size(); x++)
		{
			Partition tempPartition = (Partition)tempList.elementAt(x);
			int partType = tempPartition.getPartitionType();
			long partSize = tempPartition.getPartitionSizeInMB();
			
			// Unpartitioned disk space needs a partition type of 0 and at least 10 MB.
			if (partType == 0 && partSize >= 10)
			{
				displayList.addElement(tempPartition);
			}
		}

// Fill dataModel with same vector contents
		Partition partition = null;
		String volType = "";
		String deviceName = "";
		int poolType = 0;
		long totalSize = 0;
		long bookedSize = 0;
		long freeSize = 0;
		
		// Index y is the same in displayList and in each row's user object, because every element
		// is a Volume or a Partition and each one adds exactly one row.
		for(int y=0; y<displayList.size(); y++)
		{					
			if(displayList.elementAt(y) instanceof Volume)
			{
				Volume displayVolume = (Volume)displayList.elementAt(y);
				partition = displayVolume.getPartitionList()[0];	// we assume there is only one partition for free list
				poolType = displayVolume.getVolumeType();
				// Free-space volumes (type 0) show the partition type text and book nothing; pools
				// show their own name and the booked size the server reports for that pool.
				if (poolType == 0) 
				{
					volType = Partition.getTypeString(partition.getPartitionType());
					bookedSize = 0;
				} 
				else 
				{
					volType = displayVolume.getVolumeName();
					bookedSize = StorageMain.buildServerMessage.getPoolProperties(volType).getBookedSizeInMB();
				}
				// Total and free are both the whole volume size.
				deviceName = partition.getNextFreeSpaceName();
				totalSize = displayVolume.getVolumeSize();
				freeSize = displayVolume.getVolumeSize();
			}
			else if(displayList.elementAt(y) instanceof Partition)
			{
				// Unpartitioned rows take their name from the "unpartType" resource and their
				// device name from the partition.
				Partition displayPartition = (Partition)displayList.elementAt(y);
				volType = NSSAdminTools.getString("unpartType");
				deviceName = displayPartition.getUnpartitionedName();
				poolType = 0;
				totalSize = displayPartition.getPartitionSizeInMB();
				freeSize = displayPartition.getPartitionSizeInMB();
				bookedSize = 0;
			}
			else
			{
				continue;
			}
			
			// The model's name column shows deviceName for rows of type 0 and this name for pools.
			NSSListData newData = new NSSListData(volType);
			newData.setType(poolType);
			newData.setDeviceName(deviceName);
			newData.setUseThis(false);
			newData.setTotalSize(totalSize);
			newData.setFreeSize(freeSize);
			newData.setBookedSize(bookedSize);
			newData.setUserObject(new Integer(y));
			customDataModel.addNode(newData);
		}
	}
	

	/**
	 * Runs the server side for the chosen row. Unpartitioned space first becomes a partition of
	 * poolSize MB. A pool row then only gets its name and quota; any other row gets a new pool on
	 * the partition. With no valid selection it returns 0 and does nothing.
	 */
	public static int processDeviceList()
	{
		int returnCode = 0;
		Object object = null;
		Partition partition = null;
		Volume volume = null;
		ignoreShareState = false;
		
		if(getSelectedTableItem())
		{
			// False only for an unpartitioned Partition row, so only that case creates a partition
			// first.
			if( TestForExistingPartition() == false )
			{
				//create the partition
				int ndx = curData.getUserObject().intValue();
				partition = (Partition)displayList.elementAt(ndx);
				
				// use the pool size and allow overbook per entry on pool create panel
				returnCode = createNSSPartition(partition, poolSize);
				// On failure the partition type goes back to 0, so the row still counts as
				// unpartitioned on a retry. Code 20017 comes from a cancel in createNSSPartition,
				// and 20896 is handled inside it, so neither is shown again here.
				if( returnCode != 0 )
				{
					if ((returnCode != 20896) && (returnCode != 20017))
						BuildServerMessage.displayServerError(returnCode);
					partition.setPartType(0);
					
					return returnCode;
				}
			}
			// partition object built above for blank list
			if(TestForExistingPool(partition))
			{
				newVolume.setLogicalVolumePoolName(curData.getName());
				newVolume.setVolumeQuota(objSize);
				newVolume.setVolumeUnlimitedQuota(noQuotaCheckbox.isSelected());
			}
			else if(curData != null) //create NSS pool
			{
				int ndx = curData.getUserObject().intValue();
				object = displayList.elementAt(ndx);
				// A free-space Volume row gets its partition from the volume; an unpartitioned row
				// keeps the partition just created above.
				if( (object instanceof Volume) )
				{
					volume = (Volume)object;
					partition = StorageMain.getPartitionFromVolume(volume);
				}
				returnCode = createNSSPool(partition, volume, poolSize);
				if (returnCode != 0)
					return returnCode;
				
				// Quota values are copied again after the pool exists, using the static objSize
				// and the checkbox.
				newVolume.setVolumeQuota(objSize);
				newVolume.setVolumeUnlimitedQuota(noQuotaCheckbox.isSelected());
			}
			else
			{
				returnCode = -1;
			}
		}
		return returnCode;
	}
	
	
	/**
	 * Stores the selected row in the static curData, or null when the selection is out of range,
	 * so later TestFor* calls see the current choice. The local curData hides the field until the
	 * end.
	 */
	public static boolean getSelectedTableItem()
	{
		boolean returnValue = false;
		NSSListData curData = null;
		
		int size = customDataModel.nodevector.size();
		
		int row = deviceTable.getSelectedRow();
		if(size > 0 && row < size && row >= 0)
		{
			NSSListData listData = (NSSListData)customDataModel.nodevector.elementAt(row);
			curData = listData;
			returnValue = true;
		}


		CreateGetLVolDevice.curData = curData;

		return returnValue;
	}
	
	
	/**
	 * True only when the selected row's source is a Volume of type 105; with curData null it
	 * returns false. The parameter is not read.
	 */
	public static boolean TestForExistingPool(Partition partition)
	{
		boolean returnVal = false;
		Object object = null;
		
		if(curData == null)	//No object selected!!
			return returnVal;
				
		int ndx = curData.getUserObject().intValue();
		
		if( (displayList.elementAt(ndx) instanceof Volume) )
		{
			Volume volume = (Volume)displayList.elementAt(ndx);
			StorageMain.getPartitionFromVolume(volume);
			if (volume.getVolumeType() == 105)
			{
				returnVal = true;
			}
		}
		return returnVal;
	}
	
	
	/**
	 * False only when the row's source is a Partition still of type 0. Every Volume row returns
	 * true. createNSSPartition sets the type to createType, so the same row returns true after a
	 * successful create. curData must be non-null here.
	 */
	public static boolean TestForExistingPartition()
	{
		boolean returnVal = true;
		Partition partition = null;
		
		int ndx = curData.getUserObject().intValue();
		
		if( (displayList.elementAt(ndx) instanceof Partition) )
		{
			partition = (Partition)displayList.elementAt(ndx);
			if(partition.getPartitionType() == 0)
			{
				returnVal = false;
			}
		}
		return returnVal;
	}
	
	
	/**
	 * Reports whether the disk behind an unpartitioned row, or behind a free-space volume row, is
	 * sharable; pool rows and an empty selection give false.
	 */
	public static boolean TestForSharedDevice()
	{
		boolean returnVal = false;
		Object object = null;
		int ndx = 0;
		Partition partition = null;
		Volume volume = null;
		
		if (getSelectedTableItem())
		{
			ndx = curData.getUserObject().intValue();
			if( TestForExistingPartition() == false)
			{
				object = displayList.elementAt(ndx);
				partition = (Partition)object;
				
				returnVal = partition.getDiskDrive().getSharable();
			}
			else if(TestForExistingPool(partition) == false)
			{
				if(curData != null)
				{
					ndx = curData.getUserObject().intValue();
					object = displayList.elementAt(ndx);
					if( (object instanceof Volume) )
					{
						volume = (Volume)object;
						partition = StorageMain.getPartitionFromVolume(volume);
						returnVal = partition.getDiskDrive().getSharable();
					}
				}
			}
		}
		
		return returnVal;
	}
	
	/**
	 * Clears poolName and sets poolSize to -1, then shows the modal pool dialog; its constructor
	 * blocks until OK or Cancel. An untouched -1 means Cancel. On a sharable disk the cluster
	 * fields of the new pool are reset and the cluster dialog decides whether the pool is
	 * clustered.
	 */
	public boolean DefinePoolNameAndSize()
	{
		int returnVal = 0;
		
		poolName = new String("");
		poolSize = -1;
		GetPoolInfoDialog pool;
		GetPoolClusterInfoDialog poolCluster;

		try
		{
			// Upper size limit for the new pool is the selected row's total size in MB.
			pool = new GetPoolInfoDialog(curData.getTotalSize());
		}
		catch(Exception e)
		{
			BuildServerMessage.displayError(null, adminRes.getString("CreatePoolDialogError"));
		}
		
		if(poolSize == -1)	//no pool defined in the dialog
		{
			return false;
		}
		newVolume.setLogicalVolumePoolName(poolName);
		
		if(TestForSharedDevice() == true)
		{
			// StorageMain.NewVolume here is the Volume made by the pool dialog's OK.
			Volume volume = StorageMain.NewVolume;
			volume.setClusterVirtualServer(null);
			volume.setClusterCIFSVirtualServer(null);
			volume.setClusterIPAddress(null);
			volume.setClusterCIFS(false);
			volume.setClusterAFP(false);
			volume.setClusterNCP(true);
			
			try
			{
				poolCluster = new GetPoolClusterInfoDialog();
			}
			catch(Exception e)
			{
				BuildServerMessage.displayError(null, adminRes.getString("CreatePoolDialogError"));
			}
			
			// The cluster dialog's Cancel sets the virtual server to null; with clustering still
			// enabled, that counts as no pool defined.
			if(volume.getClusterEnable() && (volume.getClusterVirtualServer() == null))	//cluster dialog was cancelled
			{
				return false;
			}
		}
		
		return true;
	}
	

	/**
	 * Asks for confirmation, then sets up the partition and asks the server to create it. If the
	 * server returns 20896 and the user goes on, it retries with the flag true and sets
	 * ignoreShareState so that pool creation skips the same prompt. Errors other than 20896 are
	 * shown here, and a cancel returns 20017.
	 */
	private static int createNSSPartition(Partition partition, long partitionSize)
	{
		int returnCode = 0;
		
		String newLine = NSSAdminTools.getString("newLine");
		
		StringBuffer implicitMessage = new StringBuffer();
		// Warning text is three resource strings with a blank line after the first and after the
		// second.
		implicitMessage.append(NSSAdminTools.getString("CreateImplicitPartWarning1")).append(newLine);
		implicitMessage.append(newLine);
		implicitMessage.append(NSSAdminTools.getString("CreateImplicitPartWarning2")).append(newLine);
		implicitMessage.append(newLine);
		implicitMessage.append(NSSAdminTools.getString("CreateImplicitPartWarning3"));
		
		int confirm = BuildServerMessage.displayWarningWithCancel(null, implicitMessage.toString());
		if (confirm != 16)	// 16 is the cancel choice
		{
			partition.setPartType(createType);
			// The size argument is in MB and comes from the static poolSize set by the pool
			// dialog.
			partition.setPartitionSizeInMB(partitionSize);	//Partition may get modified in advanced prop to this size
			partition.setHotFixSizeInBytes(102400); //100k
			// Data size reads back the size and hot-fix values set just above, so it must stay
			// after them.
			partition.setDataSize(partition.getPartitionSize() - partition.getHotFixSize());
			partition.setMirrorID(-1);	//Not a mirror
			partition.setPartLabel(null);

			returnCode = StorageMain.buildServerMessage.createPartition(partition, false);
			if (returnCode == 20896 )
			{ 
				String message = newLine
					+ adminRes.getString("AddPartitionSharedErr2");
				
				int  choice = BuildC1ServerMessage.displayWarningWithCancel(adminRes.getString("AddPartitionErrTitle"), adminRes.getString("AddPartitionSharedErr1") + newLine +  message );
				if (choice != 16)
				{
					ignoreShareState = true;
					returnCode = StorageMain.buildServerMessage.createPartition(partition, true);
				}
			}
			if( returnCode != 0 && returnCode != 20896)
			{
				BuildServerMessage.displayServerError(returnCode);
			}
			
		}
		else 
		{
			returnCode = 20017;	// user did not want to do this
		}
		
		return returnCode;
	}


	/**
	 * Sets up StorageMain.NewVolume as the new pool with one segment on the partition, sized by
	 * the static poolSize, and asks the server to create it. It retries once after 20896 if the
	 * user agrees, shows one of three error texts on other failures, and records the pool name on
	 * newVolume on success or on 20896.
	 */
	private static int createNSSPool(Partition partition, Volume unallocatedVolume, long partitionSize)
	{
		int returnCode = 0;
		
		Volume nssPool = StorageMain.NewVolume;
		nssPool.setPoolAttribs(0);
		nssPool.setPoolAttribsMask(0);
		nssPool.setActivateNow(true);
		nssPool.clearVolumeSegment();
		long	dataOffset = 0;
		if (unallocatedVolume != null)
		{
			// The segment starts where the free-space volume's first segment starts; for a freshly
			// created partition there is no such volume and the offset stays 0.
			dataOffset = ((VolumeSegment)unallocatedVolume.getVolumeSegmentList().elementAt(0)).getOffset();
		}
		VolumeSegment volumeSegment = new VolumeSegment(partition, poolSize, 0, dataOffset);
		nssPool.addVolumeSegment(volumeSegment);
		
		returnCode = StorageMain.createPool(nssPool, ignoreShareState);
		
		// No prompt if the partition step already got the user's consent.
		if (! ignoreShareState && returnCode == 20896)
		{
			String newLine = NSSAdminTools.getString("newLine"); 
			String message = newLine
						+ NSSAdminTools.getString("AddPoolSharedErr2");
			
			int  choice = BuildC1ServerMessage.displayWarningWithCancel( NSSAdminTools.getString("AddPoolErrTitle") , NSSAdminTools.getString("AddPoolSharedErr1")+ newLine + message );
			if (choice != 16)
			{
				ignoreShareState = true;
				returnCode = StorageMain.createPool(nssPool, ignoreShareState);
			}
		}
		
		if( returnCode != 0 && returnCode != 20896)
		{
			String errmsg;
			if (returnCode == 86) // Access denied
			{
				errmsg = MessageFormat.format( adminRes.getString( "createPoolAccessError" ),
							String.valueOf( returnCode ), nssPool.getVolumeName(), StorageMain.getServerName() );
			}
			else if (returnCode == 20898)	// Duplicate Cluster IP Address
			{
				errmsg = MessageFormat.format(adminRes.getString( "DuplicateClusterIPAddress"), nssPool.getVolumeName(), StorageMain.getServerName() );
				
			}
			else
			{
				// The generic message gets the pool name, server name and code, in that order.
				errmsg = MessageFormat.format( adminRes.getString( "CreatePoolError" ),
							nssPool.getVolumeName(), StorageMain.getServerName(), String.valueOf( returnCode ) );
			}
			BuildServerMessage.displayError(null, errmsg);
			return returnCode;
		}
		
		newVolume.setLogicalVolumePoolName(poolName);
		
		return returnCode;
	}


	/**
	 * Quota as last accepted by nextPage, for other wizard pages.
	 */
	public static long getObjectSize()
	{	
		return objSize;
	}
	
	
// Interface method Implementations
	public void tableChanged(TableModelEvent evt)
	{
	}


	/**
	 * Checking no-quota shows the "noQuotaSize" text and locks the field. Unchecking restores
	 * objSize: the value accepted last by nextPage, or the initial one.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		if( evt.getSource() == noQuotaCheckbox )
		{
			if(noQuotaCheckbox.isSelected())
			{
				objSizeText.setText(adminRes.getString("noQuotaSize"));
				objSizeText.setEnabled(false);
			}
			else
			{
				objSizeText.setText(String.valueOf(objSize));
				objSizeText.setEnabled(true);
			}
		}
	}
	


	/**
	 * Table model over NSSListData rows: the name column is text and the booked and available
	 * columns are Integer values.
	 */
	protected class CustomDataModel extends AbstractTableModel
	{
		/**
		 * Header order matches NAME_COLUMN, BOOKED_COLUMN and AVAIL_COLUMN.
		 */
		private String[] columnNames =
			{adminRes.getString("NameHeader"),		//N
			 adminRes.getString("volTotalQuotaHeader"),	//B
			 adminRes.getString("volAvailHeader")};	//A
				 

		/**
		 * Public so that the outer class reads rows by table index directly.
		 */
		public Vector nodevector;
		
		public CustomDataModel()
		{
			nodevector = new Vector();
		}
		
		// Interface Method Implementations
		public String getColumnName(int column)
		{
			return columnNames[column];
		}

		public int getColumnCount()
		{
			return columnNames.length;
		}
        
		public int getRowCount()
		{ 
			return nodevector.size();
		}

		/**
		 * A cell is editable only when its column class is Boolean; getValueAt returns only String
		 * or Integer, so no cell is editable.
		 */
		public boolean isCellEditable(int row, int column)
		{
			boolean returnVal = false;
			Class columnClass = getColumnClass(column);
			String columnName = getColumnName(column);
			if (columnClass == (booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass))
			{
				returnVal = true;
			}
			return returnVal;
		}

		/**
		 * The class comes from row 0; with no rows getValueAt returns "", so every column reports
		 * String.
		 */
		public Class getColumnClass(int column)
		{
			return getValueAt(0, column).getClass();
		}

	    /**
	     * Returns "" for a row out of range. Example: a free-space row of type 0 shows its device
	     * name, and a pool booking 200 MB shows Integer 200 in the booked column.
	     */
	    public Object getValueAt( int row, int column )
		{
			Object name = new String("");
			if(row >= 0 && row < nodevector.size())
			{
				NSSListData listData = (NSSListData)nodevector.elementAt(row);
			
				switch( column )
				{
				case NAME_COLUMN: 	if (listData.getType() == 0)
										name = listData.getDeviceName();
									else
										name = listData.getName();
									break;
				case BOOKED_COLUMN:	name = new Integer(String.valueOf(listData.getBookedSize()));
									break;

				case AVAIL_COLUMN: 	name = new Integer(String.valueOf(listData.getFreeSize()));
									break;
				}
			}
			return name;
		}

		
		public void addNode(NSSListData e)
		{
			nodevector.addElement(e);
		}
	   
	 
		/**
		 * Writes each row's fields to standard output.
		 */
		public void printInfo()
		{
			System.out.println("This device data model has elements " + nodevector.size());
			for(int x=0; x<nodevector.size(); x++)
			{
				NSSListData listData = (NSSListData)nodevector.elementAt(x);
				System.out.println("Node" + x + " useThis=" + listData.getUseThis() + " name=" + listData.getName() + 
					" type=" + listData.getType() + " Device Name ="+ listData.getDeviceName() + 
					" Total Size =" + listData.getTotalSize() + " Free Size =" + listData.getFreeSize() + " Used Size =" + listData.getUsedSize() +
					" Booked Size = " + listData.getBookedSize());
			}
		}
		
		
		/**
		 * When true is set, it clears useThis on the first row that has it, fires an update for
		 * the given cell and stops.
		 */
		private void updateTable(Object newValue, int row, int column)
		{
			boolean value = ((Boolean)newValue).booleanValue();
			
			int ndx;
			
			if(value == true)
			{
				for(ndx=0; ndx<nodevector.size(); ndx++)//clear any previous selection
				{
					NSSListData listData = (NSSListData)nodevector.elementAt(ndx);
					if(listData.getUseThis() == true)
					{
						listData.setUseThis(false);
						fireTableCellUpdated(row, column);
						return;
					}
				}
			}
		}
		
		/**
		 * The old vector is emptied and replaced, so anything that held the old reference sees it
		 * empty.
		 */
		public void clearVector()
		{
			nodevector.removeAllElements();
			nodevector = new Vector(10);
		}
	}
	

	/**
	 * Turns the checked ClassNotFoundException into an error, so lazy lookups of Boolean and
	 * Integer need no try block.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	
	/**
	 * Renderer that records the selection state in the static selected field; it sets label text
	 * only for columns whose class is neither Boolean nor Integer.
	 */
	protected class CustomCellRenderer extends JLabel implements TableCellRenderer
	{
		private CustomDataModel model;

		public CustomCellRenderer(CustomDataModel model)
		{
			this.model = model;
		}
		
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			CreateGetLVolDevice.selected = isSelected;	// remember the selected state
			
			Class cls = model.getColumnClass(column);
			
			if( cls != (booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass) &&
				cls != (integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass)  )
			{
				
				String name = (String)model.getValueAt(row, column);				
				setText(name);
			}
			return this;
		}
	}

	
	
/*-----------------------------------------------------------------------------
  GetPoolInfoDialog
-----------------------------------------------------------------------------*/
	protected class GetPoolInfoDialog extends JDialog implements ActionListener
	{
		/**
		 * Largest size allowed for the pool, in MB: the selected row's total size.
		 */
		long	maxSize;
		
		JTextField nameText = new JTextField(20);
		JTextField sizeText;
		JButton okButton = new JButton();
		JButton cancelButton = new JButton();
		JButton helpButton = new JButton();
		
		/**
		 * Modal dialog on a new hidden frame. setLocationRelativeTo overrides the earlier
		 * setLocation, and the final setVisible(true) blocks until OK or Cancel hides the dialog,
		 * so DefinePoolNameAndSize reads poolName and poolSize only after the user is done.
		 */
		public GetPoolInfoDialog(long maxSize)
		{
			super(new JFrame(), adminRes.getString("poolCreateTitle"), true);
			
			setName("GetPoolInfoDialog");
			
			this.maxSize = maxSize;
			setFont(new Font("Dialog", 1, 12));
			
			setLocation(300, 300);
			setSize(500, 454);
			setResizable(false);
			setModal(true);
			setLocationRelativeTo(wiz);
			setVisible(false);
			
			initWindow();
			setVisible(true);
		}
		
		
		private void initWindow()
		{
			// Null layout: every control below is placed with absolute bounds inside a fixed 500
			// by 454 window.
			getContentPane().setLayout(null);
			NWrapLabel label = new NWrapLabel(MessageFormat.format(adminRes.getString("PoolDefinedInfo"),newObjectName));
			getContentPane().add(label);
			label.setBounds(10, 10, 480, 80);
			
			NTitledPanel titlepanel = new NTitledPanel(adminRes.getString("poolNameTitle"));
			getContentPane().add(titlepanel);
			titlepanel.setLayout(null);
			titlepanel.setBounds(10, 100, 480, 140);
			NWrapLabel label2 = new NWrapLabel(adminRes.getString("EnterPoolName"));
			titlepanel.add(label2);
			label2.setBounds(10, 20, 460, 80);
			
			JLabel nameLabel = new JLabel(adminRes.getString("nameLabel"));
			Loc.setText(nameLabel, nameText, nameLabel.getText());
			nameLabel.setLabelFor(nameText);
			nameLabel.setBounds(10, 100, 60, 20);
			NConeFactory.novellJTextField(nameText, Loc.removeHotChar(nameLabel.getText()), "");
			
			titlepanel.add(nameLabel);
			nameText.setBounds(70, 100, 170, 20);
			titlepanel.add(nameText);
			
			NTitledPanel sizepanel = new NTitledPanel(adminRes.getString("poolSizeTitle"));
			getContentPane().add(sizepanel);
			sizepanel.setLayout(null);
			sizepanel.setBounds(10, 270, 480, 100);
			Long num = new Long(maxSize);
			NWrapLabel label3 = new NWrapLabel(MessageFormat.format(adminRes.getString("poolSizeInfoLabel2"),num.toString()));
			sizepanel.add(label3);
			label3.setBounds(10, 20, 460, 40);
			
			JLabel sizeLabel = new JLabel(adminRes.getString("objectSize"));
			NConeFactory.novellJLabel(sizeLabel, Loc.removeHotChar(adminRes.getString("objectSize")), "");

			sizeLabel.setLabelFor(sizeText);
			sizeLabel.setBounds(10, 60, 60, 20);
			sizepanel.add(sizeLabel);
			
			// Size field starts at the largest size allowed.
			sizeText = new JTextField(String.valueOf(maxSize),20);
			NConeFactory.novellJTextField(sizeText, "", "");
			sizeText.setBounds(70, 60, 170, 20);
			sizepanel.add(sizeText);

			okButton.setText(adminRes.getString("OKButton"));
			NConeFactory.novellJButton(okButton, Loc.removeHotChar(adminRes.getString("OKButton")), "");

			getContentPane().add(okButton);
			okButton.setBounds(230, 380, 80, 24);
			okButton.addActionListener(this);
			
			cancelButton.setText(adminRes.getString("CancelButton"));
			NConeFactory.novellJButton(cancelButton, Loc.removeHotChar(adminRes.getString("CancelButton")), "");
			cancelButton.addActionListener(this);
			getContentPane().add(cancelButton);
			cancelButton.setBounds(320, 380, 80, 24);
			
			helpButton.setText(adminRes.getString("HelpButton"));
			NConeFactory.novellJButton(helpButton, Loc.removeHotChar(adminRes.getString("HelpButton")), "");

			getContentPane().add(helpButton);
			helpButton.setBounds(410, 380, 80, 24);
			helpButton.addActionListener(this);
		}
		
		
		/**
		 * Cancel closes the dialog and leaves poolSize at -1. OK closes it only when
		 * testNameAndSize returns 0; it then stores the upper-cased, trimmed name and the size,
		 * and replaces StorageMain.NewVolume with a new type-105 Volume.
		 */
		public void actionPerformed(ActionEvent evt)
		{
			Object source = evt.getSource();
			
			if( source == cancelButton && cancelButton.isEnabled())
			{
				// "cancelActionPerformed"

				setVisible(false);
				dispose();
			}
			else if( source == okButton && okButton.isEnabled())
			{
				// "okActionPerformed"

				int result = 0;
				String name = nameText.getText();
				// The size text is parsed as an int before any check.
				Integer num = new Integer(sizeText.getText());
				long size = num.longValue();
				
				result = testNameAndSize(name, size);
				if(result == 0)
				{
					poolName = name.toUpperCase().trim();
					
					poolSize = size;
			
					StorageMain.NewVolume = new Volume(poolName, 105);
					StorageMain.NewVolume.setPoolLSSType(adminRes.getString("ZLSSType"));
					setVisible(false);
					dispose();
				}
			}
			else if( source == helpButton)
			{
				showHelp();
			}
		}
		
		
		/**
		 * Returns -1 for a bad syntax or a name already in use, 8 (with an error shown) for a size
		 * outside 10..maxSize, and 0 otherwise. Example with maxSize 500: 5 gives 8, 500 gives 0,
		 * 501 gives 8.
		 */
		private int testNameAndSize(String name, long size)
		{
			int returnValue = -1;
			name = name.toUpperCase().trim();
			
			if (! StorageMain.validNameSyntax(name))
			{
				return returnValue;
			}
			if (! Volume.isUniqueName(name))
				return returnValue;
			
			if(size < 10 || size > maxSize)
			{
				returnValue = 8; //Invalid value
				BuildServerMessage.displayServerError(returnValue);
			}
			else
			{
				returnValue = 0;
			}
			
			return returnValue; 
		}
	
		
		public void showHelp()
		{
			theShell.launchHelp("novellnss", "createnewpool", this);
		}		
	}
	

/*-----------------------------------------------------------------------------
  GetPoolClusterInfoDialog
-----------------------------------------------------------------------------*/
	protected class GetPoolClusterInfoDialog extends JDialog implements ActionListener, KeyListener
	{		
		/**
		 * Starts checked; toggling it shows or hides clusterPanel and sets clustering on
		 * StorageMain.NewVolume.
		 */
		private JCheckBox clusterEnableCheckBox = new JCheckBox();
		
		private NTitledPanel clusterPanel;
		private JLabel virtualServerLabel;
		private JLabel cifsVirtualServerLabel;
		/**
		 * 256 is the column count, which sets preferred width, not a length limit.
		 */
		private JTextField virtualServerText = new JTextField(256);
		private JTextField cifsVirtualServerText = new JTextField(256);
		private JLabel ipAddressLabel;
		private NTextField ipAddressText1 = new NTextField(3);
		private NTextField ipAddressText2 = new NTextField(3);
		private NTextField ipAddressText3 = new NTextField(3);
		private NTextField ipAddressText4 = new NTextField(3);
		private JCheckBox ncpCheckBox = new JCheckBox();
		private JCheckBox afpCheckBox = new JCheckBox();
		private JCheckBox cifsCheckBox = new JCheckBox();
		/**
		 * Snapshot of the four address fields, taken on every key release; OK parses these and
		 * keyTyped restores a field from them.
		 */
		private String ipAddress1 = new String("");
		private String ipAddress2 = new String("");
		private String ipAddress3 = new String("");
		private String ipAddress4 = new String("");

		JButton okButton = new JButton();
		JButton cancelButton = new JButton();
		JButton helpButton = new JButton();
		
		/**
		 * Largest value of one address part, and the most digits one part field may hold.
		 */
		private static final int MAX_BYTE_VALUE = 255;		//used in ip address edit fields
		private static final int BYTE_FIELD_WIDTH = 3;
		
		/**
		 * Builds the window, then asks the server for a default virtual server if the pool has
		 * none. With rc 0, clustering is switched on, the fields are filled and the modal dialog
		 * shows and blocks. Any other rc switches clustering off, clears the server names and
		 * disposes the dialog unshown, so DefinePoolNameAndSize carries on with an unclustered
		 * pool.
		 */
		public GetPoolClusterInfoDialog()
		{
			super(new JFrame(), adminRes.getString("ClusterPoolCreateTitle"), true);
			
			setName("GetPoolClusterInfoDialog");
			
			setFont(new Font("Dialog", 1, 12));
			
			setLocation(300, 300);
			setSize(500, 454);
			setResizable(false);
			setModal(true);
			setLocationRelativeTo(wiz);
			setVisible(false);
			
			initWindow();
			
			Volume	volume = StorageMain.NewVolume;
			int rc = 0;
			if (volume.getClusterVirtualServer() == null)
			{
				rc = StorageMain.buildServerMessage.getPoolDefaultVirtualServer(volume);
			}
			
			if (rc == 0)
			{
				volume.setClusterEnable(true);
				virtualServerText.setText(volume.getClusterVirtualServer());
				cifsVirtualServerText.setText(volume.getClusterCIFSVirtualServer());
				// The CIFS box starts unchecked in initWindow, so its name field and label start
				// disabled.
				cifsVirtualServerText.setEnabled(cifsCheckBox.isSelected());
				cifsVirtualServerLabel.setEnabled(cifsCheckBox.isSelected());
				clusterEnableCheckBox.setVisible(true);
				clusterEnableCheckBox.setEnabled(true);
				setVisible(true);
			}
			else 
			{
				// can't do clusters
				if (rc == 20896)
				{
					// Cluster Services are not installed - show the option but don't allow the user to change it
					clusterEnableCheckBox.setVisible(true);
					clusterEnableCheckBox.setEnabled(false);
					BuildServerMessage.displayWarning(null, adminRes.getString("ClusterPoolNoSoftware"));
				}
				else
				{
					// For any other nonzero rc the cluster option is hidden entirely.
					clusterEnableCheckBox.setVisible(false);
					
				}
				volume.setClusterEnable(false);
				volume.setClusterVirtualServer(null);
				volume.setClusterCIFSVirtualServer(null);
				dispose();
			}
		}
		
		private void initWindow()
		{
			getContentPane().setLayout(null);
			NWrapLabel label = new NWrapLabel(MessageFormat.format(adminRes.getString("ClusterDefinedInfo"),newObjectName));
			getContentPane().add(label);
			label.setBounds(10, 10, 480, 80);
			
			clusterEnableCheckBox.setText(adminRes.getString("ClusterEnableOnCreate"));
			NConeFactory.novellJCheckBox(clusterEnableCheckBox, Loc.removeHotChar(adminRes.getString("ClusterEnableOnCreate")), "");
			clusterEnableCheckBox.setMnemonic((int) adminRes.getString("ClusterEnableMnemonic").charAt(0));
			getContentPane().add(clusterEnableCheckBox);
			clusterEnableCheckBox.setBounds(10, 100, 340, 20);
			// Starts selected, to match the setClusterEnable(true) done before the dialog shows.
			clusterEnableCheckBox.setSelected(true);
			clusterEnableCheckBox.addActionListener(this);
			
			clusterPanel = new NTitledPanel(adminRes.getString("ClusterPanel"));
			clusterPanel.setLayout(null);
			getContentPane().add(clusterPanel);
			clusterPanel.setLayout(null);
			clusterPanel.setBounds(10, 140, 480, 180);
			
			virtualServerLabel = new JLabel();
			virtualServerLabel.setText(adminRes.getString("ClusterVirtualServerName"));
			virtualServerLabel.setLabelFor(virtualServerText);
			clusterPanel.add(virtualServerLabel);
			virtualServerLabel.setBounds(10, 30, 120, 20);
			Loc.setText(virtualServerLabel, virtualServerText, adminRes.getString("ClusterVirtualServerName"));
			clusterPanel.add(virtualServerText);
			virtualServerText.setBounds(130, 30, 210, 24);
			
			cifsVirtualServerLabel = new JLabel();
			cifsVirtualServerLabel.setText(adminRes.getString("ClusterCIFSVirtualServerName"));
			cifsVirtualServerLabel.setLabelFor(cifsVirtualServerText);
			clusterPanel.add(cifsVirtualServerLabel);
			cifsVirtualServerLabel.setBounds(10, 60, 120, 20);
			Loc.setText(cifsVirtualServerLabel, cifsVirtualServerText, adminRes.getString("ClusterCIFSVirtualServerName"));
			clusterPanel.add(cifsVirtualServerText);
			cifsVirtualServerText.setBounds(130, 60, 210, 24);
			
			ipAddressLabel = new JLabel();
			ipAddressLabel.setText(adminRes.getString("ClusterIPAddress"));
			ipAddressLabel.setLabelFor(ipAddressText1);
			clusterPanel.add(ipAddressLabel);
			ipAddressLabel.setBounds(10, 90, 120, 20);
			Loc.setText(ipAddressLabel, ipAddressText1, adminRes.getString("ClusterIPAddress"));
			clusterPanel.add(ipAddressText1);
			ipAddressText1.setBounds(130, 90, 30, 24);
			ipAddressText1.addKeyListener(this);
			JLabel period = new JLabel(adminRes.getString("period"));
			clusterPanel.add(period);
			period.setBounds(163, 90, 5, 24);
			clusterPanel.add(ipAddressText2);
			ipAddressText2.setBounds(170, 90, 30, 24);
			ipAddressText2.addKeyListener(this);
			period = new JLabel(adminRes.getString("period"));
			clusterPanel.add(period);
			period.setBounds(203, 90, 5, 24);
			clusterPanel.add(ipAddressText3);
			ipAddressText3.setBounds(210, 90, 30, 24);
			ipAddressText3.addKeyListener(this);
			period = new JLabel(adminRes.getString("period"));
			clusterPanel.add(period);
			period.setBounds(243, 90, 5, 24);
			clusterPanel.add(ipAddressText4);
			ipAddressText4.setBounds(250, 90, 30, 24);
			ipAddressText4.addKeyListener(this);

			JLabel protocolLabel = new JLabel();
			protocolLabel.setText(adminRes.getString("ClusterAdvertisingProtocols"));
			clusterPanel.add(protocolLabel);
			protocolLabel.setBounds(10, 120, 200, 20);
			
			ncpCheckBox.setText(adminRes.getString("ClusterNCPProtocol"));
			NConeFactory.novellJCheckBox(ncpCheckBox, Loc.removeHotChar(adminRes.getString("ClusterNCPProtocol")), "");
			ncpCheckBox.setMnemonic((int) adminRes.getString("ClusterNCPProtocolMnemonic").charAt(0));
			clusterPanel.add(ncpCheckBox);
			ncpCheckBox.setBounds(10, 140, 100, 20);
			// NCP starts selected, to match setClusterNCP(true) in DefinePoolNameAndSize.
			ncpCheckBox.setSelected(true);
			
			cifsCheckBox.setText(adminRes.getString("ClusterCIFSProtocol"));
			NConeFactory.novellJCheckBox(cifsCheckBox, Loc.removeHotChar(adminRes.getString("ClusterCIFSProtocol")), "");
			cifsCheckBox.setMnemonic((int) adminRes.getString("ClusterCIFSProtocolMnemonic").charAt(0));
			clusterPanel.add(cifsCheckBox);
			cifsCheckBox.setBounds(120, 140, 100, 20);
			cifsCheckBox.setSelected(false);
			cifsCheckBox.addActionListener(this);
			
			afpCheckBox.setText(adminRes.getString("ClusterAFPProtocol"));
			NConeFactory.novellJCheckBox(afpCheckBox, Loc.removeHotChar(adminRes.getString("ClusterAFPProtocol")), "");
			afpCheckBox.setMnemonic((int) adminRes.getString("ClusterAFPProtocolMnemonic").charAt(0));
			clusterPanel.add(afpCheckBox);
			afpCheckBox.setBounds(230, 140, 100, 20);
			afpCheckBox.setSelected(false);
			
			okButton.setText(adminRes.getString("OKButton"));
			NConeFactory.novellJButton(okButton, Loc.removeHotChar(adminRes.getString("OKButton")), "");
			getContentPane().add(okButton);
			okButton.setBounds(230, 380, 80, 24);
			okButton.addActionListener(this);
			
			cancelButton.setText(adminRes.getString("CancelButton"));
			NConeFactory.novellJButton(cancelButton, Loc.removeHotChar(adminRes.getString("CancelButton")), "");
			cancelButton.addActionListener(this);
			getContentPane().add(cancelButton);
			cancelButton.setBounds(320, 380, 80, 24);
			
			helpButton.setText(adminRes.getString("HelpButton"));
			NConeFactory.novellJButton(helpButton, Loc.removeHotChar(adminRes.getString("HelpButton")), "");
			getContentPane().add(helpButton);
			helpButton.setBounds(410, 380, 80, 24);
			helpButton.addActionListener(this);
		}
				
		public void actionPerformed(ActionEvent event)
		{
			Object source = event.getSource();
			
			if( source == cifsCheckBox)
			{
				cifsVirtualServerText.setEnabled(cifsCheckBox.isSelected());
				cifsVirtualServerLabel.setEnabled(cifsCheckBox.isSelected());
			}
			else if( source == clusterEnableCheckBox)
			{
				clusterPanel.setVisible(clusterEnableCheckBox.isSelected());
				StorageMain.NewVolume.setClusterEnable(clusterEnableCheckBox.isSelected());
			}
			else if( source == cancelButton && cancelButton.isEnabled())
			{
				// "cancelActionPerformed"
				
				StorageMain.NewVolume.setClusterVirtualServer(null);
				setVisible(false);
				dispose();
			}
			else if( source == okButton && okButton.isEnabled())
			{
				// "okActionPerformed"
				
				Volume	volume = StorageMain.NewVolume;
			
				if (volume.getClusterEnable())
				{
					String name = virtualServerText.getText();
					name = name.toUpperCase();
					if ( name == null || name.length()==0)
					{
						BuildServerMessage.displayError(null, adminRes.getString("ClusterPoolMissingNameError"));
						return;
					}
					String cifsName = cifsVirtualServerText.getText();
					cifsName = cifsName.toUpperCase();
					if(cifsCheckBox.isSelected())
					{
						if ( cifsName.length()>16 || cifsName.equals(name))
						{
							BuildServerMessage.displayError(null, adminRes.getString("ClusterPoolCIFSNameError"));
							return;
						}
					}
					
					int byte1 = StorageMain.statStorage.stringToInt(ipAddress1);
					int byte2 = StorageMain.statStorage.stringToInt(ipAddress2);
					int byte3 = StorageMain.statStorage.stringToInt(ipAddress3);
					int byte4 = StorageMain.statStorage.stringToInt(ipAddress4);
					
					if( byte1 == -1 || ipAddress1.length() == 0 || byte1 > MAX_BYTE_VALUE ||
						byte2 == -1 || ipAddress2.length() == 0 || byte2 > MAX_BYTE_VALUE ||
						byte3 == -1 || ipAddress3.length() == 0 || byte3 > MAX_BYTE_VALUE ||
						byte4 == -1 || ipAddress4.length() == 0 || byte4 > MAX_BYTE_VALUE )
					{
						BuildServerMessage.displayError(null, adminRes.getString("ClusterPoolIPAddressError"));
						return;
					}
					
					volume.setClusterVirtualServer(name);
					if(cifsCheckBox.isSelected())
					{
						volume.setClusterCIFSVirtualServer(cifsName);
					}
					else
					{
						volume.setClusterCIFSVirtualServer(null);
					}
					// Stored address is the four snapshot texts joined with dots, as typed.
					volume.setClusterIPAddress(ipAddress1 + "." + ipAddress2 + "." + ipAddress3 + "." + ipAddress4);
					volume.setClusterCIFS(cifsCheckBox.isSelected());
					volume.setClusterAFP(afpCheckBox.isSelected());
					volume.setClusterNCP(ncpCheckBox.isSelected());
				}
				setVisible(false);
				dispose();
			}
			else if( source == helpButton)
			{
				showHelp();
			}
		}
		
		
		public void showHelp()
		{
			theShell.launchHelp("novellnss", "createpoolcluster", this);
		}
		
		
		/**
		 * Left and right arrows pass moveRight as false, so focus changes field only when the
		 * caret is at the matching edge.
		 */
		public void keyPressed(KeyEvent evt)
		{
			switch( evt.getKeyCode() )
			{
			
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_LEFT:
				keyMove((NTextField)evt.getSource(), evt.getKeyCode(), false);
				break;
			}
		}


		/**
		 * Left or backspace moves to the previous part field, and right moves to the next.
		 * moveRight true forces the move wherever the caret is. The first field has no previous
		 * field and the last has no next; each focus request leaves source unchanged, so at most
		 * one branch runs.
		 */
		public void keyMove(NTextField source, int keyCode, boolean moveRight)
		{
			int currentPosition = source.getCaretPosition();
			int length = source.getText().length();
			
			if (((currentPosition == 0) || (moveRight == true)) && ((keyCode == KeyEvent.VK_LEFT) || (keyCode == KeyEvent.VK_BACK_SPACE)))
			{
				if (source == ipAddressText4)
				{
					ipAddressText3.requestFocus();
				}
				if (source == ipAddressText3)
				{
					ipAddressText2.requestFocus();
				}
				if (source == ipAddressText2)
				{
					ipAddressText1.requestFocus();
				}
			}
			
			else if (((currentPosition == length) || (moveRight == true)) && (keyCode == KeyEvent.VK_RIGHT))
			{
				if (source == ipAddressText1)
				{
					ipAddressText2.requestFocus();
				}
				if (source == ipAddressText2)
				{
					ipAddressText3.requestFocus();
				}
				if (source == ipAddressText3)
				{
					ipAddressText4.requestFocus();
				}
			}
		}
		
		
		/**
		 * Refreshes the snapshots, then moves on after a period. A third digit also moves on,
		 * unless the value is over 255: then it beeps and drops the last digit, so typing 3,0,0
		 * leaves "30" in place.
		 */
		public void keyReleased(KeyEvent evt)
		{
			int value;
			NTextField source = (NTextField)evt.getSource();
			
			ipAddress1 = ipAddressText1.getText();
			ipAddress2 = ipAddressText2.getText();
			ipAddress3 = ipAddressText3.getText();
			ipAddress4 = ipAddressText4.getText();
			
			switch( evt.getKeyCode() )
			{
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_LEFT:
				// no action necessary
				break;
			case KeyEvent.VK_DECIMAL:
			case KeyEvent.VK_PERIOD:
				keyMove(source, KeyEvent.VK_RIGHT, true);
				break;
			default:
				value = source.getText().length();
				if (value == BYTE_FIELD_WIDTH)
				{
					String strValue = source.getText();
					// A three-character field holds only digits here, because keyTyped consumes
					// any other printable key.
					value = Integer.valueOf(strValue).intValue();
					if (value > MAX_BYTE_VALUE)
					{
						getToolkit().beep();
						source.requestFocus();
						source.setText(strValue.substring(0, strValue.length()-1));
						source.setCaretPosition(strValue.length()-1);
						break;
					}
					else
					{
						keyMove(source, KeyEvent.VK_RIGHT, true);
					}
				}
			}
		}
		
		
		/**
		 * A period is eaten here, because keyReleased handles the move to the next field.
		 * Printable keys are refused when the field already has three characters or the key is not
		 * a digit. Control keys such as backspace trigger a scan: a non-digit, or digits longer
		 * than three, restores the field from its snapshot with a beep.
		 */
		public void keyTyped(KeyEvent evt)
		{
			Object source = evt.getSource();
			
			// eat invalid char typed
			if (evt.getKeyChar() == '.')
			{
				evt.consume();
			}
			else if ( !evt.isActionKey() )
			{
				if( Character.isISOControl(evt.getKeyChar() ) )
				{
					String text = ((NTextField)source).getText();
					for(int i=0; i<text.length(); i++)
					{
						if(Character.isDigit(text.charAt(i)) )
						{
							if(text.length() > 3)
							{
								evt.consume();
								getToolkit().beep();
								if(source == ipAddressText1)
								{
									((NTextField)source).setText(ipAddress1);
								}
								if(source == ipAddressText2)
								{
									((NTextField)source).setText(ipAddress2);
								}
								if(source == ipAddressText3)
								{
									((NTextField)source).setText(ipAddress3);
								}
								if(source == ipAddressText4)
								{
									((NTextField)source).setText(ipAddress4);
								}
								return;
							}
							else
							{
								continue;
							}
						}
						else
						{
							evt.consume();
							getToolkit().beep();
							if(source == ipAddressText1)
							{
								((NTextField)source).setText(ipAddress1);
							}
							if(source == ipAddressText2)
							{
								((NTextField)source).setText(ipAddress2);
							}
							if(source == ipAddressText3)
							{
								((NTextField)source).setText(ipAddress3);
							}
							if(source == ipAddressText4)
							{
								((NTextField)source).setText(ipAddress4);
							}
							return;
						}
					}
				}
				else
				{
					if (((((NTextField)source).getText().length() + 1) > BYTE_FIELD_WIDTH) || !Character.isDigit(evt.getKeyChar() ) )
					{
						getToolkit().beep();
						evt.consume();
					}
				}
			}
		}
		
	}
}
