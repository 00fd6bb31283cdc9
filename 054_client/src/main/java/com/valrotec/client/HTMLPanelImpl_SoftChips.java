package com.valrotec.client;

import java.util.Enumeration;

/**
This is the server-specific implementation of the specific HTMLPanel.

**/
public class HTMLPanelImpl_SoftChips extends HTMLPanelImpl implements BaseConstants
{
	// ----------------------------------------------------------------------------
	// Constants
	// ----------------------------------------------------------------------------

	public static final String TEMP_SOFTCHIP_GROUP_SELECTION = "_temporary softchip group selection";

	private static final String SOFTCHIPS_TABLE = "SoftChips Table";
	private static final int PRODUCT_COL      = 0;
	private static final int VERSION_COL      = 1;
	private static final int STATUS_COL       = 2;
	private static final int ATTENTION_COL    = 3;
	private static final int MANUFACTURER_COL = 4;

	// ----------------------------------------------------------------------------
	// Instance Variables
	// ----------------------------------------------------------------------------

	private HTMLWidgetContainer m_awtSoftChip;

	// ----------------------------------------------------------------------------
	// Initialization/Un-initialization
	// ----------------------------------------------------------------------------

	/**
		Fetches the soft chip table widget.
	 **/
	public int initialize()
	{
		// Save the HTMLWidgets
		m_awtSoftChip = getWidget(SOFTCHIPS_TABLE);

		return (super.initialize());
	}

	/**
		* Stores the selected table row as a temporary value.
		*/
	public int saveSettings()
	{
		// get the current selected table row & save it
		Object packageGroup = ((NATable) m_awtSoftChip.getComponent()).getRowData(-1);
		// Row -1 is passed to getRowData, and the result is stored as a temporary value so another
		// panel can read the selection without a server write.
		m_fmwk.setTemporary(new TAPNamedValue(TEMP_SOFTCHIP_GROUP_SELECTION, packageGroup, 1));
		return super.saveSettings();
	}

	/**
		* Fills the table with one row per soft chip group.
		*/
	public int readSettings()
	{
		// The table is cleared first so repeated reads, such as through updateList, do not add
		// duplicate rows.
		m_awtSoftChip.clearData();

		// get groups
		TAPReturnValue[] packages = m_fmwk.getTemporary("_temporary softchip groups");
		// This expects the group manager to have been stored as a temporary value beforehand; the
		// first entry is cast without a status check.
		ApplianceInstallPackageGroupManager mngr = (ApplianceInstallPackageGroupManager) ((TAPValue)packages[0]).getValue();
		Enumeration groups = mngr.getSortedElements();

		// populate
		int c = 0;
		while(groups.hasMoreElements())
		{
			// Soft Chip from the manager
			ApplianceInstallPackageGroup softChipGroup = (ApplianceInstallPackageGroup) groups.nextElement();
			ApplianceInstallPackage_Client softChip = softChipGroup.getCurrentVersion();
			// Falls back to the newest version when no current version is set; a group with
			// neither would fail on the status lookup below.
			if(null == softChip)
				softChip = softChipGroup.getNewestVersion();

			// status strings
			int ds = softChip.getDownloadAIS().getStatus();
			int is = softChip.getInstallAIS().getStatus();
			String statusString;
			// Status is decided by download state first, then install state; 12 counts as done and
			// a negative value as an error.
			if(ds < 0)
				statusString = BaseCommonMethods.getString(400021);
			else if(ds != 12)
				statusString = BaseCommonMethods.getString(400022);
			else if(is < 0)
				statusString = BaseCommonMethods.getString(400023);
			else if(is != 12)
				statusString = BaseCommonMethods.getString(400024);
			else
				statusString = BaseCommonMethods.getString(400025);

			// The row is added before its cells are set, because setOriginalItemData addresses row
			// c, which must already exist.
			m_awtSoftChip.addRow();

			m_awtSoftChip.setOriginalItemData(c, PRODUCT_COL,
				new TAPReturnValue(1, softChip.getName()));
			m_awtSoftChip.setOriginalItemData(c, VERSION_COL,
				new TAPReturnValue(1, softChip.getVersionObject().toConciseDateString()));
			m_awtSoftChip.setOriginalItemData(c, STATUS_COL,
				new TAPReturnValue(1, statusString));
			m_awtSoftChip.setOriginalItemData(c, ATTENTION_COL,
				new TAPReturnValue(1, softChipGroup.isPackageCurrent()?softChipGroup.getNewestVersionString():""));
			m_awtSoftChip.setOriginalItemData(c, MANUFACTURER_COL,
				new TAPReturnValue(1, softChip.getManufacturer()));

			// create the object & add it to the table
			((NATable) m_awtSoftChip.getComponent()).setRowData(c++, softChipGroup);
		}

		// continue with super..
		return super.readSettings();
	}

	/**
		* Special method to update the list for the first time since the caller
		* needs this updated panel when first drawn.
		*/
	public void updateList()
	{
		readSettings();
	}

	/**
		* Clean up references so garbage collection is easier on memory to be reclaimed later.
	 * @param iExitValue final mode
		*/
	public int uninitialize(int iExitValue)
	{
		int result = super.uninitialize(iExitValue);
		m_awtSoftChip = null;
		return result;
	}
}
