package com.valrotec.client;

/** @shortdesc Panel used to ping IP addresses on LAN */ 

public class HTMLPanelImpl_Ping extends HTMLPanelImpl implements BaseConstants {
	
    private final static String PING_NO_IMAGE    = "No";
    private final static String PING_YES_IMAGE   = "Yes";
    private final static String PING_NA_IMAGE    = "N/A";
	
    private final static String PING_TABLE       = "PING_TABLE";
	
    private final static int  ADDRESS_COL = 0;
    private final static int  ICMP_COL    = 1;
    private final static int  TCP_COL     = 2;
    private final static int  UDP_COL     = 3;
	
    private HTMLWidgetContainer       m_awtPingTable;
	
	public void addAddressButton() {
	};
	
    public String queryServerRequest(String actionCmd) {
    	
		if (actionCmd.equalsIgnoreCase("pingSelected")) {
   		
			// cheezy way to initiate a single ping
   		
			if (-1 == m_awtPingTable.getSelectedRow()){
				return new String("");
			}
   		
			// Row -1 is passed rather than the selected row, so which row this reads depends on
			// how the widget treats -1.
			String sAddress = m_awtPingTable.getItemStringData(-1, ADDRESS_COL);
			
			return new String("ping "+sAddress);
		}
		
		else if (actionCmd.equalsIgnoreCase("pingAll")) {
			
			// First Element must not have a leading ","
			boolean fFirstElement = true;
			// Built as "ping a,b,c"; rows with a null address are left out, so the list can be
			// shorter than the table and can be just "ping ".
			String commaVector = new String( "ping ");
			
			int nRows = m_awtPingTable.getRowCount();
			
	   		for (int i=0; i<nRows; i++) {
				String address = m_awtPingTable.getItemStringData(i,ADDRESS_COL);
				if (null != address) {
					if (fFirstElement == false) {
						commaVector = commaVector + ',';
					}
					fFirstElement = false;
					commaVector = commaVector + address;
				}
			}

			return commaVector;
		}
		
		else {
			return new String("");
		}
	};

	
	/**
	 * Returns 1 after a single-row update, the server status when the call failed, and -1 for a
	 * missing reply or an unknown command; the pingAll branch also ends at -1 even on success.
	 */
	public int provideServerResponse(String actionCmd, XMLApplianceSOAPParser xaspResume) {
   		
   		if (actionCmd.equalsIgnoreCase("pingSelected")) {
	   		
	   		// cheezy way to initiate a single ping
	   		
	   		int iRow = m_awtPingTable.getSelectedRow();
	   		
	   		// Income
	    	TAPNamedValue incomingParams[][] = xaspResume.getParamList();
	    	
	    	if (null == incomingParams){
	    		return -1;
	    	}
	    	
	    	// The status of this query is stored in the return
   			if ( !((TAPReturnValue)incomingParams[0][0]).isSuccess())
   				return (((TAPReturnValue)incomingParams[0][0]).getStatus());
	    	
   			// the ping info is in the double array
			PingValue Ping = (PingValue)((TAPValue) incomingParams[0][0]).getValue();
			// Writes into whatever row is selected now, which is read again here rather than kept
			// from the request.
			setPingData(Ping, iRow);
			
			return 1;
    	}
    	
   		else if (actionCmd.equalsIgnoreCase("pingAll")) {
   		
   			TAPReturnValue status;
   			int iRow;
   		
   			// Income
   			TAPNamedValue inparams[][] = xaspResume.getParamList();
   		
   			// All three levels are checked before the status cast so a short reply logs and
   			// returns -1 instead of throwing.
   			if (null != inparams &&
   				null != inparams[0] &&
   				null != inparams[0][0] ) {
   				// ok, avoid the pigs NullPointerException
   			}
   			else {
   				DEBUG.snoop( "AppletPanelImpl_Ping:Invoke return array is NULL" );
   				return -1;
   			}
   			
   			// The status of this query is stored in the return
   			if ( !((TAPReturnValue)inparams[0][0]).isSuccess()){
   				// Something went so bad the NAReturn doesn't have anything
   				DEBUG.snoop( "*** AppletPanelImpl_Ping - Attempt ping failed");
   				return (((TAPReturnValue)inparams[0][0]).getStatus());
   			}
   			
   			// There will be one response 'vector' for each ping address
   			// so position should always match.
   			
   			iRow = 0;
   			
   			int nRows = m_awtPingTable.getRowCount();
   			
	   		// Reply iRow belongs to the iRow-th row that has an address; rows with a null
	   		// address were left out of the request and are skipped here.
	   		for ( int i=0; i<nRows; i++) {
	   			if (null == m_awtPingTable.getItemStringData(i,ADDRESS_COL)) {
	   				continue;
	   			}
	   			status = (TAPReturnValue)inparams[0][iRow];
	   			
	   			// Only status 1 counts as usable data; any other value resets the row to N/A.
	   			if (status.getStatus() == 1) {
	   				// YES, PING_TABLE ping response data is valid
	   				PingValue Ping = (PingValue)((TAPValue) inparams[0][iRow]).getValue();
	   				// SET THIS ROW OF THE PING_TABLE
	   				setPingData(Ping, i);
	   			}
	   			else {
	   				// data is not success, set amber out for this address
	   				setPingData(null, i);
	   			}
	   			iRow++;
	   		}
   		}
		return (-1);
	};

    /**
     * A null ping resets all three protocol columns to N/A.
     */
    public void setPingData(PingValue ping, int row) {
    	if (null == ping){
    		blastRow(row);
    		return;
    	}
    	
    	// Each protocol has a "cannot connect" bit and an "alive" bit in the result
    	String icmpStr;
    	// For each protocol the "No" bit wins over the "Yes" bit; if neither is set the cell shows
    	// N/A. Example: result 0x06 gives ICMP No, TCP Yes, UDP N/A.
    	if ((ping.m_iResult & 2) == 2) {
    		icmpStr = PING_NO_IMAGE;
    	}
    	else if ((ping.m_iResult & 1) == 1) {
    		icmpStr = PING_YES_IMAGE;
    	}
    	else {
    		icmpStr = PING_NA_IMAGE;
    	}
    	m_awtPingTable.setItemStringData(row,ICMP_COL,icmpStr);
    	
    	String tcpStr;
    	if ((ping.m_iResult & 8) == 8) {
    		tcpStr = PING_NO_IMAGE;
    	}
    	else if ((ping.m_iResult & 4) == 4) {
    		tcpStr = PING_YES_IMAGE;
    	}
    	else {
    		tcpStr = PING_NA_IMAGE;
    	}
    	m_awtPingTable.setItemStringData(row,TCP_COL,tcpStr);
		
    	String udpStr;
    	if ((ping.m_iResult & 0x20) == 0x20) {
    		udpStr = PING_NO_IMAGE;
    	}
    	else if ((ping.m_iResult & 0x10) == 0x10) {
    		udpStr = PING_YES_IMAGE;
    	}
    	else {
    		udpStr = PING_NA_IMAGE;
    	}
    	m_awtPingTable.setItemStringData(row,UDP_COL,udpStr);
    }
    
    public void blastRow(int row){
    	m_awtPingTable.setItemStringData(row, ICMP_COL, PING_NA_IMAGE);
    	m_awtPingTable.setItemStringData(row, TCP_COL, PING_NA_IMAGE);
    	m_awtPingTable.setItemStringData(row, UDP_COL, PING_NA_IMAGE);
    }
    
    public void pingClearAll(){
		m_awtPingTable.clearData();
    }
    
	public int initialize(){

		// Link the AWT widget for the Ping panel
		m_awtPingTable = (HTMLWidgetContainer)this.getWidget(PING_TABLE);
		
		return (super.initialize());
	}
	
	public int uninitialize(int code){
		int result = super.uninitialize(code);
		
		// Release the AWT widget for the Ping panel
		m_awtPingTable = null;
		
		return (result);
	}
	
	public int saveSettings(){
		return (super.saveSettings());
	}
	
	public int readSettings(){
		
		// Only row 0 is reset here; other rows keep their old values.
		blastRow(0);
		m_awtPingTable.setColumnEnabled(ADDRESS_COL,true);
		m_awtPingTable.setColumnEnabled(ICMP_COL,   true);
		m_awtPingTable.setColumnEnabled(TCP_COL,    true);
		m_awtPingTable.setColumnEnabled(UDP_COL,    true);
		
		return (super.readSettings());
	}

}
