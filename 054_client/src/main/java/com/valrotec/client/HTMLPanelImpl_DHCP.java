/*
 * Drives the DHCP panel: two checkboxes for the "dhcp enable" and "dhcp ping" settings, a subnet
 * choice, and two tables for the address ranges and reserved addresses of the chosen subnet.
 * readSettings loads the settings and every "dhcp subnet" value into the static htSubnets map and
 * the choice. restoreState then reselects the subnet, range and address remembered in framework
 * temporary values. Picking a subnet makes ChoiceItemListener rebuild both tables from that
 * subnet's data, the table listeners record each new row selection, and saveSettings stores the
 * selections for the next readSettings.
 */
package com.valrotec.client;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

/**
 * Implements the "DHCP" panel.
 *
 */
public class HTMLPanelImpl_DHCP extends HTMLPanelImpl implements BaseConstants
{
	NAChoice subnets = null;
	NATable addressRange = null;
	NATable addresses = null;
	NACheckbox dhcpEnable = null;
	NACheckbox dhcpEnablePing = null;
	CheckboxItemListener listener = null;
	ChoiceItemListener choiceListener = null;
	RangeTableListener rangeListener = null;
	AddressTableListener addressListener = null;
	/**
	 * Static, so every instance of the panel shares it; initialize replaces it and uninitialize
	 * clears it and sets it to null. Keys are subnet names and values are the DHCPSubnetData read
	 * in readSettings.
	 */
	static HashtableSerialized htSubnets = null;
	/**
	 * Set by ChoiceItemListener when a subnet change finds modified widget data; only restoreState
	 * clears it.
	 */
	boolean bModified = false;
	public final static String DHCP_ADDRESS_RANGE_TABLE = "DHCP ADDRESS RANGE TABLE";
	public final static String DHCP_ADDRESS_TABLE = "DHCP ADDRESS TABLE";
	public final static String DHCP_SUBNETS = "DHCP SUBNETS";
	public final static String DHCP_ENABLE = "ENABLE DHCP";
	public final static String DHCP_ENABLE_PING = "ENABLE DHCP PING";
	/**
	 * Column indexes that ChoiceItemListener uses when filling the range table.
	 */
	public final static int RANGE_NAME_COL = 0,
							RANGE_START_ADDRESS_COL = 1,
							RANGE_END_ADDRESS_COL = 2,
							RANGE_EXCLUDE_COL = 3;
	/**
	 * Column indexes for the reserved address table.
	 */
	public final static int DHCP_ADDRESS_COL = 0,
							DHCP_ADDRESS_EXCLUDE_COL = 1;
	/**
	 * Keys of framework temporary values that carry selections from saveState and the table
	 * listeners to restoreState.
	 */
	public final static String TEMP_DHCP_SUBNET_SELECTION = "_temporary dhcp subnet selection";
	public final static String TEMP_DHCP_SUBNETS = "_temporary dhcp subnets";
	public final static String TEMP_DHCP_SUBNETS_INITIALIZED = "_temporary dhcp subnet initialized";
	public final static String TEMP_DHCP_RANGE_SELECTION = "_temporary dhcp range selection";
	public final static String TEMP_DHCP_ADDRESS_SELECTION = "_temporary dhcp address selection";


	public int initialize()
	{
	  htSubnets = new HashtableSerialized();

		subnets = (NAChoice) getWidget( DHCP_SUBNETS ).getComponent();
		addressRange = (NATable) getWidget( DHCP_ADDRESS_RANGE_TABLE ).getComponent();
		addresses= (NATable) getWidget( DHCP_ADDRESS_TABLE ).getComponent();
		dhcpEnable = (NACheckbox) getWidget( DHCP_ENABLE ).getComponent();
		dhcpEnablePing = (NACheckbox) getWidget( DHCP_ENABLE_PING ).getComponent();

		listener = new CheckboxItemListener();
		dhcpEnable.addItemListener( listener );

		choiceListener = new ChoiceItemListener();
		// restoreState relies on this listener to fill both tables when it fires its simulated
		// selection event.
		subnets.addItemListener( choiceListener );

		rangeListener = new RangeTableListener();
		addressRange.addItemListener( rangeListener );

		addressListener = new AddressTableListener();
		addresses.addItemListener( addressListener );

		return super.initialize();
	}

	public int uninitialize( int iStatus )
	{
		int iRC = super.uninitialize( iStatus );

		if ( null != addressRange )
		{
			if ( null != rangeListener )
			{
				addressRange.removeItemListener( rangeListener );
				rangeListener = null;
			}

			addressRange = null;
		}
		if ( null != addresses )
		{
			if ( null != addressListener )
			{
				addresses.removeItemListener( addressListener );
				addressListener = null;
			}

			addresses = null;
		}
		if ( null != dhcpEnable )
		{
			if ( null != listener )
			{
				dhcpEnable.removeItemListener( listener );
				listener = null;
			}
			dhcpEnable = null;
		}
		dhcpEnablePing = null;

		if ( null != subnets )
		{
			if ( null != choiceListener )
			{
				subnets.removeItemListener( choiceListener );
				choiceListener = null;
			}
			subnets = null;
		}

		if ( null != htSubnets )
		{
			htSubnets.clear();
			htSubnets = null;
		}

		return iRC;
	}

	private void saveState()
	{
		// save subnet selection
		if(null != subnets.getStringData())
		{
			DEBUG.snoop("Selected subnet: " + subnets.getStringData() );
			m_fmwk.setTemporary(new TAPNamedValue(TEMP_DHCP_SUBNET_SELECTION, subnets.getStringData(), 1));
		}
		else
		{
			DEBUG.snoop("No subnet selected");
			m_fmwk.setTemporary(new TAPNamedValue(TEMP_DHCP_SUBNET_SELECTION, null, 1));
		}

		// save range selection
		if(addressRange.getSelectedRow() >= 0)
		{
			// A row index of 0 or more means a range row is selected, and its row data object,
			// read with getRowData(-1), is stored; otherwise null is stored in its place.
			DEBUG.snoop("Selected range: " + addressRange.getRowData( -1) );
			m_fmwk.setTemporary(new TAPNamedValue(TEMP_DHCP_RANGE_SELECTION, addressRange.getRowData( -1), 1));
		}
		else
		{
			DEBUG.snoop("No range selected");
			m_fmwk.setTemporary(new TAPNamedValue(TEMP_DHCP_RANGE_SELECTION, null, 1) );
		}

		// save address selection
		if(null != addresses.getRowData( -1))
		{
			// Here the result of getRowData(-1) itself decides, and a null result stores null as
			// the address selection.
			DEBUG.snoop("Selected address: " + addresses.getRowData( -1));
			m_fmwk.setTemporary(new TAPNamedValue(TEMP_DHCP_ADDRESS_SELECTION, addresses.getRowData( -1), 1));
		}
		else
		{
			DEBUG.snoop("No address selected");
			m_fmwk.setTemporary(new TAPNamedValue(TEMP_DHCP_ADDRESS_SELECTION, null, 1) );
		}
	}

	private void restoreState()
	{
		TAPReturnValue trv[] = null;	// used for query

		// With no subnets loaded nothing is reselected; in every case bModified is reset at the
		// end, after the simulated event below has run ChoiceItemListener.
		if(subnets.getDataCount()> 0)
		{
			trv = m_fmwk.getTemporary(TEMP_DHCP_SUBNET_SELECTION);
			if( trv[0].isSuccess() )
			{
				// selectItem returns -1 when the saved name is not among the choice entries, and
				// the first subnet is chosen then.
				if(subnets.selectItem(((TAPValue)trv[0]).getStringValue()) == -1)
				{
					DEBUG.snoop("Didn't find selected subnet -- selecting first subnet");
					subnets.select(0);
				}
			}
			else
			{
				DEBUG.snoop("No subnet selected -- selecting first subnet");
				subnets.select(0);
			}

			// simulate a selection event
			ItemEvent ie = new ItemEvent( subnets, ItemEvent.ITEM_FIRST, subnets.getSelectedItem(), ItemEvent.SELECTED);
			// The built ItemEvent goes through processEvent so the item listeners,
			// ChoiceItemListener among them, rebuild the range and address tables for the chosen
			// subnet; the row lookups below depend on those rebuilt tables.
			subnets.processEvent(ie);

			if( addressRange.getRowCount() > 0)
			{
				trv = m_fmwk.getTemporary(TEMP_DHCP_RANGE_SELECTION);
				// Defaults to the first row when nothing was saved or no row matches. Example: a
				// saved range name found at row 2 selects row 2, and a name not found selects row
				// 0.
				int iIndex = 0;
				if(trv[0].isSuccess())
				{
					// Ranges are matched by the sName of the saved DHCPRangeData; addresses below
					// are matched by sAddress against the saved value's string form.
					String sRange = ((DHCPRangeData)((TAPValue)trv[0]).getValue()).sName;
					for(int i=0; i < (addressRange.getRowCount()); i++)
					{
						if(((DHCPRangeData) addressRange.getRowData(i)).sName.equals(sRange))
						{
							DEBUG.snoop("Found selected range");
							iIndex = i;
							break;
						}
					}
				}
				addressRange.setSelectedRow(iIndex);
			}

			if( addresses.getRowCount() > 0)
			{
				trv = m_fmwk.getTemporary(TEMP_DHCP_ADDRESS_SELECTION);
				int iIndex = 0;
				if(trv[0].isSuccess())
				{
					String sAddress = ((TAPValue)trv[0]).getStringValue();
					for(int i=0; i < (addresses.getRowCount()); i++)
					{
						if(((DHCPAddressData) addresses.getRowData(i)).sAddress.equals(sAddress))
						{
							iIndex = i;
							break;
						}
					}
				}
				addresses.setSelectedRow(iIndex);
			}
		}

		// reset modifed flag
		bModified = false;
	}

	/**
	 * Writes each checkbox setting only when modified, then calls saveState to store the current
	 * subnet, range and address as temporaries so the restoreState at the end of the next
	 * readSettings can reselect them.
	 */
	public int saveSettings()
	{
		// save off the dhcp enable setting.
		if( dhcpEnable.isDataModified() )
		{
			m_fmwk.set( new TAPNamedValue("dhcp enable", dhcpEnable.getData(), 1) );
		}

		// save dhcp ping reply enable setting.
		if( dhcpEnablePing.isDataModified() )
		{
			m_fmwk.set( new TAPNamedValue("dhcp ping", dhcpEnablePing.getData(), 1) );
		}

		// remember which subnet/range/address we are on.
		saveState();

		// do the rest
		int iRC = super.saveSettings();
		return iRC;
	}

	/**
	 * Loads the two checkbox settings, then rebuilds htSubnets and the choice from all "dhcp
	 * subnet" values, and only then calls restoreState, which needs both filled to reselect a
	 * subnet and repopulate the tables.
	 */
	public int readSettings()
	{
	  TAPReturnValue trv[] = null;

		// get dhcp enable setting.
		trv = m_fmwk.get( "dhcp enable" );
		if(trv[0].isSuccess())
		{
			dhcpEnable.setOriginalData( trv[0] );
		}

		// get dhcp ping enable setting.
		trv = m_fmwk.get( "dhcp ping" );
		if(trv[0].isSuccess())
		{
			dhcpEnablePing.setOriginalData( trv[0] );
		}

		// set-up subnet choice box and hashtable
		htSubnets.clear();
		subnets.clearData();
		// The map and choice are emptied before this query so subnets missing from the new results
		// do not remain.
		trv = m_fmwk.get( "dhcp subnet" );
		// isSuccessNotEmpty is checked on the first result only; each entry of trv is then one
		// DHCPSubnetData, keyed by sName in htSubnets and listed in the choice under getName with
		// base, mask and lease time as display text.
		if(trv[0].isSuccessNotEmpty())
		{
			for(int i = 0; i < trv.length; i++)
			{
				DHCPSubnetData subnetData = (DHCPSubnetData) ((TAPValue)trv[i]).getValue();
				DEBUG.snoop("Adding subnet: " + subnetData);
				htSubnets.put(subnetData.sName, subnetData);

				subnets.addStringDataDisplay(subnetData.getName(), subnetData.getName() +
										",address=" + subnetData.getSubnetBase() +
										",mask= " + subnetData.getMask() +
										",lease(days:hrs:min)= " + subnetData.convertLeaseTime());
			}
		}

		// restore state if we have any
		restoreState();

		// do the rest
		int iRC = super.readSettings();
		return iRC;
	}

	/**
	 * Turns a count of seconds into days:hours:minutes, dropping leftover seconds, and returns a
	 * string that already holds a colon unchanged. Example: "90061" gives 1 day (86400), then 3661
	 * left gives 1 hour, then 61 left gives 1 minute, so "1:1:1". A non-numeric string without a
	 * colon makes Long.parseLong throw NumberFormatException.
	 */
	String convertLeaseTime(String sTime)
	{
		if(sTime.indexOf(":") != -1)
		{
			// already converted
			return sTime;
		}

		long lTotalSeconds = Long.parseLong(sTime);
		long lDays = lTotalSeconds / 86400;
		lTotalSeconds = lTotalSeconds % 86400;
		long lHours = lTotalSeconds / 3600;
		lTotalSeconds = lTotalSeconds % 3600;
		long lMinutes = lTotalSeconds / 60;
		// don't bother with seconds
		return "" + lDays + ":" + lHours + ":" + lMinutes;
	}

	public class CheckboxItemListener implements ItemListener
	{
		public void itemStateChanged( ItemEvent e )
		{
			int state = e.getStateChange();
			boolean bEnable = (state == ItemEvent.SELECTED);
			NACheckbox source = (NACheckbox) e.getSource();
			if(source == dhcpEnable)
			{
				// Disable creating, editing, and removal of the
				// records if the dhcp enable checkbox is not on.
				subnets.setEnabled( bEnable );
				addressRange.setEnabled( bEnable );
				addresses.setEnabled( bEnable );
			}
		}
	}

	public class ChoiceItemListener implements ItemListener
	{
		public void itemStateChanged( ItemEvent e )
		{
			int state = e.getStateChange();
			NAChoice source = (NAChoice) e.getSource();

			if (source == subnets)
			{
				// This check runs before the tables are cleared and refilled; once true, bModified
				// stays true until restoreState resets it.
				if(!bModified &&
					(subnets.isDataModified() ||
					 addressRange.isDataModified() ||
					 addresses.isDataModified()))
				{
					bModified = true;
				}

				// Looks up the subnet under the selected choice string, the same kind of name key
				// that readSettings used (sName) when filling htSubnets.
				DHCPSubnetData data = (DHCPSubnetData) htSubnets.get(subnets.getStringData());

				// fill in address ranges table
				addressRange.clearData();
				// Rows are added in the enumeration order of htRange. Each row gets original data
				// for its four columns plus the DHCPRangeData object as row data, which saveState
				// and restoreState read back.
				Enumeration rangeEnum = data.htRange.elements();
				if(null != rangeEnum)
				{
					int iIndex = 0;					// first range

					while(rangeEnum.hasMoreElements())
					{
						DHCPRangeData rangeData = (DHCPRangeData) rangeEnum.nextElement();
						addressRange.addRow();
						addressRange.setOriginalItemData( iIndex, RANGE_NAME_COL, new TAPReturnValue( 1, rangeData.sName ) );
						addressRange.setOriginalItemData( iIndex, RANGE_START_ADDRESS_COL, new TAPReturnValue( 1, rangeData.sStart  ) );
						addressRange.setOriginalItemData( iIndex, RANGE_END_ADDRESS_COL, new TAPReturnValue( 1, rangeData.sEnd ) );
						addressRange.setOriginalItemData( iIndex, RANGE_EXCLUDE_COL, new TAPReturnValue( 1, rangeData.bExclude ) );
						((NATable)addressRange.getComponent()).setRowData(iIndex, rangeData);
						iIndex++;
					}

					// When rows were added the first one is selected, so a newly chosen subnet
					// shows a current range; restoreState may then move the selection.
					if(iIndex > 0)
					{
						// select first row
						addressRange.setSelectedRow(0);
					}
				}

				// fill in reserved address table
				addresses.clearData();
				// Same pattern for reserved addresses: address and exclude columns plus the
				// DHCPAddressData object as row data.
				Enumeration addrEnum = data.htAddresses.elements();
				if(null != addrEnum)
				{
					int iIndex = 0;					// first address

					while(addrEnum.hasMoreElements())
					{
						DHCPAddressData addrData = (DHCPAddressData) addrEnum.nextElement();
						addresses.addRow();
						addresses.setOriginalItemData( iIndex, DHCP_ADDRESS_COL, new TAPReturnValue( 1, addrData.sAddress ) );
						addresses.setOriginalItemData( iIndex, DHCP_ADDRESS_EXCLUDE_COL, new TAPReturnValue( 1, addrData.bExclude ) );
						((NATable)addresses.getComponent()).setRowData(iIndex, addrData);
						iIndex++;
					}

					if(iIndex > 0)
					{
						// select first row
						addresses.setSelectedRow(0);
					}
				}
				addressRange.repaint();
				addresses.repaint();
			}
		}
	}

	public class RangeTableListener implements ItemListener
	{
		public void itemStateChanged( ItemEvent e )
		{
			// Every selection change in the range table overwrites the saved range selection with
			// the row data that getRowData(-1) returns.
			m_fmwk.setTemporary( new TAPNamedValue( TEMP_DHCP_RANGE_SELECTION, addressRange.getRowData( -1)) );
		}
	}

	public class AddressTableListener implements ItemListener
	{
		public void itemStateChanged( ItemEvent e )
		{
			// Same for the address table and its saved address selection.
			m_fmwk.setTemporary( new TAPNamedValue( TEMP_DHCP_ADDRESS_SELECTION, addresses.getRowData( -1)) );
		}
	}

	static final String SELECTION_DATA = "selection data";
} // end class
