/*
 * Runs a traceroute through the server and lists the hops. queryServerRequest turns the address,
 * hop limit, time limit and DNS checkbox into a command string. provideServerResponse hands the
 * reply to setTraceData, which rebuilds the table, and readSettings resets the inputs to their
 * defaults. The widget fields are set by initialize and cleared by uninitialize, so the other
 * methods depend on being called in between.
 */
package com.valrotec.client;

/** @shortdesc Panel used to run a traceroute */ 
public class HTMLPanelImpl_TraceRoute extends HTMLPanelImpl implements BaseConstants {
	
	// Instance Data
	private	HTMLWidgetContainer	m_awtTraceRouteTable;
	private	HTMLWidgetContainer	m_awtTraceRouteAddress;
	private	HTMLWidgetContainer	m_awtTraceRouteHops;
	private	HTMLWidgetContainer	m_awtTraceRouteTime;
	private	HTMLWidgetContainer	m_awtTraceRouteDnsResolve;
	
	private final static int COLUMN_ADDRESS	= 0;	
	private final static int COLUMN_DNS		= 1;
	private final static int COLUMN_RTT	= 2;
	
	
	public String queryServerRequest(String actionCmd){
		
		// For an address of "host" with the readSettings defaults this yields "traceroute
		// host,hops=30,time=5"; ",noresolve" is appended only when the DNS resolve widget reads
		// false.
		if (actionCmd.equalsIgnoreCase("doATrace")){
			String params = "";
	
			params = params + "traceroute " + m_awtTraceRouteAddress.getStringData();
			params = params + "," + "hops" + "=" + m_awtTraceRouteHops.getStringData();
			params = params + "," + "time" + "=" + m_awtTraceRouteTime.getStringData();
				
			if ( !m_awtTraceRouteDnsResolve.getData().getbooleanValue(true)){
				params = params + ",noresolve"; 
			}
			
			return (params);
		}
		else{
			return "";
		}
	};

	public int provideServerResponse(String actionCmd, XMLApplianceSOAPParser xaspResume){
		
		if (actionCmd.equalsIgnoreCase("doATrace")){			
			TAPNamedValue params[][] = xaspResume.getParamList();
			// The first reply element carries both the status and, on success, the TraceRouteData.
			// A failed trace still returns 1, after the table is emptied through
			// setTraceData(null).
			TAPReturnValue status = (TAPReturnValue) params[0][0];
			
			if (status.isSuccess())	
				setTraceData((TraceRouteData) ((TAPValue) params[0][0]).getValue());
			else	
				setTraceData(null);
			
			return 1;
		}
		
		// Any command other than doATrace is not handled and reports -1.
		return (-1);
	};
	
	public void setTraceData(TraceRouteData traceData){
				
		// traceData is null on error; the table is still cleared
				
		m_awtTraceRouteTable.clearData();
		
		if (null != traceData){
			// Row i is hop i, because the table was just cleared and each pass appends one row.
			// rgTraceRouteHop must hold at least cHops entries.
			for (int i=0; i<traceData.cHops; i++){
				m_awtTraceRouteTable.addRow();
				m_awtTraceRouteTable.setItemStringData(i, COLUMN_ADDRESS, traceData.rgTraceRouteHop[i].sAddress);
				m_awtTraceRouteTable.setItemStringData(i, COLUMN_DNS, traceData.rgTraceRouteHop[i].sDns);
				m_awtTraceRouteTable.setItemStringData(i, COLUMN_RTT, Long.toString(traceData.rgTraceRouteHop[i].lRoundTripTime));
			}
			
			// Status 1: the destination was reached, add it as the last row
			if (traceData.lStatus == 1L){
				m_awtTraceRouteTable.addRow();
				// The destination row lands at index cHops, right after the hops, and its
				// round-trip cell gets the fixed text "XXX" instead of a time.
				m_awtTraceRouteTable.setItemStringData((int)traceData.cHops, COLUMN_ADDRESS, traceData.sAddressDest);
				m_awtTraceRouteTable.setItemStringData((int)traceData.cHops, COLUMN_DNS, traceData.sDnsDest);
				m_awtTraceRouteTable.setItemStringData((int)traceData.cHops, COLUMN_RTT, "XXX");
			}
		}
	}
		
	public int initialize(){
		
		m_awtTraceRouteTable		= (HTMLWidgetContainer)this.getWidget("TRACEROUTE TABLE");
		m_awtTraceRouteAddress		= (HTMLWidgetContainer)this.getWidget("TRACEROUTE ADDRESS");
		m_awtTraceRouteHops			= (HTMLWidgetContainer)this.getWidget("TRACEROUTE MAX HOPS");
		m_awtTraceRouteTime			= (HTMLWidgetContainer)this.getWidget("TRACEROUTE MAX TIME");
		m_awtTraceRouteDnsResolve	= (HTMLWidgetContainer)this.getWidget("TRACEROUTE DNS RESOLVE");
		
		return (super.initialize());
	}
	
	public int uninitialize(int code){
		int result = super.uninitialize(code);
		
		// Release all the AWT widgets for the LAN Traceroute panel
		m_awtTraceRouteTable		= null;
		m_awtTraceRouteAddress		= null;
		m_awtTraceRouteHops			= null;
		m_awtTraceRouteTime			= null;
		m_awtTraceRouteDnsResolve	= null;
		
		return (result);
	}
	
	public int saveSettings(){
		return (super.saveSettings());
	}
	
	public int readSettings(){
		// Clear ListBox
		m_awtTraceRouteTable.clearData();
		m_awtTraceRouteAddress.setStringData("");
		// Defaults are at most 30 hops, a time limit of 5 and DNS resolution on; these feed the
		// next queryServerRequest unless the user changes them.
		m_awtTraceRouteHops.setData(new TAPValue(30));
		m_awtTraceRouteTime.setData(new TAPValue(5));
		m_awtTraceRouteDnsResolve.setData(new TAPValue(true));
		
		return (super.readSettings());
	}
	
}
