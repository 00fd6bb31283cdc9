/*
 * Lets the user move file types between two tables, an available list and an excluded list, and
 * saves the excluded list. readSettings fills the excluded table from "replication excludefile",
 * copying each value into a 50-slot shadow array. It then fills the available table from
 * "replication excludetypes", skipping any type already in the shadow, compared without regard to
 * case. addExcludedType and removeExcludedType move the selected row across and keep the shadow in
 * step, and saveSettings writes the setting from the shadow array, not from the table.
 */
package com.valrotec.client;

public class HTMLDialogImpl_ExcludeFileList extends HTMLPanelImpl implements BaseConstants
{
	private static final String	REPLICATION_EXCLUDE_FILE_TABLE = "EXCLUDE FILE TABLE";
	private static final String	REPLICATION_FILE_LIST = "EXCLUDE FILE LIST";
	private		NATable			excludedFileTypes = null;
	/**
	 * Excluded values by slot; null marks a free slot, and removals can leave gaps between used
	 * slots.
	 */
	private		String[]		excludedFileTypesShadow = null;
	private		NATable			exclusionFileTypes = null;
	boolean		bExcludedListDirty = false;
	boolean		bExclusionListDirty = false;

	public int initialize()
	{
		exclusionFileTypes = (NATable)getWidget(REPLICATION_FILE_LIST).getComponent();
		excludedFileTypes = (NATable)getWidget(REPLICATION_EXCLUDE_FILE_TABLE).getComponent();
		exclusionFileTypes.repaint();
		excludedFileTypes.repaint();
		excludedFileTypesShadow = new String[50];
		return super.initialize();
	}


	public int uninitialize(int reason)
	{
		excludedFileTypes = null;
		exclusionFileTypes = null;
		return super.uninitialize(reason);
	}


	public int readSettings()
	{
		TAPNamedValue		excluded[] = {new TAPNamedValue("replication excludefile")};

		try
		{
			TAPReturnValue	results[][] = m_fmwk.get(excluded);

			// A table is rebuilt only when isSuccessNotEmpty holds for the first result; otherwise
			// its rows stay as they were.
			if(results[0][0].isSuccessNotEmpty())
			{
				String	exclude= null;
				excludedFileTypes.clearData();
				for(int nC=0; nC<results[0].length; nC++)
				{
					exclude = (String)((TAPValue)results[0][nC]).getValue();
					excludedFileTypes.addRow();
					excludedFileTypes.setOriginalItemData(nC, 0, new TAPReturnValue(1, exclude));
					excludedFileTypes.setRowData(nC, results[0][nC]);
					excludedFileTypesShadow[nC] = exclude;
				}
				excludedFileTypes.setSelectedRow(0);
				excludedFileTypes.repaint();
			}
		}
		catch(IllegalArgumentException ex) {}
		TAPNamedValue		types[] = {new TAPNamedValue("replication excludetypes")};
		try
		{
			TAPReturnValue	results[][] = m_fmwk.get(types);

			if(results[0][0].isSuccessNotEmpty())
			{
				String		exclude = null;
				boolean		bPresent = false;
				exclusionFileTypes.clearData();
				for(int nXmt=0; nXmt<results[0].length; nXmt++)
				{
					exclude = (String)((TAPValue)results[0][nXmt]).getValue();
					bPresent = false;
					// The scan stops at the first null slot, so a type is compared only with
					// values before any gap; after readSettings the filled slots run from 0
					// without gaps.
					for(int nC=0; nC<excludedFileTypesShadow.length && excludedFileTypesShadow[nC]!=null; nC++)
					{
						if(exclude.equalsIgnoreCase(excludedFileTypesShadow[nC]))
						{
							bPresent = true;
							break;
						}
					}
					if(bPresent==false)
					{
						exclusionFileTypes.addRow();
						exclusionFileTypes.setOriginalItemData(exclusionFileTypes.getRowCount()-1, 0, new TAPReturnValue(1, exclude));
						exclusionFileTypes.setRowData(exclusionFileTypes.getRowCount()-1, results[0][nXmt]);
					}
				}
				exclusionFileTypes.repaint();
			}
		}
		catch(IllegalArgumentException ex)
		{
		}
		return super.readSettings();
	}


	public int saveSettings()
	{
		// Nothing is written unless a row was moved into or out of the excluded list; then the
		// setting is cleared and rebuilt with one add per non-null shadow slot, in slot order.
		if(bExcludedListDirty)
		{
			m_fmwk.clear("replication excludefile");
			for(int nC=0; nC<excludedFileTypesShadow.length; nC++)
			{
				if(excludedFileTypesShadow[nC]!= null)
				{
					m_fmwk.add(new TAPNamedValue("replication excludefile", excludedFileTypesShadow[nC], 1));
				}
			}
		}
		return super.saveSettings();
	}


	public int addExcludedType()
	{
		int				selectedRow = exclusionFileTypes.getSelectedRow();
		String			rowValue = exclusionFileTypes.getItemStringData(selectedRow, 0);

		// A negative selected row means no selection, and nothing moves.
		if(selectedRow >= 0)
		{
			bExcludedListDirty = true;
			exclusionFileTypes.deleteRow(selectedRow);
			exclusionFileTypes.repaint();
			excludedFileTypes.addRow();
			excludedFileTypes.setOriginalItemData(excludedFileTypes.getRowCount()-1, 0, new TAPReturnValue(1, rowValue));
			// The value goes into the first free shadow slot, reusing slots freed by removals.
			int nSlot = 0;
			while(excludedFileTypesShadow[nSlot] != null) nSlot++;
			excludedFileTypesShadow[nSlot] = rowValue;
			excludedFileTypes.setRowData(excludedFileTypes.getRowCount()-1, rowValue);
			excludedFileTypes.repaint();
		}
		return 0;
	}


	public void removeExcludedType()
	{
		int				selectedRow = excludedFileTypes.getSelectedRow();
		String			rowValue = excludedFileTypes.getItemStringData(selectedRow, 0);

		if(selectedRow >= 0)
		{
			bExcludedListDirty = true;
			excludedFileTypes.deleteRow(selectedRow);
			// Every slot equal to the value is freed, matched case-sensitively, so duplicates are
			// all removed.
			for(int nC=0; nC<excludedFileTypesShadow.length; nC++)
			{
				if(excludedFileTypesShadow[nC]!= null && excludedFileTypesShadow[nC].equals(rowValue))
				{
					excludedFileTypesShadow[nC] = null;
				}
			}
			excludedFileTypes.repaint();
			exclusionFileTypes.addRow();
			exclusionFileTypes.setOriginalItemData(exclusionFileTypes.getRowCount()-1, 0, new TAPReturnValue(1, rowValue));
			exclusionFileTypes.setRowData(exclusionFileTypes.getRowCount()-1, rowValue);
			exclusionFileTypes.repaint();
		}
	}


	public int addExclusionType()
	{
		return 0;
	}


	public void removeExclusionType()
	{
		// Only the row is deleted; the shadow array and the excluded table are left unchanged.
		int				selectedRow = exclusionFileTypes.getSelectedRow();

		if(selectedRow >= 0)
		{
			bExclusionListDirty = true;
			exclusionFileTypes.deleteRow(selectedRow);
		}
	}
}
