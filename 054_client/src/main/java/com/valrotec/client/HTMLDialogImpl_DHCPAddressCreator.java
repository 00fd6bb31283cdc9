/*
 * Adds one fixed address to the DHCP subnet named by the current subnet selection. readSettings
 * loads that subnet, builds its base address from the stored base and mask, and prefills the
 * address field with that base and the exclude box as checked. validateState needs a non-empty
 * address on the base's subnet. saveSettings appends the address, writes the subnet back and makes
 * the address the current address selection. readSettings must run first, since the other two use
 * the subnet and base address it stores.
 */
package com.valrotec.client;

import java.awt.Component;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class HTMLDialogImpl_DHCPAddressCreator	extends HTMLPanelImpl
												implements BaseConstants
{
	private static final String DHCP_INDIVIDUAL_ADDRESS = "DHCP INDIVIDUAL ADDRESS";
	private static final String DHCP_ADDRESS_EXCLUDE = "DHCP ADDRESS EXCLUDE";

	HTMLWidgetContainer	address;
	HTMLWidgetContainer	exclude;
	/**
	 * Both are set only by readSettings and cleared in uninitialize.
	 */
	DHCPSubnetData	subnet = null;
	IPAddress_Client baseAddress = null;

	public int initialize()
	{
		address = getWidget(DHCP_INDIVIDUAL_ADDRESS);
		exclude = getWidget(DHCP_ADDRESS_EXCLUDE);
		return 200001;
	}

	public int uninitialize(int flags)
	{
		int stat = super.uninitialize(flags);
		address = null;
		exclude = null;
		subnet = null;
		baseAddress = null;
		return stat;
	}

	public int readSettings()
	{
		TAPNamedValue tnv[] = new TAPNamedValue[2];
		// The selection holds a subnet name, and the stored record is keyed by that name in double
		// quotes, e.g. dhcp subnet "Lab".
		TAPReturnValue[] vals = (TAPReturnValue[]) m_fmwk.getTemporary("_temporary dhcp subnet selection");
		DEBUG.snoop("Selected subnet: " + vals[0]);
        if ( vals[0].isSuccessNotEmpty() )
        {
        	vals = (TAPReturnValue[]) m_fmwk.get("dhcp subnet \"" + ((TAPValue) vals[0]).getStringValue() + '"');
           	if ( vals[0].isSuccessNotEmpty() )
           	{
           		subnet = (DHCPSubnetData) ((TAPValue) vals[0]).getValue();
				DEBUG.snoop("Subnet: " + subnet);

           		// Set up base address, as well as default address
           		try
           		{
           			InetAddress	netAddr = null, subnetMask = null;
           			DEBUG.snoop("Subnet base address: " + subnet.getSubnetBase());
					netAddr = InetAddress.getByName(subnet.getSubnetBase());
					subnetMask = InetAddress.getByName(subnet.getMask());
					// The base handed to IPAddress_Client is whatever findSubnetBase returns for
					// the stored base and mask; validateState compares entries against this same
					// object.
					baseAddress = new IPAddress_Client( IPAddress_Client.findSubnetBase(netAddr, subnetMask), subnetMask );
					address.setOriginalData( new TAPValue(baseAddress) );
					exclude.setOriginalData( new TAPValue(true) );
           		}
           		catch ( UnknownHostException uhe )
           		{
           			// Lookup or mask failures are only logged; the fields are still repainted and
           			// the superclass read still runs.
           			DEBUG.snoop(uhe);
           		}
				catch ( InvalidMaskException ime )
				{
					DEBUG.snoop(ime);
				}
        		((Component) address).repaint();
        		((Component) exclude).repaint();

            	return super.readSettings();
            }
        }

        // Reached when either lookup is not a non-empty success, so the status comes from
        // whichever lookup ran last.
        return vals[0].getStatus();
    }

    public int saveSettings()
    {
    	boolean excl = exclude.getData().getbooleanValue(true);
		DHCPAddressData	data = new DHCPAddressData(subnet.getName(),
													address.getStringData(),
													excl);

		// The address is added to the subnet object held here, and a clone of it is written back
		// under the quoted-name key.
		subnet.addAddress(data);
		TAPNamedValue tnv = new TAPNamedValue(	"dhcp subnet \"" + subnet.getName() + '"',
                                                subnet.clone(),
                                                1,
                                                18 );
		m_fmwk.set(tnv);
		// This is the key the address deleter reads to find the address to remove.
		tnv = new TAPNamedValue("_temporary dhcp address selection", data, 1);
		m_fmwk.setTemporary(tnv);


		return super.saveSettings();
    }

	public int validateState()
	{
		String	addressStr = address.getStringData();

		// An empty entry returns -200058 before any parsing or subnet test.
		if ( addressStr != null && !addressStr.equals("") )
		{
			InetAddress tentativeAddress = address.getData().getInetAddressValue();

			if ( baseAddress.onSameSubnet(tentativeAddress) == false )
			{
				return -200062;
			}
		}
		else
		{
			return -200058;
		}

		return super.validateState();
	}

    public String queryStatusResponse(int stat)
    {
    	DEBUG.snoop("Called with " + stat);
        String dialogStatus = null;

        // Non-negative statuses give null; the two validation failures get an okcancel prompt with
        // the text BaseCommonMethods.getString gives for them, any other negative status a fixed
        // alert.
        if ( stat < 0 )
        {
            switch(stat)
            {
                case -200058: // Intentionally fall through
                case -200062:
                dialogStatus = new StringBuffer().
                               append(":okcancel;").
                               append(BaseCommonMethods.getString(stat)).
                               toString();
                break;

                default:
                dialogStatus = ":alert;Unknown Address Creation Error";
                break;
            }
        }

        return dialogStatus;
    }
}
