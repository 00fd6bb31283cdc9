/*
 * Shows two tables built from one framework query. The admin table lists each adapter's address,
 * with check images for HTTP, FTP, Telnet and SSH administration. The data table has an address
 * column followed by one column per protocol, checked where that protocol is assigned to the
 * address. readSettings rebuilds both tables and m_vProtocols in the same column order;
 * saveSettings applies edited data cells to the matching protocol and sends each changed one.
 * uninitialize stores the selected rows, range manager and suspend flag as framework temporary
 * values before releasing the tables.
 */
package com.valrotec.client;

import java.awt.Component;
import java.awt.FontMetrics;
import java.util.Vector;

public class HTMLPanelImpl_Protocols extends HTMLPanelImpl
    implements BaseConstants
{
	/**
	 * Positions in the request array, and so rows of queryresult; TOTAL_IDX sizes the array, so a
	 * new query needs a new index below it and TOTAL_IDX raised.
	 */
	private static final int ADMIN_IDX                = 0;
	private static final int NODES_IDX                = 1;
	private static final int ADMIN_HTTP_ENABLE_IDX    = 2;
	private static final int ADMIN_FTP_ENABLE_IDX     = 3;
	private static final int ADMIN_TELNET_ENABLE_IDX  = 4;
	private static final int ADMIN_HTTP_ADDRESS_IDX   = 5;
	private static final int ADMIN_FTP_ADDRESS_IDX    = 6;
	private static final int CONNECTION_IDX           = 7;
	private static final int PROTOCOL_IDX             = 8;
	private static final int ADMIN_RANGE_IDX          = 9;
	private static final int ADMIN_RANGE_PERMIT_IDX   = 10;
	private static final int ADMIN_SSH_ENABLE_IDX     = 11;

	private static final int TOTAL_IDX                = 12;

	private static final String ADMIN_ACCESS = "ADMIN ACCESS";
	private static final String ADMIN_ACCESS_ADDRESS = "admin access address";
	private static final String ADMIN_ACCESS_ADAPTER = "admin access adapter";
	/**
	 * Column positions in the admin access table.
	 */
	private static final int ADMIN_ADDRESS_COL = 0;
	private static final int ADMIN_HTTP_COL = 1;
	private static final int ADMIN_FTP_COL = 2;
	private static final int ADMIN_TELNET_COL = 3;
    private static final int ADMIN_SSH_COL = 4;

	/**
	 * Cell value for a checked cell; unchecked cells hold a TAPValue of null.
	 */
	private static final String ENABLE_IMAGE = "check.gif";
   	private static final int COLUMN_HEIGHT = 17;

	private static final String DATA_ACCESS = "DATA ACCESS";
	private static final String DATA_ACCESS_ADDRESS = "data access address";
	private static final String DATA_ACCESS_ADAPTER = "data access adapter";
	/**
	 * Number of leading data-table columns before the protocol columns: protocol i of m_vProtocols
	 * sits in column i + 1.
	 */
	private static final int STATIC_COLUMN_COUNT = 1;
 	private static final int DATA_ADDRESS_COL = 0;

	/**
	 * Extra pixels added to the widest protocol name to get the protocol column width.
	 */
	private static final int PROTOCOL_COL_BUFFER = 16;

	/**
	 * Protocols in data-table column order; saveSettings relies on index i matching column i +
	 * STATIC_COLUMN_COUNT.
	 */
	private Vector m_vProtocols = null;
	private HTMLWidgetContainer m_AdminAddresses = null;
	private HTMLWidgetContainer m_DataAddresses = null;
	/**
	 * Copy of the "admin range" result taken by readSettings and handed on as a temporary value in
	 * uninitialize.
	 */
	private ipRangeManager m_ipRangeMgr = null;
	/**
	 * Starts true and is replaced by the "admin range permit all" value when that query succeeds.
	 */
	private boolean m_bSuspendAccess = true;

	public int initialize()
	{
		m_vProtocols = new Vector();

		m_AdminAddresses = getWidget(ADMIN_ACCESS);
		m_DataAddresses = getWidget(DATA_ACCESS);

    	return super.initialize();
	}

	public int uninitialize( int result)
	{
		int selectedRow;

		selectedRow = m_AdminAddresses.getSelectedRow();
		// Saves the first-column value of the selected admin row for later panels.
		m_fmwk.setTemporary(new TAPNamedValue(ADMIN_ACCESS_ADDRESS, m_AdminAddresses.getItemData(selectedRow, 0), 1));
		m_fmwk.setTemporary(new TAPNamedValue(ADMIN_ACCESS_ADAPTER, ((NATable)m_AdminAddresses.getComponent()).getRowData(-1), 1));

		selectedRow = m_DataAddresses.getSelectedRow();
		m_fmwk.setTemporary(new TAPNamedValue(DATA_ACCESS, m_DataAddresses.getItemData(selectedRow, 0), 1));
		m_fmwk.setTemporary(new TAPNamedValue(DATA_ACCESS_ADAPTER, ((NATable)m_AdminAddresses.getComponent()).getRowData(-1), 1));

		m_fmwk.setTemporary(new TAPNamedValue("access range manager", m_ipRangeMgr, 1));
		m_fmwk.setTemporary(new TAPNamedValue("access suspend restriction", m_bSuspendAccess, 1));

		result = super.uninitialize(result);
		// Don't call m_fmwk from after this point

		if (null != m_vProtocols)
		{
			m_vProtocols.removeAllElements();
			m_vProtocols = null;
		}

		m_AdminAddresses.clearData();
		m_AdminAddresses = null;

		m_DataAddresses.clearData();
		m_DataAddresses = null;

    	return result;
	}

	public int saveSettings()
	{
		Protocol_Base curProtocol;
		String strCurDataAddress;

		// For each protocol, every address row of its column is checked for edits.
		for (int iProtIdx = 0, iNumProt = m_vProtocols.size(); iProtIdx < iNumProt; iProtIdx++)
		{
			curProtocol = (Protocol_Base)m_vProtocols.elementAt(iProtIdx);
			for (int iAddrRow = 0, iNumOfItems = m_DataAddresses.getRowCount(); iAddrRow < iNumOfItems; iAddrRow++)
			{
				// Only cells changed from the value set by setOriginalItemData are applied: a cell
				// reading as true adds the row's address to the protocol, any other value removes
				// it.
				if (m_DataAddresses.isItemDataModified(iAddrRow, iProtIdx + STATIC_COLUMN_COUNT))
				{
					strCurDataAddress = m_DataAddresses.getItemStringData(iAddrRow, DATA_ADDRESS_COL);
					if (m_DataAddresses.getItemData(iAddrRow, iProtIdx + STATIC_COLUMN_COUNT).getbooleanValue(false))
					{
						curProtocol.addAddress(strCurDataAddress);
					}
					else
					{
						curProtocol.removeAddress(strCurDataAddress);
					}
				}
			}

			// Only protocols whose address set changed are sent. A protocol named X is sent under
			// the name "protocol X".
			if (curProtocol.isDirty())
			{
				// Append the protocol name to the set protocol command
				curProtocol.clearDirty();
				m_fmwk.set(new TAPNamedValue(new StringBuffer("protocol").append(" ").append(curProtocol.getProtocolName()).toString(), curProtocol.clone()));
			}
		}

   		return super.saveSettings();
	}

	public int readSettings()
	{
		TAPNamedValue[] requestparams = new TAPNamedValue[TOTAL_IDX];
 	    requestparams[ADMIN_IDX] = new TAPNamedValue("admin");
 	    requestparams[NODES_IDX] = new TAPNamedValue("nodes");
		requestparams[ADMIN_HTTP_ENABLE_IDX] = new TAPNamedValue("admin http enable");
 	   	requestparams[ADMIN_FTP_ENABLE_IDX] = new TAPNamedValue("admin ftp enable");
 	   	requestparams[ADMIN_TELNET_ENABLE_IDX] = new TAPNamedValue("admin telnet enable");
		requestparams[ADMIN_HTTP_ADDRESS_IDX] = new TAPNamedValue("admin http address");
 	   	requestparams[ADMIN_FTP_ADDRESS_IDX] = new TAPNamedValue("admin ftp address");
		requestparams[CONNECTION_IDX] = new TAPNamedValue("adapters");
		requestparams[PROTOCOL_IDX] = new TAPNamedValue("protocol");
        requestparams[ADMIN_RANGE_IDX] = new TAPNamedValue("admin range");
 	   	requestparams[ADMIN_RANGE_PERMIT_IDX] = new TAPNamedValue("admin range permit all");
 	   	requestparams[ADMIN_SSH_ENABLE_IDX] = new TAPNamedValue("admin ssh enable");

		TAPReturnValue[][] queryresult = m_fmwk.get(requestparams);

        Object obj;
        // Kept as a clone of the queried object; a result that is not an ipRangeManager is ignored
        // and the previous manager stays.
        if (queryresult[ADMIN_RANGE_IDX][0].isSuccess())
        {
            obj = ((TAPValue)queryresult[ADMIN_RANGE_IDX][0]).getValue();
            if (obj instanceof ipRangeManager)
                m_ipRangeMgr = (ipRangeManager)((ipRangeManager)obj).clone();
        }

        if (queryresult[ADMIN_RANGE_PERMIT_IDX][0].isSuccess())
            m_bSuspendAccess = ((TAPValue)queryresult[ADMIN_RANGE_PERMIT_IDX][0]).getbooleanValue(true);

		queryresult[ADMIN_IDX] = null;
 	    int adminIdx = 0;

		// Both tables and the protocol list are cleared so that a repeated readSettings rebuilds
		// them instead of appending.
		m_AdminAddresses.clearData();
		m_DataAddresses.clearData();
		m_vProtocols.removeAllElements();

		// Protocol columns are only added while the data table holds just its address column
		boolean bDataFirstAdapter = (STATIC_COLUMN_COUNT == m_DataAddresses.getColumnCount());

	   	if (queryresult[PROTOCOL_IDX][0].isSuccess())
	   	{
   	        Protocol_Base curProt;
   	        String strCurProt;
   	        boolean bIsAssignedToAll;

   	        TAPNamedValue[] protocols = new TAPNamedValue[queryresult[PROTOCOL_IDX].length];
   	        int iMaxLabelLength = 0;
   	        // Font of the data table, used to measure protocol names in pixels.
   	        FontMetrics curFontMetrics = ((Component)m_DataAddresses).getToolkit().getFontMetrics(((Component)m_DataAddresses).getFont());

   	        // Loop through the protocols to find the maximum width
   	        for (int iProtIdx = 0; iProtIdx < queryresult[PROTOCOL_IDX].length; iProtIdx++)
   	        {
  	           strCurProt = ((Protocol_Base)((TAPValue)queryresult[PROTOCOL_IDX][iProtIdx]).getValue()).getProtocolName();
 	           iMaxLabelLength = Math.max(iMaxLabelLength, curFontMetrics.stringWidth(strCurProt));
 	        }

 	        // Example: a widest name of 40 pixels gives protocol columns 56 pixels wide.
 	        iMaxLabelLength += PROTOCOL_COL_BUFFER;

 	        // Loop through again to set up the column headers
 			for (int iProtIdx = 0; iProtIdx < queryresult[PROTOCOL_IDX].length; iProtIdx++)
   	        {
   	            curProt = (Protocol_Base)((TAPValue)queryresult[PROTOCOL_IDX][iProtIdx]).getValue();
   	            strCurProt = curProt.getProtocolName();
   	            bIsAssignedToAll = curProt.isAssignedToAllAddresses();
   	            // Reset so that only edits made later in saveSettings mark a protocol dirty.
   	            curProt.clearDirty();

   	            if (bDataFirstAdapter)
   	            {
  					((NATable)m_DataAddresses.getComponent()).addColumn(8, strCurProt, iMaxLabelLength, COLUMN_HEIGHT, new StringBuffer().append("protocol").append(strCurProt).toString());
   	            }

 	            m_vProtocols.addElement(curProt);

   	            // A disabled protocol's column is disabled as well.
   	            m_DataAddresses.setColumnEnabled(iProtIdx + STATIC_COLUMN_COUNT, curProt.getEnabled());
   	        }
    	}

	   	// Rows are built only when the nodes query succeeds; admin enable flags that do not read
	   	// as booleans default to false.
	   	if (queryresult[NODES_IDX][0].isSuccess())
	   	{
			// suck out values for all columns in table
			boolean bAdminHTTP = ((TAPValue)queryresult[ADMIN_HTTP_ENABLE_IDX][0]).getbooleanValue(false);
			boolean bAdminFTP = ((TAPValue)queryresult[ADMIN_FTP_ENABLE_IDX][0]).getbooleanValue(false);
	 		boolean bAdminTelnet = ((TAPValue)queryresult[ADMIN_TELNET_ENABLE_IDX][0]).getbooleanValue(false);
	 		boolean bAdminSSH = ((TAPValue)queryresult[ADMIN_SSH_ENABLE_IDX][0]).getbooleanValue(false);
			TAPValue tabCheck = new TAPValue(ENABLE_IMAGE);
			TAPValue tabNoCheck = new TAPValue(null);
			TAPValue tabEnabled = new TAPValue(true);
			TAPValue tabDisabled = new TAPValue(false);

			// Count the admin addresses and take the max
 			int r1 = 0;
			if (queryresult[ADMIN_HTTP_ADDRESS_IDX][0].isSuccess() && !queryresult[ADMIN_HTTP_ADDRESS_IDX][0].isEmpty())
			{
				r1 = queryresult[ADMIN_HTTP_ADDRESS_IDX].length;
			}
			int r2 = 0;
			if (queryresult[ADMIN_FTP_ADDRESS_IDX][0].getStatus() == 1)
			{
				r2 = queryresult[ADMIN_FTP_ADDRESS_IDX].length;
			}

			int addressCount = Math.max(r1,r2);

	        int nAdminRow = 0;
 			// Adapters whose address query is empty or failed get no row, so nAdminRow counts only
 			// rows actually added and stays the same row index in both tables.
 			for (int adapt_idx = 0; adapt_idx < queryresult[CONNECTION_IDX].length; adapt_idx++)
			{
				String adapter = ((TAPValue)queryresult[CONNECTION_IDX][adapt_idx]).getStringValue();
				TAPReturnValue[] adapterparams;

				// Each adapter's address is fetched separately, for example "eth0 address" for an
				// adapter named eth0.
				adapterparams = m_fmwk.get(new StringBuffer().append(adapter).append(" ").append("address").toString());
				if ((adapterparams[0].isEmpty()) || (adapterparams[0].isFailure()))
				{
					continue;
				}

				// Runs once, so only the first address returned for an adapter gets a row.
				for(int i = 0; i < 1; i++)
				{
					// Add a row
					m_AdminAddresses.addRow();
					m_DataAddresses.addRow();

					((NATable)m_AdminAddresses.getComponent()).setRowData(nAdminRow,adapter);
					((NATable)m_DataAddresses.getComponent()).setRowData(nAdminRow,adapter);
					// The same address value fills the first column of both tables, keeping the
					// rows of the two tables matched.
					TAPValue ip = new TAPValue(((TAPValue)adapterparams[i]).getHostAddress());

					m_AdminAddresses.setOriginalItemData(nAdminRow,ADMIN_ADDRESS_COL, ip);
					m_DataAddresses.setOriginalItemData(nAdminRow,DATA_ADDRESS_COL, ip);

					String strCurDataAddress = ((TAPValue)adapterparams[i]).getHostAddress();
					bAdminHTTP = ((TAPValue)queryresult[ADMIN_HTTP_ENABLE_IDX][0]).getbooleanValue(false);
					bAdminFTP = ((TAPValue)queryresult[ADMIN_FTP_ENABLE_IDX][0]).getbooleanValue(false);

					// If the appliance doesn't report that administration
					// is enabled for a protocol, assume that administration
					// for that protocol is not enabled
					m_AdminAddresses.setOriginalItemData(nAdminRow,ADMIN_TELNET_COL,bAdminTelnet?tabCheck:tabNoCheck);
					m_AdminAddresses.setOriginalItemData(nAdminRow,ADMIN_HTTP_COL,bAdminHTTP?tabCheck:tabNoCheck);
					m_AdminAddresses.setOriginalItemData(nAdminRow,ADMIN_FTP_COL,bAdminFTP?tabCheck:tabNoCheck);
					m_AdminAddresses.setOriginalItemData(nAdminRow,ADMIN_SSH_COL,bAdminSSH?tabCheck:tabNoCheck);
					// Fills column iProtIdx + 1 for each protocol, in the order of m_vProtocols.
					for (int iProtIdx = 0; iProtIdx < m_vProtocols.size(); iProtIdx++)
                    {
						Protocol_Base curProtocol = (Protocol_Base)m_vProtocols.elementAt(iProtIdx);
               			// A data cell is checked when the enabled protocol is assigned to this
               			// row's address, or to all addresses.
               			m_DataAddresses.setOriginalItemData(nAdminRow,iProtIdx + STATIC_COLUMN_COUNT,(curProtocol.getEnabled() && (curProtocol.isAssignedToAllAddresses() || curProtocol.existsAddress(strCurDataAddress)))?tabCheck:tabNoCheck);
                    }
					nAdminRow++;
				}
 			}
 		}
 		((Component)m_AdminAddresses).repaint();
		((Component)m_DataAddresses).repaint();
		// Both tables are repainted once after the rebuild, before the base class reads its
		// settings.
		return super.readSettings();
	}
}
