/*
 * Wizard page that shows the pending logical volume's type, host pool and quota size, and lets the
 * user pick its attributes and whether to activate and mount it on creation. Each time the page is
 * shown, onActivate reads the volume from StorageMain.NewLogicalVol. It then enables each
 * attribute box from the supported-feature bits of the pool's LSS feature and checks it from the
 * default-feature bits. finish validates the data-shred count, processes the device list and asks
 * the server to create the volume. It then sends one attribute update built from the boxes and,
 * when a DFS GUID comes back, records the volume in the VLDB.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Logical Volume create defaults sheet.
 *
 */
public class CreateLVolGetAttribs extends NWizardPage implements ActionListener
{
	/**
	 * Set only in onActivate; finish and the data-shred branch of actionPerformed dereference it,
	 * so the page must be activated before either runs.
	 */
	private LogicalVolume	newVolume		= null;
	private String	poolName;
	/**
	 * Volume name used as the target of the attribute update in updateLogicalVolumeAttributes.
	 */
	private String  newObjectName = "";
	private int		createType		= 105;
	private long    objSize;
	/**
	 * Both feature words stay 0 if no LSS feature is found, which disables every attribute box and
	 * leaves all unchecked except backup, whose check state is inverted.
	 */
	private long	volSupportedFeatures = 0;
	private long	volDefaultFeatures   = 0;
	/**
	 * Bits the attribute request may change, paired with modVolEnabledAttrs, which holds their
	 * values; bits are only ever OR'd into the mask, never cleared.
	 */
	private long	modVolEnabledAttrsMask    = 0;
	private long	modVolEnabledAttrs    = 0;
	private NWizard		wiz;
	private Shell         theShell;
	/**
	 * Starts at 1; testDataShredCount sets it to the validated count, or to 0 when shredding is
	 * off or unsupported, and that value is sent with the attribute update.
	 */
	private int          dataShreadCount = 1;
	private	boolean		finishSuccess        = false;

	private static final NSSAdminTools	adminRes	 = new NSSAdminTools();


	private JLabel objTypeLabel;
	private JLabel objSizeLabel;
	private JLabel poolValue;

	private JLabel    dataShredCountLabel = new JLabel();
	private JTextField dataShredCountTextField = new JTextField();

	private JCheckBox backupVolCheckBox = new JCheckBox();
	private JCheckBox compressionCheckBox = new JCheckBox();
	private JCheckBox dataShredCheckBox = new JCheckBox();
	private JCheckBox directoryQuotasCheckBox = new JCheckBox();
	private JCheckBox flushFilesCheckBox = new JCheckBox();
	private JCheckBox migrationCheckBox = new JCheckBox();
	private JCheckBox MFLCheckBox = new JCheckBox();
	private JCheckBox salvageCheckBox = new JCheckBox();
	private JCheckBox snapFilesCheckBox = new JCheckBox();
	private JCheckBox userSpaceRestrictionsCheckBox = new JCheckBox();
	private JCheckBox transactionModelCheckBox = new JCheckBox();
	private JCheckBox activateLVolCheckbox = new JCheckBox();
	private JCheckBox mountLVolCheckbox = new JCheckBox();

	/**
	 * objSize is zeroed before initDialog so the size label reads "0" until onActivate replaces
	 * it.
	 */
	public CreateLVolGetAttribs (NWizard wiz, Shell theShell)
	{
		super(wiz);
		setLayout(null);

		objSize = 0;
		this.wiz	= wiz;
		this.theShell = theShell;

		initDialog();
	}

	public void initDialog()
	{
		// All placement is absolute (null layouts), so any new control needs explicit bounds
		// inside this 340x350 panel.
		JPanel		cPanel				= new JPanel();
		NConeFactory.novellJPanel(cPanel, "", "");
		this.add(cPanel);
		cPanel.setLayout(null);
		cPanel.setBounds(2, 2, 340, 350);

		JLabel namel = new JLabel(adminRes.getString("objectType"));
		NConeFactory.novellJLabel(namel, Loc.removeHotChar(adminRes.getString("objectType")), ""); 
		cPanel.add(namel);
		namel.setBounds(0, 0, 140, 20);
		
		objTypeLabel = new JLabel();
		cPanel.add(objTypeLabel);
		objTypeLabel.setBounds(140, 0, 220, 20);
			
		namel = new JLabel(adminRes.getString("hostPool"));
		NConeFactory.novellJLabel(namel, Loc.removeHotChar(adminRes.getString("hostPool")), ""); 
		cPanel.add(namel);
		namel.setBounds(0, 20, 140, 20);
		
		// poolName is still null at construction, so this label stays blank until onActivate sets
		// its text.
		poolValue = new JLabel(poolName);
		cPanel.add(poolValue);
		poolValue.setBounds(140, 20, 220, 20);

		namel = new JLabel(adminRes.getString("VolQuotaSize"));
		NConeFactory.novellJLabel(namel, Loc.removeHotChar(adminRes.getString("VolQuotaSize")), ""); 
		cPanel.add(namel);
		namel.setBounds(0, 40, 140, 20);
		
		objSizeLabel = new JLabel(String.valueOf(objSize));
		NConeFactory.novellJLabel(objSizeLabel, Loc.removeHotChar(String.valueOf(objSize)), ""); 
		cPanel.add(objSizeLabel);
		objSizeLabel.setBounds(140, 40, 220, 20);
		
		NWrapLabel   attribLabel = new NWrapLabel(adminRes.getString("lVolAttribLabel"));
		cPanel.add(attribLabel);
		attribLabel.setBounds(0, 65, 340, 40);	


		backupVolCheckBox.setText(adminRes.getString("VolAttrBackup"));
		NConeFactory.novellJCheckBox(backupVolCheckBox, Loc.removeHotChar(adminRes.getString("VolAttrBackup")), ""); 
		Loc.setText(backupVolCheckBox, adminRes.getString("VolAttrBackup"));
		// Listeners are added to several boxes, but actionPerformed reacts only to activate,
		// backup and data shred; the other boxes are simply read when finish builds the request.
		backupVolCheckBox.addActionListener(this);
		cPanel.add(backupVolCheckBox);
		backupVolCheckBox.setBounds(0, 110, 165, 20);
		
		compressionCheckBox.setText(adminRes.getString("VolAttrCompress"));
		NConeFactory.novellJCheckBox(compressionCheckBox, Loc.removeHotChar(adminRes.getString("VolAttrCompress")), ""); 
		Loc.setText(compressionCheckBox, adminRes.getString("VolAttrCompress"));
		cPanel.add(compressionCheckBox);
		compressionCheckBox.setBounds(0, 130, 165, 20);
		
		dataShredCheckBox.setText(adminRes.getString("VolAttrDataShred"));
		NConeFactory.novellJCheckBox(dataShredCheckBox, Loc.removeHotChar(adminRes.getString("VolAttrDataShred")), ""); 
		Loc.setText(dataShredCheckBox, adminRes.getString("VolAttrDataShred"));
		dataShredCheckBox.addActionListener(this);
		cPanel.add(dataShredCheckBox);
		dataShredCheckBox.setBounds(0, 150, 165, 20);
		
	
		dataShredCountLabel.setText(adminRes.getString("VolAttrDataShredCount"));
		NConeFactory.novellJLabel(dataShredCountLabel, Loc.removeHotChar(adminRes.getString("VolAttrDataShredCount")), ""); 
		// Ties the count label to the text field so the label's mnemonic moves focus to the field.
		NConeFactory.makeRelation(dataShredCountLabel, dataShredCountTextField);
		Loc.setText(dataShredCountLabel, dataShredCountTextField, adminRes.getString("VolAttrDataShredCount"));
		cPanel.add(dataShredCountLabel);
		// Indented to x=20 so the count row sits under the data-shred box that governs it.
		dataShredCountLabel.setBounds(20, 170, 115, 20);

		cPanel.add(dataShredCountTextField);
		dataShredCountTextField.setBounds(135, 170, 25, 20);

		directoryQuotasCheckBox.setText(adminRes.getString("VolAttrDirQuotas"));
		NConeFactory.novellJCheckBox(directoryQuotasCheckBox, Loc.removeHotChar(adminRes.getString("VolAttrDirQuotas")), ""); 
		Loc.setText(directoryQuotasCheckBox, adminRes.getString("VolAttrDirQuotas"));
		directoryQuotasCheckBox.addActionListener(this);
		cPanel.add(directoryQuotasCheckBox);
		directoryQuotasCheckBox.setBounds(0, 190, 165, 20);

		flushFilesCheckBox.setText(adminRes.getString("VolAttrFlush"));
		NConeFactory.novellJCheckBox(flushFilesCheckBox, Loc.removeHotChar(adminRes.getString("VolAttrFlush")), ""); 
		Loc.setText(flushFilesCheckBox, adminRes.getString("VolAttrFlush"));
		flushFilesCheckBox.addActionListener(this);
		cPanel.add(flushFilesCheckBox);
		flushFilesCheckBox.setBounds(0, 210, 165, 20);
 
		migrationCheckBox.setText(adminRes.getString("VolAttrMigration"));
		NConeFactory.novellJCheckBox(migrationCheckBox, Loc.removeHotChar(adminRes.getString("VolAttrMigration")), ""); 
		Loc.setText(migrationCheckBox, adminRes.getString("VolAttrMigration"));
		migrationCheckBox.addActionListener(this);
		cPanel.add(migrationCheckBox);
		migrationCheckBox.setBounds(170, 110, 170, 20);

		MFLCheckBox.setText(adminRes.getString("VolAttrMFL"));
		NConeFactory.novellJCheckBox(MFLCheckBox, Loc.removeHotChar(adminRes.getString("VolAttrMFL")), ""); 
		Loc.setText(MFLCheckBox, adminRes.getString("VolAttrMFL"));
		MFLCheckBox.addActionListener(this);
		cPanel.add(MFLCheckBox);
		MFLCheckBox.setBounds(170, 130, 170, 20);

		salvageCheckBox.setText(adminRes.getString("VolAttrSalvage"));
		NConeFactory.novellJCheckBox(salvageCheckBox, Loc.removeHotChar(adminRes.getString("VolAttrSalvage")), ""); 
		Loc.setText(salvageCheckBox, adminRes.getString("VolAttrSalvage"));
		cPanel.add(salvageCheckBox);
		salvageCheckBox.setBounds(170, 150, 170, 20);

		snapFilesCheckBox.setText(adminRes.getString("VolAttrFileCOW"));
		NConeFactory.novellJCheckBox(snapFilesCheckBox, Loc.removeHotChar(adminRes.getString("VolAttrFileCOW")), ""); 
		Loc.setText(snapFilesCheckBox, adminRes.getString("VolAttrFileCOW"));
		cPanel.add(snapFilesCheckBox);
		snapFilesCheckBox.setBounds(170, 170, 170, 20);

		userSpaceRestrictionsCheckBox.setText(adminRes.getString("VolAttrUserSpace"));
		NConeFactory.novellJCheckBox(userSpaceRestrictionsCheckBox, Loc.removeHotChar(adminRes.getString("VolAttrUserSpace")), ""); 
		Loc.setText(userSpaceRestrictionsCheckBox, adminRes.getString("VolAttrUserSpace"));
		cPanel.add(userSpaceRestrictionsCheckBox);
		userSpaceRestrictionsCheckBox.setBounds(170, 190, 170, 20);

		transactionModelCheckBox.setText(adminRes.getString("VolAttrTransactional"));
		NConeFactory.novellJCheckBox(transactionModelCheckBox, Loc.removeHotChar(adminRes.getString("VolAttrTransactional")), ""); 
		Loc.setText(transactionModelCheckBox, adminRes.getString("VolAttrTransactional"));
		cPanel.add(transactionModelCheckBox);
		transactionModelCheckBox.setBounds(170, 210, 170, 20);

		// Groups the on-creation choices whose states finish passes straight to
		// createLogicalVolume.
		NTitledPanel	onCreationPanel		= new NTitledPanel(adminRes.getString("OnCreationTitle"));
		cPanel.add(onCreationPanel);

		onCreationPanel.setLayout(null);
		onCreationPanel.setBounds(0, 235, 330, 65);

		activateLVolCheckbox.setText(adminRes.getString("NSSActivate"));
		NConeFactory.novellJCheckBox(activateLVolCheckbox, Loc.removeHotChar(adminRes.getString("NSSActivate")), ""); 
		// Needs a non-empty mnemonic resource, since charAt(0) throws on an empty string.
		activateLVolCheckbox.setMnemonic((int)adminRes.getString("NSSActivateMnemonic").charAt(0));
		onCreationPanel.add(activateLVolCheckbox);
	 activateLVolCheckbox.setBounds(10, 15, 100, 20);
	 activateLVolCheckbox.addActionListener(this);
	 // Starts selected, so mount starts enabled; unchecking it disables mount through
	 // actionPerformed.
	 activateLVolCheckbox.setSelected(true);
		
		mountLVolCheckbox.setText(adminRes.getString("NSSMount"));
		NConeFactory.novellJCheckBox(mountLVolCheckbox, Loc.removeHotChar(adminRes.getString("NSSMount")), ""); 
		mountLVolCheckbox.setMnemonic((int)adminRes.getString("NSSMountMnemonic").charAt(0));
		onCreationPanel.add(mountLVolCheckbox);
		mountLVolCheckbox.setBounds(10, 35, 100, 20);
		mountLVolCheckbox.setSelected(true);

	}

	public void help()
	{
		theShell.launchHelp("novellnss", "createlvatt", wiz); 		
	}

	/**
	 * The shred count is checked first so bad input returns false before any server call. The
	 * volume is created only when processDeviceList returns 0 and the create call returns 0. After
	 * that the attribute update runs, but its boolean result is ignored. Tree refresh and storage
	 * reinitialisation happen on every path past validation, including failures.
	 */
	public boolean finish()
	{
		finishSuccess = false;
		
		if (!testDataShredCount())
			return false;

		if (CreateGetLVolDevice.processDeviceList() == 0)
		{
			int result = StorageMain.buildServerMessage.createLogicalVolume(activateLVolCheckbox.isSelected(),
																																			mountLVolCheckbox.isSelected());
			if(result ==0)
			{
				updateLogicalVolumeAttributes();
				
				// A fresh LogicalVolume is built from the name and loaded from the server so the
				// GUID lookup uses the created volume's name.
				LogicalVolume newLogicalVol = new LogicalVolume(newVolume.getVolumeName());
				newLogicalVol.getLogicalVolProperties();
				
				String volName = newLogicalVol.getVolumeName();		
				String volGUID = StorageMain.buildServerMessage.GetVolumeDFSGuid(volName);
				
				// Only a non-null GUID is added to the VLDB; otherwise the create still counts as
				// successful.
				if (volGUID != null)
				{				
					StorageMain.addVolumeToVLDB(volGUID, volName);
				}

				finishSuccess = true;
			}
			else if (result == 20812){
				// Error 20812 is reported against the pool name; every other nonzero code is
				// reported against the new volume's name.
				BuildServerMessage.displayServerError(result,poolName);
			}
			else
				BuildServerMessage.displayServerError(result,
																							StorageMain.NewLogicalVol.getVolumeName());
		}
		theShell.refreshEntireTree();
		StorageMain.statStorage.initialize();

		return finishSuccess;
	}

	/**
	 * Puts all eleven attribute bits into the mask, so every attribute is sent on each call, then
	 * sets each value bit from its box. Backup is inverted: checked clears 0x400000. Example: with
	 * only compression and salvage checked, values are 8|1|0x400000 = 0x400009 and the mask is
	 * 0x1BD4000B. Returns false when the server call returns nonzero.
	 */
	public boolean	updateLogicalVolumeAttributes()
	{
		// backup (auxiliary count)
		modVolEnabledAttrsMask |= 0x400000L;
		
		// compression
		modVolEnabledAttrsMask |= 8L;
		
		// data shredding
		modVolEnabledAttrsMask |= 0x2000000L;
		
		// directory quotas
		modVolEnabledAttrsMask |= 0x1000000L;
			
		// flush files
		modVolEnabledAttrsMask |= 0x8000000L;
		
		// migration
		modVolEnabledAttrsMask |= 0x10000000L;
										
		// modified file list
		modVolEnabledAttrsMask |= 0x800000L;
										
		// salvage
		modVolEnabledAttrsMask |= 1L;
										
		// snapshot files
		modVolEnabledAttrsMask |= 0x40000L;
		
		// user space restrictions
		modVolEnabledAttrsMask |= 2L;

		// transaction model
		modVolEnabledAttrsMask |= 0x100000L;

		// Inverted unlike the rest: a checked backup box clears the auxiliary-count bit and an
		// unchecked one sets it.
		if (backupVolCheckBox.isSelected())
			modVolEnabledAttrs &= ~0x400000L;
		else
			modVolEnabledAttrs |= 0x400000L;
		
		if (compressionCheckBox.isSelected())
			modVolEnabledAttrs |= 8L;
		else
			modVolEnabledAttrs &= ~8L;

		if (dataShredCheckBox.isSelected())
			modVolEnabledAttrs |= 0x2000000L;
		else
			modVolEnabledAttrs &= ~0x2000000L;

		if (directoryQuotasCheckBox.isSelected())
			modVolEnabledAttrs |= 0x1000000L;
		else
			modVolEnabledAttrs &= ~0x1000000L;
					

		if (flushFilesCheckBox.isSelected())
			modVolEnabledAttrs |= 0x8000000L;
		else
			modVolEnabledAttrs &= ~0x8000000L;

		if (migrationCheckBox.isSelected())
			modVolEnabledAttrs |= 0x10000000L;
		else
			modVolEnabledAttrs &= ~0x10000000L;
											
		if (MFLCheckBox.isSelected())
			modVolEnabledAttrs |= 0x800000L;
		else
			modVolEnabledAttrs &= ~0x800000L;
											
		if (salvageCheckBox.isSelected())
			modVolEnabledAttrs |= 1L;
		else
			modVolEnabledAttrs &= ~1L;
											
		if (snapFilesCheckBox.isSelected())
			modVolEnabledAttrs |= 0x40000L;
		else
			modVolEnabledAttrs &= ~0x40000L;
		
		if (userSpaceRestrictionsCheckBox.isSelected())
			modVolEnabledAttrs |= 2L;
		else
			modVolEnabledAttrs &= ~2L;

		if (transactionModelCheckBox.isSelected())
			modVolEnabledAttrs |= 0x100000L;
		else
			modVolEnabledAttrs &= ~0x100000L;

		// Uses the count left by testDataShredCount, so finish must validate before calling this.
		if( StorageMain.buildServerMessage.modVolumeEnabledAttributes(newObjectName,modVolEnabledAttrs,modVolEnabledAttrsMask,dataShreadCount, true, StorageMain.NewLogicalVol.getVolumeSpace()) != 0)
			return false;

		return true;

	}

	/**
	 * Looks up the LSS feature by the pool LSS type of StorageMain.NewVolume and enables each box
	 * only when its bit is in the supported word; if no feature is found the previous words are
	 * kept.
	 */
	private void updateVolumeEnabledAttrs()
	{
		LSSFeature           tmpFeature;
		Volume vol = StorageMain.NewVolume;

		tmpFeature = StorageMain.statStorage.findLSSFeature(PoolProperties.getLSSType(vol.getPoolLSSType()));
		if (tmpFeature != null)
		{
			volSupportedFeatures = tmpFeature.getVolSupportedFeatures();
			volDefaultFeatures   = tmpFeature.getVolDefaultFeatures();
		}
		
		// Each box is tested against the same bit that updateLogicalVolumeAttributes writes for
		// it, so the three bit lists must stay aligned.
		backupVolCheckBox.setEnabled( (volSupportedFeatures & 0x400000L) != 0);

		compressionCheckBox.setEnabled( (volSupportedFeatures & 8L) != 0);

		dataShredCheckBox.setEnabled( (volSupportedFeatures & 0x2000000L) != 0);

		directoryQuotasCheckBox.setEnabled((volSupportedFeatures & 0x1000000L) != 0);
		
		flushFilesCheckBox.setEnabled((volSupportedFeatures & 0x8000000L) != 0);

		migrationCheckBox.setEnabled((volSupportedFeatures & 0x10000000L) != 0);

		MFLCheckBox.setEnabled((volSupportedFeatures & 0x800000L) != 0);

		salvageCheckBox.setEnabled((volSupportedFeatures & 1L) != 0);

		snapFilesCheckBox.setEnabled((volSupportedFeatures & 0x40000L) != 0);

		userSpaceRestrictionsCheckBox.setEnabled(
			(volSupportedFeatures & 2L) != 0);
		
		transactionModelCheckBox.setEnabled((volSupportedFeatures & 0x100000L) != 0);

	}
	
	/**
	 * Checks each box from the default-feature word read by updateVolumeEnabledAttrs, so that
	 * method has to run first.
	 */
	private void updateVolumeAttrStates()
	{
		// the backup box is checked when the auxiliary count bit is clear
		backupVolCheckBox.setSelected( (volDefaultFeatures & 0x400000L) == 0);

		compressionCheckBox.setSelected( (volDefaultFeatures & 8L) != 0);
		
		dataShredCheckBox.setSelected((volDefaultFeatures & 0x2000000L) != 0);
		
		directoryQuotasCheckBox.setSelected((volDefaultFeatures & 0x1000000L) != 0);
		
		flushFilesCheckBox.setSelected((volDefaultFeatures & 0x8000000L) != 0);
			
		migrationCheckBox.setSelected((volDefaultFeatures & 0x10000000L) != 0);

		MFLCheckBox.setSelected((volDefaultFeatures & 0x800000L) != 0);

		salvageCheckBox.setSelected((volDefaultFeatures & 1L) != 0);

		snapFilesCheckBox.setSelected((volDefaultFeatures & 0x40000L) != 0);

		userSpaceRestrictionsCheckBox.setSelected((volDefaultFeatures & 2L) != 0);

		transactionModelCheckBox.setSelected((volDefaultFeatures & 0x100000L) != 0);

		// Runs after the data-shred box is set so the count field's enabled state matches it.
		updateDataShredFields();
	}

	/**
	 * Enables the count label and field only while shredding is checked and shows the current
	 * count, displaying 0 as 1; after testDataShredCount stores 0 for shredding off, the field
	 * reads "1".
	 */
	private void updateDataShredFields()
	{
		boolean	dataShredEnabled = dataShredCheckBox.isSelected();

		int numberOfShreads = (dataShreadCount == 0) ? 1 : dataShreadCount;

		dataShredCountLabel.setEnabled(dataShredEnabled);
		dataShredCountTextField.setEnabled(dataShredEnabled);
		dataShredCountTextField.setText(String.valueOf(numberOfShreads));
	}

	/**
	 * Only parses the field when the data-shred box is both enabled and selected. A count rejected
	 * by LogicalVolume.testDataShredCount returns false without changing the stored count.
	 * Non-numeric text such as "abc" is reported through DataShredError and also returns false.
	 * When shredding is off or unsupported the count becomes 0 and validation passes.
	 */
	private boolean testDataShredCount()
	{
		if (dataShredCheckBox.isEnabled() && dataShredCheckBox.isSelected())
		{
			try
			{
				int testCount = Integer.parseInt(dataShredCountTextField.getText());
				if (!LogicalVolume.testDataShredCount(testCount))
					return false;

				dataShreadCount = testCount;
			}
			catch (NumberFormatException nfe)
			{
				LogicalVolume.DataShredError(dataShredCountTextField.getText());
				return false;
			}
		}
		else
		{
			dataShreadCount = 0;
		}

		return true;
	}

	/**
	 * Reports the result of the most recent finish; false before finish has run or after it
	 * failed.
	 */
	public boolean wasFinishSuccessful()
	{
		return finishSuccess;
	}


	/**
	 * Loads the new logical volume's values into the page when it is shown.
	 */
	public int onActivate(int direction)
	{   // Invoke parent class functionality first.
		int code = super.onActivate(direction);
		String	sizeString;
				
		
			// Reloads every value from StorageMain.NewLogicalVol on each activation, so going back
			// and changing the volume is reflected here.
			newVolume        = StorageMain.NewLogicalVol;
			newObjectName = newVolume.getVolumeName();
			createType = newVolume .getVolumeType();
			objSize = CreateGetLVolDevice.getObjectSize();
			poolName   = newVolume.getLogicalVolumePoolName();
			wiz.setTitle(adminRes.getString("lVolCreateTitle2")+newObjectName+adminRes.getString("createAttribsTitle"));

			// An unlimited quota shows the "noQuotaSize" text instead of the numeric size.
			if(newVolume.getVolumeUnlimitedQuota())
				sizeString = adminRes.getString("noQuotaSize");
			else
				sizeString = new String(String.valueOf(objSize));
		

		objTypeLabel.setText(Partition.getTypeString(createType));
		NConeFactory.novellJLabel(objTypeLabel, Loc.removeHotChar(Partition.getTypeString(createType)), "");

		poolValue.setText(poolName);
		objSizeLabel.setText(sizeString);

		// Enabling must precede state setting, because updateVolumeAttrStates reads
		// volDefaultFeatures loaded by updateVolumeEnabledAttrs.
		updateVolumeEnabledAttrs();
		updateVolumeAttrStates();
		return code;
	}

	/**
	 * Respond to some action of the user
	 * @param e - the action
	 */
	public void actionPerformed(ActionEvent e)
	{	
	Object	source	= e.getSource();

	if (source == activateLVolCheckbox)
	{
		// Mount is only offered while activate is checked.
		mountLVolCheckbox.setEnabled(activateLVolCheckbox.isSelected());
	}
		else if (source == backupVolCheckBox)
		{
			// Records the inverted backup bit immediately; finish later rebuilds all value bits
			// from the boxes anyway.
			modVolEnabledAttrsMask |= 0x400000L;

			if (!backupVolCheckBox.isSelected())
				modVolEnabledAttrs |= 0x400000L;
			else
				modVolEnabledAttrs &= ~0x400000L;
		}
		else if (source == dataShredCheckBox)
		{
			modVolEnabledAttrsMask |= 0x2000000L ;

			if (dataShredCheckBox.isSelected())
			{
				modVolEnabledAttrs |= 0x2000000L;
				// Checking shredding loads the volume's own count into the field; unchecking
				// resets it to 1, and the field is refreshed either way.
				dataShreadCount = newVolume.getDataShredCount();
			}
			else
			{
				modVolEnabledAttrs &= ~0x2000000L;
				dataShreadCount = 1;
			}

			updateDataShredFields();
		}
	
	}

}
