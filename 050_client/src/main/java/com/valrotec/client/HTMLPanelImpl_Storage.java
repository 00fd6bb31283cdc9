/*
 * Fills storage usage tables and pie charts from the framework's "storage" data, with one table
 * and chart pair per volume kind. initialize looks up the six widgets by name. readSettings reads
 * the volume list and writes rows and slice angles into the pair picked for each volume.
 * uninitialize drops the references after the parent has torn down, so readSettings must run only
 * between initialize and uninitialize.
 */
package com.valrotec.client;

import java.awt.Component;

/** @shortdesc Panel used to view storage volume usage */ 

public class HTMLPanelImpl_Storage extends HTMLPanelImpl implements BaseConstants {

	/**
	 * Looked up once from the string table when the class loads, and shown in the size column
	 * whenever a volume's total size is unknown.
	 */
	private static final String UNKNOWN = BaseCommonMethods.getString(400028);
	
	private HTMLWidgetContainer						m_awtAdminTable;
	private HTMLWidgetContainer						m_awtAdminChart;
	private HTMLWidgetContainer						m_awtDataTable;
	private HTMLWidgetContainer						m_awtDataChart;
	private HTMLWidgetContainer						m_awtFloppyTable;
	private HTMLWidgetContainer						m_awtFloppyChart;
	
	public int initialize(){
		
		// Link the AWT widgets for the Storage panel
		m_awtAdminTable		= (HTMLWidgetContainer)this.getWidget("ADMIN TABLE");
	    m_awtAdminChart		= (HTMLWidgetContainer)this.getWidget("ADMIN PIE");
		m_awtDataTable		= (HTMLWidgetContainer)this.getWidget("DATA TABLE");
		m_awtDataChart		= (HTMLWidgetContainer)this.getWidget("DATA PIE");
		m_awtFloppyTable	= (HTMLWidgetContainer)this.getWidget("FLOPPY TABLE");
		m_awtFloppyChart	= (HTMLWidgetContainer)this.getWidget("FLOPPY PIE");
		
		return (super.initialize());
	}
	
	public int uninitialize(int code){
		int result = super.uninitialize(code);
		
		// Release the AWT widgets for the Storage panel
		m_awtAdminTable		= null;
	    m_awtAdminChart		= null;
		m_awtDataTable		= null;
		m_awtDataChart		= null;
		m_awtFloppyTable	= null;
		m_awtFloppyChart	= null;
		
		return (result);
	}
			
	public int readSettings(){
		
		int percentUsed;
		int percentPurgeable;
		HTMLWidgetContainer	table, chart;
		
		TAPReturnValue[] retval = super.m_fmwk.get("storage");
		StorageData data = null;
		
		int i;
		
		// The list is used only when its first entry succeeded; later entries are then checked one
		// by one, and a failed entry is skipped without ending the loop.
		if ( retval[0].isSuccess()){
			for (i=0; i<retval.length; i++){
				if (retval[i].isFailure() == false){
					data = (StorageData)((TAPValue)retval[i]).getValue();
					if (null != data){
						// Volume type: 1 = data, 2 = admin, 4 = floppy
						switch(ParsedFilePath.NASGetVolumeType(data.sName)){
							case 1 :
								table  = m_awtDataTable;
								chart  = m_awtDataChart;
								break;
								
							case 2 :
								table  = m_awtAdminTable;
								chart  = m_awtAdminChart;
								break;
							
							case 4 :
								table  = m_awtFloppyTable;
								chart  = m_awtFloppyChart;
								break;
								
						// Any other volume type has no table or chart here; continue applies to
						// the enclosing for loop, so the volume is skipped and nothing is
						// repainted.
						default :
							continue;
						}
						
						// Rows are used, purgeable, free and total in that order, with column 2
						// holding the percent and column 3 the size. With an unknown total, all
						// three slices are set to zero and the total row's percent cell is
						// blanked.
						if (data.lSizeTotal == -1){
							// Size of the volume is unknown
							table.setItemStringData(0, 3, UNKNOWN);
							chart.setStringData(0, "0");
							table.setItemStringData(1, 3, UNKNOWN);
							chart.setStringData(1, "0");
							table.setItemStringData(2, 3, UNKNOWN);
							chart.setStringData(2, "0");
							table.setItemStringData(3, 2, "");
							table.setItemStringData(3, 3, UNKNOWN);
						} else {
							percentUsed = BaseCommonMethods.getRoundedPercent(data.lSizeUsed,data.lSizeTotal);
							table.setItemStringData(0, 2, BaseCommonMethods.getPercentString(data.lSizeUsed, data.lSizeTotal));
							table.setItemStringData(0, 3, BaseCommonMethods.formatBytes(data.lSizeUsed));
							chart.setStringData(0, Integer.toString(BaseCommonMethods.percentToAngle(percentUsed)));
							percentPurgeable = BaseCommonMethods.getRoundedPercent(data.lSizePurgeable, data.lSizeTotal);
							table.setItemStringData(1, 2, BaseCommonMethods.getPercentString(data.lSizePurgeable, data.lSizeTotal));
							table.setItemStringData(1, 3, BaseCommonMethods.formatBytes(data.lSizePurgeable));
							chart.setStringData(1, Integer.toString(BaseCommonMethods.percentToAngle(percentPurgeable)));
							table.setItemStringData(2, 2, BaseCommonMethods.getPercentString(data.lSizeFree,data.lSizeTotal));
							table.setItemStringData(2, 3, BaseCommonMethods.formatBytes(data.lSizeFree));
							// The free slice takes what the rounded used and purgeable percents
							// leave, so the three slices add to 100. With used 33 and purgeable 33
							// it gets 34, while the table's free percent two lines up comes from
							// lSizeFree itself and may differ.
							chart.setStringData(2, Integer.toString(BaseCommonMethods.percentToAngle(100-percentPurgeable-percentUsed)));
							table.setItemStringData(3, 3, BaseCommonMethods.formatBytes(data.lSizeTotal));
						}
						((Component)table).repaint();
						((Component)chart).repaint();
					}
				}
			}
		}
		return (super.readSettings());
	}
}
