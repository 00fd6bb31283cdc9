package com.valrotec.client;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

/**
 * Implementation class for the soft chip details dialog.  The 
 * implementation class extends HTMLPanelImpl and provides implementation for 
 * the DIV.
 * <p>
 * This particular implementation provides:
 * <p>
 * <ul>
 * <li>Management for the soft chip details dialog
 * </ul>
 */
public class HTMLDialogImpl_SoftChipDetails 
	extends 
		HTMLPanelImpl 
	implements 
		BaseConstants 
{
	final private static String SOFTCHIP_PROD_LABEL		= "SOFTCHIP PROD LABEL";
	final public static String SOFTCHIP_DETAILS_TABLE	= "SOFTCHIP DETAILS TABLE";
	
	public static final int SOFTCHIP_VERSION_COL			= 0;
	public static final int SOFTCHIP_DOWNLOAD_DATE_COL		= 1;
	public static final int SOFTCHIP_INSTALL_DATE_COL		= 2;
	public static final int SOFTCHIP_DOWNLOAD_REMOVE_COL	= 3;
	public static final int SOFTCHIP_INSTALL_REVERT_COL		= 4;
	
	/*--- Local member variables ---*/
	private HTMLWidgetContainer m_awtDetails				= null;

	private ApplianceInstallPackageGroup m_aipg				= null;

	/**
	 * Initialize implementation class 
	 *
	 * @return a status code.
	 */
	public int initialize()
	{
		// The group comes from the first temporary value stored by the caller, and a missing group
		// stops initialization with an exception.
		m_aipg = (ApplianceInstallPackageGroup)
				(((TAPValue)m_fmwk.getTemporary("_temporary softchip group selection")[0]).getValue());
		if (null == m_aipg)
			throw new IllegalArgumentException("Package group cannot be NULL");

		String strManufacturer = m_aipg.getManufacturer();
		String strLabel = null;		
		// When the manufacturer is null or equal to string 400028, the label is just the group
		// name; otherwise it reads "name : manufacturer".
		if ((null == strManufacturer) || strManufacturer.equalsIgnoreCase(BaseCommonMethods.getString(400028))) {
			strLabel = m_aipg.getName();					
		} else {
			StringBuffer label = new StringBuffer();
			label.append(m_aipg.getName()).append(" : ").append(strManufacturer);
			strLabel = label.toString();				
		}
		this.getWidget(SOFTCHIP_PROD_LABEL).setStringData(strLabel);
		m_awtDetails = this.getWidget(SOFTCHIP_DETAILS_TABLE);
		
		return super.initialize();
	}
	
	/**
	 * saves the setting of this dialog. 
	 *
	 * @return a status code.
	 */
	public int saveSettings() 
	{
		if (null != m_fmwk) {
			// Rows are indexed 0 to getPackageCount()-1, which matches the order readSettings()
			// filled them in.
			int numPackages = m_aipg.getPackageCount();
			for (int i=0; i<numPackages; i++) {
				ApplianceInstallPackage_Client aip = (ApplianceInstallPackage_Client)
						((NATable)m_awtDetails.getComponent()).getRowData(i);
				boolean bChanged = false;
				// Only the two action columns are editable, and each is copied back only if its
				// cell changed.
				if (m_awtDetails.isItemDataModified(i, SOFTCHIP_DOWNLOAD_REMOVE_COL)) {
					aip.setDownloadActionString(m_awtDetails.getItemData(i, SOFTCHIP_DOWNLOAD_REMOVE_COL).getStringValue());
					bChanged = true;
				}
				if (m_awtDetails.isItemDataModified(i, SOFTCHIP_INSTALL_REVERT_COL)) {
					aip.setInstallActionString(m_awtDetails.getItemData(i, SOFTCHIP_INSTALL_REVERT_COL).getStringValue());
					bChanged = true;					
				}
				if (bChanged) {
					// Each changed package is stored under "softchip " plus its name, so two
					// packages with the same name overwrite each other.
					m_fmwk.set(new TAPNamedValue("softchip " + aip.getName(), aip));
				}
			}			
		}
		return super.saveSettings();
	}
	
	/**
	 * reads the settings to this dialog. 
	 *
	 * @return a status code.
	 */
	public int readSettings() 
	{
		m_awtDetails.clearData();
		// The no-argument SimpleDateFormat uses the default locale's short date and time pattern,
		// so the text shown varies with the client locale.
		DateFormat dt = new SimpleDateFormat();
		long statusTime = 0L;

		Enumeration packages = m_aipg.getPackages();
		ApplianceInstallPackage_Client aip = null;
		// The enumeration is read once per row for getPackageCount() rows, so the enumeration must
		// yield at least that many packages or nextElement() throws.
		for (int i=0; i<m_aipg.getPackageCount(); i++) {
			aip = (ApplianceInstallPackage_Client)packages.nextElement();
			m_awtDetails.addRow();
			((NATable)m_awtDetails.getComponent()).setRowData(i, aip);
			// Row data is set before any cell so saveSettings() can map row i back to the same
			// package object.
			m_awtDetails.setOriginalItemData(i, SOFTCHIP_VERSION_COL, new TAPReturnValue(1, aip.getVersion()));

			ApplianceInstallStatus ais = aip.getDownloadAIS();
			int nDownloadStatus = ais.getStatus();
			// The time is reset for each package so that a date from the previous row never
			// carries over.
			statusTime = 0L;
			// only completed downloads carry a date
			if (12 == nDownloadStatus) {
				statusTime = ais.getStatusTime();
			}
			// A status time of zero or below shows as "n/a", so a completed download without a
			// positive time still gets no date.
			String strDownloadDate = (0 < statusTime) ? (dt.format(new Date(statusTime))) : "n/a";
			m_awtDetails.setOriginalItemData(i, SOFTCHIP_DOWNLOAD_DATE_COL, new TAPReturnValue(1, strDownloadDate));
			
			ais = aip.getInstallAIS();
			int nInstallStatus = ais.getStatus();
			statusTime = 0L;
			// The install date follows the same rule as the download date: only status 12 shows a
			// time, and any other status shows "n/a".
			if (12 == nInstallStatus) {
				statusTime = ais.getStatusTime();
			}
			String strInstallDate = (0 < statusTime) ? (dt.format(new Date(statusTime))) : "n/a";
			m_awtDetails.setOriginalItemData(i, SOFTCHIP_INSTALL_DATE_COL, new TAPReturnValue(1, strInstallDate));

			m_awtDetails.setOriginalItemData(i, SOFTCHIP_DOWNLOAD_REMOVE_COL, new TAPReturnValue(1, aip.getDownloadActionString()));
			m_awtDetails.setOriginalItemData(i, SOFTCHIP_INSTALL_REVERT_COL, new TAPReturnValue(1, aip.getInstallActionString()));			
		}		
		return super.readSettings();
	}

	/**
	 * Close the dialog and removes any variables from the member variable list
	 *
	 * @param method specifies whether the dialog should cancel or not.
	 * @return a status code.
	 */
	public int unitialize(int method)
	{
		int iRV = super.uninitialize(method);
		// References are dropped only after the superclass has finished uninitializing.
		m_awtDetails = null;
		m_aipg = null;
		return iRV;
	}
}
