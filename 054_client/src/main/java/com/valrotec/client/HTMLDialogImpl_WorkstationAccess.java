package com.valrotec.client;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

/**
 * Workstation access ranges; the range list, selected range and suspend state go through temporary
 * data so the choice survives moving between dialogs.
 */
public class HTMLDialogImpl_WorkstationAccess extends HTMLPanelImpl implements BaseConstants
{	
	// widget names
	private static final String SUSPEND_PERMISSIONS = "SUSPEND PERMISSIONS";
	private static final String IPRANGES_TBL = "IP RANGES";
	
	
	// temporary listener region names
	public static final String RANGE_MANAGER = "access range manager";
	public static final String RANGE_SELECTION = "access range selection";
	public static final String SUSPEND_RESTRICTION = "access suspend restriction";
	
	// ip range table columns
    private static final int RANGE_STATUS_COL = 0;
    private static final int RANGE_START_COL = 1;
    private static final int RANGE_END_COL = 2;
	
  // instance control variables
    
    HTMLWidgetContainer			m_enable = null;
    NACheckbox cbEnable = null;
	NACheckbox_ItemListener cbListener = null;
	
 	HTMLWidgetContainer			m_awtModifyRangeTable = null;
	ipRangeManager		 		m_ipRangeMgr = null;

  
  public int initialize()
  {
   	 // capture graphics
	 m_enable = (HTMLWidgetContainer)super.getWidget(SUSPEND_PERMISSIONS);
	 
	 cbEnable = (NACheckbox)m_enable.getComponent();	

	 // manage monitoring the widget
	 cbListener = new NACheckbox_ItemListener();
	 ((Checkbox)cbEnable).addItemListener(cbListener);
	 
	 // manage IP ranges
	 m_awtModifyRangeTable 	= (HTMLWidgetContainer)super.getWidget(IPRANGES_TBL);
	  
     // call super
    return super.initialize();
  }
  
  public int uninitialize(int i)
  {
 	  // which range is selected
 	  int		row = m_awtModifyRangeTable.getSelectedRow();
	  // Out-of-range or missing selection falls back to row 0.
	  if ( row < 0 || row >= m_awtModifyRangeTable.getRowCount() )
	  	row = 0;
	  
	  // broadcast this for next dialog
	  TAPNamedValue selectedRange = new TAPNamedValue(RANGE_SELECTION, 
		  										   m_awtModifyRangeTable.getItemStringData(row, RANGE_START_COL),
		  										   1);
	  // Read back in readSettings to reselect the same start address.
	  m_fmwk.setTemporary(selectedRange);
	  
	  // is granular permission suspended?
	  m_fmwk.setTemporary(new TAPNamedValue(SUSPEND_RESTRICTION, m_enable.getData().getbooleanValue(true), 1));
	  
   	 //  call superclass
    int nRet = HTMLDialogImpl_WorkstationAccess.super.uninitialize(i);
    	
		//if the listener need be still alive after the panel gone, you need remove it
		//otherwise will leak the resource.
		if ( null != cbListener )
		{
		    ((Checkbox)cbEnable).removeItemListener(cbListener);
			cbListener = null;
			cbEnable = null;
		}
	    m_enable = null;
	    // Clears the table before dropping the reference.
	    m_awtModifyRangeTable.clearData();
	    m_awtModifyRangeTable = null;
  	 
    // return results
    return nRet;
  }

  public int saveSettings()
  {
	// set restriction
	//
	if ( m_enable.isDataModified() )
	{
		boolean restricted = m_enable.getData().getbooleanValue(false);
		m_fmwk.set(new TAPNamedValue("admin range permit all", restricted, 1));
	}
	
	// persist them
	m_fmwk.set(new TAPNamedValue("admin range", m_ipRangeMgr, 1));	



   //  call superclass
   int nRet = HTMLDialogImpl_WorkstationAccess.super.saveSettings();
  
    // return results
    return nRet;
  }

  public int readSettings()
  {
	long lFromIP, lToIP;
	String sFromIP, sToIP, sStatus, sSelectedIP;
	int row = 0, iSelectedRow = -1;
	boolean bStatus;
    ipRange ipContainer = null;
	
	m_awtModifyRangeTable.clearData();
	
	
	// initialize variables
	sSelectedIP = "0.0.0.0";
	iSelectedRow = -1;
	TAPReturnValue results[] =null;
		
	// get range manager	
	results = m_fmwk.getTemporary(RANGE_MANAGER);
	
	if (results[0].isSuccess())
	{
		Object		ipRange = ((TAPValue)results[0]).getValue();
						
		// Cloned so edits here do not change the shared temporary copy.
		if (ipRange instanceof ipRangeManager)
			m_ipRangeMgr = (ipRangeManager)((ipRangeManager)ipRange).clone();
	}
					
	// get selected range
	results = m_fmwk.getTemporary(RANGE_SELECTION);
	
	if (results[0].isSuccess())
			sSelectedIP = ((TAPValue)results[0]).getStringValue();

	if (null != m_ipRangeMgr)
	{
		Enumeration ipRanges = m_ipRangeMgr.elements();
		
		if (null != ipRanges)
		{			
			lFromIP = lToIP = 0L;
			ipContainer = null;
			row = 0;
			
			while (ipRanges.hasMoreElements())
			{
				ipContainer = (ipRange) ipRanges.nextElement();
				
				// parse out the status
				bStatus = ipContainer.getStatus();
				sStatus = BaseCommonMethods.getString(bStatus?400013:400014);
								
				// parse out the from and to IP's of the range
				sFromIP = ipRangeManager.longToIP(ipContainer.getFromIP());
				
				// keep the selection across dialogs: pick the first range
				// starting at the remembered IP
				if ( -1 == iSelectedRow && sFromIP.equals(sSelectedIP) )				
					iSelectedRow = row;
								
				long lPort = ipContainer.getToIP();
				
				// A to-IP of -2 is shown as an empty end column.
				if ( -2 == lPort )
				{
					sToIP = "";
				}
				else
				{
					sToIP = ipRangeManager.longToIP(lPort);
				}	
				
				m_awtModifyRangeTable.addRow();
				m_awtModifyRangeTable.setOriginalItemData(row, RANGE_STATUS_COL, new TAPReturnValue(1, sStatus));
				m_awtModifyRangeTable.setOriginalItemData(row, RANGE_START_COL,   new TAPReturnValue(1, sFromIP));
				m_awtModifyRangeTable.setOriginalItemData(row, RANGE_END_COL,   new TAPReturnValue(1, sToIP));
	
				row++;
			}
		}
	}

	// is everything open to connect
	//
	results = m_fmwk.get("admin range permit all");
	
	// The server value sets the original; a temporary suspend value below overrides the current
	// data and marks it modified.
	if (results[0].isSuccess())
		m_enable.setOriginalData(results[0]);
	
	
	// is everything still suspended?
	{
		results = m_fmwk.getTemporary(SUSPEND_RESTRICTION);
	
		if (results[0].isSuccess())
		{
			// set the data
			m_enable.setData(results[0]);
		
			// grey out / ungrey UI as appropriate
			m_awtModifyRangeTable.setEnabled(!((TAPValue)results[0]).getbooleanValue(false));
		}
	}

	// select the remembered range
	m_awtModifyRangeTable.setSelectedRow((iSelectedRow == -1)?0:iSelectedRow);
		
	m_awtModifyRangeTable.getComponent().repaint();
	
	//  call superclass
	int nRet = HTMLDialogImpl_WorkstationAccess.super.readSettings();
  
    // return results
    return nRet;	
  } 
  
  
  /**
   * 	Greys out the range table while permissions are suspended
   */
  public class NACheckbox_ItemListener implements ItemListener
  {
	 
	  public void itemStateChanged(ItemEvent e)
	  {
		  // initialize variables
		  int iState = e.getStateChange();
		
		  if ((NACheckbox)e.getSource() == HTMLDialogImpl_WorkstationAccess.this.cbEnable)
		  {
		  	// Selected means suspended, so the table is greyed while checked.
		  	m_awtModifyRangeTable.setEnabled(iState != ItemEvent.SELECTED);
			((Component)m_awtModifyRangeTable).repaint();
		  }	    
		    
	  } // end itemStateChanged
	  
  } // end class
  
} // eof
