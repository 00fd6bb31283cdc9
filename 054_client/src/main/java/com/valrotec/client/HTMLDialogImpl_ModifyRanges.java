/*
 * Edits one access range entry, using the range manager and selected address read from temporary
 * framework storage. readSettings clones the stored manager and finds the first range whose start
 * equals the selection. It then chooses one of three radio buttons (all, single, range), enables
 * the matching IP fields and sets the permit/deny choice. The buttons share one CheckboxGroup, and
 * a single item listener enables only the fields for the chosen option. validateState checks the
 * entered addresses, and saveSettings adds the range to the copy and stores it back; initialize
 * must run first because it fetches every widget and builds the group.
 */
package com.valrotec.client;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

public class HTMLDialogImpl_ModifyRanges extends HTMLPanelImpl implements BaseConstants {
	private static final String STATUS_CHOICE	= "STATUS CHOICE";

	private static final String ALL_ADDRESS_RADIO	= "ALL ADDRESSES";
	private static final String SINGLE_ADDRESS_RADIO= "SINGLE ADDRESS";
	private static final String ADDRESS_RANGE_RADIO	= "ADDRESS RANGE";

	private static final String SINGLE_IP 	= "SINGLE IP";
	private static final String FROM_IP	  	= "FROM IP";
	private static final String TO_IP 		= "TO IP";
	
	HTMLWidgetContainer		m_awlStatusChoice = null;

	CheckboxGroup			m_cbGroup = null;
	NACheckbox				m_allAddress = null;
	NACheckbox				m_singleAddress = null;
	NACheckbox				m_addressRange = null;

	HTMLWidgetContainer		m_singleIP = null;
	HTMLWidgetContainer		m_awsFromIP = null;	// address widget
	HTMLWidgetContainer		m_awsToIP = null;	// address widget

	/**
	 * Private copy of the stored manager; edits land here and reach temporary storage only when
	 * saveSettings succeeds.
	 */
	ipRangeManager			m_ipRangeMgr = null;
	
	addressGroup_ItemListener	m_addrGroupListener;
	
	public int initialize() {

		// One listener instance is kept so that uninitialize can remove exactly the object that
		// was added to each button.
		m_addrGroupListener = new addressGroup_ItemListener();
		
		m_allAddress = (NACheckbox)getWidget(ALL_ADDRESS_RADIO).getComponent();
		((Checkbox)m_allAddress).addItemListener(m_addrGroupListener);
		m_singleAddress = (NACheckbox)getWidget(SINGLE_ADDRESS_RADIO).getComponent();
		((Checkbox)m_singleAddress).addItemListener(m_addrGroupListener);
		m_addressRange = (NACheckbox)getWidget(ADDRESS_RANGE_RADIO).getComponent();
		((Checkbox)m_addressRange).addItemListener(m_addrGroupListener);

		m_awlStatusChoice = getWidget(STATUS_CHOICE);

		// A shared group makes the three buttons mutually exclusive, so selecting one clears the
		// other two.
		m_cbGroup = new CheckboxGroup();
		((Checkbox)m_allAddress.getComponent()).setCheckboxGroup(m_cbGroup);
		((Checkbox)m_singleAddress.getComponent()).setCheckboxGroup(m_cbGroup);
		((Checkbox)m_addressRange.getComponent()).setCheckboxGroup(m_cbGroup);

		m_awsFromIP = getWidget(FROM_IP);
		m_awsToIP = getWidget(TO_IP);
		m_singleIP = getWidget(SINGLE_IP);

		return super.initialize();
	}

	public int uninitialize(int state) {
		// The superclass is torn down first, then each listener is detached before its checkbox
		// reference is dropped.
		int result=super.uninitialize(state);
		
		((Checkbox)m_allAddress).removeItemListener(m_addrGroupListener);
		m_allAddress = null;
		
		((Checkbox)m_singleAddress).removeItemListener(m_addrGroupListener);
		m_singleAddress = null;
		
		((Checkbox)m_addressRange).removeItemListener(m_addrGroupListener);
		m_addressRange = null;
		
		m_awlStatusChoice = null;

		m_addrGroupListener = null;
		
		m_cbGroup = null;
		
		m_awsFromIP = null;
		m_awsToIP = null;
		m_singleIP = null;
		return result;
	}

	public int readSettings() {
		TAPReturnValue tnv[]=m_fmwk.getTemporary("access range manager");
		if(tnv[0].isSuccess()) {
			Object val=((TAPValue)tnv[0]).getValue();
			if(val instanceof ipRangeManager)
				m_ipRangeMgr = (ipRangeManager)((ipRangeManager)val).clone();
		}

		tnv=m_fmwk.getTemporary("access range selection");
		String saddr=((TAPValue)tnv[0]).getStringValue();	
		if(!IPAddress_Client.isValidDecimalQuatrain(saddr)) {
			saddr="0.0.0.0";
		}
		
		ipRange irange=null;
		// Stays -2 if conversion throws; the loop then looks for a range whose start compares
		// equal to -2.
		long addr=-2L;		
		try {
			addr=TAPValue.getlongValueForIPAddress(saddr);
		} catch(InvalidAddressException iae) {
			addr = -2L;	// out of range
		}

		Enumeration ipRanges=m_ipRangeMgr.elements();
		if(null != ipRanges) {
			String 	start=null, 
					status=null;
			long	lstart=0, lend=0;
			
			while (ipRanges.hasMoreElements()) {				
				irange = (ipRange)ipRanges.nextElement();

				// Only the first range whose start matches is shown; the break at the end of the
				// loop stops after it.
				if(0 != m_ipRangeMgr.compare(irange.getFromIP(), addr))
					continue;

				status = BaseCommonMethods.getString((irange.getStatus())?
					 400013 : 400014);

				lstart=irange.getFromIP();
				start=m_ipRangeMgr.longToIP(lstart);
				lend=irange.getToIP();
				// A to-IP of -2 is shown as a single address: only the single field is enabled,
				// and it is filled with the start address.
				if(-2 == lend) { // error, just put single address
					m_cbGroup.setSelectedCheckbox((Checkbox)m_singleAddress.getComponent());
					m_singleIP.setEnabled(true);
					m_singleIP.setOriginalData(new TAPValue(m_ipRangeMgr.longToIP(lstart)));
					m_awsToIP.setEnabled(false);
					m_awsFromIP.setEnabled(false);
				} else {
					if(0 == m_ipRangeMgr.compare(lstart, 0) &&
						0 == m_ipRangeMgr.compare(lend, 4294967295L)) {
						m_cbGroup.setSelectedCheckbox((Checkbox)m_allAddress.getComponent());
						m_singleIP.setEnabled(false);
						m_awsToIP.setEnabled(false);
						m_awsFromIP.setEnabled(false);
					} else {
						m_cbGroup.setSelectedCheckbox((Checkbox)m_addressRange.getComponent());
						m_awsToIP.setEnabled(true);
						m_awsFromIP.setEnabled(true);
						m_singleIP.setEnabled(false);
						m_awsFromIP.setOriginalData(new TAPValue(m_ipRangeMgr.longToIP(lstart)));
						m_awsToIP.setOriginalData(new TAPValue(m_ipRangeMgr.longToIP(lend)));
					}
				}

				// These strings must match the "permit" test in saveSettings, which turns the
				// choice back into the boolean status.
				m_awlStatusChoice.setOriginalData(new TAPValue((ipRange.bPERMIT==irange.getStatus())?
										"permit":"deny"));

				break;
			}
		}
		return super.readSettings();
	}

	public int validateState() {
		// one option must be selected, with valid addresses where needed
		if(	!m_allAddress.getData().getbooleanValue(false) &&
			!(m_singleAddress.getData().getbooleanValue(false) && 
				IPAddress_Client.isValidDecimalQuatrain(m_singleIP.getStringData())) &&
			!(m_addressRange.getData().getbooleanValue(false) && 
				(IPAddress_Client.isValidDecimalQuatrain(m_awsFromIP.getStringData()) &&
				IPAddress_Client.isValidDecimalQuatrain(m_awsToIP.getStringData())))) {
			return -8;
		}
		
		return super.validateState();
	}

	public int saveSettings() {
		String 	sfip=null, 
				stip=null;	


		// These bounds are kept when the all-addresses button is selected, and also when no button
		// is selected.
		sfip="0.0.0.0"; stip="255.255.255.255";	// to match all addresses;
		if(m_allAddress.getData().getbooleanValue(false)) {
		} else if(m_singleAddress.getData().getbooleanValue(false)) {
			sfip=m_singleIP.getStringData();	
			// A single address is stored as a range whose start and end are the same address.
			stip=sfip;
		} else if(m_addressRange.getData().getbooleanValue(false)) {
			sfip=m_awsFromIP.getStringData();
			stip=m_awsToIP.getStringData();
		}

		try {
			// If addRange throws, -8 is returned and temporary storage keeps its previous manager.
			m_ipRangeMgr.addRange(
				sfip,
				stip,
				(m_awlStatusChoice.getStringData().equals("permit"))?true:false);
				
			m_fmwk.setTemporary(new TAPNamedValue(	"access range manager", 
										m_ipRangeMgr,	
										1));
		} catch(InvalidAddressException iae) {
			return -8;
		}
	
		return super.saveSettings();
	}
	
	// inner classes
	public class addressGroup_ItemListener implements ItemListener {
		/**
		 * Enables only the fields for the checkbox that raised the event; the all-addresses test
		 * is separate but cannot overlap the two branches below.
		 */
		public void itemStateChanged(ItemEvent ie) {
			NACheckbox crc=(NACheckbox)ie.getSource();

			if(crc == m_allAddress) {
				m_singleIP.setEnabled(false);
				m_awsToIP.setEnabled(false);
				m_awsFromIP.setEnabled(false);
			} 

			if(crc == m_addressRange) {
				m_awsToIP.setEnabled(true);
				m_awsFromIP.setEnabled(true);
				m_singleIP.setEnabled(false);
			} else if(crc == m_singleAddress) {
				m_singleIP.setEnabled(true);
				// Choosing the single-address button empties the single field every time.
				m_singleIP.setOriginalData(new TAPValue(null));
				m_awsToIP.setEnabled(false);
				m_awsFromIP.setEnabled(false);
			}
			
			return;
		}
	}

}
