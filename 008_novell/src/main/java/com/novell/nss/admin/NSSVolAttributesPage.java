/*
 * Shows one storage volume's attribute flags, and its pool's, as check boxes on a property-book
 * page and sends changed flags to the server on save. initAbstractSnapin finds the selected
 * directory object's LogicalVolume through the shared StorageMain state. It returns false when the
 * server check reports no NSS or no volume matches. setActive loads the pool's LSS feature masks
 * and the volume's enabled bits and copies them onto the boxes. actionPerformed and focusLost
 * record each allowed change as a bit in a mask plus a value word, and saveData sends those pairs,
 * clears the masks and rereads server state.
 */
package com.novell.nss.admin;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.AbstractPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.widgets.NWrapLabel;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class NSSVolAttributesPage
	extends AbstractPageSnapin
	implements ActionListener, FocusListener
{
   /**
    * Text of the shred-count field when it gained focus; focusLost compares against it to tell
    * whether the user edited the value.
    */
   private String dataShredCountFocus = new String("");
   /**
    * Count restored by focusLost when an edited shred count fails validation.
    */
   private int prevDataShredCount = 0;
   /**
    * Set while focusLost runs, so a nested focus-lost event delivered during it returns at once.
    */
   private boolean inFocusLost = false;
	private final static NSSAdminTools adminRes = new NSSAdminTools();
	private Shell theShell = null;
	private Window parentWindow = null;
	private PageSnapinContext theContext = null;
	private ObjectEntry curObject = null;
	/**
	 * Feature words: supported bits decide which boxes are enabled, enabled bits decide which are
	 * checked, and changeable bits decide which toggles are accepted; e.g. salvage uses 0x1 and
	 * compression 0x8.
	 */
	private long volSupportedFeatures = 0;
	private long volEnabledFeatures = 0;
	private long volChangeableFeatures = 0;
	/**
	 * Pending volume change: the mask marks the bits the user touched and modVolEnabledAttrs holds
	 * their wanted values. Unchecking compression adds 0x8 to the mask and clears 0x8 in the
	 * value.
	 */
	private long modVolEnabledAttrsMask = 0;
	private long modVolEnabledAttrs = 0;
	private long poolSupportedFeatures = 0;
	private long poolEnabledFeatures = 0;
	private long poolChangeableFeatures = 0;
	/**
	 * Pending pool change, kept the same way as the volume pair above.
	 */
	private long modPoolEnabledAttrsMask = 0;
	private long modPoolEnabledAttrs = 0;
	private LogicalVolume theLogicalVol = null;
	private PoolProperties thePool = null;
	private String poolName = null;
	private String volName = null;
	/**
	 * Shred count sent with volume changes; testDataShredCount sets it to 0 when shredding is off
	 * or unavailable.
	 */
	private int dataShreadCount = 1;
	JLabel dataShredCountLabel = new JLabel();
	private JTextField dataShredCountTextField = new JTextField();

	private JCheckBox backupVolCheckBox = new JCheckBox();
	private JCheckBox compressionCheckBox = new JCheckBox();
	private JCheckBox dataShredCheckBox = new JCheckBox();
	private JCheckBox directoryQuotasCheckBox = new JCheckBox();
	private JCheckBox flushFilesCheckBox = new JCheckBox();
	private JCheckBox migrationCheckBox = new JCheckBox();
	private JCheckBox MFLCheckBox = new JCheckBox();
	private JCheckBox readOnlyCheckBox = new JCheckBox();
	private JCheckBox salvageCheckBox = new JCheckBox();
	private JCheckBox snapFilesCheckBox = new JCheckBox();
	private JCheckBox userSpaceRestrictionsCheckBox = new JCheckBox();
	private JCheckBox transactionModelCheckBox = new JCheckBox();

	private JCheckBox poolShareCheckBox = new JCheckBox();

	public NSSVolAttributesPage()
	{
		super();
	}

	public String getSnapinName()
	{
		return NSSAdminTools.getString("VolAttrPageName");
	}

	public String getSnapinDescription()
	{
		return NSSAdminTools.getString("VolAttrPageDescription");
	}

	/**
	 * Caches the shell and NDS namespace in StorageMain only when they are still unset, while the
	 * property book is overwritten on every call. Shared storage is built only if no earlier page
	 * built it.
	 */
	public boolean initAbstractSnapin(InitSnapinInfo info)
	{
		theContext = (PageSnapinContext) info.getSnapinContext();
		curObject = (ObjectEntry) theContext.getObjectCollection().getFirstElement();
		//Save the props info buffer to an external variable so we can read them later.
		StorageMain.volPropertyBook = theContext.getPropertyBook();

		parentWindow = theContext.getParentWindow();
		theShell = info.getShell();
		if (StorageMain.shell == null)
		{
			StorageMain.shell = theShell;
		}
		if (StorageMain.ndsNS == null)
		{
			StorageMain.ndsNS = (NDSNamespace) theShell.getNamespaceSnapin(NDSNamespace.name);
		}
		StorageMain.CheckIfServerRunningNSS(curObject);
		if(!StorageMain.isNSSAvailable)
		{
			return false;
		}
		if (StorageMain.statStorage == null)
		{
			StorageMain.initStorage(curObject);
		}
		volName = StorageMain.getHostResourceFromNDS(curObject);
		theLogicalVol = StorageMain.statStorage.findLogicalVolume(volName);

		if (theLogicalVol == null)
			return false;
		return true;
	}

	public void shutdownAbstractSnapin()
	{
	}

	public String getTabName()
	{
		return NSSAdminTools.getString("AttributesTabName");
	}

	public String getTabID()
	{
		return NSSAdminTools.getString("AttributesTabName");
	}

	public String getMenuName()
	{
		return NSSAdminTools.getString("AttributesMenuName");
	}

	public Dimension getPreferredSize()
	{
		Dimension dim = new Dimension(100, 300);

		return (dim);
	}

	public boolean canSave()
	{
		return true;
	}

	/**
	 * An invalid shred count aborts the save before anything is sent. Each group is sent only when
	 * its mask has bits; the mask is then cleared and properties reread, so the boxes show server
	 * state rather than the user's edits.
	 */
	public boolean saveData()
	{
		boolean retVal = true;
		int volStatus = 0;
		int poolStatus = 0;

		if(!testDataShredCount())
		{
			return false;
		}
		if (modVolEnabledAttrsMask != 0)
		{
			volStatus = StorageMain.buildServerMessage.modVolumeEnabledAttributes(
				volName,
				modVolEnabledAttrs,
				modVolEnabledAttrsMask,
				dataShreadCount,
				false,
				null);
			modVolEnabledAttrsMask = 0;
			theLogicalVol.clearLogicalVolProperties();
			getVolumeProperties();
			updateVolumeAttrStates();
		}

		if (modPoolEnabledAttrsMask != 0)
		{
			poolStatus = StorageMain.buildServerMessage.modPoolEnabledAttributes(
				poolName,
				modPoolEnabledAttrs,
				modPoolEnabledAttrsMask);
			modPoolEnabledAttrsMask = 0;
			// Dropping the cached pool makes getPoolProperties fetch it again from the server.
			thePool = null;
			getPoolProperties();
			updatePoolAttrStates();
		}
		// 21150 and 21151 are server statuses that carry a message to show
		if (volStatus == 21150 || volStatus == 21151 ||
			poolStatus == 21150 || poolStatus == 21151)
		{
			BuildServerMessage.displayServerWarning(volStatus);
			updateVolumeAttrStates();
			updatePoolAttrStates();
		}
		else if (volStatus != 0 && poolStatus != 0)
		{
			retVal = false;
		}
		return retVal;
	}

	/**
	 * On activation it shows the message label and fetches the pool by the volume's pool name. It
	 * reads that pool type's feature masks, then sets enabled states (supported bits) before
	 * selected states (enabled bits). If the volume or pool lookup fails, the boxes keep their
	 * earlier state.
	 */
	public void setActive(boolean active)
	{
		if (active)
		{
			if (theLogicalVol == null)
			{
				thePool = null;
				return;
			}
			initPage();
			poolName = theLogicalVol.getPoolName();
			thePool = StorageMain.buildServerMessage.getPoolProperties(poolName);
			if (thePool == null)
			{
				return;
			}
			String pType = thePool.getLSSType();
			// The pool's LSS type string is mapped to the key used in the storage's feature table;
			// with no match the masks keep their earlier values, which are 0 before any match.
			LSSFeature theFeature =
				StorageMain.statStorage.findLSSFeature(PoolProperties.getLSSType(pType));
			if (theFeature != null)
			{
				volSupportedFeatures = theFeature.getVolSupportedFeatures();
				volChangeableFeatures = theFeature.getVolChangeableFeatures();
				poolSupportedFeatures = theFeature.getPoolSupportedFeatures();
				poolChangeableFeatures = theFeature.getVolChangeableFeatures();
			}
			getVolumeProperties();
			updateVolumeEnabledAttrs();
			updateVolumeAttrStates();
			updatePoolEnabledAttrs();
			updatePoolAttrStates();
		}
	}

	public boolean killActive()
	{
		return true;
	}

	/**
	 * Hides the panel while switching to absolute layout and placing a wrapping label in a fixed
	 * 400x100 box at (100,100), then shows it again.
	 */
	private boolean initPage()
	{
		setVisible(false);
		setLayout(null);

		NWrapLabel ptl = new NWrapLabel(NSSAdminTools.getString("useOtherMgmtMultiMessage"));
		this.add(ptl);
		ptl.setLayout(null);
		ptl.setBounds(100, 100, 400, 100);
		setVisible(true);
		return true;
	}

	/**
	 * A box is enabled only when its bit is in the supported mask; the bits match those used in
	 * updateVolumeAttrStates and actionPerformed.
	 */
	private void updateVolumeEnabledAttrs()
	{
		backupVolCheckBox.setEnabled((volSupportedFeatures & 0x400000L) != 0);
		compressionCheckBox.setEnabled((volSupportedFeatures & 0x8L) != 0);
		dataShredCheckBox.setEnabled((volSupportedFeatures & 0x2000000L) != 0);
		directoryQuotasCheckBox.setEnabled((volSupportedFeatures & 0x1000000L) != 0);
		flushFilesCheckBox.setEnabled((volSupportedFeatures & 0x8000000L) != 0);
		MFLCheckBox.setEnabled((volSupportedFeatures & 0x800000L) != 0);
		migrationCheckBox.setEnabled((volSupportedFeatures & 0x10000000L) != 0);
		readOnlyCheckBox.setEnabled((volSupportedFeatures & 0x4L) != 0);
		salvageCheckBox.setEnabled((volSupportedFeatures & 0x1L) != 0);
		snapFilesCheckBox.setEnabled((volSupportedFeatures & 0x40000L) != 0);
		userSpaceRestrictionsCheckBox.setEnabled((volSupportedFeatures & 0x2L) != 0);
		transactionModelCheckBox.setEnabled((volSupportedFeatures & 0x100000L) != 0);
	}
	/**
	 * The count field and label are enabled only while the shred box is checked. A stored count of
	 * 0 is displayed as 1: count 0 shows "1", count 5 shows "5".
	 */
	private void updateDataShredFields()
	{
		boolean dataShredSelected = dataShredCheckBox.isSelected();
		int showCount = dataShreadCount;
		if (dataShreadCount == 0)
		{
			showCount = 1;
		}
		dataShredCountLabel.setEnabled(dataShredSelected);
		dataShredCountTextField.setEnabled(dataShredSelected);
		dataShredCountTextField.setText(String.valueOf(showCount));
	}
	private void updatePoolEnabledAttrs()
	{
		poolShareCheckBox.setEnabled((poolSupportedFeatures & 0x2L) != 0);
	}

	/**
	 * Sets each box from the enabled mask; the backup box is inverted, so with bit 0x400000 set it
	 * is unchecked. It ends by refreshing the shred field so that field's enablement follows the
	 * shred box.
	 */
	private void updateVolumeAttrStates()
	{
		// Reverse of the regular attribute - CHECK IF NOT SELECTED!!!
		backupVolCheckBox.setSelected((volEnabledFeatures & 0x400000L) == 0);

		compressionCheckBox.setSelected((volEnabledFeatures & 0x8L) != 0);
		dataShredCheckBox.setSelected((volEnabledFeatures & 0x2000000L) != 0);
		directoryQuotasCheckBox.setSelected((volEnabledFeatures & 0x1000000L) != 0);
		flushFilesCheckBox.setSelected((volEnabledFeatures & 0x8000000L) != 0);
		MFLCheckBox.setSelected((volEnabledFeatures & 0x800000L) != 0);
		migrationCheckBox.setSelected((volEnabledFeatures & 0x10000000L) != 0);
		readOnlyCheckBox.setSelected((volEnabledFeatures & 0x4L) != 0);
		salvageCheckBox.setSelected((volEnabledFeatures & 0x1L) != 0);
		snapFilesCheckBox.setSelected((volEnabledFeatures & 0x40000L) != 0);
		userSpaceRestrictionsCheckBox.setSelected((volEnabledFeatures & 0x2L) != 0);
		transactionModelCheckBox.setSelected((volEnabledFeatures & 0x100000L) != 0);
		updateDataShredFields();
	}

	private void updatePoolAttrStates()
	{
		poolShareCheckBox.setSelected((poolEnabledFeatures & 0x2L) != 0);
	}

	/**
	 * If the bit is changeable, the toggle is recorded: the bit joins the mask and is set or
	 * cleared in the value to match the box. Otherwise the box is reset to the enabled state and a
	 * warning is shown. Example: with changeable 0x9, unchecking compression (0x8) adds 0x8 to the
	 * mask and clears 0x8 in the value.
	 */
	private void processVolCheckBox(long attr, JCheckBox checkBox)
	{
		if ((volChangeableFeatures & attr) != 0)
		{
			modVolEnabledAttrsMask |= attr;
			if (checkBox.isSelected())
			{
				modVolEnabledAttrs |= attr;
			}
			else
			{
				modVolEnabledAttrs &= ~attr;
			}
		}
		else
		{	// Not changeable
			checkBox.setSelected((volEnabledFeatures & (attr)) != 0);
			attrWarning();
		}
	}
	
	/**
	 * Like processVolCheckBox with the box meaning inverted: a checked box clears the bit,
	 * matching the inverted display in updateVolumeAttrStates.
	 */
	private void processVolReverseCheckBox(long attr, JCheckBox checkBox)
	{
		if ((volChangeableFeatures & attr) != 0)
		{
			modVolEnabledAttrsMask |= attr;
			if (!checkBox.isSelected())
			{
				modVolEnabledAttrs |= attr;
			}
			else
			{
				modVolEnabledAttrs &= ~attr;
			}
		}
		else
		{	// Not changeable
			checkBox.setSelected((volEnabledFeatures & (attr)) == 0);
			attrWarning();
		}
	}
	
	
	/**
	 * Pool counterpart of processVolCheckBox, working on the pool masks and pool changeable bits.
	 */
	private void processPoolCheckBox(long attr, JCheckBox checkBox)
	{
		if ((poolChangeableFeatures & attr) != 0)
		{
			modPoolEnabledAttrsMask |= attr;
			if (checkBox.isSelected())
			{
				modPoolEnabledAttrs |= attr;
			}
			else
			{
				modPoolEnabledAttrs &= ~attr;
			}
		}
		else
		{	// Not changeable
			checkBox.setSelected((poolEnabledFeatures & (attr)) != 0);
			attrWarning();
		}
	}
	
	/**
	 * Sends each box to its bit handler; the shred box also refreshes the count field. The page is
	 * marked modified only when a mask is nonzero, so a refused toggle on an untouched page does
	 * not mark it.
	 */
	public void actionPerformed(ActionEvent event)
	{
		Object sourceObj = event.getSource();
		if (sourceObj == compressionCheckBox)
		{
			processVolCheckBox(0x8L, compressionCheckBox);
		}
		else if (sourceObj == dataShredCheckBox)
		{
			processVolCheckBox(0x2000000L, dataShredCheckBox);
			updateDataShredFields();
		}
		else if (sourceObj == directoryQuotasCheckBox)
		{
			processVolCheckBox(0x1000000L, directoryQuotasCheckBox);
		}
		else if (sourceObj == backupVolCheckBox)
		{
			processVolReverseCheckBox(0x400000L, backupVolCheckBox);
		}
		else if (sourceObj == flushFilesCheckBox)
		{
			processVolCheckBox(0x8000000L, flushFilesCheckBox);
		}
		else if (sourceObj == MFLCheckBox)
		{
			processVolCheckBox(0x800000L, MFLCheckBox);
		}
		else if (sourceObj == migrationCheckBox)
		{
			processVolCheckBox(0x10000000L, migrationCheckBox);
		}
		else if (sourceObj == readOnlyCheckBox)
		{
			processVolCheckBox(0x4L, readOnlyCheckBox);
		}
		else if (sourceObj == salvageCheckBox)
		{
			processVolCheckBox(0x1L, salvageCheckBox);
		}
		else if (sourceObj == snapFilesCheckBox)
		{
			processVolCheckBox(0x40000L, snapFilesCheckBox);
		}
		else if (sourceObj == userSpaceRestrictionsCheckBox)
		{
			processVolCheckBox(0x2L, userSpaceRestrictionsCheckBox);
		}
		else if (sourceObj == transactionModelCheckBox)
		{
			processVolCheckBox(0x100000L, transactionModelCheckBox);
		}
		else if (sourceObj == poolShareCheckBox)
		{
			processPoolCheckBox(0x2L, poolShareCheckBox);
		}
		if (modVolEnabledAttrsMask != 0 || modPoolEnabledAttrsMask != 0)
		{
			setModified(true, this);
		}
	}
	
	private void attrWarning()
	{
		JOptionPane.showMessageDialog(
			this,
			NSSAdminTools.getString("CannotChangeAttrib"),
			NSSAdminTools.getString("WarningTitle"),
			JOptionPane.WARNING_MESSAGE);
	}


	/** Invoked when a component gains the keyboard focus. */
	public void focusGained(FocusEvent e)
	{
		// Snapshots text and count on entry so focusLost can detect an edit and undo it.
		if (e.getSource() == dataShredCountTextField)
		{
			dataShredCountFocus = dataShredCountTextField.getText();
			prevDataShredCount = dataShreadCount;
		}
	}

	/** Invoked when a component loses the keyboard focus. */
	public void focusLost(FocusEvent e)
	{
		if (inFocusLost)
		{
			return;
		}
		inFocusLost = true;
		if (e.getSource() == dataShredCountTextField)
		{
			// Only an edited value is checked, so tabbing through the field unchanged runs no
			// validation.
			if (!dataShredCountFocus.equals(dataShredCountTextField.getText()) )
			{
				if (!testDataShredCount())
				{
					// The guard is cleared before this early return; otherwise every later
					// focus-lost event would be ignored.
					inFocusLost = false;
					dataShreadCount = prevDataShredCount;
					updateDataShredFields();
					return;
				}
				else
				{
					// Passing the shred bit through processVolCheckBox puts it in the mask, so a
					// count change alone reaches the server on save when that bit is changeable.
					processVolCheckBox(0x2000000L, dataShredCheckBox);
					updateDataShredFields();
					setModified(true, this);
				}
			}
		}
		inFocusLost = false;
	}


	/**
	 * Refreshes the volume's cached properties and returns false, changing no fields, if no volume
	 * info came back. A non-numeric enabled-attributes string leaves both feature words as they
	 * were. The pending value word restarts from the server value.
	 */
	private boolean getVolumeProperties()
	{
		theLogicalVol.getLogicalVolProperties();
		if (theLogicalVol.volInfoElement == null)
		{
			return false;
		}
		dataShreadCount = theLogicalVol.getDataShredCount();
		try
		{
			volEnabledFeatures = Long.parseLong(theLogicalVol.getEnabledAttributes());
			modVolEnabledAttrs = volEnabledFeatures;
		}
		catch (NumberFormatException nfe)
		{
		}
		return true;
	}
	/**
	 * Uses the cached pool when present, else looks it up by the volume's pool name; returns false
	 * when neither the volume nor the pool is available.
	 */
	private boolean getPoolProperties()
	{
		if (thePool == null)
		{
			if (theLogicalVol == null)
			{
				return false;
			}
			poolName = theLogicalVol.getPoolName();
			thePool = StorageMain.buildServerMessage.getPoolProperties(poolName);
		}
		if (thePool == null)
		{
			return false;
		}
		try
		{
			poolEnabledFeatures = Long.parseLong(thePool.getEnabledAttributes());
			modPoolEnabledAttrs = poolEnabledFeatures;
		}
		catch (NumberFormatException nfe)
		{
		}
		return true;
	}
	
	/**
	 * The count is checked and stored only when the shred box is both enabled and checked;
	 * otherwise it becomes 0. A non-numeric entry is reported through
	 * LogicalVolume.DataShredError, and both it and a value LogicalVolume.testDataShredCount
	 * rejects return false with the count unchanged. Example: "abc" fails parsing, while an
	 * accepted "3" sets the count to 3.
	 */
	private boolean testDataShredCount()
	{
		if (dataShredCheckBox.isEnabled() && dataShredCheckBox.isSelected())
		{
			try
			{
				int newCount = Integer.parseInt(dataShredCountTextField.getText());
				if (!LogicalVolume.testDataShredCount(newCount))
				{
					return (false);
				}
				dataShreadCount = newCount;
				updateDataShredFields();
			}
			catch (NumberFormatException nfe)
			{
				LogicalVolume.DataShredError(dataShredCountTextField.getText());
				return (false);
			}
		}
		else
		{
			dataShreadCount = 0;
		}
		return (true);
	}
	public boolean hasHelp()
	{
		return (true);
	}
	public void showHelp()
	{
		// Opens this page's help topic with the parent window as owner.
		theShell.launchHelp("novellnss", "nssattr", parentWindow);
	}
}
