/*
 * Creates a named address range inside the DHCP subnet named by the current subnet selection.
 * readSettings loads that subnet and builds its base address from base and mask. It then prefills
 * a default range over the middle of the valid addresses, a placeholder name and an unchecked
 * exclude box. validateState checks the fields, that both ends lie in the subnet and are in order,
 * and that the range meets no existing range. saveSettings then adds the range, writes a clone of
 * the subnet back and makes the range the temporary range selection.
 */
package com.valrotec.client;

import java.awt.Component;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;

public class HTMLDialogImpl_DHCPRangeCreator	extends HTMLPanelImpl
												implements BaseConstants
{
	private static final String RANGE_NAME = "DHCP RANGE NAME";
	private static final String RANGE_EXCLUDE = "DHCP RANGE EXCLUDE";
	private static final String RANGE_START_ADDRESS = "DHCP RANGE START ADDRESS";
	private static final String RANGE_END_ADDRESS = "DHCP RANGE END ADDRESS";


	HTMLWidgetContainer	rangeName;
	HTMLWidgetContainer	rangeExclude;
	HTMLWidgetContainer	startIpAddress;
	HTMLWidgetContainer	endIpAddress;
	/**
	 * Set by readSettings and read by validateState for the subnet membership tests.
	 */
	IPAddress_Client baseAddress;
	DHCPSubnetData	subnet = null;

	public int initialize()
	{
		rangeName = getWidget(RANGE_NAME);
		rangeExclude = getWidget(RANGE_EXCLUDE);
		startIpAddress = getWidget(RANGE_START_ADDRESS);
		endIpAddress = getWidget(RANGE_END_ADDRESS);
		return super.initialize();
	}

	public int uninitialize(int flags)
	{
		int stat = super.uninitialize(flags);
		rangeName = null;
		rangeExclude = null;
		startIpAddress = null;
		endIpAddress = null;
		subnet = null;
		return stat;
	}

	public int readSettings()
	{
		TAPReturnValue[] vals = (TAPReturnValue[]) m_fmwk.getTemporary("_temporary dhcp subnet selection");
        if ( vals[0].isSuccessNotEmpty() )
        {
        	vals = (TAPReturnValue[]) m_fmwk.get("dhcp subnet \"" + ((TAPValue) vals[0]).getStringValue() + '"');
           	if ( vals[0].isSuccessNotEmpty() )
           	{
           		subnet = (DHCPSubnetData) ((TAPValue) vals[0]).getValue();
				DEBUG.snoop("Subnet: " + subnet);

           		// Set up base address, as well as default address range
           		try
           		{
           			InetAddress	netAddr = null, subnetMask = null;
           			DEBUG.snoop("Subnet base address: " + subnet.getSubnetBase());
					netAddr = InetAddress.getByName(subnet.getSubnetBase());
					subnetMask = InetAddress.getByName(subnet.getMask());
					baseAddress = new IPAddress_Client( IPAddress_Client.findSubnetBase(netAddr, subnetMask), subnetMask );
					// The first and last valid addresses are turned into longs so the default
					// range can be computed with plain arithmetic.
					long min = new TAPValue(baseAddress.getFirstValidAddress()).getlongValue();
					long max = new TAPValue(baseAddress.getLastValidAddress()).getlongValue();
					long totalAddrs = max - min;
					// A quarter of the span, by integer division, is trimmed from each end: if min
					// is 1 and max is 254, totalAddrs is 253, a quarter is 63, and the default
					// range runs from 64 to 191, turned back into dotted form by longToIP.
					long begStartRange = min + (totalAddrs / 4);
					long begEndRange = max - (totalAddrs / 4);
					DEBUG.snoop("Addresses available in subnet: " + totalAddrs);
					startIpAddress.setOriginalData( new TAPValue(TAPValue.longToIP(begStartRange)) );
					endIpAddress.setOriginalData( new TAPValue(TAPValue.longToIP(begEndRange)) );
					rangeName.setOriginalData( new TAPValue("New Range") );
					rangeExclude.setOriginalData( new TAPValue(false) );
           		}
           		catch ( UnknownHostException uhe )
           		{
           			// Failures are only logged; the fields keep what they held, and the superclass
           			// read still runs.
           			DEBUG.snoop(uhe);
           		}
				catch ( InvalidMaskException ime )
				{
					DEBUG.snoop(ime);
				}
				((Component) rangeName).repaint();
				((Component) startIpAddress).repaint();
				((Component) endIpAddress).repaint();
            }
        }
    	// Reached on every path, whether or not a subnet was found.
    	return super.readSettings();
    }

    public int saveSettings()
    {

		// The ends are stored as the typed text, not as the longs validateState compared.
		DHCPRangeData	data = new DHCPRangeData(subnet.getName(),
											 rangeName.getStringData(),
											 startIpAddress.getStringData(),
											 endIpAddress.getStringData(),
											 rangeExclude.getData().getbooleanValue(true));

		subnet.addRange(data);
		TAPNamedValue tnv = new TAPNamedValue(	"dhcp subnet \"" + subnet.getName() + '"',
                                                subnet.clone(),
                                                1,
                                                18 );
		m_fmwk.set(tnv);
		// This is the key the range deleter reads to find the range to remove.
		tnv = new TAPNamedValue("_temporary dhcp range selection", data, 1);
		m_fmwk.setTemporary(tnv);
		return super.saveSettings();
    }

    public int validateState()
    {
    	String	nameStr = rangeName.getStringData();
		String	startAddressStr = startIpAddress.getStringData();
		String	endAddressStr = endIpAddress.getStringData();


		// The checks run in a fixed order and only the first failure is reported: name, start,
		// end, subnet membership, order, then overlap.
		if ( nameStr == null || nameStr.equals("") )
		{
			return -200051;
		}
		if ( startAddressStr == null || startAddressStr.equals("") )
		{
			return -200060;
		}
		if ( endAddressStr == null || endAddressStr.equals("") )
		{
			return -200061;
		}
		try
        {
			if ( !baseAddress.partOfSubnet( startIpAddress.getData().getInetAddressValue() ) )
				{
				DEBUG.snoop("Start address not in subnet");
				return -200052;
			}
			if ( !baseAddress.partOfSubnet( endIpAddress.getData().getInetAddressValue() ) )
			{
				DEBUG.snoop("End address not in subnet");
				return -200053;
			}
			long start = startIpAddress.getData().getlongValue();
			long end = endIpAddress.getData().getlongValue();
			// Equal ends are refused too, so a range always spans at least two addresses.
			if ( start >= end )
			{
				DEBUG.snoop("Start address larger than end address");
				return -200054;
			}

			// Check to see if the selected range partially overlaps with any existing ranges
			Enumeration	e = subnet.getRanges();
			// Each existing range is compared as longs; against an existing 10 to 20, a new 15 to
			// 30 fails on its start, 5 to 12 on its end, 5 to 25 by enclosing it, while 21 to 30
			// passes.
			while ( e.hasMoreElements() )
			{
				DHCPRangeData	rangeData = (DHCPRangeData) e.nextElement();
				long tentStart = TAPValue.getlongValueForIPAddress(rangeData.sStart);
				long tentEnd = TAPValue.getlongValueForIPAddress(rangeData.sEnd);

				// Catches ranges sharing either endpoint with an existing one, and a new range
				// that wholly encloses an existing range.
				if ( (start >= tentStart && start <= tentEnd)
					 || (end >= tentStart && end <= tentEnd)
					 || (start <= tentStart && end >= tentEnd) )
				{
					DEBUG.snoop(rangeName.getStringData() + " overlaps with " + rangeData.sName);
					return -200063;
				}
			}
        }
        catch ( Exception e )
        {
        	DEBUG.snoop(e);
        	// Any exception in these checks is reported with the same status as an empty start
        	// address.
        	return -200060;
        }

    	return super.validateState();
	}

    public String queryStatusResponse(int stat)
    {
        String dialogStatus = null;

        // Each listed validation status becomes an alert with the text BaseCommonMethods.getString
        // gives for it; other negative statuses get a fixed alert, and non-negative ones give
        // null.
        if ( stat < 0 )
        {
            switch(stat)
            {
				case -200063:
				case -200061:
				case -200060:
				case -200054:
				case -200053:
				case -200052:
				case -200051:
				{
                	dialogStatus = (new StringBuffer()).
					append(":alert;").
					append(BaseCommonMethods.getString(stat)).
					toString();
                	break;
                }
                default:
                {
					dialogStatus = ":alert;Unknown Range Creation Error";
					break;
				}
            }
        }

        return dialogStatus;
    }
}
